/*
 * Gathers a smart-tag run: two attributes plus every allowed child element, each sorted into its
 * own list by element name. createChild builds a fresh handler for the child, records it, and
 * returns that same object so the child's own attributes, text and descendants land in the stored
 * instance. Lists keep document order within one kind, but the relative order between kinds, such
 * as a run followed by a hyperlink, is not recorded. Nested smartTag children recurse through this
 * same class.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SmartTagRun extends ElementHandler {

	/**
	 * Optional; null when the uri attribute is absent.
	 */
	public String uri;
	public String element;
	/**
	 * Only one properties child is kept; a second smartTagPr replaces the first.
	 */
	public SmartTagProperties smartTagPr;
	/**
	 * Every list starts empty and is never null, so readers can iterate without checks even when
	 * no child of that kind appeared.
	 */
	public List<CustomXmlRun> customXmls = new ArrayList<>();
	public List<SmartTagRun> smartTags = new ArrayList<>();
	public List<SdtRun> sdts = new ArrayList<>();
	public List<WordRun> runs = new ArrayList<>();
	public List<ProofErr> proofErrs = new ArrayList<>();
	public List<PermStart> permStarts = new ArrayList<>();
	/**
	 * permEnd children are stored as Perm objects, while permStart uses its own type.
	 */
	public List<Perm> permEnds = new ArrayList<>();
	public List<Bookmark> bookmarkStarts = new ArrayList<>();
	/**
	 * Several end and comment markers share MarkupRange as their type; only the list they sit in
	 * tells them apart.
	 */
	public List<MarkupRange> bookmarkEnds = new ArrayList<>();
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<>();
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<>();
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<>();
	public List<MarkupRange> moveToRangeEnds = new ArrayList<>();
	public List<MarkupRange> commentRangeStarts = new ArrayList<>();
	public List<MarkupRange> commentRangeEnds = new ArrayList<>();
	/**
	 * Custom XML range starts carry track-change data (id, author, date), while their matching
	 * ends are plain Markup.
	 */
	public List<TrackChangeElement> customXmlInsRangeStarts = new ArrayList<>();
	public List<Markup> customXmlInsRangeEnds = new ArrayList<>();
	public List<TrackChangeElement> customXmlDelRangeStarts = new ArrayList<>();
	public List<Markup> customXmlDelRangeEnds = new ArrayList<>();
	public List<TrackChangeElement> customXmlMoveFromRangeStarts = new ArrayList<>();
	public List<Markup> customXmlMoveFromRangeEnds = new ArrayList<>();
	public List<TrackChangeElement> customXmlMoveToRangeStarts = new ArrayList<>();
	public List<Markup> customXmlMoveToRangeEnds = new ArrayList<>();
	/**
	 * ins, del, moveFrom and moveTo all become RunTrackChange; the list records which one.
	 */
	public List<RunTrackChange> insertions = new ArrayList<>();
	public List<RunTrackChange> deletions = new ArrayList<>();
	public List<RunTrackChange> moveFroms = new ArrayList<>();
	public List<RunTrackChange> moveTos = new ArrayList<>();
	/**
	 * Math paragraphs and inline math are kept in separate lists, oMathParas and oMaths.
	 */
	public List<OMathPara> oMathParas = new ArrayList<>();
	public List<OMath> oMaths = new ArrayList<>();
	public List<SimpleField> fldSimples = new ArrayList<>();
	public List<Hyperlink> hyperlinks = new ArrayList<>();
	public List<Rel> subDocs = new ArrayList<>();

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		// Attributes are looked up by the WordprocessingML main namespace plus local name, so a
		// uri attribute in no namespace or another namespace is not found.
		String val = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"uri");
		if (val != null)
			uri = new String(val);
		val = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"element");
		// Unlike uri, this attribute is required: if it is absent, getValue returns null and the
		// String constructor throws NullPointerException.
		element = new String(val);
	}

	@Override
	public final ElementHandler createChild(String name) {
		// Matching is by exact, case-sensitive local name; "R" would not match "r".
		ElementHandler handler;
		if ("smartTagPr".equals(name)) {
			// Assigns the field and the local handler in one step, so the properties object is
			// both stored and returned.
			handler = smartTagPr = new SmartTagProperties();
		} else if ("customXml".equals(name)) {
			handler = new CustomXmlRun();
			customXmls.add((CustomXmlRun) handler);
		} else if ("smartTag".equals(name)) {
			handler = new SmartTagRun();
			smartTags.add((SmartTagRun) handler);
		} else if ("sdt".equals(name)) {
			handler = new SdtRun();
			sdts.add((SdtRun) handler);
		} else if ("r".equals(name)) {
			handler = new WordRun();
			runs.add((WordRun) handler);
		} else if ("proofErr".equals(name)) {
			handler = new ProofErr();
			proofErrs.add((ProofErr) handler);
		} else if ("permStart".equals(name)) {
			handler = new PermStart();
			permStarts.add((PermStart) handler);
		} else if ("permEnd".equals(name)) {
			handler = new Perm();
			permEnds.add((Perm) handler);
		} else if ("bookmarkStart".equals(name)) {
			handler = new Bookmark();
			bookmarkStarts.add((Bookmark) handler);
		} else if ("bookmarkEnd".equals(name)) {
			handler = new MarkupRange();
			bookmarkEnds.add((MarkupRange) handler);
		} else if ("moveFromRangeStart".equals(name)) {
			handler = new MoveBookmark();
			moveFromRangeStarts.add((MoveBookmark) handler);
		} else if ("moveFromRangeEnd".equals(name)) {
			handler = new MarkupRange();
			moveFromRangeEnds.add((MarkupRange) handler);
		} else if ("moveToRangeStart".equals(name)) {
			handler = new MoveBookmark();
			moveToRangeStarts.add((MoveBookmark) handler);
		} else if ("moveToRangeEnd".equals(name)) {
			handler = new MarkupRange();
			moveToRangeEnds.add((MarkupRange) handler);
		} else if ("commentRangeStart".equals(name)) {
			handler = new MarkupRange();
			commentRangeStarts.add((MarkupRange) handler);
		} else if ("commentRangeEnd".equals(name)) {
			handler = new MarkupRange();
			commentRangeEnds.add((MarkupRange) handler);
		} else if ("customXmlInsRangeStart".equals(name)) {
			handler = new TrackChangeElement();
			customXmlInsRangeStarts.add((TrackChangeElement) handler);
		} else if ("customXmlInsRangeEnd".equals(name)) {
			handler = new Markup();
			customXmlInsRangeEnds.add((Markup) handler);
		} else if ("customXmlDelRangeStart".equals(name)) {
			handler = new TrackChangeElement();
			customXmlDelRangeStarts.add((TrackChangeElement) handler);
		} else if ("customXmlDelRangeEnd".equals(name)) {
			handler = new Markup();
			customXmlDelRangeEnds.add((Markup) handler);
		} else if ("customXmlMoveFromRangeStart".equals(name)) {
			handler = new TrackChangeElement();
			customXmlMoveFromRangeStarts.add((TrackChangeElement) handler);
		} else if ("customXmlMoveFromRangeEnd".equals(name)) {
			handler = new Markup();
			customXmlMoveFromRangeEnds.add((Markup) handler);
		} else if ("customXmlMoveToRangeStart".equals(name)) {
			handler = new TrackChangeElement();
			customXmlMoveToRangeStarts.add((TrackChangeElement) handler);
		} else if ("customXmlMoveToRangeEnd".equals(name)) {
			handler = new Markup();
			customXmlMoveToRangeEnds.add((Markup) handler);
		} else if ("ins".equals(name)) {
			handler = new RunTrackChange();
			insertions.add((RunTrackChange) handler);
		} else if ("del".equals(name)) {
			handler = new RunTrackChange();
			deletions.add((RunTrackChange) handler);
		} else if ("moveFrom".equals(name)) {
			handler = new RunTrackChange();
			moveFroms.add((RunTrackChange) handler);
		} else if ("moveTo".equals(name)) {
			handler = new RunTrackChange();
			moveTos.add((RunTrackChange) handler);
		} else if ("oMathPara".equals(name)) {
			handler = new OMathPara();
			oMathParas.add((OMathPara) handler);
		} else if ("oMath".equals(name)) {
			handler = new OMath();
			oMaths.add((OMath) handler);
		} else if ("fldSimple".equals(name)) {
			handler = new SimpleField();
			fldSimples.add((SimpleField) handler);
		} else if ("hyperlink".equals(name)) {
			handler = new Hyperlink();
			hyperlinks.add((Hyperlink) handler);
		} else if ("subDoc".equals(name)) {
			handler = new Rel();
			subDocs.add((Rel) handler);
		} else {
			// Any name not listed above aborts parsing of this element with an unchecked
			// RuntimeException naming the rejected child.
			throw new RuntimeException(
					"Element 'CT_SmartTagRun' sholdn't have child element '"
							+ name + "'!");
		}
		return handler;
	}
}
