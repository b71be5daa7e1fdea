/*
 * Files the children of a smart tag node as addChild receives them. Each child is appended to the
 * ordered children list and then run through thirty-seven type checks, stopping at the first that
 * matches. Range marker types and nested SmartTag nodes are further sorted by their name string,
 * and a child matching no type, or having an unlisted name, is kept only in children. The
 * constructor creates all fifty-one public lists empty, and childIterator walks the full ordered
 * sequence that the typed lists split up by kind.
 */
package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SmartTag extends ColorNode {

	/**
	 * Neither the constructor nor addChild assigns uri, elementName or alias, so they hold
	 * whatever the code creating the node sets; until then all three are null.
	 */
	@Nonnull
	public String uri;

	@Nonnull
	public String elementName;

	@Nullable
	public String alias;

	/**
	 * Each CustomXmlRunNode child; this type is tested first, so a node that is also of any
	 * later-tested type is filed only here.
	 */
	public java.util.List<CustomXmlRunNode> bookmarks;

	public java.util.List<SmartTagNode> permissions;

	public java.util.List<SdtRunNode> proofErrors;

	public java.util.List<DirNode> contentControls;

	public java.util.List<Body> comments;

	public java.util.List<RunNode> customXmlInsertions;

	public java.util.List<ProofError> customXmlDeletions;

	public java.util.List<PermStartNode> customXmlMoveFroms;

	public java.util.List<PermEnd> customXmlMoveTos;

	public java.util.List<BookmarkStart> bookmarkStarts;

	public java.util.List<RangeEnd> bookmarkEnds;

	public java.util.List<RangeStart> moveFromRangeStarts;

	public java.util.List<RangeEnd> moveFromRangeEnds;

	public java.util.List<RangeStart> moveToRangeStarts;

	public java.util.List<RangeEnd> moveToRangeEnds;

	public java.util.List<RangeEnd> commentRangeStarts;

	public java.util.List<RangeEnd> commentRangeEnds;

	public java.util.List<CustomXmlRangeStart> customXmlInsRangeStarts;

	public java.util.List<CustomXmlRangeEnd> customXmlInsRangeEnds;

	public java.util.List<CustomXmlRangeStart> customXmlDelRangeStarts;

	public java.util.List<CustomXmlRangeEnd> customXmlDelRangeEnds;

	public java.util.List<CustomXmlRangeStart> customXmlMoveFromRangeStarts;

	public java.util.List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds;

	public java.util.List<CustomXmlRangeStart> customXmlMoveToRangeStarts;

	public java.util.List<CustomXmlRangeEnd> customXmlMoveToRangeEnds;

	/**
	 * Nested SmartTag children named "ins"; since a SmartTag may hold SmartTag children, these
	 * four lists let the tree go to any depth.
	 */
	public java.util.List<SmartTag> insertions;

	public java.util.List<SmartTag> deletions;

	public java.util.List<SmartTag> moveFroms;

	public java.util.List<SmartTag> moveTos;

	public java.util.List<OfficeMathParagraph> drawings;

	public java.util.List<OfficeMath> pictures;

	public java.util.List<Shape4> shapes;

	public java.util.List<Chart2> charts;

	public java.util.List<Frame3> groups;

	public java.util.List<Group> frames;

	public java.util.List<Control3> controls;

	public java.util.List<ObjectNode> objects;

	public java.util.List<Sym> symbols;

	public java.util.List<Footnote> footnotes;

	public java.util.List<Endnote> endnotes;

	public java.util.List<Tab> tabs;

	public java.util.List<Break> breaks;

	public java.util.List<Field2> fields;

	public java.util.List<MathElement> maths;

	public java.util.List<Separator> separators;

	public java.util.List<Text> texts;

	/**
	 * Symbol children, checked separately from Sym; Sym is tested earlier, so a node of both types
	 * goes to symbols, not here.
	 */
	public java.util.List<Symbol> symbolsRaw;

	public java.util.List<Ink> inks;

	public java.util.List<Video> videos;

	public java.util.List<Audio> audios;

	public java.util.List<Extension3> extensions;

	/**
	 * Every added child in call order; it is the only place that keeps children no type check or
	 * name matched, and childIterator reads from it.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	/**
	 * Creates the fifty-one typed lists as empty ArrayLists so addChild can append to any of them
	 * without null checks.
	 */
	public SmartTag() {
		bookmarks = new java.util.ArrayList<CustomXmlRunNode>();
		permissions = new java.util.ArrayList<SmartTagNode>();
		proofErrors = new java.util.ArrayList<SdtRunNode>();
		contentControls = new java.util.ArrayList<DirNode>();
		comments = new java.util.ArrayList<Body>();
		customXmlInsertions = new java.util.ArrayList<RunNode>();
		customXmlDeletions = new java.util.ArrayList<ProofError>();
		customXmlMoveFroms = new java.util.ArrayList<PermStartNode>();
		customXmlMoveTos = new java.util.ArrayList<PermEnd>();
		bookmarkStarts = new java.util.ArrayList<BookmarkStart>();
		bookmarkEnds = new java.util.ArrayList<RangeEnd>();
		moveFromRangeStarts = new java.util.ArrayList<RangeStart>();
		moveFromRangeEnds = new java.util.ArrayList<RangeEnd>();
		moveToRangeStarts = new java.util.ArrayList<RangeStart>();
		moveToRangeEnds = new java.util.ArrayList<RangeEnd>();
		commentRangeStarts = new java.util.ArrayList<RangeEnd>();
		commentRangeEnds = new java.util.ArrayList<RangeEnd>();
		customXmlInsRangeStarts = new java.util.ArrayList<CustomXmlRangeStart>();
		customXmlInsRangeEnds = new java.util.ArrayList<CustomXmlRangeEnd>();
		customXmlDelRangeStarts = new java.util.ArrayList<CustomXmlRangeStart>();
		customXmlDelRangeEnds = new java.util.ArrayList<CustomXmlRangeEnd>();
		customXmlMoveFromRangeStarts = new java.util.ArrayList<CustomXmlRangeStart>();
		customXmlMoveFromRangeEnds = new java.util.ArrayList<CustomXmlRangeEnd>();
		customXmlMoveToRangeStarts = new java.util.ArrayList<CustomXmlRangeStart>();
		customXmlMoveToRangeEnds = new java.util.ArrayList<CustomXmlRangeEnd>();
		insertions = new java.util.ArrayList<SmartTag>();
		deletions = new java.util.ArrayList<SmartTag>();
		moveFroms = new java.util.ArrayList<SmartTag>();
		moveTos = new java.util.ArrayList<SmartTag>();
		drawings = new java.util.ArrayList<OfficeMathParagraph>();
		pictures = new java.util.ArrayList<OfficeMath>();
		shapes = new java.util.ArrayList<Shape4>();
		charts = new java.util.ArrayList<Chart2>();
		groups = new java.util.ArrayList<Frame3>();
		frames = new java.util.ArrayList<Group>();
		controls = new java.util.ArrayList<Control3>();
		objects = new java.util.ArrayList<ObjectNode>();
		symbols = new java.util.ArrayList<Sym>();
		footnotes = new java.util.ArrayList<Footnote>();
		endnotes = new java.util.ArrayList<Endnote>();
		tabs = new java.util.ArrayList<Tab>();
		breaks = new java.util.ArrayList<Break>();
		fields = new java.util.ArrayList<Field2>();
		maths = new java.util.ArrayList<MathElement>();
		separators = new java.util.ArrayList<Separator>();
		texts = new java.util.ArrayList<Text>();
		symbolsRaw = new java.util.ArrayList<Symbol>();
		inks = new java.util.ArrayList<Ink>();
		videos = new java.util.ArrayList<Video>();
		audios = new java.util.ArrayList<Audio>();
		extensions = new java.util.ArrayList<Extension3>();
	}

	/**
	 * Hands out the live iterator of children rather than a copy: an addChild call during
	 * iteration makes the iterator's next step throw ConcurrentModificationException, and its
	 * remove drops a child from children while leaving it in its typed list.
	 */
	public final Iterator<ColorNode> childIterator() {
		return children.iterator();
	}

	/**
	 * Appends the child to children first, then files it; a duplicate call files the same node
	 * twice in both places, and a null child, for which every isInstance check is false, is kept
	 * only in children.
	 */
	public final void addChild(ColorNode child) {
		children.add(child);
		if (CustomXmlRunNode.class.isInstance(child)) {
			bookmarks.add((CustomXmlRunNode) child);
		} else if (SmartTagNode.class.isInstance(child)) {
			permissions.add((SmartTagNode) child);
		} else if (SdtRunNode.class.isInstance(child)) {
			proofErrors.add((SdtRunNode) child);
		} else if (DirNode.class.isInstance(child)) {
			contentControls.add((DirNode) child);
		} else if (Body.class.isInstance(child)) {
			comments.add((Body) child);
		} else if (RunNode.class.isInstance(child)) {
			customXmlInsertions.add((RunNode) child);
		} else if (ProofError.class.isInstance(child)) {
			customXmlDeletions.add((ProofError) child);
		} else if (PermStartNode.class.isInstance(child)) {
			customXmlMoveFroms.add((PermStartNode) child);
		} else if (PermEnd.class.isInstance(child)) {
			customXmlMoveTos.add((PermEnd) child);
		} else if (BookmarkStart.class.isInstance(child)) {
			bookmarkStarts.add((BookmarkStart) child);
		} else if (RangeEnd.class.isInstance(child)) {
			// Five names are matched for RangeEnd: for example one named "commentRangeEnd" fails
			// the first four equals tests and goes to commentRangeEnds. The node is already in
			// children when equals runs, so a null name throws NullPointerException after that
			// append.
			RangeEnd element = (RangeEnd) child;
			if (element.name.equals("bookmarkEnd")) {
				bookmarkEnds.add(element);
			} else if (element.name.equals("moveFromRangeEnd")) {
				moveFromRangeEnds.add(element);
			} else if (element.name.equals("moveToRangeEnd")) {
				moveToRangeEnds.add(element);
			} else if (element.name.equals("commentRangeStart")) {
				// RangeEnd nodes named "commentRangeStart" are filed here; the RangeStart branch
				// below tests only the two move names.
				commentRangeStarts.add(element);
			} else if (element.name.equals("commentRangeEnd")) {
				commentRangeEnds.add(element);
			}
		} else if (RangeStart.class.isInstance(child)) {
			RangeStart element = (RangeStart) child;
			if (element.name.equals("moveFromRangeStart")) {
				moveFromRangeStarts.add(element);
			} else if (element.name.equals("moveToRangeStart")) {
				moveToRangeStarts.add(element);
			}
		} else if (CustomXmlRangeStart.class.isInstance(child)) {
			// Four names, each to its own list; a CustomXmlRangeStart named otherwise stays only
			// in children.
			CustomXmlRangeStart element = (CustomXmlRangeStart) child;
			if (element.name.equals("customXmlInsRangeStart")) {
				customXmlInsRangeStarts.add(element);
			} else if (element.name.equals("customXmlDelRangeStart")) {
				customXmlDelRangeStarts.add(element);
			} else if (element.name.equals("customXmlMoveFromRangeStart")) {
				customXmlMoveFromRangeStarts.add(element);
			} else if (element.name.equals("customXmlMoveToRangeStart")) {
				customXmlMoveToRangeStarts.add(element);
			}
		} else if (CustomXmlRangeEnd.class.isInstance(child)) {
			CustomXmlRangeEnd element = (CustomXmlRangeEnd) child;
			if (element.name.equals("customXmlInsRangeEnd")) {
				customXmlInsRangeEnds.add(element);
			} else if (element.name.equals("customXmlDelRangeEnd")) {
				customXmlDelRangeEnds.add(element);
			} else if (element.name.equals("customXmlMoveFromRangeEnd")) {
				customXmlMoveFromRangeEnds.add(element);
			} else if (element.name.equals("customXmlMoveToRangeEnd")) {
				customXmlMoveToRangeEnds.add(element);
			}
		} else if (SmartTag.class.isInstance(child)) {
			// A nested SmartTag goes by name to insertions, deletions, moveFroms or moveTos; this
			// check comes after fourteen others, so a node also of one of those types is filed
			// there instead.
			SmartTag element = (SmartTag) child;
			if (element.name.equals("ins")) {
				insertions.add(element);
			} else if (element.name.equals("del")) {
				deletions.add(element);
			} else if (element.name.equals("moveFrom")) {
				moveFroms.add(element);
			} else if (element.name.equals("moveTo")) {
				moveTos.add(element);
			}
		} else if (OfficeMathParagraph.class.isInstance(child)) {
			drawings.add((OfficeMathParagraph) child);
		} else if (OfficeMath.class.isInstance(child)) {
			pictures.add((OfficeMath) child);
		} else if (Shape4.class.isInstance(child)) {
			// This branch and every later one have no name test, so a child reaching a branch
			// whose type it matches is always added to that type's list.
			shapes.add((Shape4) child);
		} else if (Chart2.class.isInstance(child)) {
			charts.add((Chart2) child);
		} else if (Frame3.class.isInstance(child)) {
			groups.add((Frame3) child);
		} else if (Group.class.isInstance(child)) {
			frames.add((Group) child);
		} else if (Control3.class.isInstance(child)) {
			controls.add((Control3) child);
		} else if (ObjectNode.class.isInstance(child)) {
			objects.add((ObjectNode) child);
		} else if (Sym.class.isInstance(child)) {
			symbols.add((Sym) child);
		} else if (Footnote.class.isInstance(child)) {
			footnotes.add((Footnote) child);
		} else if (Endnote.class.isInstance(child)) {
			endnotes.add((Endnote) child);
		} else if (Tab.class.isInstance(child)) {
			tabs.add((Tab) child);
		} else if (Break.class.isInstance(child)) {
			breaks.add((Break) child);
		} else if (Field2.class.isInstance(child)) {
			fields.add((Field2) child);
		} else if (MathElement.class.isInstance(child)) {
			maths.add((MathElement) child);
		} else if (Separator.class.isInstance(child)) {
			separators.add((Separator) child);
		} else if (Text.class.isInstance(child)) {
			texts.add((Text) child);
		} else if (Symbol.class.isInstance(child)) {
			symbolsRaw.add((Symbol) child);
		} else if (Ink.class.isInstance(child)) {
			inks.add((Ink) child);
		} else if (Video.class.isInstance(child)) {
			videos.add((Video) child);
		} else if (Audio.class.isInstance(child)) {
			audios.add((Audio) child);
		} else if (Extension3.class.isInstance(child)) {
			// Extension3 closes the chain; a child of any type not tested above leaves addChild
			// recorded only in children.
			extensions.add((Extension3) child);
		}
	}

}
