/*
 * Models a simple field. readAttributes captures the required instr text and the optional fldLock
 * and dirty values, and createChild routes each child element to a handler of the matching type.
 * fldData fills a single field, while every other recognized name appends a fresh handler to its
 * own list and returns it, so repeated children build up in document order within each name.
 * Nested fldSimple children create further SimpleField instances, which gives a recursive tree.
 * Unknown names throw a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SimpleField extends ElementHandler {
	
	/**
	 * instruction comes from the required instr attribute; fieldLock and dirty hold the raw
	 * attribute text, or null when absent.
	 */
	public String instruction;
	public String fieldLock;
	public String dirty;
	
	/**
	 * fieldData is the only child kept as a single reference: a second fldData replaces the first,
	 * and it stays null when absent because the constructor never creates it.
	 */
	public TextElement fieldData;
	/**
	 * Each list holds the handlers for one child name in the order those children appear. Order
	 * across different names is not recorded, so a run followed by a bookmark looks the same as a
	 * bookmark followed by a run.
	 */
	public List<CustomXmlRun> customXmls;
	public List<SmartTagRun> smartTags;
	public List<SdtRun> sdts;
	public List<WordRun> runs;
	public List<ProofErr> proofErrors;
	public List<PermStart> permStarts;
	/**
	 * permEnds uses the Perm type while permStarts uses PermStart, so start and end markers are
	 * parsed by different handlers.
	 */
	public List<Perm> permEnds;
	public List<Bookmark> bookmarkStarts;
	/**
	 * Several end markers share MarkupRange and both move-range starts share MoveBookmark, so only
	 * the list tells a bookmarkEnd from a commentRangeEnd.
	 */
	public List<MarkupRange> bookmarkEnds;
	public List<MoveBookmark> moveFromRangeStarts;
	public List<MarkupRange> moveFromRangeEnds;
	public List<MoveBookmark> moveToRangeStarts;
	public List<MarkupRange> moveToRangeEnds;
	public List<MarkupRange> commentRangeStarts;
	public List<MarkupRange> commentRangeEnds;
	/**
	 * Custom XML tracking ranges pair TrackChangeElement starts with Markup ends, whose id is
	 * parsed as a number.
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
	 * ins, del, moveFrom and moveTo all build RunTrackChange handlers, and they are told apart
	 * only by the list they join.
	 */
	public List<RunTrackChange> inserts;
	public List<RunTrackChange> deletes;
	public List<RunTrackChange> moveFroms;
	public List<RunTrackChange> moveTos;
	public List<OMathPara> oMathParas;
	public List<OMath> oMaths;
	/**
	 * simpleFields lets fields nest, and each nested SimpleField gets its own set of lists.
	 */
	public List<SimpleField> simpleFields;
	public List<Hyperlink> hyperlinks;
	public List<Rel> subDocuments;

	/**
	 * All lists are created up front because createChild appends without a null check; fieldData
	 * is left null.
	 */
	public SimpleField() {
		this.customXmls = new ArrayList<CustomXmlRun>();
		this.smartTags = new ArrayList<SmartTagRun>();
		this.sdts = new ArrayList<SdtRun>();
		this.runs = new ArrayList<WordRun>();
		this.proofErrors = new ArrayList<ProofErr>();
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
		this.inserts = new ArrayList<RunTrackChange>();
		this.deletes = new ArrayList<RunTrackChange>();
		this.moveFroms = new ArrayList<RunTrackChange>();
		this.moveTos = new ArrayList<RunTrackChange>();
		this.oMathParas = new ArrayList<OMathPara>();
		this.oMaths = new ArrayList<OMath>();
		this.simpleFields = new ArrayList<SimpleField>();
		this.hyperlinks = new ArrayList<Hyperlink>();
		this.subDocuments = new ArrayList<Rel>();
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String typeVal;
		// instr is read as required: without it, new String(null) throws NullPointerException and
		// the optional attributes are never read.
		typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "instr");
		this.instruction = new String(typeVal);
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldLock")) != null) {
			this.fieldLock = new String(typeVal);
		}
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dirty")) != null) {
			this.dirty = new String(typeVal);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Matching is exact on the local name, so a differently cased name reaches the final
		// exception.
		if ("fldData".equals(localName)) {
			this.fieldData = new TextElement();
			return this.fieldData;
		} else if ("customXml".equals(localName)) {
			CustomXmlRun customXmlRun = new CustomXmlRun();
			this.customXmls.add(customXmlRun);
			return customXmlRun;
		} else if ("smartTag".equals(localName)) {
			SmartTagRun smartTagRun = new SmartTagRun();
			this.smartTags.add(smartTagRun);
			return smartTagRun;
		} else if ("sdt".equals(localName)) {
			SdtRun sdtRun = new SdtRun();
			this.sdts.add(sdtRun);
			return sdtRun;
		} else if ("r".equals(localName)) {
			WordRun tmp = new WordRun();
			this.runs.add(tmp);
			return tmp;
		} else if ("proofErr".equals(localName)) {
			ProofErr tmp = new ProofErr();
			this.proofErrors.add(tmp);
			return tmp;
		} else if ("permStart".equals(localName)) {
			PermStart tmp = new PermStart();
			this.permStarts.add(tmp);
			return tmp;
		} else if ("permEnd".equals(localName)) {
			Perm tmp = new Perm();
			this.permEnds.add(tmp);
			return tmp;
		} else if ("bookmarkStart".equals(localName)) {
			Bookmark tmp = new Bookmark();
			this.bookmarkStarts.add(tmp);
			return tmp;
		} else if ("bookmarkEnd".equals(localName)) {
			MarkupRange tmp = new MarkupRange();
			this.bookmarkEnds.add(tmp);
			return tmp;
		} else if ("moveFromRangeStart".equals(localName)) {
			MoveBookmark tmp = new MoveBookmark();
			this.moveFromRangeStarts.add(tmp);
			return tmp;
		} else if ("moveFromRangeEnd".equals(localName)) {
			MarkupRange tmp = new MarkupRange();
			this.moveFromRangeEnds.add(tmp);
			return tmp;
		} else if ("moveToRangeStart".equals(localName)) {
			MoveBookmark tmp = new MoveBookmark();
			this.moveToRangeStarts.add(tmp);
			return tmp;
		} else if ("moveToRangeEnd".equals(localName)) {
			MarkupRange tmp = new MarkupRange();
			this.moveToRangeEnds.add(tmp);
			return tmp;
		} else if ("commentRangeStart".equals(localName)) {
			MarkupRange tmp = new MarkupRange();
			this.commentRangeStarts.add(tmp);
			return tmp;
		} else if ("commentRangeEnd".equals(localName)) {
			MarkupRange tmp = new MarkupRange();
			this.commentRangeEnds.add(tmp);
			return tmp;
		} else if ("customXmlInsRangeStart".equals(localName)) {
			TrackChangeElement tmp = new TrackChangeElement();
			this.customXmlInsRangeStarts.add(tmp);
			return tmp;
		} else if ("customXmlInsRangeEnd".equals(localName)) {
			Markup tmp = new Markup();
			this.customXmlInsRangeEnds.add(tmp);
			return tmp;
		} else if ("customXmlDelRangeStart".equals(localName)) {
			TrackChangeElement tmp = new TrackChangeElement();
			this.customXmlDelRangeStarts.add(tmp);
			return tmp;
		} else if ("customXmlDelRangeEnd".equals(localName)) {
			Markup tmp = new Markup();
			this.customXmlDelRangeEnds.add(tmp);
			return tmp;
		} else if ("customXmlMoveFromRangeStart".equals(localName)) {
			TrackChangeElement tmp = new TrackChangeElement();
			this.customXmlMoveFromRangeStarts.add(tmp);
			return tmp;
		} else if ("customXmlMoveFromRangeEnd".equals(localName)) {
			Markup tmp = new Markup();
			this.customXmlMoveFromRangeEnds.add(tmp);
			return tmp;
		} else if ("customXmlMoveToRangeStart".equals(localName)) {
			TrackChangeElement tmp = new TrackChangeElement();
			this.customXmlMoveToRangeStarts.add(tmp);
			return tmp;
		} else if ("customXmlMoveToRangeEnd".equals(localName)) {
			Markup tmp = new Markup();
			this.customXmlMoveToRangeEnds.add(tmp);
			return tmp;
		} else if ("ins".equals(localName)) {
			RunTrackChange tmp = new RunTrackChange();
			this.inserts.add(tmp);
			return tmp;
		} else if ("del".equals(localName)) {
			RunTrackChange tmp = new RunTrackChange();
			this.deletes.add(tmp);
			return tmp;
		} else if ("moveFrom".equals(localName)) {
			RunTrackChange tmp = new RunTrackChange();
			this.moveFroms.add(tmp);
			return tmp;
		} else if ("moveTo".equals(localName)) {
			RunTrackChange tmp = new RunTrackChange();
			this.moveTos.add(tmp);
			return tmp;
		} else if ("oMathPara".equals(localName)) {
			OMathPara tmp = new OMathPara();
			this.oMathParas.add(tmp);
			return tmp;
		} else if ("oMath".equals(localName)) {
			OMath tmp = new OMath();
			this.oMaths.add(tmp);
			return tmp;
		} else if ("fldSimple".equals(localName)) {
			SimpleField tmp = new SimpleField();
			this.simpleFields.add(tmp);
			return tmp;
		} else if ("hyperlink".equals(localName)) {
			Hyperlink tmp = new Hyperlink();
			this.hyperlinks.add(tmp);
			return tmp;
		} else if ("subDoc".equals(localName)) {
			Rel tmp = new Rel();
			this.subDocuments.add(tmp);
			return tmp;
		} else {
			throw new RuntimeException("Element 'CT_SimpleField' sholdn't have child element '" + localName + "'!");
		}
	}

}
