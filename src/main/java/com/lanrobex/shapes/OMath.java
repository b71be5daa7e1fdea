/*
 * Builds the content of one math zone from the child elements a parser reports. createChild
 * matches the local name and namespace, creates the matching handler, records it and returns it so
 * the child's own content can be read into it. Math objects from the Office math namespace (acc
 * through r) are recorded twice: once in children, which keeps their mixed document order, and
 * once in a per-type list. WordprocessingML containers, range markers, track-change wrappers and
 * nested oMathPara or oMath elements go only into their own list. Attributes are ignored, and an
 * unrecognized child throws an unchecked exception.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Content of an element of type CT_OMath.
 */
public final class OMath extends ElementHandler
{

	/**
	 * Math objects in document order.
	 */
	public List<ElementHandler> children = new ArrayList<ElementHandler>();
	
	/**
	 * Accent objects (acc).
	 */
	public List<Accent> accents = new ArrayList<Accent>();

	/**
	 * Bar objects (bar).
	 */
	public List<Bar> bars = new ArrayList<Bar>();

	/**
	 * Box objects (box).
	 */
	public List<Box> boxes = new ArrayList<Box>();

	/**
	 * Border box objects (borderBox).
	 */
	public List<BorderBox> borderBoxes = new ArrayList<BorderBox>();

	/**
	 * Delimiter objects (d).
	 */
	public List<Delimiter> delimiters = new ArrayList<Delimiter>();

	/**
	 * Equation arrays (eqArr).
	 */
	public List<EqArray> eqArrays = new ArrayList<EqArray>();

	/**
	 * Fraction objects (f).
	 */
	public List<MathFraction> fractions = new ArrayList<MathFraction>();

	/**
	 * Function objects (func).
	 */
	public List<FunctionType> functions = new ArrayList<FunctionType>();

	/**
	 * Group character objects (groupChr).
	 */
	public List<GroupCharacterType> groupChars = new ArrayList<GroupCharacterType>();

	/**
	 * Lower-limit objects (limLow).
	 */
	public List<LimLow> limLows = new ArrayList<LimLow>();

	/**
	 * Upper-limit objects (limUpp).
	 */
	public List<LimUpp> limUppers = new ArrayList<LimUpp>();

	/**
	 * Matrix objects (m).
	 */
	public List<MathMatrix> matrices = new ArrayList<MathMatrix>();

	/**
	 * N-ary operator objects (nary).
	 */
	public List<Nary> naries = new ArrayList<Nary>();

	/**
	 * Phantom objects (phant).
	 */
	public List<Phant> phantoms = new ArrayList<Phant>();

	/**
	 * Radical objects (rad).
	 */
	public List<Radical> radicals = new ArrayList<Radical>();

	/**
	 * Pre-sub-superscript objects (sPre).
	 */
	public List<PreScript> preScripts = new ArrayList<PreScript>();

	/**
	 * Subscript objects (sSub).
	 */
	public List<SSub> subscripts = new ArrayList<SSub>();

	/**
	 * Sub-superscript objects (sSubSup).
	 */
	public List<SSubSup> subSups = new ArrayList<SSubSup>();

	/**
	 * Superscript objects (sSup).
	 */
	public List<SSup> superscripts = new ArrayList<SSup>();

	/**
	 * Runs of mathematical content (r).
	 */
	public List<Run> runs = new ArrayList<Run>();

	/**
	 * Run-level containers. None is added to children.
	 */
	public List<CustomXmlRun> customXmls = new ArrayList<CustomXmlRun>();
	/**
	 * Each of these four lists is filled only by its own WordprocessingML element in createChild,
	 * and, like customXmls, none of them is added to children.
	 */
	public List<SimpleField> simpleFields = new ArrayList<SimpleField>();
	public List<Hyperlink> hyperlinks = new ArrayList<Hyperlink>();
	public List<SmartTagRun> smartTags = new ArrayList<SmartTagRun>();
	public List<SdtRun> sdts = new ArrayList<SdtRun>();

	/**
	 * Range and annotation markers from WordprocessingML. bookmarkEnd, moveFromRangeEnd,
	 * moveToRangeEnd, commentRangeStart and commentRangeEnd all produce a MarkupRange, so only the
	 * list a handler sits in tells which element it came from.
	 */
	public List<ProofErr> proofErrors = new ArrayList<ProofErr>();
	public List<PermStart> permStarts = new ArrayList<PermStart>();
	/**
	 * permEnd is stored as a Perm, not as a PermStart.
	 */
	public List<Perm> permEnds = new ArrayList<Perm>();
	/**
	 * bookmarkStart is the only marker read as a Bookmark. Its bookmarkEnd becomes a MarkupRange
	 * in bookmarkEnds, and no code here pairs starts with ends.
	 */
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();
	/**
	 * A comment range start and its end are both MarkupRange objects, so they differ only in which
	 * list holds them.
	 */
	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();

	/**
	 * Each of the four custom XML range kinds pairs a TrackChangeElement start list with a Markup
	 * end list. Because the handler types are the same across kinds, the field name is what keeps
	 * insertion, deletion and move ranges apart.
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
	 * ins, del, moveFrom and moveTo all create a RunTrackChange, so only the list distinguishes
	 * them. None of these wrappers is added to children.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();

	/**
	 * Nested math paragraphs, recorded only here, so walking children does not reach them.
	 */
	public List<OMathPara> oMathParas = new ArrayList<OMathPara>();
	/**
	 * A nested OMath is a fresh instance with its own empty lists. It is not added to children, so
	 * content inside it never appears in this level's lists.
	 */
	public List<OMath> oMaths = new ArrayList<OMath>();

	/**
	 * The math zone's attributes are not read, and the method returns without touching any state.
	 */
	@Override
	public final void readAttributes(Attributes ats) throws SAXException
	{
	}

	/**
	 * Dispatches on the local name first and then checks the namespace. Each accepted name appears
	 * in exactly one branch, so each call creates at most one handler. Example: the math-namespace
	 * children acc, r, acc give children [Accent, Run, Accent], accents of size 2 and runs of size
	 * 1.
	 */
	@Override
	public final ElementHandler createChild(String namespaceURI, String localName)
	{
		// Each math-object branch adds the same object to its type list and then to children. Both
		// lists grow by one per call, and because they share the object, changes made through
		// either list show in the other.
		if ("acc".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			Accent obj = new Accent();
			accents.add(obj);
			// Appending to children keeps the relative order of different object kinds, which the
			// per-type lists alone cannot give.
			children.add(obj);
			return obj;
		}
		else if ("bar".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			Bar obj = new Bar();
			bars.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("box".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			Box obj = new Box();
			boxes.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("borderBox".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			BorderBox obj = new BorderBox();
			borderBoxes.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("d".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			// String.equals is case-sensitive, so one-letter names such as d, f, m and r match
			// only exactly. D or R fall through to the exception.
			Delimiter obj = new Delimiter();
			delimiters.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("eqArr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			// eqArr goes into eqArrays and into children, like the other math objects.
			EqArray obj = new EqArray();
			eqArrays.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("f".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			MathFraction obj = new MathFraction();
			fractions.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("func".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			FunctionType obj = new FunctionType();
			functions.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("groupChr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			GroupCharacterType obj = new GroupCharacterType();
			groupChars.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("limLow".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			// limLow and limUpp go to limLows and limUppers. When a document has both, their
			// relative order survives only in children.
			LimLow obj = new LimLow();
			limLows.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("limUpp".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			LimUpp obj = new LimUpp();
			limUppers.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("m".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			// m is read as a MathMatrix into matrices. The list, not the type name, marks it as the m
			// element.
			MathMatrix obj = new MathMatrix();
			matrices.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("nary".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			// The Nary's naryPr, sub, sup and e children are then handled by Nary.createChild,
			// which keeps only the last of each.
			Nary obj = new Nary();
			naries.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("phant".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			Phant obj = new Phant();
			phantoms.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("rad".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			Radical obj = new Radical();
			radicals.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("sPre".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			PreScript obj = new PreScript();
			preScripts.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("sSub".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			SSub obj = new SSub();
			subscripts.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("sSubSup".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			// sSubSup, sSub and sSup are compared with equals as whole names, so sSubSup never
			// matches the sSub branch even though it starts with the same letters.
			SSubSup obj = new SSubSup();
			subSups.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("sSup".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			SSup obj = new SSup();
			superscripts.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("r".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			// Runs join children too, so text runs interleave with the structured objects in
			// document order. This is the last branch that writes to children.
			Run obj = new Run();
			runs.add(obj);
			children.add(obj);
			return obj;
		}
		else if ("customXml".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			// From here the namespace tested is WordprocessingML main, and each handler goes into
			// one list only. A customXml in the math namespace matches no branch and reaches the
			// exception.
			CustomXmlRun obj = new CustomXmlRun();
			customXmls.add(obj);
			return obj;
		}
		else if ("fldSimple".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			SimpleField obj = new SimpleField();
			simpleFields.add(obj);
			return obj;
		}
		else if ("hyperlink".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			Hyperlink obj = new Hyperlink();
			hyperlinks.add(obj);
			return obj;
		}
		else if ("smartTag".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			SmartTagRun obj = new SmartTagRun();
			smartTags.add(obj);
			return obj;
		}
		else if ("sdt".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			SdtRun obj = new SdtRun();
			sdts.add(obj);
			return obj;
		}
		else if ("proofErr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			// proofErr, permStart and permEnd are kept only in their own lists. Anyone reading
			// children cannot tell where these markers stood among the math objects.
			ProofErr obj = new ProofErr();
			proofErrors.add(obj);
			return obj;
		}
		else if ("permStart".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			PermStart obj = new PermStart();
			permStarts.add(obj);
			return obj;
		}
		else if ("permEnd".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			Perm obj = new Perm();
			permEnds.add(obj);
			return obj;
		}
		else if ("bookmarkStart".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			Bookmark obj = new Bookmark();
			bookmarkStarts.add(obj);
			return obj;
		}
		else if ("bookmarkEnd".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			MarkupRange obj = new MarkupRange();
			bookmarkEnds.add(obj);
			return obj;
		}
		else if ("moveFromRangeStart".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			MoveBookmark obj = new MoveBookmark();
			moveFromRangeStarts.add(obj);
			return obj;
		}
		else if ("moveFromRangeEnd".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			MarkupRange obj = new MarkupRange();
			moveFromRangeEnds.add(obj);
			return obj;
		}
		else if ("moveToRangeStart".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			MoveBookmark obj = new MoveBookmark();
			moveToRangeStarts.add(obj);
			return obj;
		}
		else if ("moveToRangeEnd".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			MarkupRange obj = new MarkupRange();
			moveToRangeEnds.add(obj);
			return obj;
		}
		else if ("commentRangeStart".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			MarkupRange obj = new MarkupRange();
			commentRangeStarts.add(obj);
			return obj;
		}
		else if ("commentRangeEnd".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			MarkupRange obj = new MarkupRange();
			commentRangeEnds.add(obj);
			return obj;
		}
		else if ("customXmlInsRangeStart".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			TrackChangeElement obj = new TrackChangeElement();
			customXmlInsRangeStarts.add(obj);
			return obj;
		}
		else if ("customXmlInsRangeEnd".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			Markup obj = new Markup();
			customXmlInsRangeEnds.add(obj);
			return obj;
		}
		else if ("customXmlDelRangeStart".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			TrackChangeElement obj = new TrackChangeElement();
			customXmlDelRangeStarts.add(obj);
			return obj;
		}
		else if ("customXmlDelRangeEnd".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			Markup obj = new Markup();
			customXmlDelRangeEnds.add(obj);
			return obj;
		}
		else if ("customXmlMoveFromRangeStart".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			TrackChangeElement obj = new TrackChangeElement();
			customXmlMoveFromRangeStarts.add(obj);
			return obj;
		}
		else if ("customXmlMoveFromRangeEnd".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			Markup obj = new Markup();
			customXmlMoveFromRangeEnds.add(obj);
			return obj;
		}
		else if ("customXmlMoveToRangeStart".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			TrackChangeElement obj = new TrackChangeElement();
			customXmlMoveToRangeStarts.add(obj);
			return obj;
		}
		else if ("customXmlMoveToRangeEnd".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			Markup obj = new Markup();
			customXmlMoveToRangeEnds.add(obj);
			return obj;
		}
		else if ("ins".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			RunTrackChange obj = new RunTrackChange();
			insertions.add(obj);
			return obj;
		}
		else if ("del".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			RunTrackChange obj = new RunTrackChange();
			deletions.add(obj);
			return obj;
		}
		else if ("moveFrom".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			RunTrackChange obj = new RunTrackChange();
			moveFroms.add(obj);
			return obj;
		}
		else if ("moveTo".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI))
		{
			RunTrackChange obj = new RunTrackChange();
			moveTos.add(obj);
			return obj;
		}
		else if ("oMathPara".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			// oMathPara and oMath are tested in the math namespace again, after all the
			// WordprocessingML names.
			OMathPara obj = new OMathPara();
			oMathParas.add(obj);
			return obj;
		}
		else if ("oMath".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI))
		{
			// The nested OMath handles its own children with this same createChild, so nesting
			// goes as deep as the caller drives it, and each level keeps separate lists.
			OMath obj = new OMath();
			oMaths.add(obj);
			return obj;
		}
		// Reached for an unknown local name or a known name in the wrong namespace, for example r
		// in the WordprocessingML namespace. The RuntimeException is unchecked, so it is not
		// declared alongside SAXException.
		throw new RuntimeException("Element 'CT_OMath' sholdn't have child element '" + localName + "'!");
	}

	/**
	 * Namespace-less form: delegates with a null namespace URI, so whether any branch matches
	 * depends on how namespaceMatches treats null.
	 */
	@Override
	public final ElementHandler createChild(String localName)
	{
		return createChild(null, localName);
	}
}
