/*
 * Serializes chart and table-style property sets into byte records in the buffer inherited from
 * SprmWriter; most entries are a 16-bit opcode written with writeShort followed by its operand.
 * Every public build method resets that one shared buffer, fills it through the private helpers
 * and returns it, so a returned buffer holds its contents only until the next build call. Style
 * references are translated through indexMap, falling back to the mapped normal paragraph style.
 * In the record builders, a record larger than 488 bytes, and buildChart's detail block, are
 * appended to the LittleEndianOutput, and only their offset stays in the record.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.TableStyle.Region2;

import android.util.SparseIntArray;

import java.io.IOException;
import java.util.ArrayList;

public final class ChartRecordWriter extends SprmWriter {

	/**
	 * Both the mapping and the style sheet must be non-null; the DocListTable goes into the styles
	 * field and the StyleSheet into source, which is read only here to find the normal paragraph
	 * style.
	 */
	public ChartRecordWriter(SparseIntArray mapping, StyleSheet styles,
			DocListTable tables, LittleEndianOutput output) {
		this.output = output;
		if (mapping == null) {
			throw new AssertionError();
		}
		if (styles == null) {
			throw new AssertionError();
		}
		this.styles = tables;
		indexMap = mapping;
		source = styles;
		final Style2 normal = source.getNormalParagraphStyle();

		int def = source.findStyleIndex(normal.getName());
		// SparseIntArray.get returns 0 for a missing key, so an unmapped normal style gives a
		// default index of 0.
		defaultIndex = indexMap.get(def);
	}

	/**
	 * Writes a level count, then one 2-byte indent per level, then one token byte per level, so
	 * each level adds three bytes after the count.
	 */
	private void writeLineStyles(ListTable list) {
		int count = list.size();
		buffer.putShort((short) count);
		for (int i = 0; i < count; i++) {
			ListLevel level = (ListLevel) list.get(i);
			buffer.writeShort((short) level.getIndent());
		}
		for (int i = 0; i < count; i++) {
			ListLevel level = (ListLevel) list.get(i);
			int format = level.getNumberFormat();
			if (format < 0) {
				format = 0;
			}
			// Formats past the end of lineStyleCodes map to code 0; negative formats were already
			// clamped to 0 above.
			int formatCode = (format >= 0 && format < lineStyleCodes.length) ? lineStyleCodes[format]
					: 0;

			int levelIndex = level.getLevel() - 1;
			if (levelIndex < 0) {
				levelIndex = 0;
			}

			// Packs the format code into bits 0-2 and the zero-based level into bits 3-5: format 6
			// at level 3 gives code 6 and index 2, so 6 | 2<<3 = 22; levels above 8 are masked to
			// three bits.
			byte token = (byte) (formatCode & 7 | (levelIndex & 7) << 3);
			buffer.putByte(token);
		}
	}

	/**
	 * Writes nothing for a null region; otherwise emits opcode 0xd66a, a one-byte placeholder, the
	 * 32-bit group id and the region's entries, then patches the length.
	 */
	private void writeGroup(int id, Region2 src) {
		if (src != null) {
			buffer.writeShort((short) 0xd66a);
			int head = buffer.position;
			buffer.putByte((byte) 0x00);
			buffer.writeInt(id);
			writeRegion(src);

			int tail = buffer.position;

			// go back and fill in the length of the group
			buffer.putInt(head);

			// The length counts the bytes after the placeholder byte, that is the id and the
			// region; a placeholder at 10 with the region ending at 40 gives 29.
			int length = (tail - (head + 1));

			buffer.putShort((short) length);
			buffer.putInt(tail);
		}
	}

	/**
	 * Splits the points into slices 0-21, 22-43 and 44-62 under one opcode each, then repeats the
	 * same slices under a second set of opcodes; points from index 63 on are not written, and
	 * slices past the list end are skipped by writeDataPoints.
	 */
	private void writeSeriesColors(ShapeList2 loc) {
		writeDataPoints(loc, 0, 0 + 22, 0xd612);
		writeDataPoints(loc, 22, 22 + 22, 0xd616);
		writeDataPoints(loc, 22 + 22, 22 + 22 + 19, 0xd60c);

		writeDataPoints(loc, 0, 0 + 22, 0xd670);
		writeDataPoints(loc, 22, 22 + 22, 0xd671);
		writeDataPoints(loc, 22 + 22, 22 + 22 + 19, 0xd672);
	}

	/**
	 * A null set writes nothing, and each step is skipped when its property is absent; several
	 * property ids are written twice under two different opcodes.
	 */
	private void writeShapeProperties(PropertySet2 set) {
		if (set != null) {
			writeByteSprm(set, 208, 0x2403);
			writeByteSprm(set, 208, 0x2461);

			IntValue fill = (IntValue) set.getProperty(210);

			if (fill != null) {
				writeByteOperand(0x260a, (byte) fill.getValue());
			}

			IntValue fillColor = (IntValue) set.getProperty(209);

			// Color -1 writes index 0 without a lookup, and 0 also yields index 0; any other value
			// must exist in styles.sparseIndex or an AssertionError is thrown.
			if (fillColor != null) {
				if (fillColor.getValue() != -1) {
					if (styles == null) {
						throw new AssertionError();
					}
					int style = 0;
					style = fillColor.getValue();
					int index = 0;
					if (style != 0) {
						index = styles.sparseIndex.get(style, -1);
					}

					if (index == -1) {
						throw new AssertionError();
					}

					if (index == -1) {
						index = 0;
					}
					writeUnsignedShortOperands(0x460b, index);
				} else {
					writeUnsignedShortOperands(0x460b, 0);
				}
			}

			writeShortSprm(set, 201, 0x840e);
			writeShortSprm(set, 201, 0x845d);

			writeShortSprm(set, 200, 0x840f);
			writeShortSprm(set, 200, 0x845e);

			writeShortSprm(set, 202, 0x8411);
			writeShortSprm(set, 202, 0x8460);

			IntValue winding = (IntValue) set.getProperty(206);
			IntValue direction = (IntValue) set.getProperty(205);

			// The winding is written as two ints chosen by property 205, taken as 0 when absent: 0
			// gives the value then 1, 2 gives 0x10000 minus the value then 0 (0x4000 becomes
			// 0xC000), and any other direction gives the value then 0.
			if (winding != null) {
				int sign = 0;
				if (direction != null) {
					sign = direction.getValue();
				}

				buffer.writeShort((short) 0x6412);

				switch (sign) {
				case 0:
					buffer.writeInt(winding.getValue());
					buffer.writeInt(1);
					break;
				case 2:
					buffer.writeInt(0x10000 - winding.getValue());
					buffer.writeInt(0);
					break;
				default:
					buffer.writeInt(winding.getValue());
					buffer.writeInt(0);
					break;
				}
			}

			writeShortSprm(set, 203, 0xa413);
			writeShortSprm(set, 204, 0xa414);

			// Each of properties 214, 216, 215, 217 and 218 feeds both a border opcode and a
			// shading opcode.
			writeBorderSprm(set, 214, 0x6424);
			writeShadingSprm(set, 214, 0xc64e);

			writeBorderSprm(set, 216, 0x6425);
			writeShadingSprm(set, 216, 0xc64f);

			writeBorderSprm(set, 215, 0x6426);
			writeShadingSprm(set, 215, 0xc650);

			writeBorderSprm(set, 217, 0x6427);
			writeShadingSprm(set, 217, 0xc651);

			writeBorderSprm(set, 218, 0x6428);
			writeShadingSprm(set, 218, 0xc652);

			writeSpacingSprm(set, 213, 211, 212, 0xc64d);
			writeColorSprm(set, 220, 0x2441);
		}
	}

	/**
	 * Clips end to the list size and writes nothing for an empty slice, so with 30 points the
	 * slice 22-44 writes 8 points and 44-63 writes none; the declared operand length is 10 bytes
	 * per point.
	 */
	private void writeDataPoints(ShapeList2 loc, int start, int end, int sprm) {
		int total = loc.shapes.size();

		if (end > total) {
			end = total;
		}

		int count = end - start;

		if (count > 0) {
			buffer.writeShort((short) sprm);
			buffer.putShort((short) (count * 10));

			for (int i = start; i < end; i++) {
				PropertySet2 point = loc.shapes.get(i);

				int width = 0;
				int begin = 0xff000000;
				int endColor = 0xff000000;

				// A null entry still fills its slot with width 0 and both colors 0xff000000,
				// keeping the written point count equal to the declared length.
				if (point != null) {
					IntValue strokeStyle = (IntValue) point.getProperty(517);
					if (strokeStyle != null) {
						width = strokeStyle.getValue();
					}

					begin = readColorOrDefault(point, 515);
					endColor = readColorOrDefault(point, 516);
				}

				buffer.writeColor(begin);
				buffer.writeColor(endColor);
				buffer.writeInt(width);
			}
		}
	}

	/**
	 * Writes opcode 0xd634 with a 6-byte operand: bytes 0 and 1, the caller's flag bit, then a
	 * type byte and a short; a type-0 width becomes type 0 with value 0, any other type becomes
	 * type 3 with the width's value.
	 */
	private void writeFillFlag(WidthValue count, int flag) {
		if (count != null) {
			buffer.writeShort((short) 0xd634);

			buffer.putByte((byte) 0x06);

			buffer.putByte((byte) 0x00);
			buffer.putByte((byte) 0x01);
			buffer.putByte((byte) flag);

			if (count.getType() != 0) {
				buffer.putByte((byte) 0x3);
				buffer.writeShort((short) count.getValue());
			} else {
				buffer.putByte((byte) 0x0);
				buffer.writeShort((short) 0);
			}
		}
	}

	// Appends the buffer contents from the given start to the output and
	// returns the output position where they were written.
	private int reserveOffset(GrowableByteBuffer property, int type)
			throws IOException {

		// The start offset must leave at least one byte to store, otherwise AssertionError.
		if ((property.size - type) <= 0) {
			throw new AssertionError();
		}

		// Seeking to the end first makes each call append, so slices stored earlier are not
		// overwritten.
		output.seek(LittleEndianOutput.SeekOrigin.end, 0);

		// The returned position is that of the 16-bit length prefix, not the data; a 500-byte
		// buffer with start 2 writes prefix 498 followed by 498 bytes.
		final int mark = (int) output.position;

		output.writeIntAsShort(property.size - type);
		output.writeSlice(property.data, type, property.size - type);

		return mark;
	}

	/**
	 * Moves the record except its first two bytes to the output, then restarts the record with the
	 * index reference and opcode 0x6646 holding the stored offset; skipping two bytes relies on
	 * writeCommonProperties having written the 2-byte index first, and output must be non-null.
	 */
	private void writeSubRecord(PropertySet2 props) throws IOException {
		int value = reserveOffset(buffer, 2);

		buffer.reset();

		writeIndexRef(props);
		this.writeIntOperand(0x6646, value);
	}

	/**
	 * Emits the same payload from list property 221 as writeTrailingFormulas, differing only in
	 * the opcode, 0xC615 here versus 0xC60D there.
	 */
	private void writeFormulas(PropertySet2 props) {
		if (props != null) {
			ListTable list = (ListTable) props.getProperty(221);
			if (list != null) {
				int count = list.size();
				buffer.writeShort((short) (0xC615));
				buffer.putShort((short) (2 + (count * 3)));

				buffer.putShort((short) 0);

				writeLineStyles(list);
			}
		}
	}

	/**
	 * The index reference must come first because writeSubRecord drops exactly the first two bytes
	 * when it spills the record.
	 */
	private void writeCommonProperties(PropertySet2 set) {
		writeIndexRef(set);
		writeShapeProperties(set);
		writeTrailingFormulas(set);
	}

	private void writeTrailingFormulas(PropertySet2 props) {
		if (props != null) {
			ListTable list = (ListTable) props.getProperty(221);
			if (list != null) {
				int count = list.size();
				buffer.writeShort((short) (0xC60D));
				buffer.putShort((short) (2 + (count * 3)));

				buffer.putShort((short) 0);

				writeLineStyles(list);
			}
		}
	}

	private void writeLabelStyle(PropertySet2 head) {
		writeColorSprm(head, TableBorderProperties.endId, 0x3404);
	}

	/**
	 * Property 1103 on the head selects how property 1102 goes under 0x9407: absent writes
	 * nothing, 0 writes 0, 1 writes the negated value (250 gives -250) and any other style writes
	 * it unchanged.
	 */
	private void writeScaleFlags(ShapeList2 loc) {
		int style = loc.head.getInt(1103, -1);

		if (style == -1) {
			return;
		}

		buffer.writeShort((short) 0x9407);

		short value;
		switch (style) {
		case 0:
			buffer.writeShort((short) 0x0000);
			break;
		case 1:
			value = (short) -loc.head.getInt(1102, 0);
			buffer.writeShort(value);
			break;
		default:
			value = (short) (loc.head.getInt(1102, 0));
			buffer.writeShort(value);
			break;
		}

	}

	/**
	 * Always writes exactly one short: the mapped index of property 0, or defaultIndex when the
	 * set, the property or its mapping is missing.
	 */
	private void writeIndexRef(PropertySet2 tail) {
		IntValue style = null;
		short index = (short) -1;

		if (tail != null) {
			style = (IntValue) tail.getProperty(0);
		}

		if (style != null) {
			index = (short) indexMap.get(style.getValue(), -1);
			if (index != -1) {
				if (index != -1) {
					buffer.writeShort(index);
				} else {
					buffer.writeShort((short) defaultIndex);
				}
			} else {
				buffer.writeShort((short) defaultIndex);
			}
		} else {
			buffer.writeShort((short) defaultIndex);
		}
	}

	/**
	 * Writes nothing for a null set or when all six borders are absent or nil; otherwise writes
	 * 0xd613, a length byte of 0x30, then the borders in the order left, right, top, bottom, 1011
	 * and 1012.
	 */
	private void writeFrameFlags(PropertySet2 props) {
		if (props == null) {
			return;
		}

		BorderProperty left = (BorderProperty) props.getProperty(1007);
		BorderProperty right = (BorderProperty) props.getProperty(1009);

		BorderProperty top = (BorderProperty) props.getProperty(1008);
		BorderProperty bottom = (BorderProperty) props.getProperty(1010);

		BorderProperty h = (BorderProperty) props.getProperty(1011);
		BorderProperty v = (BorderProperty) props.getProperty(1012);

		if (((left == null) || left.isNil()) && ((right == null) || right.isNil())
				&& ((top == null) || top.isNil())
				&& ((bottom == null) || bottom.isNil()) && ((h == null) || h.isNil()) && (v == null || v.isNil())) {
			return;
		}

		buffer.writeShort((short) 0xd613);

		buffer.putByte((byte) 0x30);

		writeBorder(left);
		writeBorder(right);
		writeBorder(top);
		writeBorder(bottom);
		writeBorder(h);
		writeBorder(v);

	}

	/**
	 * Only a positive clipped range triggers output, but the record then covers every point in the
	 * list.
	 */
	private void writeDataPointsRange(ShapeList2 loc, int start, int end, int sprm) {
		int total = loc.shapes.size();

		if (end > total) {
			end = total;
		}

		int count = end - start;

		if (count <= 0) {
			return;
		}

		buffer.writeShort((short) 0xd608);
		// Operand length is a count short, total+1 boundary shorts and 20 descriptor bytes per
		// point; two points give 2 + 6 + 40 = 48.
		final int remaining = 2 + 2 * (total + 1) + total * 20;
		buffer.writeInt(remaining);
		buffer.putShort((short) total);
		int value = 0;

		// The starting boundary comes from property 1002 on loc.tail, which must be non-null, and
		// is used only when its type is 2; otherwise boundaries start at 0.
		PropertySet2 header = loc.tail;
		WidthValue all = (WidthValue) header.getProperty(1002);
		if (all != null && all.getType() == 2) {
			value = (short) all.getValue();
		}
		buffer.writeShort((short) value);

		// Boundaries are cumulative: a type-2 width adds its value and any other or missing width
		// adds defaultWidth, so widths 1500 and missing from a start of 0 give 0, 1500, 5500; each
		// sum is cast to short when written.
		for (int i = 0; i < total; i++) {
			PropertySet2 point = loc.shapes.get(i);

			WidthValue width = (WidthValue) point.getProperty(503);

			if (width == null) {
				value += defaultWidth;
			} else if (width.getType() != 2) {
				value += defaultWidth;
			} else {
				value += width.getValue();
			}
			buffer.writeShort((short) value);
		}

		CellDescriptorWriter writer = new CellDescriptorWriter();

		// Width types 2, 1 and 5 map to descriptor types 3, 2 and 1, other types set no type, and
		// a descriptor is flushed for every point even without a width so there is one per point.
		for (int i = 0; i < total; i++) {
			PropertySet2 point = loc.shapes.get(i);

			WidthValue width = (WidthValue) point.getProperty(503);

			if (width != null) {
				if (width.getType() != 2) {
					if (width.getType() != 1) {
						if (width.getType() == 5) {
							writer.writeType((short) 1);
						}
					} else {
						writer.writeType((short) 2);
					}
				} else {
					writer.writeType((short) 3);
				}
				writer.writeValue((short) width.getValue());
			}
			writer.flushTo(buffer);
			writer.reset();
		}
	}

	/**
	 * Border properties take precedence over paragraph properties for the frame entry; shading
	 * comes only from table properties and fill flags only from border properties.
	 */
	private void writeRegion(Region2 src) {
		if (src.getBorderProperties() != null) {
			writeFrameFlags(src.getBorderProperties());
		} else if (src.getParagraphProperties() != null) {
			writeFrameFlags(src.getParagraphProperties());
		}

		if (src.getTableProperties() != null) {
			writeShadingSprm(src.getTableProperties(), 508, 0xd47f);
			writeShadingSprm(src.getTableProperties(), 509, 0xd680);
			writeShadingSprm(src.getTableProperties(), 510, 0xd681);
			writeShadingSprm(src.getTableProperties(), 511, 0xd682);

			writeShadingSprm(src.getTableProperties(), 512, 0xd683);
			writeShadingSprm(src.getTableProperties(), 513, 0xd684);

			writeShadingSprm(src.getTableProperties(), 520, 0xd685);
			writeShadingSprm(src.getTableProperties(), 521, 0xd686);
		}

		if (src.getBorderProperties() != null) {
			// Properties 1003, 1005, 1004 and 1006 carry flag bits 1, 2, 4 and 8.
			writeFillFlag((WidthValue) src.getBorderProperties().getProperty(1003), 1);
			writeFillFlag((WidthValue) src.getBorderProperties().getProperty(1005), 2);
			writeFillFlag((WidthValue) src.getBorderProperties().getProperty(1004), 4);
			writeFillFlag((WidthValue) src.getBorderProperties().getProperty(1006), 8);
		}
	}

	private void writeRotation(PropertySet2 props) {
		WidthValue rotation = (WidthValue) props.getProperty(1002);
		if (rotation != null) {
			int value = (short) rotation.getValue();

			int inc = 0;

			// values below -38 are split into a base value and an increment
			if (value < -38) {
				// The base is clamped to -38 and the excess goes to the second opcode: -50 becomes
				// base -38 with increment 12.
				inc = -value - 38;
				value += inc;
			}

			buffer.writeShort((short) 0x9601);
			buffer.writeShort((short) value);

			if (inc != 0) {
				buffer.writeShort((short) 0x9602);
				buffer.writeShort((short) inc);
			}
		}
	}

	/**
	 * Same output as writeFrameFlags but without the null check, so props must be non-null.
	 */
	private void writeFrameFlagsInline(PropertySet2 props) {
		BorderProperty left = (BorderProperty) props.getProperty(1007);
		BorderProperty right = (BorderProperty) props.getProperty(1009);

		BorderProperty top = (BorderProperty) props.getProperty(1008);
		BorderProperty bottom = (BorderProperty) props.getProperty(1010);

		BorderProperty h = (BorderProperty) props.getProperty(1011);
		BorderProperty v = (BorderProperty) props.getProperty(1012);

		if (((left == null) || left.isNil()) && ((right == null) || right.isNil())
				&& ((top == null) || top.isNil())
				&& ((bottom == null) || bottom.isNil()) && ((h == null) || h.isNil()) && (v == null || v.isNil())) {
			return;
		}

		buffer.writeShort((short) 0xd613);

		buffer.putByte((byte) 0x30);

		writeBorder((BorderProperty) props.getProperty(1007));
		writeBorder((BorderProperty) props.getProperty(1009));
		writeBorder((BorderProperty) props.getProperty(1008));
		writeBorder((BorderProperty) props.getProperty(1010));
		writeBorder((BorderProperty) props.getProperty(1011));
		writeBorder((BorderProperty) props.getProperty(1012));
	}

	/**
	 * Per point, property 519 writes 0xd62b with the point index as a byte, followed by 1 for
	 * style 1 and 3 for any other; property 514 writes 0xd62c for the span i to i+1; indices above
	 * 255 wrap in the byte.
	 */
	private void writeMarkers(ShapeList2 loc) {
		ArrayList<PropertySet2> list = loc.shapes;
		for (int i = 0; i < list.size(); i++) {
			PropertySet2 point = list.get(i);

			int connectionStyle = point.getInt(519, -1);

			if (connectionStyle != -1) {
				buffer.writeShort((short) 0xd62b);

				buffer.putByte((byte) 0x02);

				buffer.putByte((byte) i);

				if (connectionStyle == 1) {
					buffer.putByte((byte) 0x01);
				} else {
					buffer.putByte((byte) 0x03);
				}
			}

			short linestyle = (short) point.getInt(514, -1);

			if (linestyle != -1) {
				short from = (short) i;
				short to = (short) (i + 1);

				buffer.writeShort((short) 0xd62c);
				buffer.putByte((byte) 0x03);
				buffer.putShort(from);
				buffer.putShort(to);
				buffer.putShort(linestyle);
			}
		}
	}

	/**
	 * A type-5 value of property 1000 writes 0x3615 with byte 1; any other type goes through
	 * writeAlignmentSprm.
	 */
	private void writeVisibility(PropertySet2 props) {
		WidthValue visible = (WidthValue) props
				.getProperty(1000);
		if (visible != null) {
			if (visible.getType() == 5) {
				buffer.writeShort((short) 0x3615);
				buffer.putByte((byte) 1);
			} else {
				writeAlignmentSprm(props, 1000, 0xf614);
			}
		}
	}

	/**
	 * Unlike the record builders, this writes no index reference and never spills to the output.
	 */
	public final GrowableByteBuffer buildFormat(PropertySet2 props) {
		buffer.reset();
		writeShapeProperties(props);
		writeFormulas(props);
		return buffer;
	}

	/**
	 * Same as buildFormat, but prefixed by the caller's index as a short.
	 */
	public final GrowableByteBuffer buildFormatWithIndex(PropertySet2 props,
			int index) {
		buffer.reset();
		buffer.writeShort((short) index);
		writeShapeProperties(props);
		writeFormulas(props);
		return buffer;
	}

	/**
	 * src and points are checked only after the common properties are written; points must be
	 * positive, and 0x244b is added only for more than one point.
	 */
	public final GrowableByteBuffer buildSeriesRecord(PropertySet2 tail, int points,
			ShapeList2 src) throws IOException {
		buffer.reset();
		writeCommonProperties(tail);
		if (src == null) {
			throw new AssertionError();
		}
		if (points <= 0) {
			throw new AssertionError();
		}

		writeBoolOperand(0x2416, true);
		writeIntOperand(0x6649, points);

		if (points > 1) {
			writeBoolOperand(0x244b, true);
		}

		// Records over 488 bytes are moved to the output by writeSubRecord, leaving only the index
		// and an offset.
		if (buffer.size > 488) {
			writeSubRecord(tail);
		}

		return buffer;
	}

	/**
	 * Unlike buildSeriesRecord, a non-positive point count is allowed and just omits the point
	 * opcodes.
	 */
	public final GrowableByteBuffer buildSimpleFormat(PropertySet2 tail, int points)
			throws IOException {
		buffer.reset();
		writeCommonProperties(tail);

		if (points > 0) {
			writeBoolOperand(0x2416, true);
			writeIntOperand(0x6649, points);
		}

		if (buffer.size > 488) {
			writeSubRecord(tail);
		}

		return buffer;
	}

	public final GrowableByteBuffer buildChart(PropertySet2 tail, int points,
			ShapeList2 src) throws IOException {
		buffer.reset();
		writeCommonProperties(tail);

		if (src == null) {
			throw new AssertionError();
		}
		if (points <= 0) {
			throw new AssertionError();
		}

		// Without an output this block is skipped; with one, the main record receives only the
		// stored detail's offset under 0x646b.
		if (output != null) {

			// write these properties into the second buffer and store them in the output
			GrowableByteBuffer saved = buffer;
			// Swapping the field redirects every helper, which all write to buffer, into altBuffer
			// until it is restored below.
			buffer = altBuffer;

			writeBoolOperand(0x2416, true);
			writeBoolOperand(0x2417, true);
			writeIntOperand(0x6649, points);

			if (points > 1) {
				writeBoolOperand(0x244b, true);
				writeBoolOperand(0x244c, true);
			}

			writeRotation(src.tail);

			final int series = src.shapes.size();

			buffer.writeShort((short) 0x7621);
			buffer.putByte((byte) 0x00);
			// The series count is stored in one byte, so counts above 255 wrap.
			buffer.putByte((byte) series);
			buffer.writeShort((short) 360);

			for (int i = 0; i < series; i++) {
				WidthValue width = (WidthValue) src.shapes.get(i)
						.getProperty(503);

				if (width != null) {
					buffer.writeShort((short) 0xd635);
					buffer.putByte((byte) 0x05);
					buffer.putByte((byte) i);
					buffer.putByte((byte) (i + 1));
					if (width.getType() == 2) {
						buffer.putByte((byte) 3);
					} else if (width.getType() == 1) {
						buffer.putByte((byte) 2);
					} else if (width.getType() == 5) {
						buffer.putByte((byte) 1);
					} else {
						buffer.putByte((byte) 0);
					}
					buffer.writeShort((short) width.getValue());
				}
			}

			for (int i = 0; i < series; i++) {
				WidthValue width = (WidthValue) src.shapes.get(i)
						.getProperty(503);

				if (width != null
						&& (width.getType() == 2 || width.getType() == 1)) {
					buffer.writeShort((short) 0x7623);
					buffer.putByte((byte) i);
					buffer.putByte((byte) (i + 1));
					buffer.writeShort((short) width.getValue());
				}
			}

			// A present property 0 must map through indexMap or an AssertionError is thrown; an
			// absent one writes no 0x563A entry.
			IntValue value = (IntValue) src.tail
					.getProperty(0);
			int index = 0;

			if (value != null) {
				index = (short) indexMap.get(value.getValue(), -1);

				if (index == -1) {
					throw new AssertionError();
				} else {
					if (index != -1) {
						buffer.writeShort((short) 0x563A);
						buffer.writeShort((short) index);
					}
				}

			}

			writeScaleFlags(src);
			writeFlagSprm(src.tail, 1017, 0x560B);
			writeFlagSprm(src.tail, 1017, 0x5664);

			writeVisibility(src.tail);

			writeLabelStyle(src.head);

			writeSpacingSprm(src.tail, 1016, 1014, 1015, 0xd660);

			writeFrameFlagsInline(src.head);

			writeSeriesColors(src);

			writeMarkers(src);

			// Stores altBuffer from offset 0, then restores the main buffer before clearing
			// altBuffer so the next call starts it empty.
			int offset = reserveOffset(this.buffer, 0);
			buffer = saved;
			altBuffer.reset();

			writeIntOperand(0x646b, offset);
		}

		// These entries go into the main record whether or not the detail block above ran.
		writeBoolOperand(0x2416, true);
		writeBoolOperand(0x2417, true);
		writeIntOperand(0x6649, points);

		if (points > 1) {
			writeBoolOperand(0x244b, true);
			writeBoolOperand(0x244c, true);
		}

		writeDataPointsRange(src, 0, src.shapes.size(), 0xd608);
		writeScaleFlags(src);
		writeRotation(src.tail);
		writeFlagSprm(src.tail, 1017, 0x560B);
		writeFlagSprm(src.tail, 1017, 0x5664);
		writeVisibility(src.tail);
		writeLabelStyle(src.head);

		writeSpacingSprm(src.tail, 1016, 1014, 1015, 0xd660);

		writeFrameFlagsInline(src.head);
		writeSeriesColors(src);
		writeMarkers(src);

		if (buffer.size > 488) {
			writeSubRecord(tail);
		}

		return buffer;
	}

	/**
	 * Writes the caller's target as a leading short, then shape properties and formulas under
	 * 0xC60D.
	 */
	public final GrowableByteBuffer buildLabelFormat(PropertySet2 props, int target) {
		buffer.reset();
		buffer.writeShort((short) target);
		writeShapeProperties(props);
		writeTrailingFormulas(props);
		return buffer;
	}

	/**
	 * Writes the whole-table region directly, then each other region as a group tagged with its
	 * own bit id; null regions write nothing.
	 */
	public final GrowableByteBuffer buildSeries(TableStyle records) {
		buffer.reset();
		Region2 root = records.getWholeTable();
		if (root != null) {
			writeRegion(root);
		}

		writeGroup(0x00000000, records.getTopLeftCell());
		writeGroup(0x00000001, records.getLastRow());
		writeGroup(0x00000002, records.getLastColumn());
		writeGroup(0x00000004, records.getFirstRow());
		writeGroup(0x00000008, records.getFirstColumn());
		writeGroup(0x00000010, records.getBand2Horizontal());
		writeGroup(0x00000020, records.getBand1Horizontal());
		writeGroup(0x00000040, records.getBand2Vertical());
		writeGroup(0x00000080, records.getBand1Vertical());

		writeGroup(0x00000100, records.getCornerCell(0));
		writeGroup(0x00000200, records.getCornerCell(1));
		writeGroup(0x00000400, records.getCornerCell(2));
		writeGroup(0x00000800, records.getCornerCell(3));
		return buffer;
	}

	/**
	 * May be null; buildChart then skips its detail block, but spilling through reserveOffset
	 * needs it.
	 */
	LittleEndianOutput output;
	/**
	 * Second buffer that receives buildChart's detail entries while the buffer field points at it.
	 */
	GrowableByteBuffer altBuffer = new GrowableByteBuffer(512);

	/**
	 * Supplies sparseIndex, which maps fill color property 209 to a written index.
	 */
	DocListTable styles;
	StyleSheet source;

	/**
	 * Maps style ids from property 0 to the indices written into records.
	 */
	SparseIntArray indexMap;
	int defaultIndex;
	/**
	 * Width added for each point lacking a type-2 width in writeDataPointsRange.
	 */
	private static short defaultWidth = 4000;

	/**
	 * Maps number formats 0-6 to the 3-bit code packed by writeLineStyles.
	 */
	private static final int[] lineStyleCodes = { 0, 0, 1, 2, 3, 4, 6 };

}
