package com.lanrobex.shapes;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The TextContent represents all the textual content for this shape.
 * This allows a shape to be populated from an external {@link DocumentModelView} so
 * that the text content can be shared by multiple shapes.
 */
public final class TextContent extends IntRange {

	/** Represents the root document. */
	public DocumentModel document;

	/**
	 * A store of paragraphs for this shape object.
	 * 该shape形状所包含的一组段落
	 */
	public DocumentModelView textStore;

	/**
	 * A list of nodes which maps the entries of stored paragraphs to visible
	 * components of text.
	 * 列表，记录所有的文本层级元素节点，每个节点包含start与end，与存放所有的段落文本的textStore的start与end相对应
	 */
	public List<LayoutItem> children = new ArrayList<LayoutItem>();

	/** Internal cursor used for reading properties. */
	private ParagraphPropertyResolver paragraphCursor = new ParagraphPropertyResolver();

	/**
	 * Initializes a new instance of the TextContent class.
	 */
	protected TextContent() {
	}

	/**
	 * Initializes a new instance of the TextContent class.
	 */
	private TextContent(DocumentModel document) {
		// Uses the document's own text store, so the range reads the same text the document holds.
		this(document, document.textStore);
	}

	/**
	 * Initializes a new instance of the TextContent class.
	 */
	private TextContent(DocumentModel document, DocumentModelView store) {
		this.document = document;
		this.textStore = store;
	}

	/**
	 * Creates a shape with the specified owner document.
	 * 
	 * @param document
	 *            Owner document.
	 */
	public static TextContent ofDocument(DocumentModel document) {
		return new TextContent(document);
	}

	/**
	 * Creates a shape with the specified owner document and text store.
	 * 
	 * @param document
	 *            Owner document.
	 */
	public static TextContent ofDocumentAndStore(DocumentModel document,
			DocumentModelView store) {
		return new TextContent(document, store);
	}

	/**
	 * The range always begins at 0 and ends at the store size, so it covers the whole store.
	 */
	@Override
	public final int getStart() {
		return 0;
	}

	@Override
	public final int getEnd() {
		return textStore.getSize();
	}

	@Override
	public final void shift(int size) {
		// The bounds come from the store, so this range cannot be shifted; every call throws.
		throw new UnsupportedOperationException();
	}

	/**
	 * Gets the ShapeBase associated with this text range.
	 * 
	 * @return A ShapeBase instance.
	 */
	public final ShapeBase getSection(int index) {
		return document.getShape(index);
	}

	/**
	 * Gets the extended textStore of the text range, if it exists.
	 * 
	 * @return A TextStory instance.
	 */
	public final TextStory getExtendedStore() {
		// Returns null when the store is not a TextStory, so callers must check the result.
		if (textStore instanceof TextStory) {
			return (TextStory) textStore;
		}
		return null;
	}

	/**
	 * Gets the next paragraph index from the specified position.
	 * 
	 * @param pos
	 *            Current position.
	 * @return Paragraph character index.
	 */
	public final int getParagraphCount(int pos) {
		return textStore.getEnd(pos);
	}

	/**
	 * Gets the paragraph length at the specified text position.
	 * 
	 * @param pos
	 *            Index in text store.
	 * @param level
	 *            Nesting level.
	 * @param type
	 *            Property type.
	 * @return The length of the paragraph, in characters
	 */
	int readProperty(int pos, int level, PropertyType type) {
		// Level 0 reads the top-level length; any other level goes through the range lookup for
		// that level.
		return level == 0 ? textStore.getLength(pos, type) : textStore
				.getLengthRange(pos, level, type);
	}

	/**
	 * Gets the table row information at the specified position.
	 * 
	 * @param pos
	 *            Position in text store.
	 * @param level
	 *            Nesting level.
	 * @return A TableBorderProperties instance.
	 */
	final TableBorderProperties getTableRowProperties(int pos, int level) {
		PropertySet2 rowFormat = textStore.getPropertiesRange(pos, level,
				PropertyType.tableRowProperties);

		// A null or differently typed property set gives a new default instance, so this never
		// returns null.
		if (!(rowFormat instanceof TableBorderProperties)) {
			return new TableBorderProperties();
		}

		return (TableBorderProperties) rowFormat;
	}

	/**
	 * Gets the cell information at the specified position.
	 * 
	 * @param pos
	 *            Position in text store.
	 * @param level
	 *            Nesting level.
	 * @return A TableProperties instance.
	 */
	final TableProperties getCellProperties(int pos, int level) {
		PropertySet2 cellFormat = textStore.getPropertiesRange(pos, level,
				PropertyType.cellProperties);

		if (!(cellFormat instanceof TableProperties)) {
			return new TableProperties();
		}

		return (TableProperties) cellFormat;
	}

	/**
	 * Obtain an instance containing the sibling cell boundaries relative to the
	 * current node.
	 * 
	 * @param pos
	 *            Index of current node.
	 * @param level
	 *            Level of nesting.
	 * @return A Table instance.
	 */
	public final Table getTableSpan(int pos, int level) {

		// The position must lie inside this range and the level must be non-negative, or
		// IllegalArgumentException is thrown.
		if (!this.contains(pos)) {
			throw new IllegalArgumentException("bad character position: " + pos);
		}
	
		if (level < 0) {
			throw new IllegalArgumentException("bad nesting level: " + level);
		}

		int length = this.readProperty(pos, level, PropertyType.tableProperties);

		// The span runs from pos to pos + length, so pos 10 with length 5 gives 10 to 15.
		Table span = new Table(pos, pos + length, level);
		span.layout(this);

		return span;
	}

	/**
	 * Obtain an instance containing the paragraph boundaries relative to the
	 * current node.
	 * 
	 * @param pos
	 *            Index of current node.
	 * @return A ParagraphFormat2 instance.
	 */
	public final ParagraphFormat2 getParagraph(int pos) {

		if (!this.contains(pos)) {
			throw new IllegalArgumentException("bad character position: " + pos);
		}

		int index = pos;

		int length = this.readProperty(index, 0, PropertyType.paragraphProperties);

		ParagraphFormat2 span = new ParagraphFormat2(pos, index + length);
		DocumentModelView store = this.textStore;

		ParagraphFormat info = new ParagraphFormat();
		info.updateFor(this.document, store, index);

		ParagraphFormat2.Alignment[] alignments = {
				ParagraphFormat2.Alignment.LEFT,
				ParagraphFormat2.Alignment.CENTER,
				ParagraphFormat2.Alignment.RIGHT,
				ParagraphFormat2.Alignment.BOTH,
				ParagraphFormat2.Alignment.DISTRIBUTE };

		int ord = info.getAlignment();
		// Values of 5 or more fall back to LEFT, which keeps the array index in range.
		if (ord >= alignments.length) {
			ord = 0;
		}

		span.alignment = alignments[ord];
		span.leftIndent = info.getIndentLeft();
		span.rightIndent = info.getIndentRight();
		span.firstLineIndent = info.getIndentHanging();
		span.spaceBefore = info.getSpaceBefore();
		span.spaceAfter = info.getSpaceAfter();
		// A line rule of 0 maps to MULTIPLIER and any other value maps to FIXED.
		span.lineSpacingRule = (info.getLineRule() == 0) ? ParagraphFormat2.LineSpacingRule.MULTIPLIER
				: ParagraphFormat2.LineSpacingRule.FIXED;

		span.lineSpacing = info.getLineSpacing();
		span.numberingId = info.numId;

		// The numbering level, tab stops and numbering style are filled in only when the span has
		// numbering.
		if (span.hasNumbering()) {
			span.numberingLevel = info.ilvl;

			StyleResolver cursor = info.getListFormat();
			// There is one tab stop per list level, read from that level's own properties.
			int[] tabstops = new int[PropertyIds.listLevels.length];

			for (int p = 0; p < tabstops.length; ++p) {
				tabstops[p] = ((IntValue) StyleResolver.getPropertyFrom(
						cursor.getLevelProperties(p), 900))
						.getValue();
			}

			span.tabStops = tabstops;

			RunStyle numbering = new RunStyle();
			numbering.fontSize = ((IntValue) cursor.findProperty(107))
					.getValue();
			numbering.color = Color.BLACK;

			span.numbering = numbering;
		}

		return span;

	}

	/**
	 * Returns the text representation of the number formatted according to the
	 * level text of the list. The placeholders %1 to %9 are replaced by the
	 * numbers of the corresponding levels.
	 * 
	 * @param index
	 *            Index of start char of numbered paragraph in current instance.
	 * @param numbers
	 *            The positions of the current item in the list.
	 * @return Text representation of the number.
	 */
	public final String getNumberLabel(int index, int[] numbers) {

		ParagraphFormat info = new ParagraphFormat();
		info.updateFor(this.document, textStore, index);

		StyleResolver cursor = info.getListFormat();
		// Without a list format the label is a single space.
		if (cursor == null) {
			return " ";
		}

		int format = cursor.getLevel();
		StringValue levelText = (StringValue) cursor.paragraphProps.get(907);
		int count = numbers.length;

		// Without a level text only the last number is formatted. The numbers array must hold at
		// least one entry.
		if (levelText == null) {
			return NumberText.format(numbers[count - 1], format);
		}

		// For format 23 the level text goes to LevelTextFormatter with the list font, and no
		// placeholder is replaced.
		if (format == 23) {
			return LevelTextFormatter.format(levelText.getValue(),
					cursor.getStyleName());
		}

		String result = levelText.getValue();

		// Replace each level placeholder with the formatted number of that level.
		for (int level = 0; level <= 8; level++) {
			String placeholder = "%" + Integer.toString(level + 1);
			if (result.contains(placeholder)) {
				String value;
				// Levels before the last use their own level format, and the last uses the list
				// format. Placeholders deeper than the numbers supplied become empty. For example,
				// numbers {2, 3} with "%1.%2.%3" format 2 with level 0's format, 3 with the list
				// format, and drop %3.
				if (level < count - 1) {
					int levelFormat = ((IntValue) StyleResolver.getPropertyFrom(
							cursor.getLevelProperties(level), 902)).getValue();
					value = NumberText.format(numbers[level], levelFormat);
				} else if (level == count - 1) {
					value = NumberText.format(numbers[level], format);
				} else {
					value = "";
				}
				// replaceAll reads the value as a replacement string, so a '$' or '\' in it is
				// given special meaning.
				result = result.replaceAll(placeholder, value);
			}
		}

		return result;
	}

	/**
	 * Returns a text formatting specification for the specified start position.
	 * 
	 * @param startIndex
	 *            Start index of the text span.
	 * @return A RunStyle instance.
	 */
	public final RunStyle getTextStyle(int startIndex) {

		// The cursor field is reused, and attaching it replaces whatever position it held from an
		// earlier call.
		this.paragraphCursor.attach(document, textStore, startIndex);

		RunStyle style = new RunStyle();

		style.startIndex = startIndex;

		// The count includes spanEnd itself, so start 10 with spanEnd 14 gives 5.
		int count = this.paragraphCursor.spanEnd - startIndex + 1;

		int length = this.textStore.getParentIndex(startIndex);

		// A positive parent index that is smaller than the count caps the run. A count of 5 with a
		// value of 3 gives endIndex = start + 3.
		if (length > 0 && length < count) {
			count = length;
		}

		style.endIndex = startIndex + count;

		ParagraphPropertyResolver cursor = this.paragraphCursor;

		style.fontNameIndex = cursor.getAlignment();
		style.fontSize = cursor.getLeftIndent();

		style.color = cursor.getTextColor();
		style.highlight = cursor.getShadingColor();

		style.bold = cursor.isKeepNext();
		style.italic = cursor.isKeepLines();

		style.underlineStyle = cursor.getSpaceAfter();

		style.shadow = cursor.isAlignedLeft();
		style.engrave = cursor.isAlignedRight();
		style.emboss = cursor.isAlignedCenter();
		style.outline = cursor.isAlignedJustify();
		style.strikeThrough = (cursor.getOutlineLevel() == 1);
		style.doubleStrike = (cursor.getOutlineLevel() == 2);
		style.allCaps = cursor.isPageBreakBefore();
		style.smallCaps = cursor.isWidowControl();

		// The deletion (131) and insertion (132) marks depend only on whether these properties
		// are present.
		style.deleted = (cursor.spanProperties.get(131) != null);
		style.noFill = (cursor.spanProperties.get(132) != null);
		// A run counts as a format change only when there is no border change.
		style.strikeFlag = cursor.isListItem() && !cursor.hasBorderChange();
		style.hasChildren = textStore.getChildren(style.startIndex).hasNext();

		int spacing = cursor.getSpaceBefore();
		// Only spacing values 1 and 2 set a flag; any other value leaves both flags false.
		style.boldFlag = (spacing == 1);
		style.subscript = (spacing == 2);
		style.charSpacing = cursor.getInt(117, 0);

		if (style.hasUnderline()) {
			style.fillColor = cursor.getFillColor();
		}

		// The first character picks the mark kind: U+E001 is a column break, U+E002 a line break,
		// U+E000 a page break, and anything else is another mark. The run text must not be empty.
		if (cursor.getBoolean(126, false)) {

			CharSequence text = this.getText(style.getStart(), style.getEnd());

			char ch = text.charAt(0);

			if (ch == '\ue001') {
				style.hidden = true;
			} else if (ch == '\ue002') {
				style.shapeMark = true;
			} else if (ch == '\ue000') {
				style.pictureMark = true;
				style.label = " ";
			} else {
				style.otherMark = true;
				style.label = " ";
			}
		} else {

			// The checks run in order and the first match wins, so a run with a frame is never
			// also marked numbered.
			if (cursor.hasFrame()) {
				style.bulleted = true;
				style.label = "[*]";
			} else if (cursor.hasTabs()) {
				style.numbered = true;
				style.label = "[*]";
			} else if (cursor.hasNumbering()) {
				style.hasListNumber = true;

				// Missing list level, width or height values are reported as -1.
				style.listLevel = cursor.spanProperties.getInt(121, -1);

				SizeData size = (SizeData) cursor.spanProperties.get(122);

				style.listWidth = (size == null) ? -1 : size.getWidth();
				style.listHeight = (size == null) ? -1 : size.getHeight();
			} else if (cursor.hasOutline()) {
				style.hasOutline = true;
				style.outlineLevel = cursor.spanProperties.getInt(139, -1);
			}
		}

		return style;
	}

	/**
	 * Get text for the specified range of characters.
	 * 
	 * @param pos
	 *            Start character position.
	 * @param end
	 *            End character position.
	 * @return A string representing the specified characters.
	 */
	public final CharSequence getText(int pos, int end) {
		// The end position is turned into a length for the store, so end must not be before pos.
		return this.textStore.getText(pos, end - pos);
	}

	/**
	 * Remove the visual elements associated with the specified content so that
	 * they are not rendered.
	 * 
	 * @param content
	 *            Visual shape to remove.
	 */
	public final void removeShape(BaseLayout content) {

		// Removing through the iterator allows deletion during the loop. Entries match by identity
		// of their attachment.
		for (Iterator<LayoutItem> itr = children.iterator(); itr
				.hasNext();) {
			LayoutItem entry = itr.next();
			if (entry.getAttachment() == content) {
				itr.remove();
			}
		}
	}
	
	/**
	 * Find the entry element at the specified position.
	 * 
	 * @param position
	 *            Text position of the entry.
	 * @return The entry element for the specified position.
	 */
	public final LayoutItem findElement(int position) {

		// Children are searched before pending entries. The first entry with an equal position wins,
		// and null is returned when nothing matches.
		for (LayoutItem entry : children) {
			if (entry.getPosition() == position) {
				return entry;
			}
		}

		for (LayoutItem pending : pending.entries) {
			if (pending.getPosition() == position) {
				return pending;
			}
		}

		return null;
	}

	public final class EntryList {
		public List<LayoutItem> entries = new ArrayList<LayoutItem>();

		EntryList() {
		}
	}

	public final EntryList pending = new EntryList();

	/**
	 * Copies the current entries into the pending list and then removes the
	 * entries of the specified shape.
	 * 
	 * @param shape
	 *            A shape to remove from the entry list.
	 */
	public final void updateEntries(BaseLayout shape) {

		// Pending keeps a copy taken before the removal, so findElement can still find entries
		// removed for this shape.
		pending.entries.clear();

		// Copy all the members into the pending list.
		pending.entries.addAll(this.children);

		// Remove any elements associated to the specified shape.
		this.removeShape(shape);
	}

	/**
	 * Remove the specified list of content from the text range.
	 * 
	 * @param content
	 *            List of LayoutItem instances to remove.
	 */
	public final void removeElements(List<LayoutItem> content) {
		// Entries are matched with equals, and every occurrence is removed.
		children.removeAll(content);
	}

	/**
	 * Gets a value indicating whether the specified stream position contains a
	 * bulleted item.
	 * 
	 * @param pos
	 *            Stream position.
	 * @return True if the stream position has a bullet.
	 */
	public final boolean isBulleted(int pos) {

		// This builds the full style only to read one flag, and it re-attaches the shared cursor.
		RunStyle style = this.getTextStyle(pos);

		return style.bulleted;
	}

	/**
	 * Gets a value indicating whether the specified stream position contains a
	 * numbered item.
	 * 
	 * @param pos
	 *            Stream position.
	 * @return True if the stream position has a number.
	 */
	public final boolean isNumbered(int pos) {

		RunStyle style = this.getTextStyle(pos);

		return style.numbered;
	}

	/**
	 * Gets the list of entries associated with the specified position in the
	 * text store.
	 * 
	 * @param pos
	 *            Text store position.
	 * @return An array of entries.
	 */
	public final PartitionedList.Entry<?>[] getContentItems(int pos) {

		List<PartitionedList.Entry<?>> entries = new ArrayList<PartitionedList.Entry<?>>();

		// Adds one entry per tag at pos, in the order the iterator returns them.
		PropertyIterator tags = this.textStore.getTags(pos);

		// Add each element to the array.
		while (tags.hasNext()) {
			Attribute tag = (Attribute) tags.next();

			PartitionedList.Entry<?> entry = this.textStore.getTagAt(tag, pos);
			entries.add(entry);
		}

		PartitionedList.Entry<?>[] result = (PartitionedList.Entry<?>[]) entries
				.toArray(new PartitionedList.Entry<?>[] {});

		return result;
	}

}
