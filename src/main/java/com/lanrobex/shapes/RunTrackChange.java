package com.lanrobex.shapes;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Specifies a series of run-level content elements which are grouped into a
 * single tracked change (CT_RunTrackChange). The tracked change is identified
 * by the id attribute, its author by the author attribute and the time of the
 * change by the optional date attribute. Children may be runs, run-level
 * markup elements, nested tracked changes and math content.
 */
public final class RunTrackChange extends ElementHandler {

	/**
	 * Custom XML markup surrounding run-level content (customXml).
	 */
	public List<CustomXmlRun> customXmls;
	/**
	 * Smart tags surrounding run-level content (smartTag).
	 */
	public List<SmartTagRun> smartTags;
	/**
	 * Run-level structured document tags (sdt).
	 */
	public List<SdtRun> sdts;
	/**
	 * Runs of text (r).
	 */
	public List<WordRun> runs;
	/**
	 * Specifies information about where a proofing error occurred within the
	 * contents of a paragraph.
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
	 * An Accent.
	 */
	public List<Accent> accents;
	/**
	 * A Bar.
	 */
	public List<Bar> bars;
	/**
	 * A Box object.
	 */
	public List<Box> boxes;
	/**
	 * A Border-Box Object
	 */
	public List<BorderBox> borderBoxes;
	/**
	 * A Delimiter.
	 */
	public List<Delimiter> delimiters;
	/**
	 * An Equation Array
	 */
	public List<EqArray> equationArrays;
	/**
	 * A Fraction.
	 */
	public List<MathFraction> fractions;
	/**
	 * Function.
	 */
	public List<FunctionType> functions;
	/**
	 * A Group-Character.
	 */
	public List<GroupCharacterType> groupChars;
	/**
	 * A Lower-Limit.
	 */
	public List<LimLow> lowerLimits;
	/**
	 * An Upper-Limit.
	 */
	public List<LimUpp> upperLimits;
	/**
	 * Math elements read from "m" children.
	 */
	public List<MathMatrix> mathRuns;
	/**
	 * Nary Operator.
	 */
	public List<Nary> naryOperators;
	/**
	 * Phantom.
	 */
	public List<Phant> phantoms;
	/**
	 * A Radical.
	 */
	public List<Radical> radicals;
	/**
	 * Pre-Sub-Superscript.
	 */
	public List<PreScript> preScripts;
	/**
	 * Subscript.
	 */
	public List<SSub> subScripts;
	/**
	 * Sub-Superscript.
	 */
	public List<SSubSup> subSupScripts;
	/**
	 * Superscript.
	 */
	public List<SSup> superScripts;
	/**
	 * Second list for "r" children; never filled because "r" is matched
	 * earlier by {@link #runs}.
	 */
	public List<WordRun> trailingRuns;

	/**
	 * Revision id from the id attribute.
	 */
	public BigInteger revisionId;
	/**
	 * Author from the author attribute.
	 */
	public String author;
	/**
	 * Time of the change from the optional date attribute.
	 */
	public Date date;

	/**
	 * All lists start empty here, so readers never see a null list. A tracked change with no
	 * content keeps every list empty.
	 */
	public RunTrackChange() {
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

		this.accents = new ArrayList<Accent>();
		this.bars = new ArrayList<Bar>();
		this.boxes = new ArrayList<Box>();
		this.borderBoxes = new ArrayList<BorderBox>();
		this.delimiters = new ArrayList<Delimiter>();
		this.equationArrays = new ArrayList<EqArray>();
		this.fractions = new ArrayList<MathFraction>();
		this.functions = new ArrayList<FunctionType>();
		this.groupChars = new ArrayList<GroupCharacterType>();
		this.lowerLimits = new ArrayList<LimLow>();
		this.upperLimits = new ArrayList<LimUpp>();
		this.mathRuns = new ArrayList<MathMatrix>();
		this.naryOperators = new ArrayList<Nary>();
		this.phantoms = new ArrayList<Phant>();
		this.radicals = new ArrayList<Radical>();
		this.preScripts = new ArrayList<PreScript>();
		this.subScripts = new ArrayList<SSub>();
		this.subSupScripts = new ArrayList<SSubSup>();
		this.superScripts = new ArrayList<SSup>();
		this.trailingRuns = new ArrayList<WordRun>();
	}

	/**
	 * All three lookups use the WordprocessingML main namespace. An attribute with the same local
	 * name in another namespace, or in none, is not seen.
	 */
	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String idStr = atts.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"id");
		// A missing id, or text that is not a decimal integer, makes Long.parseLong throw
		// NumberFormatException. Values beyond the long range are rejected too, so the stored
		// BigInteger always fits in a long. A leading minus sign is accepted, for example "-5".
		long id = Long.parseLong(idStr);
		this.revisionId = BigInteger.valueOf(id);
		String authorStr = atts
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"author");
		// author is required as well. A missing attribute gives null, and the String constructor
		// then throws NullPointerException.
		this.author = new String(authorStr);
		String dateStr = atts.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"date");
		// date is optional. When it is absent the field stays null, so readers must check it
		// before use.
		if (dateStr != null) {
			this.date = DateTimeValue.parseDateTime(dateStr);
		}
	}

	/**
	 * Dispatch is on the element local name, and the first matching branch wins. Each branch
	 * builds a fresh handler, appends it to its list and returns it for the child's content.
	 * Separate lists keep the order within one name but lose the interleaving across names.
	 */
	@Override
	public final ElementHandler createChild(String uri) {
		// The customXml, smartTag and sdt wrappers are accepted here but not by RubyContent.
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
		// permEnd is stored as Perm, not as PermStart.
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
		// The end markers for bookmarks, moves and comments all share MarkupRange. Only the list
		// they land in records which kind they were.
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
		// Custom XML range starts are TrackChangeElement and their ends are plain Markup. The two
		// are kept in separate lists and are not matched up here.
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
		// A nested tracked change creates another RunTrackChange, which reads its own id and
		// author. This class sets no limit on how deep such nesting goes.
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
		// From here on, individual math structures are accepted directly as children of the
		// tracked change, without an enclosing oMath. Each kind has its own list.
		if ("acc".equals(uri)) {
			Accent accent = new Accent();
			accents.add(accent);
			return accent;
		}
		if ("bar".equals(uri)) {
			Bar bar = new Bar();
			bars.add(bar);
			return bar;
		}
		if ("box".equals(uri)) {
			Box box = new Box();
			boxes.add(box);
			return box;
		}
		if ("borderBox".equals(uri)) {
			BorderBox borderbox = new BorderBox();
			borderBoxes.add(borderbox);
			return borderbox;
		}
		if ("d".equals(uri)) {
			Delimiter delimiter = new Delimiter();
			delimiters.add(delimiter);
			return delimiter;
		}
		if ("eqArr".equals(uri)) {
			EqArray eqArr = new EqArray();
			equationArrays.add(eqArr);
			return eqArr;
		}
		if ("f".equals(uri)) {
			MathFraction f = new MathFraction();
			fractions.add(f);
			return f;
		}
		if ("func".equals(uri)) {
			FunctionType func = new FunctionType();
			functions.add(func);
			return func;
		}
		if ("groupChr".equals(uri)) {
			GroupCharacterType groupChar = new GroupCharacterType();
			groupChars.add(groupChar);
			return groupChar;
		}
		if ("limLow".equals(uri)) {
			LimLow limLow = new LimLow();
			lowerLimits.add(limLow);
			return limLow;
		}
		if ("limUpp".equals(uri)) {
			LimUpp limUpp = new LimUpp();
			upperLimits.add(limUpp);
			return limUpp;
		}
		if ("m".equals(uri)) {
			MathMatrix mathRun = new MathMatrix();
			mathRuns.add(mathRun);
			return mathRun;
		}
		if ("nary".equals(uri)) {
			Nary nary = new Nary();
			naryOperators.add(nary);
			return nary;
		}
		if ("phant".equals(uri)) {
			Phant phant = new Phant();
			phantoms.add(phant);
			return phant;
		}
		if ("rad".equals(uri)) {
			Radical radical = new Radical();
			radicals.add(radical);
			return radical;
		}
		if ("sPre".equals(uri)) {
			PreScript preScript = new PreScript();
			preScripts.add(preScript);
			return preScript;
		}
		if ("sSub".equals(uri)) {
			SSub sSub = new SSub();
			subScripts.add(sSub);
			return sSub;
		}
		if ("sSubSup".equals(uri)) {
			SSubSup sSubSup = new SSubSup();
			subSupScripts.add(sSubSup);
			return sSubSup;
		}
		if ("sSup".equals(uri)) {
			SSup sSup = new SSup();
			superScripts.add(sSup);
			return sSup;
		}
		// unreachable: "r" is already handled above
		if ("r".equals(uri)) {
			WordRun re = new WordRun();
			trailingRuns.add(re);
			return re;
		}
		// Unknown names throw RuntimeException instead of being skipped, so any further element
		// needs its own branch above to be readable.
		throw new RuntimeException(
				"Element 'CT_RunTrackChange' sholdn't have child element '"
						+ uri + "'!");
	}

}
