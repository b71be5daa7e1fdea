/*
 * Serializes one shape into a binary drawing stream as a fixed 68-byte header, a container of
 * property records, and the picture records the shape refers to, all appended at the end of a
 * shared little-endian output. write() derives the header and line settings from the shape's
 * layout and crop line. It then calls addShapeProperties, which turns the fill into numbered
 * properties. registerPicture and the pattern branch queue Entry objects and advance the
 * converter's lastCell counter. The gradient helpers leave their stops in the colors, positions
 * and alphas fields, and addShapeProperties reads those fields right after calling them. Every
 * property and picture must be queued before write() computes sizes, because the pictures are
 * measured and then written in queue order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a shape, its properties and the pictures it references to a binary
 * drawing output.
 */
public final class DocShapeWriter {

	/**
	 * A picture record paired with the image it describes.
	 */
	final class Entry {
		/**
		 * A picture record.
		 */
		PictureRecord record;

		/**
		 * An image.
		 */
		ImageSource2 blip;

		/**
		 * Creates a new instance entry.
		 * 
		 * @param record
		 *            An image record reference.
		 * @param blip
		 *            A blip reference.
		 */
		Entry(PictureRecord record, ImageSource2 blip) {
			this.record = record;
			this.blip = blip;
		}
	}

	/**
	 * Shape to write.
	 */
	ShapeBase shape;

	/**
	 * The store for binary objects referenced by the shape.
	 */
	DocumentContext pictureStore;

	/**
	 * Writes the shape into this stream.
	 */
	LittleEndianOutput output;

	/**
	 * Document context of the supplied stream.
	 */
	DocxToDocConverter context;

	/**
	 * A set of digital colors as specified by the shape fill.
	 */
	int[] colors = null;

	/**
	 * Positions (as fractions) of the color points which define the gradient
	 * curve.
	 */
	float[] positions = null;

	/**
	 * A set of digital alphas as specified by the shape fill.
	 */
	int[] alphas = null;

	/**
	 * The pictures to write after the shape.
	 */
	List<Entry> entries;

	/**
	 * Creates a drawing-writer instance from a complete set of attributes to
	 * serialize.
	 * 
	 * @param shape
	 *            A reference to the shape to write.
	 * @param pictureStore
	 *            A reference to the store for binary objects required by the
	 *            shape.
	 * @param output
	 *            A reference to the output for this instance.
	 * @param context
	 *            A reference to the current document context. that is modified
	 *            to keep track on picture ids.
	 */
	public DocShapeWriter(ShapeBase shape, DocumentContext pictureStore,
			LittleEndianOutput output, DocxToDocConverter context) {
		// Only stores the references; nothing is read or written until write() runs. write() locks
		// the output, so several writers can append to one output one at a time.
		this.shape = shape;
		this.pictureStore = pictureStore;
		this.output = output;
		this.context = context;
	}

	/**
	 * Adds a new picture entry.
	 * 
	 * @param record
	 *            A context record.
	 * @param blip
	 *            An image source reference.
	 */
	private void addEntry(PictureRecord record, ImageSource2 blip) {
		// The list is created on first use, so entries stays null for a shape that queues no
		// picture, and write() checks for null as well as for empty.
		if (this.entries == null) {
			this.entries = new ArrayList<Entry>();
		}
		// The order of addition fixes both the order of the offsets computed in write() and the
		// order in which the picture records are emitted.
		this.entries.add(new Entry(record, blip));
	}

	/**
	 * Appends the shape and its pictures to the end of the output.
	 * 
	 * @return The position at which the shape record starts.
	 * @throws IOException
	 *             Leading to problems on the shape bytes.
	 */
	public final int write() throws IOException {
		int offset;
		// Holding the output's monitor for the whole method keeps the seek, the size pass and
		// every write of this shape contiguous when other writers append to the same output.
		synchronized (this.output) {
			// Seeking to the end makes each call append; the position read right after is both the
			// shape's start and the value returned.
			this.output.seek(LittleEndianOutput.SeekOrigin.end, 0);

			// The long position is cast to int, which keeps only its low 32 bits; the picture
			// offsets below are computed from this int start.
			int start = (int) this.output.position;
			offset = start;

			// Basic (general) header information:
			HeaderInfo header = new HeaderInfo();

			// Layout information:
			if (null != shape.getLayout()) {
				// Width and height are converted with convertTo(2) and rounded; they are the only
				// layout values that reach the header.
				TransformProperty layout = shape.getLayout();
				long left = Math.round(layout.getWidth().convertTo(2));
				long right = Math.round(layout.getHeight().convertTo(2));

				// Apply layout rotation:
				if (shape.isRotatedQuarter()) {
					// For a quarter-turn rotation the two values swap through their sum: with 300
					// and 200, temp is 500, right becomes 300 and left becomes 200.
					long temp = left + right;
					right = temp - right;
					left = temp - right;
				}

				// The width lands in header.left and the height in header.top as shorts, so values
				// beyond the short range keep only their low 16 bits. Right and bottom are fixed
				// at 1000 whenever a layout exists.
				header.left = (short) left;
				header.top = (short) right;
				header.right = 1000;
				header.bottom = 1000;
			}

			// Line decoration:
			LineProperty crop = shape.getCrop();
			// One LineInfo is filled and then shared by all four sides; with no crop line it keeps
			// the defaults of a fresh LineInfo.
			LineInfo lines = new LineInfo();
			if (null != crop) {
				Fill fill = crop.getFill();
				// A NoFill line only sets the style, because width and explicit style are handled
				// inside the else branch.
				if (fill != null && Fill.NoFill.class.isInstance(fill)) {
					lines.style = LineStyle2.None.getCode();
				} else {
					if (fill != null) {
						Color3 c = null;
						if (Fill.SolidFill.class.isInstance(fill)) {
							Fill.SolidFill solidFill = (Fill.SolidFill) fill;
							c = solidFill.getFillColor();
						} else if (Fill.PatternFill.class.isInstance(fill)) {
							Fill.PatternFill patternFill = (Fill.PatternFill) fill;
							c = patternFill.getFgColor();
						} else if (Fill.GradientFill.class.isInstance(fill)) {
							// Gradient fills provide no single line color.
						}
						if (null != c) {
							// Only RGB colors produce a line color, mapped to an index through
							// HighlightProperty; other color kinds, and gradient fills, leave the
							// color field untouched.
							if (Color3.RgbColor.class.isInstance(c)) {
								Color3.RgbColor rgb = (Color3.RgbColor) c;
								lines.color = (short) HighlightProperty
										.fromRgb(rgb.getValue()).getIndex();
							}
						}
					}

					WidthValue width = crop.getWidth();
					if (null != width) {
						// The width is scaled by 8/12700 and rounded, so 25400 becomes 16 and 6350
						// becomes 4.
						lines.width = (short) Math.round(width.getValue() * 8.0 / 12700.0);
					}

					// An explicit border style takes precedence; otherwise
					// PresetShapeUtils.toLineStyle derives the style from the whole line property.
					EnumProperty edge = crop.getBorderStyle();
					if (null != edge) {
						lines.style = ((LineStyle2) edge.getValue()).getCode();
					} else {
						lines.style = PresetShapeUtils.toLineStyle(crop).getCode();
					}
				}
			}
			header.lineInfo1 = lines;
			header.lineInfo2 = lines;
			header.lineInfo3 = lines;
			header.lineInfo4 = lines;

			// Property settings (including style, although not a real style)
			OfficeArtContainer shapeProperties = new OfficeArtContainer(
					(short) 0xF004);
			EscherSimpleProperty typeRecord = new EscherSimpleProperty(
					(short) 0x004B);
			PropertyTableRecord primaryProperties = new PropertyTableRecord();
			EscherChildRecord secondaryProperties = new EscherChildRecord();
			// The shape's text must parse as a decimal int. It becomes the shape id, and a
			// non-numeric text throws NumberFormatException before any byte is written.
			typeRecord.setShapeId(Integer.valueOf(shape.getText()).intValue());
			typeRecord.setFlags(0xA00);
			if (null != shape.getLayout()) {
				TransformProperty layout = shape.getLayout();
				// hdir holds the layout's vertical flip and is passed to setVerticalFlip. vdir
				// holds the horizontal flip and is passed to setHorizontalFlip.
				BooleanProperty hflip = layout.getVerticalFlip();
				BooleanProperty vflip = layout.getHorizontalFlip();
				boolean hdir = hflip.getValue();
				boolean vdir = vflip.getValue();
				typeRecord.setVerticalFlip(hdir);
				typeRecord.setHorizontalFlip(vdir);

				Degree rot = layout.getRotation();
				// The rotation is divided by 60000 to get degrees, so 5400000 becomes 90.0. When
				// exactly one axis is flipped the angle is mirrored to 360 minus itself, turning
				// 90 into 270; with both or neither flipped it is kept.
				double degree = rot.getValue() / 60000.0;
				if (vdir && !hdir) {
					degree = 360.0 - degree;
				} else if (!vdir && hdir) {
					degree = 360.0 - degree;
				}

				// Property 0x0004 is added only for a nonzero fixed-point angle, so an unrotated
				// shape adds nothing to the primary table here.
				int rotation = ShapeSerializer.toFixedPoint(degree);
				if (0 != rotation) {
					primaryProperties.add(new NumberProperty((short) 0x0004,
							false, rotation));
				}
			}
			// Fill properties, and any pictures the fill registers, are added here. This must come
			// before the size pass further down, which only sees entries queued by then.
			if (null != shape.getPictureInfo()) {
				addShapeProperties(primaryProperties, secondaryProperties,
						shape, shape.getPictureInfo());
			}

			Fill outerFill;
			// The crop line's fill is read a second time to set four secondary properties. A
			// missing fill or a NoFill skips the block.
			if (null != shape.getCrop()
					&& null != (outerFill = shape.getCrop().getFill())
					&& !Fill.NoFill.class.isInstance(outerFill)) {
				Color3 c3 = null;
				if (Fill.SolidFill.class.isInstance(outerFill)) {
					Fill.SolidFill solidFill = (Fill.SolidFill) outerFill;
					c3 = solidFill.getFillColor();
				} else if (Fill.PatternFill.class.isInstance(outerFill)) {
					Fill.PatternFill patternFill = (Fill.PatternFill) outerFill;
					c3 = patternFill.getFgColor();
				} else if (Fill.GradientFill.class.isInstance(outerFill)) {
					// Gradient fills provide no single color.
				}

				int[] channels;
				int cvalue;
				// getGroupChildBounds gives the color in element 0. Properties 0x0393 to 0x0396
				// all get that value, but only when at least two elements come back and the color
				// is nonzero.
				if (c3 != null
						&& (channels = ShapeSerializer.getGroupChildBounds(c3,
								shape.getShapeType())) != null
						&& channels.length > 1 && (cvalue = channels[0]) != 0) {
					secondaryProperties.add(new NumberProperty((short) 0x0393,
							false, cvalue));
					secondaryProperties.add(new NumberProperty((short) 0x0394,
							false, cvalue));
					secondaryProperties.add(new NumberProperty((short) 0x0395,
							false, cvalue));
					secondaryProperties.add(new NumberProperty((short) 0x0396,
							false, cvalue));
				}
			}

			// The type record is always the first child. Each table is added only when non-empty
			// and is sorted and sized first, so the container's record size is final when it is
			// measured.
			shapeProperties.addChild(typeRecord);
			if (!primaryProperties.getAll().isEmpty()) {
				primaryProperties.sort();
				primaryProperties.computeSizes();
				shapeProperties.addChild(primaryProperties);
			}
			if (!secondaryProperties.getAll().isEmpty()) {
				secondaryProperties.sort();
				secondaryProperties.computeSizes();
				shapeProperties.addChild(secondaryProperties);
			}

			// Attachment (anchor) information:
			DocClientAnchorRecord childAnchor = new DocClientAnchorRecord();
			// The anchor is the last child and carries Integer.MIN_VALUE.
			childAnchor.setValue(Integer.MIN_VALUE);

			shapeProperties.addChild(childAnchor);

			// size starts at the 68 header bytes plus the whole property container, then grows by
			// each queued picture; the total becomes header.size.
			int size = 68 + shapeProperties.getRecordSize();

			// Each picture's sizes and absolute offset are set before the header is written,
			// because header.size must already include them.
			if (this.entries != null && !this.entries.isEmpty()) {
				for (Entry entry : this.entries) {
					PictureRecord r = entry.record;
					ImageSource2 blip = entry.blip;
					// blipSize is the raw byte count of the image stream; recordSize must equal
					// the bytes the write loop below later emits for this entry.
					int blipSize = PresetShapeUtils.countStreamBytes(blip);
					byte type = PresetShapeUtils.mimeToImageType(blip.getMimeType());
					int recordSize;
					switch (type) {
					case 2:
					case 3:
					case 4:
						// Types 2 to 4 add 58 bytes to the stream length. A type 3 placeable WMF
						// instead counts 8 plus the bytes of the loaded image, the same figure
						// writeBlipData returns.
						blipSize += 58;
						if (3 == type
								&& PresetShapeUtils.isPlaceableWmf(blip
										.openStream())) {
							recordSize = 8 + PresetShapeUtils.loadImage(blip).getBytes().length;
							break;
						}
						recordSize = blipSize;
						break;
					case 5:
					case 6:
					case 7:
						// Types 5 to 7 add 25 bytes, and a type 7 stream that is a BMP drops 14
						// more, matching the header that writePictureRecord strips. Any other type
						// counts only the raw stream.
						blipSize += 25;
						if (7 == type && PresetShapeUtils.isBmp(blip.openStream())) {
							blipSize -= 14;
						}
						recordSize = blipSize;
						break;
					default:
						recordSize = blipSize;
						break;
					}
					// 36 is the 44-byte lead-in less the 8 bytes of options, id and length written
					// first. Example: start 1000 and a 120-byte container give size 188, so a
					// 500-byte picture gets offset 1232 and size grows to 732.
					r.setRecordLength(36 + recordSize);
					r.setOffset(start + size + 44);
					r.setSize(recordSize);
					size += 44 + recordSize;
				}
			}

			// Write the header:
			header.size = size;
			// The bytes written from here up to the property records must total 68. That is the
			// value written as the header length. The
			// fixed fields below account for 52 bytes, which leaves 16 for the four LineInfo
			// writes.
			this.output.writeInt(header.size);
			this.output.writeIntAsShort(68);
			this.output.writeShort((short) 0x0064);
			this.output.writeShort((short) 0x0000);
			this.output.writeShort((short) 0x0000);
			this.output.writeShort((short) 0x0000);
			this.output.writeInt(0x00000000);
			this.output.writeInt(0x00000000);
			this.output.writeShort((short) 0x0000);
			this.output.writeInt(0x00000000);
			// left and top carry the layout width and height computed earlier, truncated to
			// shorts.
			this.output.writeIntAsShort((int) (header.left));

			this.output.writeIntAsShort((int) (header.top));
			this.output.writeIntAsShort(header.right);
			this.output.writeIntAsShort(header.bottom);
			this.output.writeShort((short) 0x0000);
			this.output.writeShort((short) 0x0000);
			this.output.writeShort((short) 0x0000);
			this.output.writeShort((short) 0x0000);
			this.output.writeByte((byte) 0x00);
			this.output.writeByte((byte) 0x00);
			// The same LineInfo instance is written four times, so all four sides get identical
			// bytes.
			header.lineInfo1.write(this.output);
			header.lineInfo2.write(this.output);
			header.lineInfo3.write(this.output);
			header.lineInfo4.write(this.output);
			this.output.writeShort((short) 0x0000);
			this.output.writeShort((short) 0x0000);
			this.output.writeShort((short) 0x0000);

			// Write the shape properties:
			byte[] raw = shapeProperties.toByteArray();
			this.output.writeBytes(raw);

			// Write the picture records:
			if (this.entries != null && !this.entries.isEmpty()) {
				for (Entry entry : this.entries) {
					PictureRecord r = entry.record;
					ImageSource2 b = entry.blip;
					LittleEndianOutput o = this.output;
					PictureRecord pr = r;
					// The fixed fields of the picture record come first, in this order, ahead of
					// any image data.
					o.writeShort(pr.getOptions());
					o.writeShort(pr.getRecordId());
					o.writeInt(pr.getRecordLength());
					o.writeByte(pr.getFlagsA());
					o.writeByte(pr.getFlagsB());
					o.writeBytes(pr.getPictureBytes());
					o.writeShort(pr.getCropTop());
					o.writeInt(pr.getCropRight());
					o.writeInt(pr.getCropBottom());
					o.writeInt(pr.getLineWidth());
					o.writeByte(pr.getUsage());
					o.writeByte(pr.getCropValue());
					o.writeByte(pr.getFillValue());
					o.writeByte(pr.getTrailingValue());

					// The cast requires every queued image to be a BlipWrapper; the kind of the
					// wrapped source decides how the image data is written.
					BlipWrapper wrapper = (BlipWrapper) b;
					ImageSource2 br = wrapper.getSource();
					// An embedded image copies its own bytes to the output and ends this
					// iteration.
					if (EmbeddedImage.class.isInstance(br)) {
						EmbeddedImage embed = (EmbeddedImage) br;
						embed.duplicate(this.output);
						continue;
					}
					// A source that is neither a zip picture nor a DIB picture gets only the fixed
					// record fields and no image data.
					if (!ZipPictureSource.class.isInstance(br)
							&& !DibImageSource.class.isInstance(br)) {
						continue;
					}
					// A placeable WMF is written by writeBlipData, matching the 8 plus image
					// length counted earlier. Every other image goes through writePictureRecord
					// with the record's picture bytes.
					if (3 == PresetShapeUtils.mimeToImageType(b.getMimeType())
							&& PresetShapeUtils.isPlaceableWmf(b.openStream())) {
						r.getPictureBytes();
						writeBlipData(b, this.output);
						continue;
					}
					writePictureRecord(b, this.output, r.getPictureBytes());
				}
			}
		}
		return offset;
	}

	/**
	 * Writes a blip...
	 * 
	 * @param blip
	 *            A reference to the blip to write.
	 * @param output
	 *            A data output to write the blip to.
	 * @return The basic blip size.
	 * @throws IOException
	 *             Leading to problems on the blip bytes.
	 */
	private static int writeBlipData(ImageSource2 blip,
			LittleEndianOutput output) throws IOException {
		// The image is loaded through PresetShapeUtils.loadImage and serializes itself. The value
		// returned is 8 plus its byte length, the recordSize write() used for a placeable WMF.
		// Java monitors are reentrant, so locking output again while write() holds it does not
		// block.
		synchronized (output) {
			// Write the blip data:
			BlipFactory image = PresetShapeUtils.loadImage(blip);
			image.writeTo(output);
			return 8 + image.getBytes().length;
		}
	}

	/**
	 * Writes a complete picture record. including blip bytes.
	 * 
	 * @param blip
	 *            A reference to the image source.
	 * @param output
	 *            The data output to write to.
	 * @param s
	 *            A reference to a set of bytes.
	 * @return The overall picture size, excluding deduction of the record size
	 *         header.
	 * @throws IOException
	 *             Leading to problems on the picture bytes.
	 */
	private static int writePictureRecord(ImageSource2 blip,
			LittleEndianOutput output, byte[] s) throws IOException {
		// Emits a record header chosen by image type, then the image data, and returns 58 or 25
		// plus the data length for the two header families, or only the data length for other
		// types.
		synchronized (output) {
			// Determine some basic picture properties:
			byte type = PresetShapeUtils.mimeToImageType(blip.getMimeType());
			int overall = 0;

			int blipSize = PresetShapeUtils.countStreamBytes(blip);
			switch (type) {
			case 2:
			case 3:
			case 4:
				// Write the metafile blip header:
				if (2 == type) {
					output.writeIntAsShort(15680);
				} else if (3 == type) {
					output.writeIntAsShort(8544);
				} else if (4 == type) {
					output.writeIntAsShort(21536);
				}

				output.writeIntAsShort(-4072 + type);
				// The length field is the stream size plus 50; together with the 8 bytes of the
				// first short, id and length, this gives the blipSize + 58 counted in write().
				output.writeInt(blipSize + 16 + 34);

				// The caller's picture bytes are copied unchanged between the length field and the
				// size fields.
				output.writeBytes(s);

				// Write size directives:
				output.writeInt(blipSize);
				output.writeInt(0);
				output.writeInt(0);
				output.writeInt(200);
				output.writeInt(200);
				output.writeInt(2540000);
				output.writeInt(2540000);
				output.writeInt(blipSize);
				output.writeByte((byte) -2);
				output.writeByte((byte) -2);

				overall += 58;
				break;
			case 5:
			case 6:
			case 7:
				// Write the bitmap blip header:
				if (5 == type) {
					output.writeIntAsShort(18080);
				} else if (6 == type) {
					output.writeIntAsShort(28160);
				} else if (7 == type) {
					output.writeIntAsShort(31360);

					// For a BMP stream 14 bytes are subtracted, so the length field matches the
					// data left after stripBmpHeader below.
					if (PresetShapeUtils.isBmp(blip.openStream())) {
						blipSize -= 14;
					}
				}
				output.writeIntAsShort(-4072 + type);
				// The length field is the stream size plus 17; with the 8 bytes in front this is
				// the blipSize + 25 counted in write().
				output.writeInt(blipSize + 16 + 1);

				output.writeBytes(s);
				output.writeByte((byte) -1);

				overall += 25;
				break;
			default:
				break;
			}

			// The stream is opened again here, separately from any stream opened for the type
			// checks above.
			InputStream currentStream = blip.openStream();

			if (7 != type) {
				// Write enclosed picture:
				byte[] buffer = new byte[1024];
				int length = 0;
				int offset = 0;

				// Copies in 1024-byte chunks until read returns -1; offset ends as the total
				// number of bytes copied.
				while ((length = currentStream.read(buffer)) > 0) {
					offset += length;
					output.writeSlice(buffer, 0, length);
				}
				currentStream.close();
				overall += offset;
			} else {
				// Write the bitmap without its file header.
				byte[] data = PresetShapeUtils.stripBmpHeader(currentStream);
				output.writeBytes(data);
				overall += data.length;
			}
			return overall;
		}

	}

	/**
	 * Forms the shape properties based on a set of fill attributes. Especially
	 * different categories of fill types such as solid fills, gradient fills,
	 * pattern fills or group fills are distinguished.
	 * 
	 * @param primaryProperties
	 *            Primary properties are stored here.
	 * @param secondaryProperties
	 *            Secondary properties are stored here.
	 * @param s
	 *            A reference to the shape to consider.
	 * @param fill
	 *            A reference to a general fill.
	 * @throws IOException
	 *             A set of props cannot be added properly.
	 */
	private void addShapeProperties(PropertyTableRecord primaryProperties,
			EscherChildRecord secondaryProperties, ShapeBase s,
			Fill fill) throws IOException {
		// A NoFill merges 1048576 into property 447, except when the style id is 19; NoFill adds
		// no other property.
		if (Fill.NoFill.class.isInstance(fill)) {
			if (19 != s.getStyleId()) {
				int value = 1048576;
				// get(0x01BF) looks up property 447 already in the table, so OR-ing keeps bits set
				// earlier instead of replacing them.
				NumberProperty n = (NumberProperty) primaryProperties
						.get(0x01BF);
				if (null != n) {
					value |= n.getValue();
				}
				primaryProperties.add(new NumberProperty((short) 447, false,
						value));
			}
		} else {
			// Style 75 merges 1114129 into property 447 for every fill except a group fill.
			if (75 == s.getStyleId() && !Fill.GroupFill.class.isInstance(fill)) {
				int value = 1114129;
				NumberProperty n = (NumberProperty) primaryProperties
						.get(0x01BF);
				if (null != n) {
					value |= n.getValue();
				}
				primaryProperties.add(new NumberProperty((short) 447, false,
						value));
			}
			ShapeKind shapeKind = s.getShapeType();
			// Property 384 gets one code per fill kind: 0 for solid, 7 or 4 for a linear gradient,
			// 5 or 6 for a path gradient, 3 or 2 for a picture, and 1 for a pattern; a group fill
			// sets none itself.
			if (Fill.SolidFill.class.isInstance(fill)) {
				// Create a single color fill entity:
				Fill.SolidFill solidFill = (Fill.SolidFill) fill;
				NumberProperty solid = new NumberProperty((short) 384, false, 0);
				primaryProperties.add(solid);

				Color3 c = solidFill.getFillColor();
				int[] channels;
				// The color goes to 385 only when the mapping gives something other than 16777215.
				// This mapping uses DocShape, not the shape's own kind.
				if (c != null
						&& (channels = ShapeSerializer.getGroupChildBounds(c,
								ShapeKind.DocShape)) != null
						&& channels[0] != 16777215) {
					primaryProperties.add(new NumberProperty((short) 385,
							false, channels[0]));
				}

				Percentage opacity = solidFill.getFillOpacity();
				int opacityResult;
				// Opacity goes to 386 only when its fixed-fraction form differs from 65536.
				if (null != opacity
						&& (opacityResult = ShapeSerializer
								.toFixedFraction(opacity.getValue())) != 65536) {
					primaryProperties.add(new NumberProperty((short) 386,
							false, opacityResult));
				}
			} else if (Fill.LinearGradientFill.class.isInstance(fill)) {
				// Create a complex gradient fill...
				Fill.LinearGradientFill gradientFill = (Fill.LinearGradientFill) fill;
				// A scaled gradient is marked with 7 and any other linear gradient with 4.
				if (null != gradientFill.getScaled()
						&& gradientFill.getScaled().getValue()) {
					primaryProperties.add(new NumberProperty((short) 384,
							false, 7));
				} else {
					primaryProperties.add(new NumberProperty((short) 384,
							false, 4));
				}

				List<Color3> colors = gradientFill.getColors();
				List<Float> offsets = gradientFill.getPositions();
				Degree rotation = gradientFill.getDegree();
				IntValue focus = gradientFill.getFocus();
				EnumProperty colorType = gradientFill.getColorType();
				// The focus value is copied unchanged to property 396.
				if (null != focus) {
					int offset = focus.getValue();
					primaryProperties.add(new NumberProperty((short) 396,
							false, offset));
				}

				boolean presets = false;
				// Stops are produced only with a non-null offset list and at least two colors.
				// Otherwise no helper runs, and colors, positions and alphas keep whatever they
				// held before.
				boolean multi = null != colors && null != offsets
						&& colors.size() >= 2;
				if (multi) {
					// presets is true only for the PresetColors color type; it marks the fill with
					// property 412 and picks the multi-stop and half-stop helpers.
					if (null != colorType) {
						switch ((GradientColorType) colorType.getValue()) {
						case PresetColors:
							presets = true;
							break;
						default:
							presets = false;
							break;
						}
					}

					if (presets) {
						primaryProperties.add(new NumberProperty((short) 412,
								false, 0));
					}

					if (null != rotation) {
						// The rotation, in 60000ths of a degree, is truncated to whole degrees, so
						// 2700000 gives 45. That value, converted by toOfficeAngle and scaled by
						// 65536, goes to 395 except at exactly 90; angleA keeps the unconverted
						// degrees for the dispatch.
						int angle = rotation.getValue() / 60000;
						int angleA = angle;
						angle = PresetShapeUtils.toOfficeAngle(angle);
						angle = angle * 65536;

						if (angleA != 90) {
							primaryProperties.add(new NumberProperty(
									(short) 395, false, angle));
						}

						// Focus 100 picks the forward two-stop or multi-stop helper, and no focus
						// picks the reversed one. Focus 50 or -50 picks a three-stop or half-stop
						// helper, with the reversed form for -50 at this angle. Any other focus
						// value calls no helper.
						if (90 == angleA) {
							if (null != focus && 100 == focus.getValue()) {
								if (!presets) {
									setGradientStops(colors, offsets, shapeKind);
								} else {
									setMultiStopGradient(colors, offsets,
											shapeKind);
								}
							} else {
								if (null == focus) {
									if (!presets) {
										setGradientStopsReversed(colors,
												offsets, shapeKind);
									} else {
										setMultiStopGradientReversed(colors,
												offsets, shapeKind);
									}
								} else {
									if (null != focus && 50 == focus.getValue()) {
										if (!presets) {
											setThreeStopGradient(colors,
													offsets, shapeKind);
										} else {
											setHalfStopGradient(colors, offsets,
													shapeKind);
										}
									} else {
										if (null != focus
												&& -50 == focus.getValue()) {
											if (!presets) {
												setThreeStopGradientReversed(
														colors, offsets,
														shapeKind);
											} else {
												setHalfStopGradientReversed(
														colors, offsets,
														shapeKind);
											}
										}
									}
								}
							}
						} else {
							// At 0 degrees, focus 100 and a missing focus behave as at 90, but the
							// signs swap: -50 picks the forward three-stop or half-stop helper and
							// 50 the reversed one.
							if (angleA == 0) {
								if (null != focus
										&& 100 == focus.getValue()) {
									if (!presets) {
										setGradientStops(colors, offsets,
												shapeKind);
									} else {
										setMultiStopGradient(colors, offsets,
												shapeKind);
									}
								} else {
									if (null == focus) {
										if (!presets) {
											setGradientStopsReversed(colors,
													offsets, shapeKind);
										} else {
											setMultiStopGradientReversed(
													colors, offsets, shapeKind);
										}
									} else {
										if (null != focus
												&& -50 == focus.getValue()) {
											if (!presets) {
												setThreeStopGradient(colors,
														offsets, shapeKind);
											} else {
												setHalfStopGradient(colors,
														offsets, shapeKind);
											}
										} else {
											if (null != focus
													&& 50 == focus.getValue()) {
												if (!presets) {
													setThreeStopGradientReversed(
															colors, offsets,
															shapeKind);
												} else {
													setHalfStopGradientReversed(
															colors, offsets,
															shapeKind);
												}
											}
										}
									}
								}
							} else {
								// At 45 degrees the mapping is the same as at 0: -50 picks the
								// forward helper and 50 the reversed one.
								if (45 == angleA) {
									if (null != focus
											&& 100 == focus.getValue()) {
										if (!presets) {
											setGradientStops(colors, offsets,
													shapeKind);
										} else {
											setMultiStopGradient(colors,
													offsets, shapeKind);
										}
									} else {
										if (null == focus) {
											if (!presets) {
												setGradientStopsReversed(
														colors, offsets,
														shapeKind);
											} else {
												setMultiStopGradientReversed(
														colors, offsets,
														shapeKind);
											}
										} else {
											if (null != focus
													&& -50 == focus.getValue()) {
												if (!presets) {
													setThreeStopGradient(colors,
															offsets, shapeKind);
												} else {
													setHalfStopGradient(colors,
															offsets, shapeKind);
												}
											} else {
												if (null != focus
														&& 50 == focus
																.getValue()) {
													if (!presets) {
														setThreeStopGradientReversed(
																colors,
																offsets,
																shapeKind);
													} else {
														setHalfStopGradientReversed(
																colors,
																offsets,
																shapeKind);
													}
												}
											}
										}
									}
								} else {
									// At 315 degrees the mapping is again the same as at 0 and 45.
									if (315 == angleA) {
										if (null != focus
												&& 100 == focus
														.getValue()) {
											if (!presets) {
												setGradientStops(colors,
														offsets, shapeKind);
											} else {
												setMultiStopGradient(colors,
														offsets, shapeKind);
											}
										} else {
											if (null == focus) {
												if (!presets) {
													setGradientStopsReversed(
															colors, offsets,
															shapeKind);
												} else {
													setMultiStopGradientReversed(
															colors, offsets,
															shapeKind);
												}
											} else {
												if (null != focus
														&& -50 == focus
																.getValue()) {
													if (!presets) {
														setThreeStopGradient(
																colors,
																offsets,
																shapeKind);
													} else {
														setHalfStopGradient(
																colors,
																offsets,
																shapeKind);
													}
												} else {
													if (null != focus
															&& 50 == focus
																	.getValue()) {
														if (!presets) {
															setThreeStopGradientReversed(
																	colors,
																	offsets,
																	shapeKind);
														} else {
															setHalfStopGradientReversed(
																	colors,
																	offsets,
																	shapeKind);
														}
													}
												}
											}
										}
									} else {
										// Every other angle uses the mapping of 90 degrees: 50
										// picks the forward three-stop or half-stop helper and -50
										// the reversed one.
										if (null != focus
												&& 100 == focus.getValue()) {
											if (!presets) {
												setGradientStops(colors,
														offsets, shapeKind);
											} else {
												setMultiStopGradient(colors,
														offsets, shapeKind);
											}
										} else {
											if (null == focus) {
												if (!presets) {
													setGradientStopsReversed(
															colors, offsets,
															shapeKind);
												} else {
													setMultiStopGradientReversed(
															colors, offsets,
															shapeKind);
												}
											} else {
												if (null != focus
														&& 50 == focus
																.getValue()) {
													if (!presets) {
														setThreeStopGradient(
																colors,
																offsets,
																shapeKind);
													} else {
														setHalfStopGradient(
																colors,
																offsets,
																shapeKind);
													}
												} else {
													if (null != focus
															&& -50 == focus
																	.getValue()) {
														if (!presets) {
															setThreeStopGradientReversed(
																	colors,
																	offsets,
																	shapeKind);
														} else {
															setHalfStopGradientReversed(
																	colors,
																	offsets,
																	shapeKind);
														}
													}
												}
											}
										}
									}
								}
							}
						}

					}
				}

				// alphas come from the helper just called. The first goes to 386 and the second to
				// 388, each skipped when it converts to 65536.
				if (null != this.alphas && 2 == this.alphas.length) {
					int channel = ShapeSerializer.toFixedFraction(this.alphas[0]);
					if (65536 != channel) {
						primaryProperties.add(new NumberProperty((short) 386,
								false, channel));
					}
					channel = ShapeSerializer.toFixedFraction(this.alphas[1]);
					if (65536 != channel) {
						primaryProperties.add(new NumberProperty((short) 388,
								false, channel));
					}
				}

				// colors and positions must have the same length. The two-stop helpers always give
				// two of each; the multi-stop helpers match only when the offset and color counts
				// match.
				if (null != this.colors && null != this.positions
						&& this.colors.length == this.positions.length) {
					if (presets) {
						// With preset colors each stop becomes an 8-byte element of property 407,
						// holding the color at byte 0 and the position times 65536 at byte 4, so
						// 0.25 is stored as 16384.
						ComplexProperty vector = new ComplexProperty(
								(short) 407, false, 6);
						vector.setElementCount(this.colors.length);
						vector.setReservedCount(this.colors.length);
						vector.setElementSize(8);
						byte[] chunk = null;
						for (int f = 0; f != this.colors.length; f++) {
							chunk = new byte[8];
							int color = this.colors[f];
							int position = Math.round(this.positions[f] * 65536f);
							ByteUtil.putInt(chunk, 0, color);
							ByteUtil.putInt(chunk, 4, position);
							vector.setElement(f, chunk);
						}
						primaryProperties.add(vector);
					}

					// The first stop color goes to 385 and, with two or more stops, the last to
					// 387; the value 16777215 is never written to either.
					if (this.colors.length == 1) {
						if (this.colors[0] != 16777215) {
							primaryProperties.add(new NumberProperty(
									(short) 385, false, this.colors[0]));
						}
					} else {
						if (this.colors[0] != 16777215) {
							primaryProperties.add(new NumberProperty(
									(short) 385, false, this.colors[0]));
						}
						if (this.colors[this.colors.length - 1] != 16777215) {
							primaryProperties
									.add(new NumberProperty(
											(short) 387,
											false,
											this.colors[this.colors.length - 1]));
						}
					}
				}

				BooleanProperty scaled = gradientFill.getScaled();
				// A scaled gradient also merges 4194304 into property 447 of the secondary table,
				// not the primary one.
				if (null != scaled && scaled.getValue()) {
					int value = 4194304;
					NumberProperty n = (NumberProperty) secondaryProperties
							.get(0x01BF);
					if (null != n) {
						value |= n.getValue();
					}
					secondaryProperties.add(new NumberProperty((short) 447,
							false, value));
				}
			} else {
				if (Fill.PathGradientFill.class.isInstance(fill)) {
					// Create a path gradient fill:
					Fill.PathGradientFill pathFill = (Fill.PathGradientFill) fill;
					// A path gradient that covers the full bounds is marked with 5, any other with
					// 6.
					boolean cExpand = PresetShapeUtils
							.isFullBounds((Fill.PathGradientFill) fill);
					if (cExpand) {
						primaryProperties.add(new NumberProperty((short) 384,
								false, 5));
					} else {
						primaryProperties.add(new NumberProperty((short) 384,
								false, 6));
					}

					List<Color3> colors = pathFill.getColors();
					EnumProperty colorType = pathFill.getColorType();
					IntValue offset = pathFill.getFocus();
					List<Float> positions = pathFill.getPositions();
					int[] stopColors = null;
					float[] stopPositions = null;
					int[] stopAlphas = null;
					boolean presets = false;

					boolean multi = null != colors && null != positions
							&& colors.size() >= 2;
					if (multi) {
						if (null != colorType) {
							switch ((GradientColorType) colorType.getValue()) {
							case PresetColors:
								presets = true;
								break;
							default:
								presets = false;
								break;
							}
						}
						if (presets) {
							primaryProperties.add(new NumberProperty(
									(short) 412, false, 0));
						}

						// The focus is written to 396. Stops are built only for focus 100, so any
						// other focus writes the focus and presets flag but no colors or alphas.
						if (null != offset) {
							int value = offset.getValue();
							primaryProperties.add(new NumberProperty(
									(short) 396, false, value));

							if (100 == value) {
								// With presets and focus 100 every color and position is kept,
								// positions scaled by 1/100000 so 50000 gives 0.5. The first
								// color's alpha goes to stopAlphas[1] and the last one's to
								// stopAlphas[0], the last index taken from the positions list.
								if (presets) {
									stopColors = new int[colors.size()];
									stopPositions = new float[colors.size()];
									stopAlphas = new int[2];
									for (int f = 0; f < colors.size(); f++) {
										stopPositions[f] = (float) positions.get(f) / 100000.0F;
										Color3 c = (Color3) colors.get(f);
										int[] channels;
										if ((channels = ShapeSerializer.getGroupChildBounds(
												c, shapeKind)) != null) {
											stopColors[f] = channels[0];
											if (f == 0) {
												stopAlphas[1] = channels[1];
											} else if (f == positions.size() - 1) {
												stopAlphas[0] = channels[1];
											}
										}
									}
								} else {
									// Without presets only the first two positions and colors are
									// used, in their given order.
									stopColors = new int[2];
									stopPositions = new float[2];
									stopAlphas = new int[2];
									stopPositions[0] = (float) positions.get(0) / 100000.0F;
									stopPositions[1] = (float) positions.get(1) / 100000.0F;
									Color3 c0 = (Color3) colors.get(0);
									Color3 c1 = (Color3) colors.get(1);
									int[] rgba0 = ShapeSerializer.getGroupChildBounds(
											c0, shapeKind);
									int[] rgba1 = ShapeSerializer.getGroupChildBounds(
											c1, shapeKind);
									if (rgba0 != null) {
										stopColors[0] = rgba0[0];
										stopAlphas[0] = rgba0[1];
									}
									if (rgba1 != null) {
										stopColors[1] = rgba1[0];
										stopAlphas[1] = rgba1[1];
									}
								}
							}
						} else if (presets) {
							stopColors = new int[colors.size()];
							stopPositions = new float[colors.size()];
							stopAlphas = new int[2];
							for (int f = 0; f < positions.size(); f++) {
								stopPositions[f] = (100000.0f - (float) positions.get(f)) / 100000.0F;
							}

							for (int f = 0; f < colors.size(); f++) {
								Color3 c = (Color3) colors.get(f);
								int[] channels;
								if ((channels = ShapeSerializer.getGroupChildBounds(
										c, shapeKind)) != null) {
									stopColors[f] = channels[0];
									if (f == 0) {
										stopAlphas[1] = channels[1];
									} else if (f == positions.size() - 1) {
										stopAlphas[0] = channels[1];
									}
								}
							}
						} else {
							// Without focus or presets, the first two colors trade places while
							// the positions keep their order.
							stopColors = new int[2];
							stopPositions = new float[2];
							stopAlphas = new int[2];
							stopPositions[0] = (float) positions.get(0) / 100000.0F;
							stopPositions[1] = (float) positions.get(1) / 100000.0F;
							Color3 c0 = (Color3) colors.get(1);
							Color3 c1 = (Color3) colors.get(0);
							int[] rgba0 = ShapeSerializer.getGroupChildBounds(c0,
									shapeKind);
							int[] rgba1 = ShapeSerializer.getGroupChildBounds(c1,
									shapeKind);
							if (rgba0 != null) {
								stopColors[0] = rgba0[0];
								stopAlphas[0] = rgba0[1];
							}
							if (rgba1 != null) {
								stopColors[1] = rgba1[0];
								stopAlphas[1] = rgba1[1];
							}
						}
					}

					// stopAlphas stays null when no stops were built, so nothing is written;
					// otherwise 386 and 388 follow the same rule as in the linear branch.
					if (null != stopAlphas && 2 == stopAlphas.length) {
						int channel = ShapeSerializer.toFixedFraction(stopAlphas[0]);
						if (65536 != channel) {
							primaryProperties.add(new NumberProperty((short) 386, false,
									channel));
						}
						channel = ShapeSerializer.toFixedFraction(stopAlphas[1]);
						if (65536 != channel) {
							primaryProperties.add(new NumberProperty((short) 388, false,
									channel));
						}
					}

					// Colors are emitted as in the linear branch: a 407 vector for presets, then
					// 385 for the first color and 387 for the last.
					if (null != stopColors && null != stopPositions
							&& stopColors.length == stopPositions.length) {
						if (presets) {
							ComplexProperty vector = new ComplexProperty(
									(short) 407, false, 6);
							vector.setElementCount(stopColors.length);
							vector.setReservedCount(stopColors.length);
							vector.setElementSize(8);
							byte[] chunk = null;
							for (int f = 0; f != stopColors.length; f++) {
								chunk = new byte[8];
								int color = stopColors[f];
								float poss = stopPositions[f];
								int position = Math.round(poss * 65536.0F);
								ByteUtil.putInt(chunk, 0, color);
								ByteUtil.putInt(chunk, 4, position);
								vector.setElement(f, chunk);
							}
							primaryProperties.add(vector);
						}

						if (stopColors.length == 1) {
							if (stopColors[0] != 16777215) {
								primaryProperties.add(new NumberProperty(
										(short) 385, false, stopColors[0]));
							}
						} else {
							if (stopColors[0] != 16777215) {
								primaryProperties.add(new NumberProperty(
										(short) 385, false, stopColors[0]));
							}
							if (stopColors[stopColors.length - 1] != 16777215) {
								primaryProperties
										.add(new NumberProperty(
												(short) 387,
												false,
												stopColors[stopColors.length - 1]));
							}
						}
					}

					Percentage left = pathFill.getLeftOffset();
					Percentage top = pathFill.getTopOffset();
					Percentage right = pathFill.getRightOffset();
					Percentage bottom = pathFill.getBottomOffset();
					if (null != left && null != top && null != right
							&& null != bottom) {
						// Each offset is scaled by 1/100000. The combination 0 left, 0 top, 1
						// right and 1 bottom writes nothing.
						float lft = left.getValue() / 100000.0F;
						float tpp = top.getValue() / 100000.0F;
						float rght = right.getValue() / 100000.0F;
						float bttm = bottom.getValue() / 100000.0F;

						if (rght != 1.0F || bttm != 1.0F || lft != 0.0F
								|| tpp != 0.0F) {
							// Only four exact layouts are mapped. Left 1 and right 0 with top 0
							// and bottom 1 set 397 and 399; left 0 and right 1 with top 1 and
							// bottom 0 set 398 and 400; left 1, right 0, top 1 and bottom 0 set
							// all four; all 0.5 sets all four to 32768. Any other layout writes
							// nothing.
							if (rght == 0.0F && bttm == 1.0F && lft == 1.0F
									&& tpp == 0.0F) {
								primaryProperties.add(new NumberProperty(
										(short) 397, false, 65536));
								primaryProperties.add(new NumberProperty(
										(short) 399, false, 65536));
							} else {
								if (rght == 1.0F && bttm == 0.0F && lft == 0.0F
										&& tpp == 1.0F) {
									primaryProperties.add(new NumberProperty(
											(short) 398, false, 65536));
									primaryProperties.add(new NumberProperty(
											(short) 400, false, 65536));
								} else {
									if (rght == 0.0F && bttm == 0.0F
											&& lft == 1.0F && tpp == 1.0F) {
										primaryProperties.add(new NumberProperty(
												(short) 397, false, 65536));
										primaryProperties.add(new NumberProperty(
												(short) 399, false, 65536));
										primaryProperties.add(new NumberProperty(
												(short) 398, false, 65536));
										primaryProperties.add(new NumberProperty(
												(short) 400, false, 65536));
									} else {
										if (rght == 0.5F && bttm == 0.5F
												&& lft == 0.5F && tpp == 0.5F) {
											primaryProperties.add(new NumberProperty(
													(short) 397, false, 32768));
											primaryProperties.add(new NumberProperty(
													(short) 399, false, 32768));
											primaryProperties.add(new NumberProperty(
													(short) 398, false, 32768));
											primaryProperties.add(new NumberProperty(
													(short) 400, false, 32768));
										}
									}
								}
							}
						}
					}
				} else {
					if (Fill.BlipFill.class.isInstance(fill)) {
						// Create a blip fill (or: picture):
						Fill.BlipFill pictureFill = (Fill.BlipFill) fill;
						s.getStyleId();
						// registerPicture queues the stored image and returns its index, or -1
						// when the id resolves to nothing; 390 stores that index plus 1.
						int value = registerPicture(pictureFill.getImageId()
								.getValue());
						boolean hasPicture = -1 != value;
						if (hasPicture) {
							primaryProperties.add(new NumberProperty(
									(short) 390, true, value + 1));
							TileProperty tile = pictureFill.getTile();
							// A picture without a tile is marked with 3, a tiled one with 2.
							if (null == tile) {
								primaryProperties.add(new NumberProperty(
										(short) 384, false, 3));
							} else {
								primaryProperties.add(new NumberProperty(
										(short) 384, false, 2));
							}
							// White and black are mapped differently for each
							// shape kind.
							Color3 color = pictureFill.getFillColor();
							int[] channels;
							if (color != null
									&& (channels = ShapeSerializer
											.getGroupChildBounds(color,
													shapeKind)) != null
									&& channels.length == 2) {
								int rgb = channels[0];
								// Applied only when the mapping returns exactly two elements. For
								// DocxShape 16777215 is skipped and 0 is written as -1; for
								// DocShape 16777215 is written as -1 and any other value as is;
								// other shape kinds write no color.
								if (ShapeKind.DocxShape == shapeKind) {
									if (rgb != 16777215) {
										if (rgb == 0) {
											rgb = -1;
										}
										primaryProperties.add(new NumberProperty(
												(short) 385, false, rgb));
									}
								} else if (ShapeKind.DocShape == shapeKind) {
									if (rgb == 16777215) {
										rgb = -1;
									}
									primaryProperties.add(new NumberProperty(
											(short) 385, false, rgb));
								}
							}
						}

						// Opacity is handled even when no picture was resolved, with 386 skipped
						// at 65536.
						Percentage opacity = pictureFill.getFillOpacity();
						int alpha = 0;
						if (opacity != null
								&& (alpha = ShapeSerializer
										.toFixedFraction(opacity.getValue())) != 65536) {
							primaryProperties.add(new NumberProperty(
									(short) 386, false, alpha));
						}
					} else {
						if (Fill.PatternFill.class.isInstance(fill)) {
							// Create a pattern fill:
							Fill.PatternFill patternFill = (Fill.PatternFill) fill;
							primaryProperties.add(new NumberProperty(
									(short) 384, false, 1));

							// A pattern id registers a stored picture. With only a pattern enum, a
							// DIB image built from it is queued instead. With neither, value stays
							// -1 and no pattern property is written.
							int value = -1;
							if (patternFill.getPatternId() != null) {
								value = registerPicture(patternFill
										.getPatternId().getValue());
							} else if (null != patternFill.getPatternEnum()) {
								FillPattern pattern = patternFill
										.getPatternEnum();
								// lastCell is advanced before queueing, so the value taken below
								// equals this entry's index, just as in registerPicture.
								this.context.lastCell = this.context.lastCell + 1;
								BlipWrapper wrapper = new BlipWrapper(
										new DibImageSource(pattern));
								addEntry(
										ShapeSerializer
												.createPictureHeader(wrapper),
										wrapper);
								value = this.context.lastCell;
							}

							if (-1 != value) {
								primaryProperties.add(new NumberProperty(
										(short) 390, true, value + 1));
								Color3 foreground = patternFill.getFgColor();
								Color3 background = patternFill.getBgColor();
								Percentage opacity = patternFill
										.getFillOpacity();

								int[] channels;
								// The foreground goes to 385 and the background to 387, each
								// mapped as DocShape and skipped when it is 16777215.
								if (foreground != null
										&& (channels = ShapeSerializer
												.getGroupChildBounds(
														foreground,
														ShapeKind.DocShape)) != null
										&& channels[0] != 16777215) {
									primaryProperties.add(new NumberProperty(
											(short) 385, false, channels[0]));
								}

								if (background != null
										&& (channels = ShapeSerializer
												.getGroupChildBounds(
														background,
														ShapeKind.DocShape)) != null
										&& channels[0] != 16777215) {
									primaryProperties.add(new NumberProperty(
											(short) 387, false, channels[0]));
								}

								int rgba;
								// One opacity value feeds both 386 and 388.
								if (null != opacity
										&& (rgba = ShapeSerializer
												.toFixedFraction(opacity
														.getValue())) != 65536) {
									primaryProperties
											.add(new NumberProperty(
													(short) 386, false,
													rgba));
									primaryProperties
											.add(new NumberProperty(
													(short) 388, false,
													rgba));
								}
							}
						} else {
							if (Fill.GroupFill.class.isInstance(fill)) {
								Fill.GroupFill groupFill = (Fill.GroupFill) fill;
								Fill.BlipFill blipFromDib = groupFill.getBlipFill();
								int value;
								// A group fill's picture is stored in property 260, as its index
								// plus 1, instead of 390.
								if (blipFromDib != null
										&& (value = registerPicture(blipFromDib
												.getImageId().getValue())) != -1) {
									primaryProperties.add(new NumberProperty(
											(short) 260, true, value + 1));
									PercentageBound crop = blipFromDib.getSrcRect();
									if (null != crop) {
										// Each crop edge is converted with fromInternalUnits and
										// rounded up. Only nonzero edges are written: left to 258,
										// top to 256, right to 259, bottom to 257.
										int left = (int) Math
												.ceil(PresetShapeUtils
														.fromInternalUnits(crop
																.getLeft()));
										int top = (int) Math
												.ceil(PresetShapeUtils
														.fromInternalUnits(crop
																.getTop()));
										int right = (int) Math
												.ceil(PresetShapeUtils
														.fromInternalUnits(crop
																.getRight()));
										int bottom = (int) Math
												.ceil(PresetShapeUtils
														.fromInternalUnits(crop
																.getBottom()));
										if (left != 0) {
											primaryProperties
													.add(new NumberProperty(
															(short) 258, false,
															left));
										}
										if (top != 0) {
											primaryProperties
													.add(new NumberProperty(
															(short) 256, false,
															top));
										}
										if (right != 0) {
											primaryProperties
													.add(new NumberProperty(
															(short) 259, false,
															right));
										}
										if (bottom != 0) {
											primaryProperties
													.add(new NumberProperty(
															(short) 257, false,
															bottom));
										}
									}
								}

								// The back fill goes through a recursive call into the same
								// tables, so its properties, pictures and 447 bits join those of
								// the group fill.
								Fill backCandidate = groupFill.getBackFill();
								if (null != backCandidate) {
									addShapeProperties(primaryProperties,
											secondaryProperties, s,
											backCandidate);
								}
							}
						}
					}
				}
			}

			// The rotate flag is read for every fill except NoFill. When true it merges 2097184
			// into secondary property 447, next to any bits a scaled linear gradient set there.
			BooleanProperty rotate = fill.getRotate();
			if (null != rotate) {
				if (null == secondaryProperties) {
					secondaryProperties = new EscherChildRecord();
				}
				if (rotate.getValue()) {
					int value = 2097184;
					NumberProperty n = (NumberProperty) secondaryProperties
							.get(0x01BF);
					if (n != null) {
						value |= n.getValue();
					}
					secondaryProperties.add(new NumberProperty((short) 447,
							false, value));
				}
			}
		}
	}

	/**
	 * Registers the picture with the specified ID as an entry that can be
	 * written.
	 * 
	 * @param id
	 *            An ID that must have a respective picture.
	 * @return The index of the registered picture, or -1 if the picture
	 *         cannot be resolved.
	 * @throws IOException
	 *             Leading to problems on the picture bytes.
	 */
	private int registerPicture(int id) throws IOException {
		// Resolve the picture from the store:
		ImageSource2 picture2 = this.pictureStore.getObject(id);
		// A missing picture returns -1 without advancing lastCell or queueing anything.
		if (null == picture2) {
			return -1;
		}
		// Incrementing first makes the new lastCell the returned index: from 4 the picture gets 5,
		// and callers store 6.
		this.context.lastCell = this.context.lastCell + 1;
		addEntry(ShapeSerializer.createPictureHeader(picture2), picture2);
		return this.context.lastCell;
	}

	/**
	 * Sets an atomic gradient from a set of basic color plots. This assumes a
	 * simple interpolation between both atomic values.
	 * 
	 * @param colorSet
	 *            A reference to a color set.
	 * @param offsets
	 *            A set of offsets, at least 2 offsets.
	 */
	private void setGradientStops(List<Color3> colorSet, List<Float> offsets,
			ShapeKind shapeKind) {
		// All three arrays are replaced with two slots, whose values stay 0 unless exactly two
		// offsets and exactly two colors are given. Offsets scale by 1/100000, so 0 and 100000
		// become 0.0 and 1.0. Each color's mapped element 0 goes to colors and element 1 to
		// alphas, in list order.
		this.colors = new int[2];
		this.alphas = new int[2];
		this.positions = new float[2];
		if (offsets != null && offsets.size() == 2) {
			this.positions[0] = (float) offsets.get(0) / 100000.0F;
			this.positions[1] = (float) offsets.get(1) / 100000.0F;
		}
		if (colorSet != null && colorSet.size() == 2) {
			Color3 cI = (Color3) colorSet.get(0);
			Color3 cJ = (Color3) colorSet.get(1);
			int[] rgba0;
			int[] rgba1;
			if (cI != null && (rgba0 = ShapeSerializer.getGroupChildBounds(cI, shapeKind)) != null) {
				this.colors[0] = rgba0[0];
				this.alphas[0] = rgba0[1];
			}
			if (cJ != null && (rgba1 = ShapeSerializer.getGroupChildBounds(cJ, shapeKind)) != null) {
				this.colors[1] = rgba1[0];
				this.alphas[1] = rgba1[1];
			}
		}
	}

	/**
	 * Sets an atomic gradient from a set of basic color plots. This assumes a
	 * simple reversed interpolation between both atomic values.
	 * 
	 * @param colorSet
	 *            A reference to a color set.
	 * @param offsets
	 *            A set of offsets, at least 2 offsets.
	 */
	private void setGradientStopsReversed(List<Color3> colorSet,
			List<Float> offsets, ShapeKind shapeKind) {
		// Positions are filled as in setGradientStops, but the second color fills slot 0 and the
		// first fills slot 1.
		this.colors = new int[2];
		this.alphas = new int[2];
		this.positions = new float[2];
		if (offsets != null && offsets.size() == 2) {
			this.positions[0] = (float) offsets.get(0) / 100000.0F;
			this.positions[1] = (float) offsets.get(1) / 100000.0F;
		}
		if (colorSet != null && colorSet.size() == 2) {
			Color3 cI = (Color3) colorSet.get(0);
			Color3 cJ = (Color3) colorSet.get(1);
			int[] rgba0;
			int[] rgba1;
			if (cJ != null && (rgba0 = ShapeSerializer.getGroupChildBounds(cJ, shapeKind)) != null) {
				this.colors[0] = rgba0[0];
				this.alphas[0] = rgba0[1];
			}
			if (cI != null && (rgba1 = ShapeSerializer.getGroupChildBounds(cI, shapeKind)) != null) {
				this.colors[1] = rgba1[0];
				this.alphas[1] = rgba1[1];
			}
		}
	}

	/**
	 * Sets an advanced gradient from a set of basic color plots.
	 * 
	 * @param colorSet
	 *            A reference to a color set.
	 * @param offsets
	 *            A set of offsets, exactly 3 offsets.
	 */
	private void setThreeStopGradient(List<Color3> colorSet,
			List<Float> offsets, ShapeKind shapeKind) {
		// Requires exactly three offsets and three colors, else the slots stay 0. Only the first
		// two stops are used, and the second position is doubled, so 50000 gives 1.0; the third
		// color is ignored.
		this.colors = new int[2];
		this.alphas = new int[2];
		this.positions = new float[2];
		if (offsets != null && offsets.size() == 3) {
			this.positions[0] = (float) offsets.get(0) / 100000.0F;
			this.positions[1] = 2.0F * (float) offsets.get(1) / 100000.0F;
		}
		if (colorSet != null && colorSet.size() == 3) {
			Color3 cI = (Color3) colorSet.get(0);
			Color3 cJ = (Color3) colorSet.get(1);
			int[] rgba0;
			int[] rgba1;
			if (cI != null
					&& (rgba0 = ShapeSerializer.getGroupChildBounds(cI, shapeKind)) != null) {
				this.colors[0] = rgba0[0];
				this.alphas[0] = rgba0[1];
			}
			if (cJ != null
					&& (rgba1 = ShapeSerializer.getGroupChildBounds(cJ, shapeKind)) != null) {
				this.colors[1] = rgba1[0];
				this.alphas[1] = rgba1[1];
			}
		}
	}

	/**
	 * Sets an advanced gradient from a set of basic color plots.
	 * 
	 * @param colorSet
	 *            A reference to a color set.
	 * @param offsets
	 *            A set of offsets, exactly 3 offsets.
	 */
	private void setThreeStopGradientReversed(List<Color3> colorSet,
			List<Float> offsets, ShapeKind shapeKind) {
		// Same positions as setThreeStopGradient, but the second color fills slot 0 and the first
		// fills slot 1.
		this.colors = new int[2];
		this.alphas = new int[2];
		this.positions = new float[2];
		if (offsets != null && offsets.size() == 3) {
			this.positions[0] = (float) offsets.get(0) / 100000.0F;
			this.positions[1] = 2.0F * (float) offsets.get(1) / 100000.0F;
		}
		if (colorSet != null && colorSet.size() == 3) {
			Color3 cI = (Color3) colorSet.get(0);
			Color3 cJ = (Color3) colorSet.get(1);
			int[] rgba0;
			int[] rgba1;
			if (cJ != null
					&& (rgba0 = ShapeSerializer.getGroupChildBounds(cJ, shapeKind)) != null) {
				this.colors[0] = rgba0[0];
				this.alphas[0] = rgba0[1];
			}
			if (cI != null
					&& (rgba1 = ShapeSerializer.getGroupChildBounds(cI, shapeKind)) != null) {
				this.colors[1] = rgba1[0];
				this.alphas[1] = rgba1[1];
			}
		}
	}

	/**
	 * Sets an advanced multi-stop gradient from a set of basic color plots.
	 * 
	 * @param colorSet
	 *            A reference to a color set.
	 * @param offsets
	 *            A set of offsets, at least 2 offsets.
	 */
	private void setMultiStopGradient(List<Color3> colorSet,
			List<Float> offsets, ShapeKind shapeKind) {
		// positions is replaced only for a non-empty offset list, and colors only for two or more
		// colors; otherwise those fields keep their earlier arrays. The first color's alpha goes
		// to alphas[1] and the last color's to alphas[0].
		this.alphas = new int[2];
		if (offsets != null && offsets.size() > 0) {
			this.positions = new float[offsets.size()];
			for (int f = 0; f < offsets.size(); f++) {
				this.positions[f] = (float) offsets.get(f) / 100000.0F;
			}
		}
		if (colorSet != null && colorSet.size() >= 2) {
			this.colors = new int[colorSet.size()];
			for (int f = 0; f < colorSet.size(); f++) {
				Color3 cI = (Color3) colorSet.get(f);
				int[] rgba;
				if (cI != null
						&& (rgba = ShapeSerializer.getGroupChildBounds(cI,
								shapeKind)) != null) {
					this.colors[f] = rgba[0];
					if (f == 0) {
						this.alphas[1] = rgba[1];
					} else if (f == colorSet.size() - 1) {
						this.alphas[0] = rgba[1];
					}
				}
			}
		}
	}

	/**
	 * Sets an advanced multi-stop gradient from a set of basic color plots.
	 * 
	 * @param colorSet
	 *            A reference to a color set.
	 * @param offsets
	 *            A set of offsets, at least 2 offsets.
	 */
	private void setMultiStopGradientReversed(List<Color3> colorSet,
			List<Float> offsets, ShapeKind shapeKind) {
		// Positions are mirrored, so 20000 becomes 0.8. Colors keep their order and are accepted
		// from a single one upward; the first color's alpha goes to alphas[1] and the last color's
		// to alphas[0].
		this.alphas = new int[2];
		if (offsets != null && offsets.size() > 0) {
			this.positions = new float[offsets.size()];
			for (int f = 0; f < offsets.size(); f++) {
				this.positions[f] = (100000.0F - (float) offsets.get(f)) / 100000.0F;
			}
		}
		if (colorSet != null && colorSet.size() > 0) {
			this.colors = new int[colorSet.size()];
			for (int f = 0; f < colorSet.size(); f++) {
				Color3 cI = (Color3) colorSet.get(f);
				int[] rgba;
				if (cI != null
						&& (rgba = ShapeSerializer.getGroupChildBounds(cI,
								shapeKind)) != null) {
					this.colors[f] = rgba[0];
					if (f == 0) {
						this.alphas[1] = rgba[1];
					} else if (f == colorSet.size() - 1) {
						this.alphas[0] = rgba[1];
					}
				}
			}
		}
	}

	/**
	 * Sets an advanced multi-stop gradient from a set of basic color plots.
	 * Basically only half of the positions and color points are sought and
	 * mapped into new color ramps.
	 * 
	 * @param colorSet
	 *            A reference to a color set.
	 * @param offsets
	 *            A set of offsets, at least 2 offsets.
	 */
	private void setHalfStopGradient(List<Color3> colorSet,
			List<Float> offsets, ShapeKind shapeKind) {
		// Keeps only the first size/2 entries, rounded down, and doubles each position: five
		// offsets give two, and 25000 becomes 0.5. The first kept color's alpha goes to alphas[1]
		// and the last kept color's to alphas[0]; a single color yields empty arrays.
		this.alphas = new int[2];
		if (offsets != null && offsets.size() > 0) {
			this.positions = new float[offsets.size() / 2];
			for (int f = 0; f < offsets.size() / 2; f++) {
				this.positions[f] = 2.0F * (float) offsets.get(f) / 100000.0F;
			}
		}
		if (colorSet != null && colorSet.size() > 0) {
			this.colors = new int[colorSet.size() / 2];
			for (int f = 0; f < colorSet.size() / 2; f++) {
				Color3 cI = (Color3) colorSet.get(f);
				int[] rgba;
				if (cI != null
						&& (rgba = ShapeSerializer.getGroupChildBounds(cI,
								shapeKind)) != null) {
					this.colors[f] = rgba[0];
					if (f == 0) {
						this.alphas[1] = rgba[1];
					} else if (f == colorSet.size() / 2 - 1) {
						this.alphas[0] = rgba[1];
					}
				}
			}
		}
	}

	/**
	 * Sets an advanced multi-stop gradient from a set of basic color plots.
	 * Basically only half of the positions and color points are sought and
	 * mapped into new color ramps.
	 * 
	 * @param colorSet
	 *            A reference to a color set.
	 * @param offsets
	 *            A set of offsets, at least 2 offsets.
	 */
	private void setHalfStopGradientReversed(List<Color3> colorSet,
			List<Float> offsets, ShapeKind shapeKind) {
		// Like setHalfStopGradient, but each position becomes (100000 - 2p) / 100000, so 10000
		// gives 0.8. The colors keep their order.
		this.alphas = new int[2];
		if (offsets != null && offsets.size() > 0) {
			this.positions = new float[offsets.size() / 2];
			for (int f = 0; f < offsets.size() / 2; f++) {
				this.positions[f] = (100000.0F - 2.0F * (float) offsets.get(f)) / 100000.0F;
			}
		}
		if (colorSet != null && colorSet.size() > 0) {
			this.colors = new int[colorSet.size() / 2];
			for (int f = 0; f < colorSet.size() / 2; f++) {
				Color3 cI = (Color3) colorSet.get(f);
				int[] rgba;
				if (cI != null
						&& (rgba = ShapeSerializer.getGroupChildBounds(cI,
								shapeKind)) != null) {
					this.colors[f] = rgba[0];
					if (f == 0) {
						this.alphas[1] = rgba[1];
					} else if (f == colorSet.size() / 2 - 1) {
						this.alphas[0] = rgba[1];
					}
				}
			}
		}
	}
}
