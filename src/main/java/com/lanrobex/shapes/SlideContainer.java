/*
 * Wraps a TextBlockRecord, taking its record list as children and indexing them by type so getters
 * can return them directly. The constructor keeps one reference per single-valued type, gathers
 * every IntTripleRecord, and pairs each ActionInfoContainer with an ActionRecord directly after it
 * into an ActionBinding. Writing serializes all children into a buffer and stores it back into the
 * wrapped record with setData, so the result reaches that record rather than the given stream. The
 * index field can be set through setIndex or directly, since it is public.
 */
package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public final class SlideContainer extends ContainerRecord {
	/**
	 * Pairs an action info container with its action record; the label is MouseClick when both
	 * have instance 0, MouseOver when both have 1, and null for any mixed or other instances.
	 */
	public final class ActionBinding {
		private ActionInfoContainer info;
		private ActionRecord record;
		private String label;

		public ActionBinding(final ActionInfoContainer info,
				final ActionRecord record) {
			this.info = info;
			this.record = record;
			if (0 == info.getInstance() && 0 == record.getInstance()) {
				this.label = "MouseClick";
			} else if (1 == info.getInstance() && 1 == record.getInstance()) {
				this.label = "MouseOver";
			}

		}
	}

	private TextBlockRecord textBlock;

	private ShapeIdRecord shapeId;

	private UnicodeStringRecord unicodeString;

	private AnsiStringRecord ansiString;

	private BinaryBlockRecord binaryBlock;

	public IntegerRecord integerRecord;

	public ObjectRecord objectRecord;

	public AnchorRecord anchor;

	private AuxRecord auxRecord;

	public HyperlinkRecord hyperlink;

	private BinaryDataRecord binaryData;

	private IntTripleRecord[] triples;

	private TextSpecialInfoRecord properties;

	private TextHeaderAtom intValue;

	private ActionBinding[] bindings;

	private ShapeOptionsRecord shapeOptions;

	private EntryArrayRecord entryArray;

	private TextRuler ruler;

	public int index;

	private int recordCount;

	public SlideContainer(final TextBlockRecord input) {
		this.textBlock = input;
		this.recordCount = this.textBlock.getRecordCount();
		this.childRecords = this.textBlock.getRecords();

		final ArrayList<IntTripleRecord> triplesList = new ArrayList<IntTripleRecord>();
		final ArrayList<ActionBinding> bindingsList = new ArrayList<ActionBinding>();
		// Branches are tried in order, so a record matching several types would be taken by the
		// first; for single-valued types a later record replaces an earlier one.
		for (int i = 0; i != this.childRecords.length; ++i) {
			if (this.childRecords[i] instanceof ShapeIdRecord) {
				this.shapeId = (ShapeIdRecord) this.childRecords[i];
			} else if (this.childRecords[i] instanceof TextHeaderAtom) {
				intValue = (TextHeaderAtom) this.childRecords[i];
			} else if (this.childRecords[i] instanceof UnicodeStringRecord) {
				this.unicodeString = (UnicodeStringRecord) this.childRecords[i];
			} else if (this.childRecords[i] instanceof AnsiStringRecord) {
				this.ansiString = (AnsiStringRecord) this.childRecords[i];
			} else if (this.childRecords[i] instanceof BinaryBlockRecord) {
				this.binaryBlock = (BinaryBlockRecord) this.childRecords[i];
			} else if (this.childRecords[i] instanceof IntegerRecord) {
				this.integerRecord = (IntegerRecord) this.childRecords[i];
			} else if (this.childRecords[i] instanceof ObjectRecord) {
				this.objectRecord = (ObjectRecord) this.childRecords[i];
			} else if (this.childRecords[i] instanceof AnchorRecord) {
				this.anchor = (AnchorRecord) this.childRecords[i];
			} else if (this.childRecords[i] instanceof AuxRecord) {
				this.auxRecord = (AuxRecord) this.childRecords[i];
			} else if (this.childRecords[i] instanceof HyperlinkRecord) {
				this.hyperlink = (HyperlinkRecord) this.childRecords[i];
			} else if (this.childRecords[i] instanceof BinaryDataRecord) {
				this.binaryData = (BinaryDataRecord) this.childRecords[i];
			} else if (this.childRecords[i] instanceof IntTripleRecord) {
				final IntTripleRecord triple = (IntTripleRecord) this.childRecords[i];
				// Every IntTripleRecord is kept, in the order the children list them.
				triplesList.add(triple);
			} else if (this.childRecords[i] instanceof TextSpecialInfoRecord) {
				this.properties = (TextSpecialInfoRecord) this.childRecords[i];
			} else if (this.childRecords[i] instanceof ActionInfoContainer
					&& i + 1 < this.childRecords.length
					&& this.childRecords[i + 1] instanceof ActionRecord) {
				// an action info container is paired with the record that follows it
				bindingsList.add(new ActionBinding(
						(ActionInfoContainer) this.childRecords[i], (ActionRecord) this.childRecords[i + 1]));
				// ++i skips the consumed ActionRecord; an ActionInfoContainer without one falls on
				// to the later type checks and is not bound.
				++i;
			} else if (this.childRecords[i] instanceof TextRuler) {
				this.ruler = (TextRuler) this.childRecords[i];
			} else if (this.childRecords[i] instanceof ShapeOptionsRecord) {
				this.shapeOptions = (ShapeOptionsRecord) this.childRecords[i];
			} else {
				// Records of any other type stay in the children but get no field.
				if (!(this.childRecords[i] instanceof EntryArrayRecord)) {
					continue;
				}
				this.entryArray = (EntryArrayRecord) this.childRecords[i];
			}
		}

		// The lists become arrays once the scan ends, and are empty when no matching records
		// occur.
		this.triples = triplesList
				.toArray(new IntTripleRecord[triplesList.size()]);
		this.bindings = bindingsList
				.toArray(new ActionBinding[bindingsList.size()]);
	}

	public final int getIndex() {
		return this.index;
	}

	public final void setIndex(final int index) {
		this.index = index;
	}

	/**
	 * Each getter returns the reference captured during construction, or null when the wrapped
	 * records held no record of that type.
	 */
	public final ShapeIdRecord getHeader() {
		return this.shapeId;
	}

	public final UnicodeStringRecord getSlideInfo() {
		return this.unicodeString;
	}

	public final AnsiStringRecord getTextInfo() {
		return this.ansiString;
	}

	public final BinaryBlockRecord getBackground() {
		return this.binaryBlock;
	}

	public final IntegerRecord getFooter() {
		return this.integerRecord;
	}

	public final ObjectRecord getColorScheme() {
		return this.objectRecord;
	}

	public final AnchorRecord getAnimation() {
		return this.anchor;
	}

	public final HyperlinkRecord getInteraction() {
		return this.hyperlink;
	}

	public final ShapeOptionsRecord getTimeline() {
		return this.shapeOptions;
	}

	public final EntryArrayRecord getNotes() {
		return this.entryArray;
	}

	public final TextHeaderAtom getSlideAtom() {
		return this.intValue;
	}

	public final TextRuler getRuler() {
		return this.ruler;
	}

	@Override
	final public void write(final OutputStream out) throws IOException {
		// children are serialized back into the wrapped record rather than to out
		final ByteArrayOutputStream os = new ByteArrayOutputStream();
		// Children are written in list order, so setData receives the concatenated bytes of all of
		// them in their original sequence.
		for (int i = 0; i < this.childRecords.length; ++i) {
			this.childRecords[i].write(os);
		}
		final byte[] bytes = os.toByteArray();
		this.textBlock.setData(bytes);
	}
}
