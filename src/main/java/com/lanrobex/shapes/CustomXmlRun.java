/*
 * Builds an in-memory tree for a custom XML run element while the document is read with SAX.
 * readAttributes stores the two attribute values. createChild is called once per child element: it
 * picks a handler type from the child's local name, appends the new handler to the matching public
 * list (or stores it in the single customXmlPr slot), and returns it so the caller can fill it.
 * Nested customXml children are handled by new instances of this same class, so the tree can be
 * any depth. Any child name not in the dispatch chain throws, which ends the parse.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustomXmlRun extends ElementHandler {

	/**
	 * Children of the same kind as this element: each one is a new CustomXmlRun, so nesting
	 * repeats this dispatch at every level.
	 */
	public List<CustomXmlRun> customXmls = new ArrayList<CustomXmlRun>();

	public List<SmartTagRun> smartTags = new ArrayList<SmartTagRun>();

	public List<SdtRun> sdts = new ArrayList<SdtRun>();

	public List<WordRun> runs = new ArrayList<WordRun>();

	public List<ProofErr> proofErrs = new ArrayList<ProofErr>();

	public List<PermStart> permStarts = new ArrayList<PermStart>();

	public List<Perm> permEnds = new ArrayList<Perm>();

	/**
	 * Start and end markers go into separate lists, and nothing here pairs them, so matching a
	 * start to its end is up to the caller.
	 */
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();

	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();

	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();

	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();

	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();

	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();

	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();

	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();

	public List<TrackChangeElement> customXmlInsRangeStarts = new ArrayList<TrackChangeElement>();

	public List<Markup> customXmlInsRangeEnds = new ArrayList<Markup>();

	public List<TrackChangeElement> customXmlDelRangeStarts = new ArrayList<TrackChangeElement>();

	public List<Markup> customXmlDelRangeEnds = new ArrayList<Markup>();

	public List<TrackChangeElement> customXmlMoveFromRangeStarts = new ArrayList<TrackChangeElement>();

	public List<Markup> customXmlMoveFromRangeEnds = new ArrayList<Markup>();

	public List<TrackChangeElement> customXmlMoveToRangeStarts = new ArrayList<TrackChangeElement>();

	public List<Markup> customXmlMoveToRangeEnds = new ArrayList<Markup>();

	/**
	 * Each list keeps its own kind in document order, but order across kinds is lost: for the
	 * children r, ins, r, the lists hold runs=[r, r] and insertions=[ins], and it cannot be told
	 * that ins came between the two runs.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();

	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();

	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();

	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();

	public List<OMathPara> oMathParas = new ArrayList<OMathPara>();

	public List<OMath> oMaths = new ArrayList<OMath>();

	public List<SimpleField> fldSimples = new ArrayList<SimpleField>();

	public List<Hyperlink> hyperlinks = new ArrayList<Hyperlink>();

	public List<Rel> subDocs = new ArrayList<Rel>();

	/**
	 * Single slot, not a list: if customXmlPr appears twice, the second handler replaces the
	 * first.
	 */
	public CustomXmlPr customXmlPr;

	/**
	 * Stays null when the attribute is absent.
	 */
	public String uri;

	public String element;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		String v;
		// The lookup uses the WordprocessingML main namespace URI plus the local name, so an
		// attribute with the same local name in another namespace, or in none, is not matched.
		if ((v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"uri")) != null) {
			this.uri = new String(v);
		}
		// Unlike uri, element is read without a null check, so it must be present: if it is
		// missing, v is null and new String(null) throws NullPointerException.
		v = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"element");
		this.element = new String(v);
	}

	/**
	 * Dispatch uses the local name alone; the child's namespace is not checked here.
	 */
	@Override
	public final ElementHandler createChild(final String localName) {
		// Each branch creates a fresh handler, records it on this object before returning it, and
		// returns that same instance, so whatever the caller writes into it is visible through the
		// field or list.
		if ("customXmlPr".equals(localName)) {
			this.customXmlPr = new CustomXmlPr();
			return this.customXmlPr;
		} else if ("customXml".equals(localName)) {
			final CustomXmlRun customXml = new CustomXmlRun();
			this.customXmls.add(customXml);
			return customXml;
		} else if ("smartTag".equals(localName)) {
			final SmartTagRun smartTag = new SmartTagRun();
			this.smartTags.add(smartTag);
			return smartTag;
		} else if ("sdt".equals(localName)) {
			final SdtRun sdt = new SdtRun();
			this.sdts.add(sdt);
			return sdt;
		} else if ("r".equals(localName)) {
			final WordRun run = new WordRun();
			this.runs.add(run);
			return run;
		} else if ("proofErr".equals(localName)) {
			final ProofErr proofErr = new ProofErr();
			this.proofErrs.add(proofErr);
			return proofErr;
		} else if ("permStart".equals(localName)) {
			final PermStart permStart = new PermStart();
			this.permStarts.add(permStart);
			return permStart;
		} else if ("permEnd".equals(localName)) {
			final Perm perm = new Perm();
			this.permEnds.add(perm);
			return perm;
		} else if ("bookmarkStart".equals(localName)) {
			final Bookmark bookmark = new Bookmark();
			this.bookmarkStarts.add(bookmark);
			return bookmark;
		} else if ("bookmarkEnd".equals(localName)) {
			final MarkupRange markupRange = new MarkupRange();
			this.bookmarkEnds.add(markupRange);
			return markupRange;
		} else if ("moveFromRangeStart".equals(localName)) {
			final MoveBookmark moveBookmark = new MoveBookmark();
			this.moveFromRangeStarts.add(moveBookmark);
			return moveBookmark;
		} else if ("moveFromRangeEnd".equals(localName)) {
			final MarkupRange markupRange = new MarkupRange();
			this.moveFromRangeEnds.add(markupRange);
			return markupRange;
		} else if ("moveToRangeStart".equals(localName)) {
			final MoveBookmark moveBookmark = new MoveBookmark();
			this.moveToRangeStarts.add(moveBookmark);
			return moveBookmark;
		} else if ("moveToRangeEnd".equals(localName)) {
			final MarkupRange markupRange = new MarkupRange();
			this.moveToRangeEnds.add(markupRange);
			return markupRange;
		} else if ("commentRangeStart".equals(localName)) {
			final MarkupRange markupRange = new MarkupRange();
			this.commentRangeStarts.add(markupRange);
			return markupRange;
		} else if ("commentRangeEnd".equals(localName)) {
			final MarkupRange markupRange = new MarkupRange();
			this.commentRangeEnds.add(markupRange);
			return markupRange;
		} else if ("customXmlInsRangeStart".equals(localName)) {
			final TrackChangeElement trackChange = new TrackChangeElement();
			this.customXmlInsRangeStarts.add(trackChange);
			return trackChange;
		} else if ("customXmlInsRangeEnd".equals(localName)) {
			final Markup markup = new Markup();
			this.customXmlInsRangeEnds.add(markup);
			return markup;
		} else if ("customXmlDelRangeStart".equals(localName)) {
			final TrackChangeElement trackChange = new TrackChangeElement();
			this.customXmlDelRangeStarts.add(trackChange);
			return trackChange;
		} else if ("customXmlDelRangeEnd".equals(localName)) {
			final Markup markup = new Markup();
			this.customXmlDelRangeEnds.add(markup);
			return markup;
		} else if ("customXmlMoveFromRangeStart".equals(localName)) {
			final TrackChangeElement trackChange = new TrackChangeElement();
			this.customXmlMoveFromRangeStarts.add(trackChange);
			return trackChange;
		} else if ("customXmlMoveFromRangeEnd".equals(localName)) {
			final Markup markup = new Markup();
			this.customXmlMoveFromRangeEnds.add(markup);
			return markup;
		} else if ("customXmlMoveToRangeStart".equals(localName)) {
			final TrackChangeElement trackChange = new TrackChangeElement();
			this.customXmlMoveToRangeStarts.add(trackChange);
			return trackChange;
		} else if ("customXmlMoveToRangeEnd".equals(localName)) {
			final Markup markup = new Markup();
			this.customXmlMoveToRangeEnds.add(markup);
			return markup;
		} else if ("ins".equals(localName)) {
			final RunTrackChange runTrackChange = new RunTrackChange();
			this.insertions.add(runTrackChange);
			return runTrackChange;
		} else if ("del".equals(localName)) {
			final RunTrackChange runTrackChange = new RunTrackChange();
			this.deletions.add(runTrackChange);
			return runTrackChange;
		} else if ("moveFrom".equals(localName)) {
			final RunTrackChange runTrackChange = new RunTrackChange();
			this.moveFroms.add(runTrackChange);
			return runTrackChange;
		} else if ("moveTo".equals(localName)) {
			final RunTrackChange runTrackChange = new RunTrackChange();
			this.moveTos.add(runTrackChange);
			return runTrackChange;
		} else if ("oMathPara".equals(localName)) {
			final OMathPara oMathPara = new OMathPara();
			this.oMathParas.add(oMathPara);
			return oMathPara;
		} else if ("oMath".equals(localName)) {
			final OMath oMath = new OMath();
			this.oMaths.add(oMath);
			return oMath;
		} else if ("fldSimple".equals(localName)) {
			final SimpleField simpleField = new SimpleField();
			this.fldSimples.add(simpleField);
			return simpleField;
		} else if ("hyperlink".equals(localName)) {
			final Hyperlink hyperlink = new Hyperlink();
			this.hyperlinks.add(hyperlink);
			return hyperlink;
		} else if ("subDoc".equals(localName)) {
			final Rel rel = new Rel();
			this.subDocs.add(rel);
			return rel;
		}
		// Reached for any unlisted local name; the RuntimeException is unchecked and is not
		// wrapped in SAXException, so it leaves through the parser as is.
		throw new RuntimeException("Element 'CT_CustomXmlRun' sholdn't have child element '"
				+ localName + "'!");
	}
}
