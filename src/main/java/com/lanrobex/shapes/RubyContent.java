package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Contains the ruby text that is to appear in the ruby region of a phonetic
 * guide (CT_RubyContent). Accepts runs, run-level markup elements, tracked
 * changes and math content as children.
 */
public final class RubyContent extends ElementHandler {

	/**
	 * Specifies run of text in the containing paragraph. Multiple instances of
	 * this element can exist in the same paragraph.
	 */
	public List<WordRun> runs;
	/**
	 * Specifies information regarding where a proofing error occurred within
	 * the contents of a paragraph.
	 */
	public List<ProofErr> proofErrs;
	/**
	 * Specifies the start of a range of paragraph content that a user with the
	 * correct permission is allowed to edit.
	 */
	public List<PermStart> permStarts;
	/**
	 * Specifies the end of a range of paragraph content that a user with the
	 * correct permission is allowed to edit.
	 */
	public List<Perm> permEnds;
	/**
	 * Specifies the first bookmarked location within the parent run-level
	 * content container. Multiple instances of this element can exist in the
	 * same document.
	 */
	public List<Bookmark> bookmarkStarts;
	/**
	 * Specifies the second bookmarked location within the parent run-level
	 * content container. Multiple instances of this element can exist in the
	 * same document.
	 */
	public List<MarkupRange> bookmarkEnds;
	/**
	 * Specifies the start of a region of content that may have been moved from
	 * this location.
	 */
	public List<MoveBookmark> moveFromRangeStarts;
	/**
	 * Specifies the end of a region of content that may have been moved from
	 * this location.
	 */
	public List<MarkupRange> moveFromRangeEnds;
	/**
	 * Specifies the start of a region of content that may have been moved to
	 * this location.
	 */
	public List<MoveBookmark> moveToRangeStarts;
	/**
	 * Specifies the end of a region of content that may have been moved to
	 * this location.
	 */
	public List<MarkupRange> moveToRangeEnds;
	/**
	 * Specifies the first comment location within the parent run-level content
	 * container.
	 */
	public List<MarkupRange> commentRangeStarts;
	/**
	 * Specifies the second comment location within the parent run-level content
	 * container.
	 */
	public List<MarkupRange> commentRangeEnds;
	/**
	 * Specifies the start of an insertion of a custom XML region on the
	 * contents of a paragraph.
	 */
	public List<TrackChangeElement> customXmlInsRangeStarts;
	/**
	 * Specifies the end of an insertion of a custom XML region on the contents
	 * of a paragraph.
	 */
	public List<Markup> customXmlInsRangeEnds;
	/**
	 * Specifies the start of a deletion of a custom XML region on the contents
	 * of a paragraph.
	 */
	public List<TrackChangeElement> customXmlDelRangeStarts;
	/**
	 * Specifies the end of a deletion of a custom XML region on the contents of
	 * a paragraph.
	 */
	public List<Markup> customXmlDelRangeEnds;
	/**
	 * Specifies the start of a custom XML region moved from this location.
	 */
	public List<TrackChangeElement> customXmlMoveFromRangeStarts;
	/**
	 * Specifies the end of a custom XML region moved from this location.
	 */
	public List<Markup> customXmlMoveFromRangeEnds;
	/**
	 * Specifies the start of a custom XML region moved to this location.
	 */
	public List<TrackChangeElement> customXmlMoveToRangeStarts;
	/**
	 * Specifies the end of a custom XML region moved to this location.
	 */
	public List<Markup> customXmlMoveToRangeEnds;
	/**
	 * Specifies inserted run content.
	 */
	public List<RunTrackChange> insertions;
	/**
	 * Specifies content which has been marked as deleted in the document.
	 */
	public List<RunTrackChange> deletions;
	/**
	 * Specifies content which has moved from another location in the document.
	 */
	public List<RunTrackChange> moveFroms;
	/**
	 * Specifies content which has moved to another location in the document.
	 */
	public List<RunTrackChange> moveTos;
	/**
	 * Math paragraphs (oMathPara).
	 */
	public List<OMathPara> mathParagraphs;
	/**
	 * Inline math formulas (oMath).
	 */
	public List<OMath> mathFormulas;

	/**
	 * Every list is created here. A RubyContent with no children of a kind still exposes an empty
	 * list, never null, to code that reads it after parsing.
	 */
	public RubyContent() {
		this.runs = new ArrayList<WordRun>();
		this.proofErrs = new ArrayList<ProofErr>();
		this.permStarts = new ArrayList<PermStart>();
		this.permEnds = new ArrayList<Perm>();
		this.bookmarkStarts = new ArrayList<Bookmark>();
		this.bookmarkEnds = new ArrayList<MarkupRange>();
		this.moveFromRangeStarts = new ArrayList<MoveBookmark>();
		this.moveFromRangeEnds = new ArrayList<MarkupRange>();
		this.moveToRangeStarts = new ArrayList<MoveBookmark>();
		this.moveToRangeEnds = new ArrayList<MarkupRange>();
		this.commentRangeStarts = new ArrayList<MarkupRange>();
		this.commentRangeEnds = new ArrayList<MarkupRange>();
		this.customXmlInsRangeStarts = new ArrayList<TrackChangeElement>();
		this.customXmlInsRangeEnds = new ArrayList<Markup>();
		this.customXmlDelRangeStarts = new ArrayList<TrackChangeElement>();
		this.customXmlDelRangeEnds = new ArrayList<Markup>();
		this.customXmlMoveFromRangeStarts = new ArrayList<TrackChangeElement>();
		this.customXmlMoveFromRangeEnds = new ArrayList<Markup>();
		this.customXmlMoveToRangeStarts = new ArrayList<TrackChangeElement>();
		this.customXmlMoveToRangeEnds = new ArrayList<Markup>();
		this.insertions = new ArrayList<RunTrackChange>();
		this.deletions = new ArrayList<RunTrackChange>();
		this.moveFroms = new ArrayList<RunTrackChange>();
		this.moveTos = new ArrayList<RunTrackChange>();
		this.mathParagraphs = new ArrayList<OMathPara>();
		this.mathFormulas = new ArrayList<OMath>();
	}

	/**
	 * CT_RubyContent has no attributes to read, and any that are present are ignored.
	 */
	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}

	/**
	 * The argument is matched against bare element local names, and this method checks no
	 * namespace. Each match creates a fresh handler, appends it to its list and returns it, so the
	 * child's own content can be read into it. Each list keeps document order for one element
	 * name. The interleaving between names, such as a bookmarkStart between two runs, is not
	 * recorded anywhere.
	 */
	@Override
	public final ElementHandler createChild(String uri) {
		if ("r".equals(uri)) {
			WordRun r = new WordRun();
			runs.add(r);
			return r;
		}
		if ("proofErr".equals(uri)) {
			ProofErr proofErr = new ProofErr();
			proofErrs.add(proofErr);
			return proofErr;
		}
		if ("permStart".equals(uri)) {
			PermStart permStart = new PermStart();
			permStarts.add(permStart);
			return permStart;
		}
		// permEnd is read into Perm, a different type from the PermStart used for permStart.
		if ("permEnd".equals(uri)) {
			Perm perm = new Perm();
			permEnds.add(perm);
			return perm;
		}
		if ("bookmarkStart".equals(uri)) {
			Bookmark bookmark = new Bookmark();
			bookmarkStarts.add(bookmark);
			return bookmark;
		}
		// bookmarkEnd, moveFromRangeEnd, moveToRangeEnd and both comment range markers share the
		// MarkupRange type. Only the list they are added to tells them apart.
		if ("bookmarkEnd".equals(uri)) {
			MarkupRange markup = new MarkupRange();
			bookmarkEnds.add(markup);
			return markup;
		}
		if ("moveFromRangeStart".equals(uri)) {
			MoveBookmark moveBookmark = new MoveBookmark();
			moveFromRangeStarts.add(moveBookmark);
			return moveBookmark;
		}
		if ("moveFromRangeEnd".equals(uri)) {
			MarkupRange markup = new MarkupRange();
			moveFromRangeEnds.add(markup);
			return markup;
		}
		if ("moveToRangeStart".equals(uri)) {
			MoveBookmark moveBookmark = new MoveBookmark();
			moveToRangeStarts.add(moveBookmark);
			return moveBookmark;
		}
		if ("moveToRangeEnd".equals(uri)) {
			MarkupRange markup = new MarkupRange();
			moveToRangeEnds.add(markup);
			return markup;
		}
		if ("commentRangeStart".equals(uri)) {
			MarkupRange markup = new MarkupRange();
			commentRangeStarts.add(markup);
			return markup;
		}
		if ("commentRangeEnd".equals(uri)) {
			MarkupRange markup = new MarkupRange();
			commentRangeEnds.add(markup);
			return markup;
		}
		// Each custom XML range start is a TrackChangeElement, while its end is a plain Markup.
		// Starts and ends go to separate lists and are not paired with each other here.
		if ("customXmlInsRangeStart".equals(uri)) {
			TrackChangeElement trackChangeElement = new TrackChangeElement();
			customXmlInsRangeStarts.add(trackChangeElement);
			return trackChangeElement;
		}
		if ("customXmlInsRangeEnd".equals(uri)) {
			Markup markup = new Markup();
			customXmlInsRangeEnds.add(markup);
			return markup;
		}
		if ("customXmlDelRangeStart".equals(uri)) {
			TrackChangeElement trackChangeElement = new TrackChangeElement();
			customXmlDelRangeStarts.add(trackChangeElement);
			return trackChangeElement;
		}
		if ("customXmlDelRangeEnd".equals(uri)) {
			Markup markup = new Markup();
			customXmlDelRangeEnds.add(markup);
			return markup;
		}
		if ("customXmlMoveFromRangeStart".equals(uri)) {
			TrackChangeElement trackChangeElement = new TrackChangeElement();
			customXmlMoveFromRangeStarts.add(trackChangeElement);
			return trackChangeElement;
		}
		if ("customXmlMoveFromRangeEnd".equals(uri)) {
			Markup markup = new Markup();
			customXmlMoveFromRangeEnds.add(markup);
			return markup;
		}
		if ("customXmlMoveToRangeStart".equals(uri)) {
			TrackChangeElement trackChangeElement = new TrackChangeElement();
			customXmlMoveToRangeStarts.add(trackChangeElement);
			return trackChangeElement;
		}
		if ("customXmlMoveToRangeEnd".equals(uri)) {
			Markup markup = new Markup();
			customXmlMoveToRangeEnds.add(markup);
			return markup;
		}
		// ins, del, moveFrom and moveTo all produce a RunTrackChange. It reads its own id and
		// author and can hold further nested tracked changes.
		if ("ins".equals(uri)) {
			RunTrackChange runTrackChange = new RunTrackChange();
			insertions.add(runTrackChange);
			return runTrackChange;
		}
		if ("del".equals(uri)) {
			RunTrackChange runTrackChange = new RunTrackChange();
			deletions.add(runTrackChange);
			return runTrackChange;
		}
		if ("moveFrom".equals(uri)) {
			RunTrackChange runTrackChange = new RunTrackChange();
			moveFroms.add(runTrackChange);
			return runTrackChange;
		}
		if ("moveTo".equals(uri)) {
			RunTrackChange runTrackChange = new RunTrackChange();
			moveTos.add(runTrackChange);
			return runTrackChange;
		}
		// oMathPara and oMath are the only math elements accepted here. Individual math structures
		// such as acc or f fall through to the exception below.
		if ("oMathPara".equals(uri)) {
			OMathPara oMathPara = new OMathPara();
			mathParagraphs.add(oMathPara);
			return oMathPara;
		}
		if ("oMath".equals(uri)) {
			OMath oMath = new OMath();
			mathFormulas.add(oMath);
			return oMath;
		}
		// Unknown child names are not skipped. They throw RuntimeException with the name in the
		// message, so an element can only be read once it has a branch above.
		throw new RuntimeException(
				"Element 'CT_RubyContent' sholdn't have child element '" + uri
						+ "'!");
	}
}
