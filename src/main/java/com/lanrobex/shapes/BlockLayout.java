/*
 * Lays out text into line boxes. layoutParagraphs and the second pass of layoutTable both hand a
 * text range to layoutLines, which walks it one paragraph at a time. It fills each line greedily,
 * span by span, through measureLineText and appends one MathBox per line with its length, width,
 * height and baseline. A single LineBreaker is reused and re-pointed at each paragraph's
 * properties and width, while its list state is kept, so numbering continues from one paragraph to
 * the next. layoutTable first builds the cells with widths and placeholder boxes and resolves
 * merges, then lays out each cell's text inside its padded width and sets the row heights.
 */
package com.lanrobex.shapes;

public final class BlockLayout extends LayoutBlock {
	/**
	 * Shared by every paragraph and cell; layoutLines overwrites its getters, widths and
	 * properties per paragraph, but its listItemInfo persists between paragraphs.
	 */
	private LineBreaker lineBreaker;

	/**
	 * Multipliers for converted pixel values in layoutTable: vertical for row heights and
	 * top/bottom padding, horizontal for cell widths and left/right padding.
	 */
	public double verticalScale;
	public double horizontalScale;

	/**
	 * Read by layoutParagraphs as the line width; nothing here assigns it, so it stays 0 until set
	 * from outside.
	 */
	public int availableWidth;

	private ScalableUnitConverter measurer;

	public BlockLayout(ScalableUnitConverter measurer, ElementPropertySource properties) {
		super(properties);
		this.measurer = measurer;
		this.lineBreaker = new LineBreaker(measurer);
	}

	public final void layoutParagraphs(MathList blockList,
			ColorSource colorSource, NumberingLevelLookup numberingLevelLookup) {
		// The range handed on is inclusive, so end is the last character index; with no text it is
		// -1 and no paragraph is laid out.
		int end = (((TextBoxShape) properties).getTextLength() - 1);
		layoutLines(blockList, colorSource, numberingLevelLookup, 0, end,
				availableWidth);
	}

	private void layoutLines(MathList blocks, ColorSource colorSource,
			NumberingLevelLookup numberingLevelLookup, int begin, int end,
			int availableSpace) {

		// begin and end are inclusive text offsets; each outer pass handles one paragraph and
		// advances by its length.
		int paraOffset = begin;
		while (paraOffset <= end) {
			// find the next paragraph formatting
			int paraStart = properties.getSpanCount(paraOffset,
					PropertyType2.ParagraphProperties);
			int paraLength = properties.getSpanLength(paraStart,
					PropertyType2.ParagraphProperties);

			// The getters are rebuilt and breakPending reset for each paragraph, replacing the
			// previous paragraph's state; listItemInfo is left as it was so numbering can
			// continue.
			lineBreaker.paragraphProps = new ParagraphPropertiesGetter(
					numberingLevelLookup);
			lineBreaker.spanProps = new SpanPropertiesGetter(
					numberingLevelLookup);
			lineBreaker.colorSource = colorSource;
			lineBreaker.maxWidth = availableSpace;
			lineBreaker.properties = properties;
			lineBreaker.breakPending = false;
			lineBreaker.paragraphProps.load(properties, paraStart);

			// The child block is looked up by the paragraph's offset from begin, so in a table
			// cell the offsets count from the cell's first character.
			BlockIterator cursor = blocks.getChild(paraStart - begin);

			// create math boxes for as many lines as we can find
			int textLineStart = paraStart;
			int paraConsumed = 0;
			boolean startLine = true;

			LineBreaker.ParagraphSpacing spacing = new LineBreaker.ParagraphSpacing(
					lineBreaker.paragraphProps);
			ParagraphPropertiesGetter.Indents pargIndent = new ParagraphPropertiesGetter.Indents(
					lineBreaker.paragraphProps);

			// Each pass builds one line; the loop ends when the line lengths add up to the
			// paragraph length.
			while (paraConsumed < paraLength) {
				MathBox superBox = new MathBox();
				int spanStart = textLineStart;
				lineBreaker.spanProps.load(lineBreaker.properties,
						lineBreaker.paragraphProps, spanStart);

				// Paragraph styling and list numbering are applied only on a paragraph's first
				// line, and skipped for a one-character paragraph whose run is EmptyText.
				if (startLine
						&& ((paraLength > 1) || (lineBreaker.spanProps
								.getRunType() != RunType.EmptyText))) {
					lineBreaker.paragraphProps.applyTo(lineBreaker.measurer,
							lineBreaker.colorSource);
					Bullet fill = lineBreaker.paragraphProps.getBulletStyle();

					// A paragraph without a bullet leaves listItemInfo null, so a later numbered
					// paragraph starts again from its start value.
					ListItemInfo next = null;
					if (!Bullet.None.class.isInstance(fill)) {
						next = new ListItemInfo();
						int level = lineBreaker.paragraphProps.getFirstLineIndent();
						// counters holds one entry per level up to this one, with lower levels
						// copied from the previous item. With previous counters {3, 2} and start
						// 1, level 1 gives {3, 3}, level 0 gives {4} and level 2 gives {3, 2, 1}.
						if (fill instanceof Bullet.AutoNumber) {
							int value = ((Bullet.AutoNumber) fill).getStartAt();
							int[] vector = new int[level + 1];
							ListItemInfo cur = lineBreaker.listItemInfo;
							if (cur != null) {
								if (cur.counters == null) {
									vector[level] = value;
								} else if (level <= cur.counters.length - 1) {
									System.arraycopy(cur.counters, 0, vector, 0,
											level);
									vector[level] = Math.max(value,
											cur.counters[level] + 1);
								} else {
									System.arraycopy(cur.counters, 0, vector, 0,
											cur.counters.length);
									vector[level] = value;
								}
							} else {
								vector[level] = value;
							}
							next.counters = vector;
						}
					}
					lineBreaker.listItemInfo = next;

					if (lineBreaker.listItemInfo != null) {
						superBox.setListItemInfo(lineBreaker.listItemInfo);
						// The measured width of the number or bullet, converted to EMU, replaces
						// the first-line indent for this line.
						float putWidth = NumberFormatter.measureNumber(
								lineBreaker.listItemInfo, lineBreaker.measurer,
								lineBreaker.paragraphProps);
						pargIndent.setFirstLineOverride(lineBreaker.measurer
								.pixelsToEmu(putWidth));
					}
				} else {
					// Later lines, and first lines skipped above, clear the override so the
					// paragraph's own indents apply.
					pargIndent.setFirstLineOverride(null);
				}

				int spanEnd = paraStart + paraLength;
				int lineLength = 0;

				float firstLineWidth;
				float firstLeftIndent;
				// The first line uses totalIndent and later lines textIndent; the left offset
				// leaves out rightIndent. With maxWidth 300 and totalIndent worth 40 px, the first
				// line gets 260 px.
				if (startLine) {
					firstLineWidth = lineBreaker.maxWidth
							- lineBreaker.measurer
									.legacyEmuToPixels(pargIndent.totalIndent);
					firstLeftIndent = lineBreaker.measurer
							.legacyEmuToPixels(pargIndent.totalIndent
									- pargIndent.rightIndent);
				} else {
					firstLineWidth = lineBreaker.maxWidth
							- lineBreaker.measurer
									.legacyEmuToPixels(pargIndent.textIndent);
					firstLeftIndent = lineBreaker.measurer
							.legacyEmuToPixels(pargIndent.textIndent
									- pargIndent.rightIndent);
				}
				float paraPosition = 0;

				// accSpace and spaceWidth hold the count and width of whitespace after the last
				// placed content, and transition stays true until something is placed;
				// measureLineText updates all three across the spans of one line.
				CellPosition accSpace = CellPositions.create(0);
				FloatRef spaceWidth = CellPositions.create(0.0F);
				CellPositions.create(0.0F);
				ClusterMatch transition = CellPositions.create(true);
				float ascent = 0;
				float descent = 0;
				while (spanStart < spanEnd) {
					lineBreaker.spanProps.load(lineBreaker.properties,
							lineBreaker.paragraphProps, spanStart);
					// endPos is inclusive, hence the +1, and the length is then clipped to the
					// paragraph: a span at 10 with endPos 14 gives 5 characters, cut to 3 when
					// spanEnd is 13.
					int spanLength = lineBreaker.spanProps.endPos
							- spanStart + 1;
					if (spanLength > (spanEnd - spanStart)) {
						spanLength = spanEnd - spanStart;
					}
					lineBreaker.spanProps.applyTo(lineBreaker.measurer,
							lineBreaker.colorSource);
					TextMeasurer textMeasurer = lineBreaker.measurer
							.getTextMeasurer();
					RunType result;
					if ((result = lineBreaker.spanProps.getRunType()) != RunType.Br) {
						CharSequence token;
						token = lineBreaker.properties.getText(spanStart,
								spanLength);
						FloatRef spWidth = new FloatRef();
						// The start x includes the indent, so tab stops are measured from the same
						// origin on every line; the space offered is what is left of the line.
						int processed = measureLineText(token, lineBreaker,
								paraPosition + firstLeftIndent, firstLineWidth
										- paraPosition, textMeasurer, spWidth,
								accSpace, spaceWidth, transition);
						lineLength += processed;
						paraPosition += spWidth.value;
						// Only spans that contributed characters raise the line's ascent and
						// descent.
						if (processed > 0) {
							ascent = Math.max(textMeasurer.getAscent(), ascent);
							descent = Math.max(textMeasurer.getDescent(),
									descent);
						}
						// A span that only partly fits ends the line, and its remainder starts the
						// next line at textLineStart.
						if (processed >= spanLength) {
							spanStart += spanLength;
						} else {
							break;
						}
						continue;
					}
					// A Br run counts as one character and ends the line; if nothing was measured
					// yet, the current span's metrics give the otherwise empty line its height.
					lineLength += 1;
					if (ascent == 0 && descent == 0) {
						ascent = textMeasurer.getAscent();
						descent = textMeasurer.getDescent();
					}
					break;
				}
				// Line spacing scales the whole line while the baseline keeps the same
				// ascent-to-descent share: ascent 12, descent 4 and spaced height 24 give a
				// baseline of 24 - 24/16*4 = 18.
				float lineHeight = ascent + descent;
				float belowBaseline = lineHeight - ascent;
				float spacedHeight = LineBreaker.ParagraphSpacing.resolve(
						lineHeight, spacing.lineSpacing,
						spacing.lineSpacingRule, lineBreaker.measurer);
				float baseline = spacedHeight - spacedHeight / lineHeight
						* belowBaseline;
				float height = spacedHeight;
				// Space before is added only on a paragraph's first line, and space after only on
				// the line that reaches the paragraph's end.
				if (startLine) {
					float before = LineBreaker.ParagraphSpacing.resolve(
							spacedHeight, spacing.spaceBefore,
							spacing.spaceBeforeRule, lineBreaker.measurer);
					baseline += before;
					height += before;
				}
				if (spanStart == spanEnd) {
					height += LineBreaker.ParagraphSpacing.resolve(
							spacedHeight, spacing.spaceAfter,
							spacing.spaceAfterRule, lineBreaker.measurer);
				}

				// The width subtracts the trailing whitespace width from the full advance, which
				// is kept as the trailing-space width.
				superBox.setLength(lineLength);
				superBox.setLengthWithoutSpaces(lineLength - accSpace.index);
				superBox.setHeight((int) height);
				superBox.setWidth((int) ((int) (paraPosition + 1.0)
						- spaceWidth.value + 1.0));
				superBox.setTrailingSpaceWidth((int) (paraPosition + 1.0));
				superBox.setBaselineOffset((int) baseline);
				int lineTextLength = superBox.getLength();

				cursor.add(superBox);
				cursor.previous();
				cursor.next();
				cursor.adjustWidth(superBox.getWidth(), 0);

				// Both counters move past the characters just placed, so the next line starts
				// right after this one.
				paraConsumed += lineTextLength;
				textLineStart += lineTextLength;
				startLine = false;
			}
			// Cleared here and set again at the top of the next paragraph.
			lineBreaker.properties = null;

			paraOffset += paraLength;
		}
	}

	/**
	 * Fits as much of token as possible into remainingNode pixels, returns how many characters it
	 * took and writes their width to outWidth. Words and tabs are placed whole, and whitespace
	 * after them is taken even past the limit. Content that does not fit stops the scan unless the
	 * line is still empty; then a tab is placed anyway and a word is split between characters.
	 */
	private int measureLineText(CharSequence token, LineBreaker measure,
			float absoluteLineStart, float remainingNode,
			TextMeasurer textMeasurer, FloatRef outWidth,
			CellPosition outSpaceCount, FloatRef outSpaceWidth,
			ClusterMatch pendingBreakPoint) {
		float maxWidth = remainingNode;
		float offset = absoluteLineStart;
		int length = token.length();
		float count = 0;
		int i = 0;
		// true while nothing has been placed on the line yet; such content
		// is placed even if it does not fit
		boolean firstOnLine = pendingBreakPoint.matched;
		while (i < length) {
			if (token.charAt(i) == '\t') {
				// The tab reaches to the next tab stop after the current x position, so its width
				// depends on where the line began.
				float tabLength = measure.paragraphProps.getNextTabStop(
						offset + count, measure.measurer);
				int next = i + 1;

				if (!(count + tabLength <= maxWidth)) {
					// the tab does not fit on this line
					if (firstOnLine) {
						outSpaceWidth.value = 0;
						outSpaceCount.index = 0;
						i = next;
						count += tabLength;
						int istart = i;
						int wsEnd = findTrailingWhitespace(token, istart, length);
						if (wsEnd > istart) {
							float wwidth = textMeasurer.measureText(token,
									istart, wsEnd);
							outSpaceWidth.value += wwidth;
							outSpaceCount.index += wsEnd - istart;
							count += wwidth;
							i = wsEnd;
						}
					}
					break;
				}
				count += tabLength;
				i = next;
				// Placing content resets the trailing-whitespace counters, so they only describe
				// whitespace after the last word or tab.
				outSpaceWidth.value = 0;
				outSpaceCount.index = 0;
			} else {
				int segStart = i;
				int segEnd = findNextWhitespace(token, segStart, length);
				if (segEnd == -1) {
					segEnd = length;
				}
				if (segEnd > segStart) {
					float wordWidth = 0;
					// Once past the limit the word is not measured; its width stays 0 and the fit
					// test below still fails.
					if (count <= maxWidth) {
						wordWidth = textMeasurer.measureText(token, segStart,
								segEnd);
					}
					if (!(count + wordWidth <= maxWidth)) {
						// the word is wider than whatever space we have left
						if (firstOnLine) {
							// break the word between characters
							float width = 0;
							// Splitting only happens before anything from this token was placed,
							// when segStart is 0, so j counts from the token's start. It takes
							// characters while they fit and at least one: 10 px characters with 25
							// px left give 2, and a 30 px first character is still taken alone.
							int j = 0;
							while (j < segEnd) {
								float characterWidth = textMeasurer.measureText(
										token, j, j + 1);
								if (width + characterWidth <= maxWidth) {
									width += characterWidth;
									j++;
									continue;
								}
								if (j == 0) {
									width += characterWidth;
									j++;
								}
								break;
							}
							BreakResult cut = new BreakResult(j, width);
							outWidth.value = cut.width;
							return cut.index;
						}
						break;
					}
					count += wordWidth;
					i = segEnd;
					outSpaceWidth.value = 0;
					outSpaceCount.index = 0;
				}
			}
			// Once any character is consumed the line is no longer empty, so later overflow ends
			// the line instead of forcing content onto it.
			if (i > 0) {
				firstOnLine = false;
			}

			// Look for any whitespace immediately following the
			// current position
			int istart = i;
			int wsEnd = findTrailingWhitespace(token, istart, length);
			if (wsEnd > istart) {
				float wwidth = textMeasurer.measureText(token, istart, wsEnd);
				outSpaceWidth.value += wwidth;
				outSpaceCount.index += wsEnd - istart;
				count += wwidth;
				i = wsEnd;
			}
		}

		outWidth.value = count;
		// Tells the next span's call whether the line is still empty.
		pendingBreakPoint.matched = firstOnLine;
		return i;
	}

	/**
	 * Returns the index of the first space, tab or newline at or after segStart, or -1 when the
	 * rest of the token is one word.
	 */
	private static int findNextWhitespace(CharSequence token, int segStart,
			int tokenLength) {
		for (int j = segStart; j < tokenLength; j++) {
			char ch = token.charAt(j);
			if (ch == ' ' || ch == '\t' || ch == '\n') {
				return j;
			}
		}
		return -1;
	}

	/**
	 * Skips spaces and newlines but not tabs, so a tab always goes through the tab-stop path in
	 * measureLineText.
	 */
	private static int findTrailingWhitespace(CharSequence token, int istart,
			int tokenLength) {
		int i;
		for (i = istart; i < tokenLength;) {
			char ch = token.charAt(i);
			if (ch == ' ' || ch == '\n') {
				i++;
			} else {
				break;
			}

		}
		return i;
	}

	/**
	 * Lays out a table in two passes over its text. The first creates one cell per
	 * TableCellProperties span, with its width and a placeholder box, and notes whether any cell
	 * carries property 503. The second gives each cell its padding, replaces the placeholder with
	 * laid-out lines and sets each row's height.
	 */
	public final void layoutTable(TableBox table,
			ColorSource colorSource, NumberingLevelLookup numberingLevelLookup,PropertyLookup lookup, PropertyGroups groups) {
		boolean mergeCells = false;
		// Total table text length; rows and cells are consecutive spans inside it.
		int length = properties.getSpanLength(0, PropertyType2.TableProperties);
		int tableOffset = 0;

		TableCellBorders borderPainter = new TableCellBorders(lookup, groups);

		while (tableOffset < length) {

			int rowOffset = tableOffset;
			tableOffset += properties.getSpanLength(tableOffset,
					PropertyType2.TableRowProperties);

			while (rowOffset < tableOffset) {

				TableCellBox tableCell = new TableCellBox();

				int cellOffset = rowOffset;
				int cellLength = properties.getSpanLength(rowOffset,
						PropertyType2.TableCellProperties);
				rowOffset += cellLength;

				// After one cell asks for merging, the remaining cells are not checked.
				if (!mergeCells) {
					if (((TableShape) properties).getProperties(
							cellOffset, PropertyType2.TableCellProperties)
							.getProperty(503) != null) {
						mergeCells = true;
					}
				}

				int cellWidth;
				borderPainter.resolveBorders((TableShape) properties,
						cellOffset);
				// Cell width in pixels: the resolved width converted from EMU and scaled
				// horizontally.
				cellWidth = (int) (measurer
						.legacyEmuToPixels(borderPainter.getCellWidth())
						* horizontalScale);
				tableCell.cachedWidth = cellWidth;

				// placeholder box spanning the cell's text
				BlockSequence.BlockCursor paragraphList = tableCell.cursorAt(0);
				MathBox cellBox = new MathBox();
				cellBox.setLength(cellLength);
				// The second pass removes this box before laying out the cell's real lines.
				paragraphList.insert(cellBox);
				table.addCell(tableCell);

			}
			table.removeCell();

		}

		if (mergeCells) {
			table.resolveMerges(0, 1, (TableShape) properties);

		}

		length = properties.getSpanLength(0, PropertyType2.TableProperties);
		tableOffset = 0;
		int tableWidth = table.getWidth();
		int tableHeight = table.getHeight();
		CellPosition peer = CellPositions.create(0);
		CellPosition elem = CellPositions.create(0);
		RowPropsHolder rowPropsHolder = new RowPropsHolder();
		while (tableOffset < length) {
			rowPropsHolder.rowProps = (CellProperties3) ((ShapeProps) properties)
					.getPropertiesAt(tableOffset,
							PropertyType2.TableRowProperties);
			IntProperty rowHeightProp;
			// A row without its own height property falls back to the default in
			// CellProperties3.INSTANCE.
			if ((rowHeightProp = (IntProperty) rowPropsHolder.rowProps
					.getProperty(1101)) == null) {
				rowHeightProp = (IntProperty) CellProperties3.INSTANCE
						.getProperty(1101);
			}
			DebugAssert.isTrue(rowHeightProp.getUnit() == 2);
			// Row height in pixels, scaled vertically.
			int rowHeight = (int) (measurer.legacyEmuToPixels(rowHeightProp
					.getValue()) * verticalScale);

			table.getRowBounds(table.findCursorAt(tableOffset), peer, elem);

			TableBox.TableCursor c = table.cursorAtIndex(peer.index);
			c.currentCell();
			int rowIndex = table.rowOf(c);

			int mergeStart = 0;
			// Walks the row's cells until the cursor leaves the row or no cell is left.
			do {

				mergeStart = c.nextIndex();
				TableCellBox cell = (TableCellBox) c.currentCell();
				int cellLength = properties.getSpanLength(tableOffset,
						PropertyType2.TableCellProperties);
				int cellEnd = (tableOffset + cellLength) - 1;

				// merged cells are laid out only at the start of the merge
				if (!cell.isMerged() || cell.getMergeStart() == mergeStart) {
					TableCellBorders cellBorders = new TableCellBorders(lookup,
							groups);

					cellBorders.resolveBorders((TableShape) properties,
							tableOffset);
					float left = (float) (measurer.legacyEmuToPixels(cellBorders
							.getLeftWidth()) * horizontalScale);
					// Each border width becomes padding, rounded to the nearest pixel by adding
					// 0.5 before truncation.
					cell.leftPad = (int) (left + 0.5);

					float right = (float) (measurer.legacyEmuToPixels(cellBorders
							.getRightWidth()) * horizontalScale);
					cell.rightPad = (int) (right + 0.5);

					float top = (float) (measurer.legacyEmuToPixels(cellBorders
							.getTopWidth()) * verticalScale);
					cell.topPad = (int) (top + 0.5);

					float bottom = (float) (measurer.legacyEmuToPixels(cellBorders
							.getBottomWidth()) * verticalScale);
					cell.bottomPad = (int) (bottom + 0.5);

					int cellWidthd = (int) (measurer
							.legacyEmuToPixels(cellBorders.getCellWidth())
							* horizontalScale);
					BlockSequence.BlockCursor paragraphList = cell.cursorAt(0);
					paragraphList.currentBlock();
					paragraphList.remove();
					// The cell's lines get its width minus left and right padding, over the text
					// from tableOffset to cellEnd inclusive.
					layoutLines(cell, colorSource, numberingLevelLookup,tableOffset, cellEnd,
							cellWidthd - cell.leftPad - cell.rightPad);
				}

				// The offset advances for every cell, merged ones skipped above included, so it
				// stays aligned with the text.
				tableOffset += cellLength;
				c.nextCell();
			} while (c.hasNext() && rowIndex == table.rowOf(c));

			table.setRowHeight(rowIndex, rowHeight);
			table.updateRowWidth(rowIndex);
		}
	}
}
