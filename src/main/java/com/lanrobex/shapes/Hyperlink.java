/*
 * Builds the in-memory form of a hyperlink element. readAttributes copies its optional attributes
 * into string fields. createChild maps each child element name to a new handler of the matching
 * type, appends it to that name's list and returns it so it can be filled further. Each list keeps
 * document order for its own kind, but the order between kinds, such as a run followed by a
 * bookmark start, is not recorded; nested hyperlinks are further Hyperlink objects, so the
 * structure can nest to any depth.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Complex type definition: CT_Hyperlink
public final class Hyperlink extends ElementHandler {
	// attributes
	public String target;
	public String tooltip;
	public String location;
	public String history;
	public String anchor;
	/**
	 * relationshipId comes from the relationships namespace, not the WordprocessingML namespace
	 * used by the other attributes.
	 */
	public String relationshipId;
	// elements
	public List<CustomXmlRun> customXmls = new ArrayList<CustomXmlRun>();
	/**
	 * Every list starts empty, so a hyperlink with no children of a given kind gives an empty list
	 * rather than null.
	 */
	public List<SmartTagRun> smartTags = new ArrayList<SmartTagRun>();
	public List<SdtRun> sdts = new ArrayList<SdtRun>();
	/**
	 * Runs arrive under the short child name r.
	 */
	public List<WordRun> runs = new ArrayList<WordRun>();
	public List<ProofErr> proofErrs = new ArrayList<ProofErr>();
	public List<PermStart> permStarts = new ArrayList<PermStart>();
	/**
	 * permEnd children become Perm objects, while permStart children become PermStart objects.
	 */
	public List<Perm> permEnds = new ArrayList<Perm>();
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();
	/**
	 * Five end-marker lists share MarkupRange, so only the list an element sits in tells a
	 * bookmark end from a move-range or comment-range end.
	 */
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();
	/**
	 * Custom XML insert, delete and move ranges each pair a list of TrackChangeElement starts with
	 * a list of Markup ends.
	 */
	public List<TrackChangeElement> customXmlInsRangeStarts = new ArrayList<TrackChangeElement>();
	public List<Markup> customXmlInsRangeEnds = new ArrayList<Markup>();
	public List<TrackChangeElement> customXmlDelRangeStarts = new ArrayList<TrackChangeElement>();
	public List<Markup> customXmlDelRangeEnds = new ArrayList<Markup>();
	public List<TrackChangeElement> customXmlMoveFromRangeStarts = new ArrayList<TrackChangeElement>();
	public List<Markup> customXmlMoveFromRangeEnds = new ArrayList<Markup>();
	public List<TrackChangeElement> customXmlMoveToRangeStarts = new ArrayList<TrackChangeElement>();
	public List<Markup> customXmlMoveToRangeEnds = new ArrayList<Markup>();
	/**
	 * ins, del, moveFrom and moveTo all create RunTrackChange, so which list holds one is the only
	 * record of its kind.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();
	public List<OMathPara> oMathParas = new ArrayList<OMathPara>();
	public List<OMath> oMaths = new ArrayList<OMath>();
	public List<SimpleField> fldSimples = new ArrayList<SimpleField>();
	/**
	 * Child hyperlinks are held here, giving the recursive nesting.
	 */
	public List<Hyperlink> hyperlinks = new ArrayList<Hyperlink>();
	/**
	 * subDoc children are held as Rel objects.
	 */
	public List<Rel> subDocs = new ArrayList<Rel>();

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		// Every attribute here is optional; an absent one leaves its field null.
		String value;
		// The tgtFrame attribute is stored in target.
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tgtFrame")) != null) {
			target = new String(value);
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tooltip")) != null) {
			tooltip = new String(value);
		}
		// docLocation is stored in location.
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docLocation")) != null) {
			location = new String(value);
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "history")) != null) {
			history = new String(value);
		}
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchor")) != null) {
			anchor = new String(value);
		}
		// The lookup uses the relationships namespace URI, so an id attribute in the main
		// namespace does not fill relationshipId.
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id")) != null) {
			relationshipId = new String(value);
		}
	}

	/**
	 * Matching uses exact, case-sensitive equals on qName, so "R" or any name not listed below
	 * reaches the final throw.
	 */
	@Override
	public final ElementHandler createChild(String qName) {
		// Each branch adds the new handler to its list before returning it, so the list already
		// holds the child before any of its attributes or children are read.
		if ("customXml".equals(qName)) {
			CustomXmlRun ret = new CustomXmlRun();
			customXmls.add(ret);
			return ret;
		}
		if ("smartTag".equals(qName)) {
			SmartTagRun ret = new SmartTagRun();
			smartTags.add(ret);
			return ret;
		}
		if ("sdt".equals(qName)) {
			SdtRun ret = new SdtRun();
			sdts.add(ret);
			return ret;
		}
		if ("r".equals(qName)) {
			WordRun ret = new WordRun();
			runs.add(ret);
			return ret;
		}
		if ("proofErr".equals(qName)) {
			ProofErr ret = new ProofErr();
			proofErrs.add(ret);
			return ret;
		}
		if ("permStart".equals(qName)) {
			PermStart ret = new PermStart();
			permStarts.add(ret);
			return ret;
		}
		if ("permEnd".equals(qName)) {
			Perm ret = new Perm();
			permEnds.add(ret);
			return ret;
		}
		if ("bookmarkStart".equals(qName)) {
			Bookmark ret = new Bookmark();
			bookmarkStarts.add(ret);
			return ret;
		}
		if ("bookmarkEnd".equals(qName)) {
			MarkupRange ret = new MarkupRange();
			bookmarkEnds.add(ret);
			return ret;
		}
		if ("moveFromRangeStart".equals(qName)) {
			MoveBookmark ret = new MoveBookmark();
			moveFromRangeStarts.add(ret);
			return ret;
		}
		if ("moveFromRangeEnd".equals(qName)) {
			MarkupRange ret = new MarkupRange();
			moveFromRangeEnds.add(ret);
			return ret;
		}
		if ("moveToRangeStart".equals(qName)) {
			MoveBookmark ret = new MoveBookmark();
			moveToRangeStarts.add(ret);
			return ret;
		}
		if ("moveToRangeEnd".equals(qName)) {
			MarkupRange ret = new MarkupRange();
			moveToRangeEnds.add(ret);
			return ret;
		}
		if ("commentRangeStart".equals(qName)) {
			MarkupRange ret = new MarkupRange();
			commentRangeStarts.add(ret);
			return ret;
		}
		if ("commentRangeEnd".equals(qName)) {
			MarkupRange ret = new MarkupRange();
			commentRangeEnds.add(ret);
			return ret;
		}
		if ("customXmlInsRangeStart".equals(qName)) {
			TrackChangeElement ret = new TrackChangeElement();
			customXmlInsRangeStarts.add(ret);
			return ret;
		}
		if ("customXmlInsRangeEnd".equals(qName)) {
			Markup ret = new Markup();
			customXmlInsRangeEnds.add(ret);
			return ret;
		}
		if ("customXmlDelRangeStart".equals(qName)) {
			TrackChangeElement ret = new TrackChangeElement();
			customXmlDelRangeStarts.add(ret);
			return ret;
		}
		if ("customXmlDelRangeEnd".equals(qName)) {
			Markup ret = new Markup();
			customXmlDelRangeEnds.add(ret);
			return ret;
		}
		if ("customXmlMoveFromRangeStart".equals(qName)) {
			TrackChangeElement ret = new TrackChangeElement();
			customXmlMoveFromRangeStarts.add(ret);
			return ret;
		}
		if ("customXmlMoveFromRangeEnd".equals(qName)) {
			Markup ret = new Markup();
			customXmlMoveFromRangeEnds.add(ret);
			return ret;
		}
		if ("customXmlMoveToRangeStart".equals(qName)) {
			TrackChangeElement ret = new TrackChangeElement();
			customXmlMoveToRangeStarts.add(ret);
			return ret;
		}
		if ("customXmlMoveToRangeEnd".equals(qName)) {
			Markup ret = new Markup();
			customXmlMoveToRangeEnds.add(ret);
			return ret;
		}
		if ("ins".equals(qName)) {
			RunTrackChange ret = new RunTrackChange();
			insertions.add(ret);
			return ret;
		}
		if ("del".equals(qName)) {
			RunTrackChange ret = new RunTrackChange();
			deletions.add(ret);
			return ret;
		}
		if ("moveFrom".equals(qName)) {
			RunTrackChange ret = new RunTrackChange();
			moveFroms.add(ret);
			return ret;
		}
		if ("moveTo".equals(qName)) {
			RunTrackChange ret = new RunTrackChange();
			moveTos.add(ret);
			return ret;
		}
		// oMathPara and oMath go to separate lists, so a math paragraph and a standalone math
		// object are never mixed.
		if ("oMathPara".equals(qName)) {
			OMathPara ret = new OMathPara();
			oMathParas.add(ret);
			return ret;
		}
		if ("oMath".equals(qName)) {
			OMath ret = new OMath();
			oMaths.add(ret);
			return ret;
		}
		if ("fldSimple".equals(qName)) {
			SimpleField ret = new SimpleField();
			fldSimples.add(ret);
			return ret;
		}
		if ("hyperlink".equals(qName)) {
			Hyperlink ret = new Hyperlink();
			hyperlinks.add(ret);
			return ret;
		}
		if ("subDoc".equals(qName)) {
			Rel ret = new Rel();
			subDocs.add(ret);
			return ret;
		}
		// Any other child name throws an unchecked RuntimeException, not a SAXException, so the
		// element is not skipped.
		throw new RuntimeException("Element 'CT_Hyperlink' sholdn't have child element '" + qName + "'!");
	}
}
