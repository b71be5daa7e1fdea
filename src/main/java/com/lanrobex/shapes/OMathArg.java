/*
 * Builds the in-memory node for a math argument element while a SAX-style parse walks the XML. The
 * parser calls createChild for each nested element, and this class creates the matching handler,
 * stores it in one of its fields and returns it so the parser can fill it in. Math content objects
 * from the math namespace are recorded twice, once in a per-kind list and once in the ordered
 * children list. WordprocessingML markup, nested math zones and the two property elements are
 * recorded only in their own fields. Attributes on the element itself are ignored, and any child
 * name not handled makes createChild throw a RuntimeException back to its caller.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OMathArg extends ElementHandler {
	/**
	 * Receives the math content objects, which are the 20 kinds from acc through r in createChild,
	 * in the order their elements appear. It is the list to walk when the content must be read in
	 * sequence, because the per-kind lists below group the same objects by kind and lose how the
	 * kinds were interleaved.
	 */
	public List<ElementHandler> children = new ArrayList<ElementHandler>();
	/**
	 * Set by an argPr child. It stays null when none appears, and a second argPr replaces the
	 * first instead of being kept alongside it.
	 */
	public OMathArgPr omathArgPr;
	/**
	 * Each list from here through rCollection receives the very same object that is appended to
	 * children. Adding to or removing from only one side would leave the two views out of step.
	 */
	public List<Accent> accCollection = new ArrayList<Accent>();
	public List<Bar> barCollection = new ArrayList<Bar>();
	public List<Box> boxCollection = new ArrayList<Box>();
	public List<BorderBox> borderBoxCollection = new ArrayList<BorderBox>();
	public List<Delimiter> dCollection = new ArrayList<Delimiter>();
	public List<EqArray> eqArrCollection = new ArrayList<EqArray>();
	public List<MathFraction> fCollection = new ArrayList<MathFraction>();
	public List<FunctionType> funcCollection = new ArrayList<FunctionType>();
	public List<GroupCharacterType> groupChrCollection = new ArrayList<GroupCharacterType>();
	public List<LimLow> limLowCollection = new ArrayList<LimLow>();
	public List<LimUpp> limUppCollection = new ArrayList<LimUpp>();
	public List<MathMatrix> mCollection = new ArrayList<MathMatrix>();
	public List<Nary> naryCollection = new ArrayList<Nary>();
	public List<Phant> phantCollection = new ArrayList<Phant>();
	public List<Radical> radCollection = new ArrayList<Radical>();
	public List<PreScript> sPreCollection = new ArrayList<PreScript>();
	public List<SSub> sSubCollection = new ArrayList<SSub>();
	public List<SSubSup> sSubSupCollection = new ArrayList<SSubSup>();
	public List<SSup> sSupCollection = new ArrayList<SSup>();
	public List<Run> rCollection = new ArrayList<Run>();
	/**
	 * Lists from here through moveToCollection collect WordprocessingML markup. These objects are
	 * never added to children, so their position relative to the math content is not recorded
	 * anywhere in this node.
	 */
	public List<ProofErr> proofErrCollection = new ArrayList<ProofErr>();
	public List<PermStart> permStartCollection = new ArrayList<PermStart>();
	public List<Perm> permEndCollection = new ArrayList<Perm>();
	public List<Bookmark> bookmarkStartCollection = new ArrayList<Bookmark>();
	/**
	 * Start and end markers go into separate lists, and nothing in this class pairs a start with
	 * its end. Any matching of the two has to be done by whoever reads these lists.
	 */
	public List<MarkupRange> bookmarkEndCollection = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveFromRangeStartCollection = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveFromRangeEndCollection = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveToRangeStartCollection = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveToRangeEndCollection = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeStartCollection = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeEndCollection = new ArrayList<MarkupRange>();
	public List<TrackChangeElement> customXmlInsRangeStartCollection = new ArrayList<TrackChangeElement>();
	public List<Markup> customXmlInsRangeEndCollection = new ArrayList<Markup>();
	public List<TrackChangeElement> customXmlDelRangeStartCollection = new ArrayList<TrackChangeElement>();
	public List<Markup> customXmlDelRangeEndCollection = new ArrayList<Markup>();
	public List<TrackChangeElement> customXmlMoveFromRangeStartCollection = new ArrayList<TrackChangeElement>();
	public List<Markup> customXmlMoveFromRangeEndCollection = new ArrayList<Markup>();
	public List<TrackChangeElement> customXmlMoveToRangeStartCollection = new ArrayList<TrackChangeElement>();
	public List<Markup> customXmlMoveToRangeEndCollection = new ArrayList<Markup>();
	public List<RunTrackChange> insCollection = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> delCollection = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFromCollection = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveToCollection = new ArrayList<RunTrackChange>();
	/**
	 * Nested math paragraphs and math zones are also kept out of children, so their order against
	 * the runs and other math objects is not kept.
	 */
	public List<OMathPara> oMathParaCollection = new ArrayList<OMathPara>();
	public List<OMath> oMathCollection = new ArrayList<OMath>();
	/**
	 * Set by a ctrlPr child. Like omathArgPr, it is null when absent, and the last occurrence
	 * wins.
	 */
	public ControlPr ctrlPr;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String namespaceUri, String localName) {
		// Each branch pairs its local name with exactly one namespace. A child whose name matches
		// but whose namespace namespaceMatches rejects skips that branch and ends at the throw
		// below. argPr is a property element, so it is stored in its field but not added to
		// children.
		if ("argPr".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			return this.omathArgPr = new OMathArgPr();
		}
		if ("acc".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			// The handler is created once and the same reference is added to both lists, so state
			// parsed into it later is seen through either list.
			Accent accent = new Accent();
			this.accCollection.add(accent);
			this.children.add(accent);
			return accent;
		}
		if ("bar".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			Bar bar = new Bar();
			// Here children is appended before the per-kind list, the reverse of most branches.
			// Both lists hold one shared object, so the resulting contents are the same either
			// way.
			this.children.add(bar);
			this.barCollection.add(bar);
			return bar;
		}
		if ("box".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			Box box = new Box();
			this.boxCollection.add(box);
			this.children.add(box);
			return box;
		}
		if ("borderBox".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			BorderBox borderBox = new BorderBox();
			this.borderBoxCollection.add(borderBox);
			this.children.add(borderBox);
			return borderBox;
		}
		// The short local names d, f and m build Delimiter, MathFraction and MathMatrix
		// respectively.
		if ("d".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			Delimiter delimiter = new Delimiter();
			this.dCollection.add(delimiter);
			this.children.add(delimiter);
			return delimiter;
		}
		if ("eqArr".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			EqArray eqArray = new EqArray();
			this.eqArrCollection.add(eqArray);
			this.children.add(eqArray);
			return eqArray;
		}
		if ("f".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			MathFraction fraction = new MathFraction();
			this.fCollection.add(fraction);
			this.children.add(fraction);
			return fraction;
		}
		if ("func".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			FunctionType function = new FunctionType();
			this.funcCollection.add(function);
			this.children.add(function);
			return function;
		}
		if ("groupChr".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			GroupCharacterType groupCharacter = new GroupCharacterType();
			this.groupChrCollection.add(groupCharacter);
			this.children.add(groupCharacter);
			return groupCharacter;
		}
		if ("limLow".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			LimLow limLow = new LimLow();
			this.limLowCollection.add(limLow);
			this.children.add(limLow);
			return limLow;
		}
		if ("limUpp".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			LimUpp limUpp = new LimUpp();
			this.limUppCollection.add(limUpp);
			this.children.add(limUpp);
			return limUpp;
		}
		if ("m".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			MathMatrix mathRun = new MathMatrix();
			this.mCollection.add(mathRun);
			this.children.add(mathRun);
			return mathRun;
		}
		if ("nary".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			Nary nary = new Nary();
			this.naryCollection.add(nary);
			this.children.add(nary);
			return nary;
		}
		if ("phant".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			Phant phant = new Phant();
			this.phantCollection.add(phant);
			this.children.add(phant);
			return phant;
		}
		if ("rad".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			Radical radical = new Radical();
			this.radCollection.add(radical);
			this.children.add(radical);
			return radical;
		}
		// The script branches sPre, sSub, sSubSup and sSup each build their own handler type and
		// list, so an object's kind can be told from which list holds it.
		if ("sPre".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			PreScript preScript = new PreScript();
			this.children.add(preScript);
			this.sPreCollection.add(preScript);
			return preScript;
		}
		if ("sSub".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			SSub sSub = new SSub();
			this.children.add(sSub);
			this.sSubCollection.add(sSub);
			return sSub;
		}
		if ("sSubSup".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			SSubSup sSubSup = new SSubSup();
			this.sSubSupCollection.add(sSubSup);
			this.children.add(sSubSup);
			return sSubSup;
		}
		if ("sSup".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			SSup sSup = new SSup();
			this.sSupCollection.add(sSup);
			this.children.add(sSup);
			return sSup;
		}
		// Runs are the last kind added to children. Every check after this one either stores only
		// in a dedicated list or sets a single field.
		if ("r".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			Run run = new Run();
			this.rCollection.add(run);
			this.children.add(run);
			return run;
		}
		// From here through moveTo, the checks use the WordprocessingML main namespace, and each
		// handler goes only into its own list, never into children.
		if ("proofErr".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			ProofErr proofErr = new ProofErr();
			this.proofErrCollection.add(proofErr);
			return proofErr;
		}
		// Permission start and end build different types, PermStart and Perm, and so land in
		// differently typed lists.
		if ("permStart".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			PermStart permStart = new PermStart();
			this.permStartCollection.add(permStart);
			return permStart;
		}
		if ("permEnd".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			Perm permEnd = new Perm();
			this.permEndCollection.add(permEnd);
			return permEnd;
		}
		// Bookmark starts build a Bookmark, while the matching end builds the more general
		// MarkupRange. The same MarkupRange type is reused for move-range ends and both
		// comment-range markers.
		if ("bookmarkStart".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			Bookmark bookmarkStart = new Bookmark();
			this.bookmarkStartCollection.add(bookmarkStart);
			return bookmarkStart;
		}
		if ("bookmarkEnd".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			MarkupRange bookmarkEnd = new MarkupRange();
			this.bookmarkEndCollection.add(bookmarkEnd);
			return bookmarkEnd;
		}
		// Move ranges use MoveBookmark for their start and MarkupRange for their end, in separate
		// from and to lists.
		if ("moveFromRangeStart".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			MoveBookmark moveFromRangeStart = new MoveBookmark();
			this.moveFromRangeStartCollection.add(moveFromRangeStart);
			return moveFromRangeStart;
		}
		if ("moveFromRangeEnd".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			MarkupRange moveFromRangeEnd = new MarkupRange();
			this.moveFromRangeEndCollection.add(moveFromRangeEnd);
			return moveFromRangeEnd;
		}
		if ("moveToRangeStart".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			MoveBookmark moveToRangeStart = new MoveBookmark();
			this.moveToRangeStartCollection.add(moveToRangeStart);
			return moveToRangeStart;
		}
		if ("moveToRangeEnd".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			MarkupRange moveToRangeEnd = new MarkupRange();
			this.moveToRangeEndCollection.add(moveToRangeEnd);
			return moveToRangeEnd;
		}
		if ("commentRangeStart".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			MarkupRange commentRangeStart = new MarkupRange();
			this.commentRangeStartCollection.add(commentRangeStart);
			return commentRangeStart;
		}
		if ("commentRangeEnd".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			MarkupRange commentRangeEnd = new MarkupRange();
			this.commentRangeEndCollection.add(commentRangeEnd);
			return commentRangeEnd;
		}
		// Each of the four customXml range kinds builds a TrackChangeElement for its start and a
		// plain Markup for its end.
		if ("customXmlInsRangeStart".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			TrackChangeElement insRangeStart = new TrackChangeElement();
			this.customXmlInsRangeStartCollection.add(insRangeStart);
			return insRangeStart;
		}
		if ("customXmlInsRangeEnd".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			Markup insRangeEnd = new Markup();
			this.customXmlInsRangeEndCollection.add(insRangeEnd);
			return insRangeEnd;
		}
		if ("customXmlDelRangeStart".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			TrackChangeElement delRangeStart = new TrackChangeElement();
			this.customXmlDelRangeStartCollection.add(delRangeStart);
			return delRangeStart;
		}
		if ("customXmlDelRangeEnd".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			Markup delRangeEnd = new Markup();
			this.customXmlDelRangeEndCollection.add(delRangeEnd);
			return delRangeEnd;
		}
		if ("customXmlMoveFromRangeStart".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			TrackChangeElement moveFromStart = new TrackChangeElement();
			this.customXmlMoveFromRangeStartCollection.add(moveFromStart);
			return moveFromStart;
		}
		if ("customXmlMoveFromRangeEnd".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			Markup moveFromEnd = new Markup();
			this.customXmlMoveFromRangeEndCollection.add(moveFromEnd);
			return moveFromEnd;
		}
		if ("customXmlMoveToRangeStart".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			TrackChangeElement moveToStart = new TrackChangeElement();
			this.customXmlMoveToRangeStartCollection.add(moveToStart);
			return moveToStart;
		}
		if ("customXmlMoveToRangeEnd".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			Markup moveToEnd = new Markup();
			this.customXmlMoveToRangeEndCollection.add(moveToEnd);
			return moveToEnd;
		}
		// ins, del, moveFrom and moveTo all build a RunTrackChange, so only the list an object
		// sits in records which kind of change it came from.
		if ("ins".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			RunTrackChange insertion = new RunTrackChange();
			this.insCollection.add(insertion);
			return insertion;
		}
		if ("del".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			RunTrackChange deletion = new RunTrackChange();
			this.delCollection.add(deletion);
			return deletion;
		}
		if ("moveFrom".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			RunTrackChange moveFrom = new RunTrackChange();
			this.moveFromCollection.add(moveFrom);
			return moveFrom;
		}
		if ("moveTo".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceUri)) {
			RunTrackChange moveTo = new RunTrackChange();
			this.moveToCollection.add(moveTo);
			return moveTo;
		}
		// The checks switch back to the math namespace for nested oMathPara and oMath. Both are
		// stored in their own lists but not in children.
		if ("oMathPara".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			OMathPara oMathPara = new OMathPara();
			this.oMathParaCollection.add(oMathPara);
			return oMathPara;
		}
		if ("oMath".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			OMath oMath = new OMath();
			this.oMathCollection.add(oMath);
			return oMath;
		}
		// A repeated ctrlPr replaces the earlier handler in this single field.
		if ("ctrlPr".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			return this.ctrlPr = new ControlPr();
		}
		// Reached by any name and namespace pair not matched above. The message includes the local
		// name but not the namespace, so a known name in the wrong namespace reads the same as an
		// unknown name.
		throw new RuntimeException("Element 'CT_OMathArg' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		return this.createChild(null, localName);
	}
}
