/*
 * Gathers the child elements of a run-level content container into typed lists as an XML document
 * is read with SAX. For each child element, the caller passes the element's name to createChild.
 * That method builds a new handler of the matching type, appends it to the list for that name, and
 * returns it, so the child's own attributes and content are read into an object this instance
 * already holds. readAttributes reads nothing. Each list keeps its entries in the order the
 * elements arrived, but the relative order between different kinds of children is not kept.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtContentRun extends ElementHandler {

	/**
	 * The constructor creates every list and only createChild adds to them, so none is ever null;
	 * an empty list means no child of that name was seen.
	 */
	public List<CustomXmlRun> customXmls;
	public List<SmartTagRun> smartTags;
	public List<SdtRun> sdts;
	public List<WordRun> runs;
	public List<ProofErr> proofErrs;
	public List<PermStart> permStarts;
	public List<Perm> permEnds;
	public List<Bookmark> bookmarkStarts;
	/**
	 * bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd all
	 * produce MarkupRange handlers, so only the list an entry sits in tells which element it came
	 * from.
	 */
	public List<MarkupRange> bookmarkEnds;
	public List<MoveBookmark> moveFromRangeStarts;
	public List<MarkupRange> moveFromRangeEnds;
	public List<MoveBookmark> moveToRangeStarts;
	public List<MarkupRange> moveToRangeEnds;
	public List<MarkupRange> commentRangeStarts;
	public List<MarkupRange> commentRangeEnds;
	/**
	 * Starts of custom XML ranges are TrackChangeElement handlers and their ends are plain Markup
	 * handlers, paired here only by list name, not by any link between objects.
	 */
	public List<TrackChangeElement> customXmlInsRangeStarts;
	public List<Markup> customXmlInsRangeEnds;
	public List<TrackChangeElement> customXmlDelRangeStarts;
	public List<Markup> customXmlDelRangeEnds;
	public List<TrackChangeElement> customXmlMoveFromRangeStarts;
	public List<Markup> customXmlMoveFromRangeEnds;
	public List<TrackChangeElement> customXmlMoveToRangeStarts;
	public List<Markup> customXmlMoveToRangeEnds;
	/**
	 * All four tracked-change lists hold RunTrackChange handlers; membership in insertions,
	 * deletions, moveFroms or moveTos is what records whether the element was ins, del, moveFrom
	 * or moveTo.
	 */
	public List<RunTrackChange> insertions;
	public List<RunTrackChange> deletions;
	public List<RunTrackChange> moveFroms;
	public List<RunTrackChange> moveTos;
	public List<OMathPara> mathParagraphs;
	public List<OMath> mathFormulas;
	public List<SimpleField> simpleFields;
	public List<Hyperlink> hyperlinks;
	/**
	 * Filled from subDoc children, each read by a Rel handler.
	 */
	public List<Rel> subDocuments;

	/**
	 * Allocating all lists up front keeps createChild to a single add per branch, with no lazy
	 * creation.
	 */
	public SdtContentRun() {
		this.customXmls = new ArrayList<CustomXmlRun>();
		this.smartTags = new ArrayList<SmartTagRun>();
		this.sdts = new ArrayList<SdtRun>();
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
		this.simpleFields = new ArrayList<SimpleField>();
		this.hyperlinks = new ArrayList<Hyperlink>();
		this.subDocuments = new ArrayList<Rel>();
	}

	/**
	 * Left empty, so any attributes on this element are ignored rather than rejected or stored.
	 */
	@Override
	public final void readAttributes(Attributes atts) throws SAXException {

	}

	/**
	 * Compares the name exactly and case-sensitively against each known child name, and the first
	 * match returns at once. The names are all distinct, so the order of the checks does not
	 * change the result. For example, a call with "ins" creates one RunTrackChange, makes it the
	 * last entry of insertions and returns that same instance.
	 */
	@Override
	public final ElementHandler createChild(String uri) {
		if ("customXml".equals(uri)) {
			CustomXmlRun customXmlRun = new CustomXmlRun();
			customXmls.add(customXmlRun);
			return customXmlRun;
		}
		if ("smartTag".equals(uri)) {
			SmartTagRun smartTagRun = new SmartTagRun();
			smartTags.add(smartTagRun);
			return smartTagRun;
		}
		if ("sdt".equals(uri)) {
			SdtRun sdtRun = new SdtRun();
			sdts.add(sdtRun);
			return sdtRun;
		}
		// Each "r" child adds a new WordRun. Two runs in a row give two entries, in document
		// order.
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
		// fldSimple children are read by SimpleField handlers and kept in simpleFields.
		if ("fldSimple".equals(uri)) {
			SimpleField simpleField = new SimpleField();
			simpleFields.add(simpleField);
			return simpleField;
		}
		if ("hyperlink".equals(uri)) {
			Hyperlink hyperlink = new Hyperlink();
			hyperlinks.add(hyperlink);
			return hyperlink;
		}
		if ("subDoc".equals(uri)) {
			Rel subDocument = new Rel();
			subDocuments.add(subDocument);
			return subDocument;
		}
		// Any other name ends here, including null, because equals on a string literal returns
		// false for null. The exception is unchecked, so it reaches the caller of createChild
		// unless something catches it, and no handler is added to any list.
		throw new RuntimeException(
				"Element 'CT_SdtContentRun' sholdn't have child element '"
						+ uri + "'!");
	}
}
