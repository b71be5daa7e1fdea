/*
 * Turns a parsed drawing element, either an inline or an anchored picture, into a single leaf
 * shape for the document model. convert() checks the element type and that a picture exists, then
 * fills one ShapeProperties5 builder through the private helpers: buildLineBorders for locks,
 * buildShapeWrap for wrap, position and transform, buildShapeFill with buildPictureFill for the
 * fill, and buildLineStyle for the outline. The solid, pattern and gradient helpers share
 * extractColorMap, which reduces a list of color children to a map with a "color" entry and an
 * optional "opacity" entry. The import context is the only shared state: convert() writes the
 * shape id into it, and buildPictureFill reads image indices from it. Lengths are scaled by 20 /
 * 12700 throughout, and absent optional attributes mostly leave the matching builder field unset
 * or fall back to a fixed default.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each instance converts only the element passed to its constructor. convert() can be called more
 * than once, and every call that finds a cNvPr writes the shape id into the shared context again.
 */
public final class DrawingConverter implements ContentWriter {

	/**
	 * The element to convert. convert() handles only InlineDrawing and AnchorNode instances and
	 * returns null for any other ColorNode.
	 */
	private ColorNode source;
	/**
	 * Shared import state. Each convert() call that finds a cNvPr stores an outline level here,
	 * and buildPictureFill uses it to turn an embed reference into an image index.
	 */
	private DocxImportContext context;

	/**
	 * Stores both references without checks. A null context fails only later, with a
	 * NullPointerException, when convert() reaches setOutlineLevel or buildPictureFill reaches the
	 * image lookup.
	 */
	public DrawingConverter(ColorNode source,DocxImportContext context) {
		this.source = source;
		this.context = context;
	}

	/**
	 * Builds the shape for the source element. It returns null when the element is of another
	 * type, or when it lacks its graphic (or anchor), that part's data, or the picture. The two
	 * branches match except that only the inline branch sets groupingType to InlineImage, and each
	 * branch reads the picture from its own container. A helper that returns null leaves its
	 * builder field at the builder default.
	 */
	@Override
	public final ShapeBase convert() throws IOException {
		if (InlineDrawing.class.isInstance(source)) {
			InlineDrawing inline = (InlineDrawing) source;
			// Each null check returns before any builder is made or the context is changed, so a
			// drawing without a picture leaves the context untouched.
			if (inline.graphic == null)
				return null;
			if (inline.graphic.data == null)
				return null;
			if (inline.graphic.data.picture == null)
				return null;
			ShapeProperties5.Builder builder = new ShapeProperties5.Builder();
			// When cNvPr is absent, shapeId and shapeName stay unset and the context's outline
			// level is not changed.
			if (inline.cNvPr != null) {
				String id = inline.cNvPr.id;
				String name = inline.cNvPr.name;
				builder.shapeId = StringValue.of(id);
				builder.shapeName = StringValue.of(name);
				// The id must be a decimal integer string. Integer.parseInt throws
				// NumberFormatException for a null or non-numeric id, and that exception escapes
				// convert(). An id of "7" sets outline level 7 on the shared context.
				context.setOutlineLevel(Integer.parseInt(id));
			}
			builder.shapeType = IntValue.of(75);
			builder.propertyType = EnumProperty.of(ShapeKind.DocxShape);
			// Only inline pictures get a grouping type; the anchor branch leaves groupingType
			// unset.
			builder.groupingType = EnumProperty.of(DiagramType.InlineImage);
			InlineExtent extent = inline.extent;
			DmlPicture pic = inline.graphic.data.picture;
			// Lock flags come from the extent's frame locks and from the picture's own locks. The
			// helper returns null when neither is present, and protection then stays unset.
			LockProperty lock = buildLineBorders(extent, pic);
			if (lock != null) {
				builder.protection = lock;
			}
			// The whole inline element is passed so that buildShapeWrap can choose the inline wrap
			// by type and then read the picture's transform through graphic.data.picture.
			TransformProperty transform = buildShapeWrap(inline);
			if (transform != null) {
				builder.transform = transform;
			}
			// The geometry is a preset rectangle in both branches, whatever outline the picture's
			// own data might describe.
			builder.geometry = PresetGeometryProperty.createRect();
			// The picture's own blip fill and the shape fill from tileRect are merged into one
			// Fill.GroupFill.
			Fill fill = buildShapeFill(pic.path, pic.tileRect);
			// buildShapeFill always returns a new GroupFill, so this branch always assigns the
			// fill, even when both of its parts carry no real fill.
			if (fill != null) {
				builder.fill = fill;
			}
			// The outline is read from the line inside tileRect. When tileRect is absent,
			// buildLineStyle gets null and returns a line whose fill is NoFill, so an outline is
			// set in every case.
			LineProperty fillDef = buildLineStyle(pic.tileRect != null ? pic.tileRect.line : null);
			if (fillDef != null) {
				builder.outline = fillDef;
			}
			// Wraps the finished property set in a leaf node. Apart from the outline level,
			// convert() leaves nothing else in the context.
			return new LeafNode(builder.build());
		} else if (AnchorNode.class.isInstance(source)) {
			AnchorNode abs = (AnchorNode) source;
			if (abs.anchor == null)
				return null;
			if (abs.anchor.data == null)
				return null;
			if (abs.anchor.data.picture == null)
				return null;
			ShapeProperties5.Builder builder = new ShapeProperties5.Builder();
			if (abs.cNvPr != null) {
				String id = abs.cNvPr.id;
				String name = abs.cNvPr.name;
				builder.shapeId = StringValue.of(id);
				builder.shapeName = StringValue.of(name);
				// As in the inline branch, a non-numeric id throws out of convert(), after shapeId
				// and shapeName are already on the discarded builder.
				context.setOutlineLevel(Integer.parseInt(id));
			}
			builder.shapeType = IntValue.of(75);
			builder.propertyType = EnumProperty.of(ShapeKind.DocxShape);
			InlineExtent extent = abs.extent;
			DmlPicture pic = abs.anchor.data.picture;
			LockProperty lock = buildLineBorders(extent, pic);
			if (lock != null) {
				builder.protection = lock;
			}
			// The anchor element carries everything buildShapeWrap reads for floating shapes: the
			// wrap choice, the behindDoc flag and the simplePos and simplePos2 position children.
			TransformProperty transform = buildShapeWrap(abs);
			if (transform != null) {
				builder.transform = transform;
			}
			builder.geometry = PresetGeometryProperty.createRect();
			Fill fill = buildShapeFill(pic.path, pic.tileRect);
			if (fill != null) {
				builder.fill = fill;
			}
			LineProperty fillDef = buildLineStyle(pic.tileRect != null ? pic.tileRect.line : null);
			if (fillDef != null) {
				builder.outline = fillDef;
			}
			return new LeafNode(builder.build());
		} else {
			return null;
		}
	}

	/**
	 * Collects lock flags from two sources into one LockProperty. Frame locks from the extent are
	 * applied first and picture locks second, so for grouping, selection, rotation, aspect ratio
	 * and position a picture value replaces the frame value. Example: a frame noMove of "1" and a
	 * picture noMove of "0" leave lockPosition parsed from "0". Resize, crop, adjust handles,
	 * arrowheads, edit points and shape type come only from the picture locks.
	 */
	private static LockProperty buildLineBorders(InlineExtent extent, DmlPicture pic) {
		// Returns null only when neither lock source exists. convert() then leaves protection
		// unset instead of storing an empty lock set.
		if ((extent == null || extent.locks == null) && (pic == null || pic.linear == null || pic.linear.stopList == null || pic.linear.stopList.colorChange == null))
			return null;

		LockProperty.Builder builder = new LockProperty.Builder();
		{
			if (extent != null && extent.locks != null) {
				GraphicFrameLocksNode l = extent.locks;
				{
					if (l.noGrouping != null) {
						// Each attribute text goes through ValueConverter.parseBoolean and is
						// stored only when present, so absent attributes keep the builder default.
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noGrouping));
						builder.lockGrouping = bv;
					}
					if (l.noSelect != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noSelect));
						builder.lockSelection = bv;
					}
					if (l.noRot != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noRot));
						builder.lockRotation = bv;
					}
					if (l.noChangeAspect != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noChangeAspect));
						builder.lockAspectRatio = bv;
					}
					if (l.noMove != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noMove));
						builder.lockPosition = bv;
					}
				}
			}
			// Because this block runs after the frame locks, its values take precedence over any
			// key the block above already set.
			if (pic.linear != null && pic.linear.stopList != null && pic.linear.stopList.colorChange != null) {
				PicLocks l = pic.linear.stopList.colorChange;
				{
					if (l.noGrp != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noGrp));
						builder.lockGrouping = bv;
					}
					if (l.noChangeAspect != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noChangeAspect));
						builder.lockAspectRatio = bv;
					}
					if (l.noSelect != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noSelect));
						builder.lockSelection = bv;
					}
					if (l.noRot != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noRot));
						builder.lockRotation = bv;
					}
					if (l.noMove != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noMove));
						builder.lockPosition = bv;
					}
					// noResize and the flags after it have no counterpart in the frame locks, so
					// only the picture locks can set them.
					if (l.noResize != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noResize));
						builder.lockResize = bv;
					}
					if (l.noCrop != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noCrop));
						builder.lockCropping = bv;
					}
					if (l.noAdjustHandles != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noAdjustHandles));
						builder.lockAdjustHandles = bv;
					}
					if (l.noChangeArrowheads != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noChangeArrowheads));
						builder.lockArrowHeads = bv;
					}
					if (l.noEditPoints != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noEditPoints));
						builder.lockVerticies = bv;
					}
					if (l.noChangeShapeType != null) {
						BooleanProperty bv = BooleanProperty.valueOf(ValueConverter.parseBoolean(l.noChangeShapeType));
						builder.lockShapeType = bv;
					}
				}
			}
		}
		// Builds even when only one source set anything. Flags that neither source named keep the
		// builder defaults.
		return builder.build();
	}

	/**
	 * The element type decides the wrap kind. InlineDrawing always gets an inline wrap. AnchorNode
	 * picks its wrap from the first non-null of wrap, square, tight, tightWrap, then topAndBottom.
	 * If none of these is present, the wrap type is left unset, but the transform is still filled
	 * in.
	 */
	private static TransformProperty buildShapeWrap(ColorNode m) {
		// One builder collects the wrap type, the wrap style object and the picture transform.
		// Fields that no branch sets stay at the builder defaults.
		TransformProperty.Builder builder = new TransformProperty.Builder();
		if (InlineDrawing.class.isInstance(m)) {
			InlineDrawing inline = (InlineDrawing) m;
			{
				// Inline pictures never read positions, wrap distances or behindDoc, so the wrap
				// object carries no settings.
				builder.aroundType = EnumProperty.of(WrapType.Inline);
			}
			{
				WrapStyle.InlineWrap wrap = new WrapStyle.InlineWrap();
				builder.shapeWrap = wrap;
			}
			// convert() has already checked graphic and data for null, so only the picture, its
			// tileRect and the transform need checks here.
			DmlPicture pic = inline.graphic.data.picture;
			if (pic != null && pic.tileRect != null && pic.tileRect.transform != null) {
				Transform off = pic.tileRect.transform;
				// rot goes to Degree.of as an integer unchanged. It is not scaled by 20 / 12700
				// like the lengths below.
				if (off.rot != null) {
					Degree rotate = Degree.of(off.rot.intValue());
					builder.rotation = rotate;
				}
				if (off.flipH != null) {
					BooleanProperty flipH = BooleanProperty.valueOf(ValueConverter.parseBoolean(off.flipH));
					builder.horizontalFlip = flipH;
				}
				if (off.flipV != null) {
					BooleanProperty flipV = BooleanProperty.valueOf(ValueConverter.parseBoolean(off.flipV));
					builder.verticalFlip = flipV;
				}
				// Offset and extent parts that are absent stay 0. A transform without ext
				// therefore yields a width and height of 0, not an unset size.
				long x = 0;
				long y = 0;
				long cx = 0;
				long cy = 0;
				if (off.off != null) {
					if (off.off.x != null) {
						// Lengths are multiplied by 20, divided by 12700 and rounded to the
						// nearest long. For example, x = 635000 gives 635000 * 20 / 12700 = 1000,
						// and 6350 gives exactly 10.
						x = Math.round(off.off.x.doubleValue() * 20 / 12700);
					}
					if (off.off.y != null) {
						y = Math.round(off.off.y.doubleValue() * 20 / 12700);
					}
				}
				if (off.ext != null) {
					if (off.ext.cx != null) {
						cx = Math.round(off.ext.cx.doubleValue() * 20 / 12700);
					}
					if (off.ext.cy != null) {
						cy = Math.round(off.ext.cy.doubleValue() * 20 / 12700);
					}
				}
				// All four values are set whenever the transform exists, including those whose
				// inputs were absent and stayed 0.
				builder.offsetX = WidthValue.of(2, x);
				builder.offsetY = WidthValue.of(2, y);
				builder.width = WidthValue.of(2, cx);
				builder.height = WidthValue.of(2, cy);
			}
		} else if (AnchorNode.class.isInstance(m)) {
			AnchorNode abs = (AnchorNode) m;
			if (abs.wrap != null) {
				// Under the wrap element, behindDoc alone picks the style. A value that parses to
				// true gives the text-below wrap, while an absent or false value gives the
				// float-over-text wrap. Neither style sets wrap distances or a wrapping side.
				boolean behind = false;
				if (abs.behindDoc != null) {
					behind = ValueConverter.parseBoolean(abs.behindDoc);
				}
				if (behind) {
					{
						builder.aroundType = EnumProperty.of(WrapType.LineInTextBelow);
					}
					{
						WrapStyle.LineInTextBelowWrap.LineInTextBelowBuilder wrap = new WrapStyle.LineInTextBelowWrap.LineInTextBelowBuilder();
						// simplePos is read as the horizontal position and simplePos2 as the
						// vertical one. When either is absent, that position property is not built
						// at all rather than filled with defaults.
						if (abs.simplePos != null) {
							HorizontalPosition horizontal = abs.simplePos;
							HorizontalPositionProperty.Builder b = new HorizontalPositionProperty.Builder();
							// Defaults for missing attributes are Column with Absolute alignment
							// horizontally and Paragraph with Absolute vertically. posOffset is
							// set only when present: a value of 1270000 becomes 1270000 * 20 /
							// 12700 = 2000.
							HorizontalRelativeTo from = HorizontalRelativeTo.Column;
							if (horizontal.relativeFrom != null) {
								from = ValueConverter.parseHorizontalRelative(horizontal.relativeFrom);
							}
							b.relativeFrom = EnumProperty.of(from);
							HorizontalAlignment2 alignment = HorizontalAlignment2.Absolute;
							if (horizontal.align != null && horizontal.align.value != null) {
								alignment = ValueConverter.parseHorizontalAlign(horizontal.align.value);
							}
							b.align = EnumProperty.of(alignment);
							if (horizontal.posOffset != null && horizontal.posOffset.value != null) {
								long units = Math.round(horizontal.posOffset.value.doubleValue() * 20 / 12700);
								b.posOffset = WidthValue.of(2, units);
							}
							HorizontalPositionProperty balign = b.build();
							wrap.positionH = balign;
						}
						if (abs.simplePos2 != null) {
							VerticalPosition vertical = abs.simplePos2;
							VerticalPositionProperty.Builder b = new VerticalPositionProperty.Builder();
							VerticalRelativeTo from = VerticalRelativeTo.Paragraph;
							if (vertical.relativeFrom != null) {
								from = ValueConverter.parseVerticalRelative(vertical.relativeFrom);
							}
							b.relativeFrom = EnumProperty.of(from);
							VerticalAlignType alignment = VerticalAlignType.Absolute;
							if (vertical.align != null && vertical.align.value != null) {
								alignment = ValueConverter.parseVerticalAlign(vertical.align.value);
							}
							b.align = EnumProperty.of(alignment);
							if (vertical.posOffset != null && vertical.posOffset.value != null) {
								long units = Math.round(vertical.posOffset.value.doubleValue() * 20 / 12700);
								b.posOffset = WidthValue.of(2, units);
							}
							VerticalPositionProperty valign = b.build();
							wrap.positionV = valign;
						}
						// build() produces the finished style object. The same horizontal and
						// vertical position code follows in each wrap kind below.
						WrapStyle.LineInTextBelowWrap wrapValue = wrap.build();
						builder.shapeWrap = wrapValue;
					}
				} else {
					{
						builder.aroundType = EnumProperty.of(WrapType.FloatOverText);
					}
					{
						WrapStyle.FloatOverTextWrap.FloatOverTextBuilder wrap = new WrapStyle.FloatOverTextWrap.FloatOverTextBuilder();
						if (abs.simplePos != null) {
							HorizontalPosition horizontal = abs.simplePos;
							HorizontalPositionProperty.Builder b = new HorizontalPositionProperty.Builder();
							HorizontalRelativeTo from = HorizontalRelativeTo.Column;
							if (horizontal.relativeFrom != null) {
								from = ValueConverter.parseHorizontalRelative(horizontal.relativeFrom);
							}
							b.relativeFrom = EnumProperty.of(from);
							HorizontalAlignment2 alignment = HorizontalAlignment2.Absolute;
							if (horizontal.align != null && horizontal.align.value != null) {
								alignment = ValueConverter.parseHorizontalAlign(horizontal.align.value);
							}
							b.align = EnumProperty.of(alignment);
							if (horizontal.posOffset != null && horizontal.posOffset.value != null) {
								long units = Math.round(horizontal.posOffset.value.doubleValue() * 20 / 12700);
								b.posOffset = WidthValue.of(2, units);
							}
							HorizontalPositionProperty balign = b.build();
							wrap.positionH = balign;
						}
						if (abs.simplePos2 != null) {
							VerticalPosition vertical = abs.simplePos2;
							VerticalPositionProperty.Builder b = new VerticalPositionProperty.Builder();
							VerticalRelativeTo from = VerticalRelativeTo.Paragraph;
							if (vertical.relativeFrom != null) {
								from = ValueConverter.parseVerticalRelative(vertical.relativeFrom);
							}
							b.relativeFrom = EnumProperty.of(from);
							VerticalAlignType alignment = VerticalAlignType.Absolute;
							if (vertical.align != null && vertical.align.value != null) {
								alignment = ValueConverter.parseVerticalAlign(vertical.align.value);
							}
							b.align = EnumProperty.of(alignment);
							if (vertical.posOffset != null && vertical.posOffset.value != null) {
								long units = Math.round(vertical.posOffset.value.doubleValue() * 20 / 12700);
								b.posOffset = WidthValue.of(2, units);
							}
							VerticalPositionProperty valign = b.build();
							wrap.positionV = valign;
						}
						WrapStyle.FloatOverTextWrap wrapValue = wrap.build();
						builder.shapeWrap = wrapValue;
					}
				}
			} else if (abs.square != null) {
				{
					// The wrap kinds keep different distances: square keeps all four, tight and
					// tightWrap keep only left and right, and topAndBottom keeps only top and
					// bottom.
					builder.aroundType = EnumProperty.of(WrapType.Square);
				}
				{
					WrapStyle.SquareWrap.SquareBuilder wrap = new WrapStyle.SquareWrap.SquareBuilder();
					if (abs.simplePos != null) {
						HorizontalPosition horizontal = abs.simplePos;
						HorizontalPositionProperty.Builder b = new HorizontalPositionProperty.Builder();
						HorizontalRelativeTo from = HorizontalRelativeTo.Column;
						if (horizontal.relativeFrom != null) {
							from = ValueConverter.parseHorizontalRelative(horizontal.relativeFrom);
						}
						b.relativeFrom = EnumProperty.of(from);
						HorizontalAlignment2 alignment = HorizontalAlignment2.Absolute;
						if (horizontal.align != null && horizontal.align.value != null) {
							alignment = ValueConverter.parseHorizontalAlign(horizontal.align.value);
						}
						b.align = EnumProperty.of(alignment);
						if (horizontal.posOffset != null && horizontal.posOffset.value != null) {
							long units = Math.round(horizontal.posOffset.value.doubleValue() * 20 / 12700);
							b.posOffset = WidthValue.of(2, units);
						}
						HorizontalPositionProperty balign = b.build();
						wrap.positionH = balign;
					}
					if (abs.simplePos2 != null) {
						VerticalPosition vertical = abs.simplePos2;
						VerticalPositionProperty.Builder b = new VerticalPositionProperty.Builder();
						VerticalRelativeTo from = VerticalRelativeTo.Paragraph;
						if (vertical.relativeFrom != null) {
							from = ValueConverter.parseVerticalRelative(vertical.relativeFrom);
						}
						b.relativeFrom = EnumProperty.of(from);
						VerticalAlignType alignment = VerticalAlignType.Absolute;
						if (vertical.align != null && vertical.align.value != null) {
							alignment = ValueConverter.parseVerticalAlign(vertical.align.value);
						}
						b.align = EnumProperty.of(alignment);
						if (vertical.posOffset != null && vertical.posOffset.value != null) {
							long units = Math.round(vertical.posOffset.value.doubleValue() * 20 / 12700);
							b.posOffset = WidthValue.of(2, units);
						}
						VerticalPositionProperty valign = b.build();
						wrap.positionV = valign;
					}
					{
						// The wrapping side defaults to Both and is replaced by the result of
						// ValueConverter.parseBorderDisplay when wrapText is present.
						WrapSide wrapText = WrapSide.Both;
						if (abs.square.wrapText != null) {
							wrapText = ValueConverter.parseBorderDisplay(abs.square.wrapText);
						}
						wrap.textWrappingSide = EnumProperty.of(wrapText);
					}
					// Each distance uses the same 20 / 12700 scaling, so a top of 114300 becomes
					// 180. Missing sides are left unset, not set to 0.
					if (abs.square.top != null) {
						long units = Math.round(abs.square.top.doubleValue() * 20 / 12700);
						wrap.wrapDistanceTop = WidthValue.of(2, units);
					}
					if (abs.square.bottom != null) {
						long units = Math.round(abs.square.bottom.doubleValue() * 20 / 12700);
						wrap.wrapDistanceBottom = WidthValue.of(2, units);
					}
					if (abs.square.left != null) {
						long units = Math.round(abs.square.left.doubleValue() * 20 / 12700);
						wrap.wrapDistanceLeft = WidthValue.of(2, units);
					}
					if (abs.square.right != null) {
						long units = Math.round(abs.square.right.doubleValue() * 20 / 12700);
						wrap.wrapDistanceRight = WidthValue.of(2, units);
					}
					WrapStyle.SquareWrap wrapValue = wrap.build();
					builder.shapeWrap = wrapValue;
				}
			} else if (abs.tight != null) {
				{
					// tight maps to the Through wrap type, while tightWrap further down maps to
					// Tight.
					builder.aroundType = EnumProperty.of(WrapType.Through);
				}
				{
					WrapStyle.ThroughWrap.ThroughBuilder wrap = new WrapStyle.ThroughWrap.ThroughBuilder();
					if (abs.simplePos != null) {
						HorizontalPosition horizontal = abs.simplePos;
						HorizontalPositionProperty.Builder b = new HorizontalPositionProperty.Builder();
						HorizontalRelativeTo from = HorizontalRelativeTo.Column;
						if (horizontal.relativeFrom != null) {
							from = ValueConverter.parseHorizontalRelative(horizontal.relativeFrom);
						}
						b.relativeFrom = EnumProperty.of(from);
						HorizontalAlignment2 alignment = HorizontalAlignment2.Absolute;
						if (horizontal.align != null && horizontal.align.value != null) {
							alignment = ValueConverter.parseHorizontalAlign(horizontal.align.value);
						}
						b.align = EnumProperty.of(alignment);
						if (horizontal.posOffset != null && horizontal.posOffset.value != null) {
							long units = Math.round(horizontal.posOffset.value.doubleValue() * 20 / 12700);
							b.posOffset = WidthValue.of(2, units);
						}
						HorizontalPositionProperty balign = b.build();
						wrap.positionH = balign;
					}
					if (abs.simplePos2 != null) {
						VerticalPosition vertical = abs.simplePos2;
						VerticalPositionProperty.Builder b = new VerticalPositionProperty.Builder();
						VerticalRelativeTo from = VerticalRelativeTo.Paragraph;
						if (vertical.relativeFrom != null) {
							from = ValueConverter.parseVerticalRelative(vertical.relativeFrom);
						}
						b.relativeFrom = EnumProperty.of(from);
						VerticalAlignType alignment = VerticalAlignType.Absolute;
						if (vertical.align != null && vertical.align.value != null) {
							alignment = ValueConverter.parseVerticalAlign(vertical.align.value);
						}
						b.align = EnumProperty.of(alignment);
						if (vertical.posOffset != null && vertical.posOffset.value != null) {
							long units = Math.round(vertical.posOffset.value.doubleValue() * 20 / 12700);
							b.posOffset = WidthValue.of(2, units);
						}
						VerticalPositionProperty valign = b.build();
						wrap.positionV = valign;
					}
					{
						WrapSide wrapText = WrapSide.Both;
						if (abs.tight.wrapText != null) {
							wrapText = ValueConverter.parseBorderDisplay(abs.tight.wrapText);
						}
						wrap.textWrappingSide = EnumProperty.of(wrapText);
					}
					if (abs.tight.left != null) {
						long units = Math.round(abs.tight.left.doubleValue() * 20 / 12700);
						wrap.wrapDistanceLeft = WidthValue.of(2, units);
					}
					if (abs.tight.right != null) {
						long units = Math.round(abs.tight.right.doubleValue() * 20 / 12700);
						wrap.wrapDistanceRight = WidthValue.of(2, units);
					}
					WrapStyle.ThroughWrap wrapValue = wrap.build();
					builder.shapeWrap = wrapValue;
				}
			} else if (abs.tightWrap != null) {
				{
					builder.aroundType = EnumProperty.of(WrapType.Tight);
				}
				{
					WrapStyle.TightWrap.TightBuilder wrap = new WrapStyle.TightWrap.TightBuilder();
					if (abs.simplePos != null) {
						HorizontalPosition horizontal = abs.simplePos;
						HorizontalPositionProperty.Builder b = new HorizontalPositionProperty.Builder();
						HorizontalRelativeTo from = HorizontalRelativeTo.Column;
						if (horizontal.relativeFrom != null) {
							from = ValueConverter.parseHorizontalRelative(horizontal.relativeFrom);
						}
						b.relativeFrom = EnumProperty.of(from);
						HorizontalAlignment2 alignment = HorizontalAlignment2.Absolute;
						if (horizontal.align != null && horizontal.align.value != null) {
							alignment = ValueConverter.parseHorizontalAlign(horizontal.align.value);
						}
						b.align = EnumProperty.of(alignment);
						if (horizontal.posOffset != null && horizontal.posOffset.value != null) {
							long units = Math.round(horizontal.posOffset.value.doubleValue() * 20 / 12700);
							b.posOffset = WidthValue.of(2, units);
						}
						HorizontalPositionProperty balign = b.build();
						wrap.positionH = balign;
					}
					if (abs.simplePos2 != null) {
						VerticalPosition vertical = abs.simplePos2;
						VerticalPositionProperty.Builder b = new VerticalPositionProperty.Builder();
						VerticalRelativeTo from = VerticalRelativeTo.Paragraph;
						if (vertical.relativeFrom != null) {
							from = ValueConverter.parseVerticalRelative(vertical.relativeFrom);
						}
						b.relativeFrom = EnumProperty.of(from);
						VerticalAlignType alignment = VerticalAlignType.Absolute;
						if (vertical.align != null && vertical.align.value != null) {
							alignment = ValueConverter.parseVerticalAlign(vertical.align.value);
						}
						b.align = EnumProperty.of(alignment);
						if (vertical.posOffset != null && vertical.posOffset.value != null) {
							long units = Math.round(vertical.posOffset.value.doubleValue() * 20 / 12700);
							b.posOffset = WidthValue.of(2, units);
						}
						VerticalPositionProperty valign = b.build();
						wrap.positionV = valign;
					}
					{
						WrapSide wrapText = WrapSide.Both;
						if (abs.tightWrap.wrapText != null) {
							wrapText = ValueConverter.parseBorderDisplay(abs.tightWrap.wrapText);
						}
						wrap.textWrappingSide = EnumProperty.of(wrapText);
					}
					// tightWrap stores its distances as distL and distR instead of left and right,
					// but they are scaled the same way.
					if (abs.tightWrap.distL != null) {
						long units = Math.round(abs.tightWrap.distL.doubleValue() * 20 / 12700);
						wrap.wrapDistanceLeft = WidthValue.of(2, units);
					}
					if (abs.tightWrap.distR != null) {
						long units = Math.round(abs.tightWrap.distR.doubleValue() * 20 / 12700);
						wrap.wrapDistanceRight = WidthValue.of(2, units);
					}
					WrapStyle.TightWrap wrapValue = wrap.build();
					builder.shapeWrap = wrapValue;
				}
			} else if (abs.topAndBottom != null) {
				{
					builder.aroundType = EnumProperty.of(WrapType.TopAndBottom);
				}
				{
					WrapStyle.TopAndBottomWrap.TopAndBottomBuilder wrap = new WrapStyle.TopAndBottomWrap.TopAndBottomBuilder();
					if (abs.simplePos != null) {
						HorizontalPosition horizontal = abs.simplePos;
						HorizontalPositionProperty.Builder b = new HorizontalPositionProperty.Builder();
						HorizontalRelativeTo from = HorizontalRelativeTo.Column;
						if (horizontal.relativeFrom != null) {
							from = ValueConverter.parseHorizontalRelative(horizontal.relativeFrom);
						}
						b.relativeFrom = EnumProperty.of(from);
						HorizontalAlignment2 alignment = HorizontalAlignment2.Absolute;
						if (horizontal.align != null && horizontal.align.value != null) {
							alignment = ValueConverter.parseHorizontalAlign(horizontal.align.value);
						}
						b.align = EnumProperty.of(alignment);
						if (horizontal.posOffset != null && horizontal.posOffset.value != null) {
							long units = Math.round(horizontal.posOffset.value.doubleValue() * 20 / 12700);
							b.posOffset = WidthValue.of(2, units);
						}
						HorizontalPositionProperty balign = b.build();
						wrap.positionH = balign;
					}
					if (abs.simplePos2 != null) {
						VerticalPosition vertical = abs.simplePos2;
						VerticalPositionProperty.Builder b = new VerticalPositionProperty.Builder();
						VerticalRelativeTo from = VerticalRelativeTo.Paragraph;
						if (vertical.relativeFrom != null) {
							from = ValueConverter.parseVerticalRelative(vertical.relativeFrom);
						}
						b.relativeFrom = EnumProperty.of(from);
						VerticalAlignType alignment = VerticalAlignType.Absolute;
						if (vertical.align != null && vertical.align.value != null) {
							alignment = ValueConverter.parseVerticalAlign(vertical.align.value);
						}
						b.align = EnumProperty.of(alignment);
						if (vertical.posOffset != null && vertical.posOffset.value != null) {
							long units = Math.round(vertical.posOffset.value.doubleValue() * 20 / 12700);
							b.posOffset = WidthValue.of(2, units);
						}
						VerticalPositionProperty valign = b.build();
						wrap.positionV = valign;
					}
					// Only vertical distances apply to top-and-bottom wrapping, and no wrapping
					// side is set for this kind.
					if (abs.topAndBottom.top != null) {
						long units = Math.round(abs.topAndBottom.top.doubleValue() * 20 / 12700);
						wrap.wrapDistanceTop = WidthValue.of(2, units);
					}
					if (abs.topAndBottom.bottom != null) {
						long units = Math.round(abs.topAndBottom.bottom.doubleValue() * 20 / 12700);
						wrap.wrapDistanceBottom = WidthValue.of(2, units);
					}
					WrapStyle.TopAndBottomWrap wrapValue = wrap.build();
					builder.shapeWrap = wrapValue;
				}
			}
			// The transform stays optional here as well: without tileRect or its transform, no
			// offset, size, rotation or flip is set for the anchored shape.
			DmlPicture pic = abs.anchor.data.picture;
			if (pic != null && pic.tileRect != null && pic.tileRect.transform != null) {
				Transform off = pic.tileRect.transform;
				if (off.rot != null) {
					Degree rotate = Degree.of(off.rot.intValue());
					builder.rotation = rotate;
				}
				if (off.flipH != null) {
					BooleanProperty flipH = BooleanProperty.valueOf(ValueConverter.parseBoolean(off.flipH));
					builder.horizontalFlip = flipH;
				}
				if (off.flipV != null) {
					BooleanProperty flipV = BooleanProperty.valueOf(ValueConverter.parseBoolean(off.flipV));
					builder.verticalFlip = flipV;
				}
				long x = 0;
				long y = 0;
				long cx = 0;
				long cy = 0;
				if (off.off != null) {
					if (off.off.x != null) {
						x = Math.round(off.off.x.doubleValue() * 20 / 12700);
					}
					if (off.off.y != null) {
						y = Math.round(off.off.y.doubleValue() * 20 / 12700);
					}
				}
				// The layout places a floating shape at its transform offset (as the .doc and VML
				// readers store it), so the anchor's position offsets stand there, not the picture's
				// own xfrm offset.
				if (abs.simplePos != null && abs.simplePos.posOffset != null && abs.simplePos.posOffset.value != null) {
					// Example: an xfrm off.x of 0 with a simplePos posOffset of 635000 gives x =
					// 1000. When posOffset is missing, the value from the xfrm offset stays.
					x = Math.round(abs.simplePos.posOffset.value.doubleValue() * 20 / 12700);
				}
				if (abs.simplePos2 != null && abs.simplePos2.posOffset != null && abs.simplePos2.posOffset.value != null) {
					y = Math.round(abs.simplePos2.posOffset.value.doubleValue() * 20 / 12700);
				}
				// Width and height always come from the picture's xfrm extent, never from the
				// anchor.
				if (off.ext != null) {
					if (off.ext.cx != null) {
						cx = Math.round(off.ext.cx.doubleValue() * 20 / 12700);
					}
					if (off.ext.cy != null) {
						cy = Math.round(off.ext.cy.doubleValue() * 20 / 12700);
					}
				}
				builder.offsetX = WidthValue.of(2, x);
				builder.offsetY = WidthValue.of(2, y);
				builder.width = WidthValue.of(2, cx);
				builder.height = WidthValue.of(2, cy);
			}
		}
		// Builds the transform even when no branch set any field, which happens for an anchor with
		// no wrap child and no picture transform.
		return builder.build();
	}

	/**
	 * Maps a line element to a LineProperty. A null element gives a line with only NoFill set. A
	 * present noFill child returns at once, so that element's width, cap, dash, join and arrow
	 * ends are ignored. Otherwise the fill comes from the first present of solidFill, pattFill and
	 * blipFill, and each remaining attribute is mapped on its own.
	 */
	private LineProperty buildLineStyle(LineStyle ok) {
		{
			LineProperty.Builder builder = new LineProperty.Builder();
			if (ok != null) {
				if (ok.noFill != null) {
					builder.fill = Fill.NoFill.getInstance();
					return builder.build();
				}
				if (ok.solidFill != null) {
					// forLine true makes buildSolidFill fall back to 0xFF000000 instead of
					// 0xFFFFFFFF when the solid fill has no recognized color child.
					Fill.SolidFill fill = buildSolidFill(ok.solidFill, true);
					if (fill != null) {
						builder.fill = fill;
					}
				} else if (ok.pattFill != null) {
					Fill.PatternFill fill = buildPatternFill(ok.pattFill);
					if (fill != null) {
						builder.fill = fill;
					}
				} else if (ok.blipFill != null) {
					if (ok.blipFill != null) {
						Fill.GradientFill fill = buildGradientFill(ok.blipFill);
						if (fill != null) {
							builder.fill = fill;
						}
					}
				}
				if (ok.shapeId != null) {
					// shapeId is used as the line width. It is passed to WidthValue.of with 3 as
					// the first argument and is not scaled by 20 / 12700 as other lengths are.
					WidthValue width = WidthValue.of(3, ok.shapeId.longValue());
					builder.width = width;
				}
				if (ok.name != null) {
					// Cap text flat, rnd and sq maps to Flat, Round and Square. Any other text
					// keeps the Square default, and the cap is still set.
					ArrowProperties.LineCap cap = ArrowProperties.LineCap.Square;
					String value = ok.name;
					if ("flat".equals(value)) {
						cap = ArrowProperties.LineCap.Flat;
					} else if ("rnd".equals(value)) {
						cap = ArrowProperties.LineCap.Round;
					} else if ("sq".equals(value)) {
						cap = ArrowProperties.LineCap.Square;
					}
					builder.cap = EnumProperty.of(cap);
				}
				if (ok.description != null) {
					// Compound types dbl, sng, thickThin, thinThick and tri are recognized. Other
					// text keeps SINGLE_LINE, which is still stored.
					CompoundLineType type = CompoundLineType.SINGLE_LINE;
					String value = ok.description;
					if ("dbl".equals(value)) {
						type = CompoundLineType.DOUBLE_LINES;
					} else if ("sng".equals(value)) {
						type = CompoundLineType.SINGLE_LINE;
					} else if ("thickThin".equals(value)) {
						type = CompoundLineType.THICK_THIN_LINES;
					} else if ("thinThick".equals(value)) {
						type = CompoundLineType.THIN_THICK_LINES;
					} else if ("tri".equals(value)) {
						type = CompoundLineType.THIN_THICK_THIN_LINES;
					}
					builder.compoundType = EnumProperty.of(type);
				}
				if (ok.title != null) {
					// Only ctr and in are recognized. Anything else stays CENTER.
					ArrowProperties.Alignment align = ArrowProperties.Alignment.CENTER;
					String value = ok.title;
					if ("ctr".equals(value)) {
						align = ArrowProperties.Alignment.CENTER;
					} else if ("in".equals(value)) {
						align = ArrowProperties.Alignment.INSET;
					}
					builder.strokeAlignment = EnumProperty.of(align);
				}
				// A preset in lineDash wins over the custom stops in gradFill. An unknown preset
				// name falls back to SOLID, so a present lineDash always sets a dash.
				if (ok.lineDash != null && ok.lineDash.val != null) {
					String value = ok.lineDash.val;
					LineDashProperty dash;
					if ("dash".equals(value)) {
						dash = LineDashProperty.DASH_4_3;
					} else if ("dashDot".equals(value)) {
						dash = LineDashProperty.DASH_4_3_1_3;
					} else if ("dot".equals(value)) {
						dash = LineDashProperty.DOT;
					} else if ("lgDash".equals(value)) {
						dash = LineDashProperty.DASH_8_3;
					} else if ("lgDashDot".equals(value)) {
						dash = LineDashProperty.DASH_8_3_1_3;
					} else if ("lgDashDotDot".equals(value)) {
						dash = LineDashProperty.DASH_8_3_1_3_1_3;
					} else if ("solid".equals(value)) {
						dash = LineDashProperty.SOLID;
					} else if ("sysDash".equals(value)) {
						dash = LineDashProperty.DASH_3_1;
					} else if ("sysDashDot".equals(value)) {
						dash = LineDashProperty.DASH_3_1_1_1;
					} else if ("sysDashDotDot".equals(value)) {
						dash = LineDashProperty.DASH_3_1_1_1_1_1;
					} else if ("sysDot".equals(value)) {
						dash = LineDashProperty.DOT_1_1;
					} else {
						dash = LineDashProperty.SOLID;
					}
					builder.dash = dash;
				} else if (ok.gradFill != null && ok.gradFill.items != null && !ok.gradFill.items.isEmpty()) {
					List<DashStop> patterns = ok.gradFill.items;
					// dash and space length for every stop
					int[] lengths = new int[patterns.size() * 2];
					for (int i = 0; i != patterns.size(); i++) {
						DashStop p = patterns.get(i);
						// Each stop adds a dash length, then a space length, each divided by 1000
						// and then by 10 using integer division. items "300000" gives 30 and
						// children "150000" gives 15, so two stops make an array of four ints.
						// Non-numeric text throws NumberFormatException.
						lengths[i * 2] = Integer.parseInt(p.items) / 1000 / 10;
						lengths[i * 2 + 1] = Integer.parseInt(p.children) / 1000 / 10;
					}
					LineDashProperty.CustomDash dashProperty = new LineDashProperty.CustomDash(lengths);
					builder.dash = dashProperty;
				}
				// A join is always set here: the first present of lineJoin, miter and round
				// decides, and with none of them the join is Round.
				if (ok.lineJoin != null) {
					builder.lineJoin = EnumProperty.of(ArrowProperties.LineJoin.Round);
				} else if (ok.miter != null) {
					builder.lineJoin = EnumProperty.of(ArrowProperties.LineJoin.Bevel);
				} else if (ok.round != null) {
					builder.lineJoin = EnumProperty.of(ArrowProperties.LineJoin.Miter);
					if (ok.round.limit != null) {
						Percentage percentage = Percentage.of(Integer.parseInt(ok.round.limit));
						builder.miterLimit = percentage;
					}
				} else {
					builder.lineJoin = EnumProperty.of(ArrowProperties.LineJoin.Round);
				}
				// Head and tail ends are converted the same way. Each of type, width and length is
				// set only when present, through the matching ValueConverter parser.
				if (ok.headEnd != null) {
					EdgeStyle style = ok.headEnd;
					if (style.type != null) {
						EnumProperty type = EnumProperty.of(ValueConverter.parseArrowType(style.type));
						builder.headEndType = type;
					}
					if (style.width != null) {
						EnumProperty width = EnumProperty.of(ValueConverter.parseArrowWidth(style.width));
						builder.headEndWidth = width;
					}
					if (style.length != null) {
						EnumProperty conn = EnumProperty.of(ValueConverter.parseArrowLength(style.length));
						builder.headEndLength = conn;
					}
				}
				if (ok.tailEnd != null) {
					EdgeStyle style = ok.tailEnd;
					if (style.type != null) {
						EnumProperty type = EnumProperty.of(ValueConverter.parseArrowType(style.type));
						builder.tailEndType = type;
					}
					if (style.width != null) {
						EnumProperty width = EnumProperty.of(ValueConverter.parseArrowWidth(style.width));
						builder.tailEndWidth = width;
					}
					if (style.length != null) {
						EnumProperty conn = EnumProperty.of(ValueConverter.parseArrowLength(style.length));
						builder.tailEndLength = conn;
					}
				}
				return builder.build();
			}
			// Reached only for a null element. The outline then exists but draws nothing.
			builder.fill = Fill.NoFill.getInstance();
			return builder.build();
		}
	}

	/**
	 * Combines the picture's blip fill with the fill of w into one GroupFill and never returns
	 * null. pictureFill is null when there is no usable image. w contributes NoFill when it is
	 * null, has a noFill child, or has none of the four fill kinds. Only one kind is used, checked
	 * in the order solid, pattern, picture, gradient.
	 */
	private Fill buildShapeFill(FillProperties pic, FillContainer w) {
		Fill.BlipFill pictureFill = buildPictureFill(pic);
		Fill another;
		if (w != null && w.noFill == null) {
			if (w.solidFill != null) {
				// Shape fills pass forLine false, so a missing color defaults to 0xFFFFFFFF.
				another = buildSolidFill(w.solidFill, false);
			} else if (w.pattFill != null) {
				another = buildPatternFill(w.pattFill);
			} else if (w.blipFill != null) {
				// A picture fill inside w goes through the same image index lookup and may also
				// come back null.
				another = buildPictureFill(w.blipFill);
			} else if (w.gradFill != null) {
				another = buildGradientFill(w.gradFill);
			} else {
				another = Fill.NoFill.getInstance();
			}
		} else {
			another = Fill.NoFill.getInstance();
		}
		Fill merge = new Fill.GroupFill(pictureFill, another);
		return merge;
	}

	/**
	 * Builds a blip fill when the fill names an embedded image that the context can resolve, and
	 * returns null otherwise. Crop comes from srcRect and the stretch rectangle from
	 * stretch.fillRect, each side defaulting to 0. A tile element switches to the tiled
	 * constructor, and the stretch values parsed above are then not used.
	 */
	private Fill.BlipFill buildPictureFill(FillProperties fill) {
		if (fill != null && fill.blip != null && fill.blip.embed != null) {
			// -1 is the value tested below. A lookup that returns -1 is treated the same as a
			// lookup that failed.
			int blipIndex = -1;
			try {
				// A XmlParseException leaves the index at -1, and the method then returns null
				// instead of failing the conversion.
				blipIndex = context.getBlipIndex(fill.blip.embed);
			} catch (XmlParseException e) {
			}
			if (blipIndex != -1) {
				int left = 0;
				int top = 0;
				int right = 0;
				int bottom = 0;
				// Crop and stretch edges are parsed as plain integers and passed to
				// PercentageBound unscaled. A non-numeric edge throws NumberFormatException out of
				// the conversion.
				if (fill.srcRect != null) {
					EdgeInsets crop = fill.srcRect;
					{
						if (crop.l != null) {
							left = Integer.parseInt(crop.l);
						}
						if (crop.t != null) {
							top = Integer.parseInt(crop.t);
						}
						if (crop.r != null) {
							right = Integer.parseInt(crop.r);
						}
						if (crop.b != null) {
							bottom = Integer.parseInt(crop.b);
						}
					}
				}
				int fillLeft = 0;
				int fillTop = 0;
				int fillRight = 0;
				int fillBottom = 0;
				if (fill.stretch != null && fill.stretch.fillRect != null) {
					EdgeInsets fillRect = fill.stretch.fillRect;
					{
						if (fillRect.l != null) {
							fillLeft = Integer.parseInt(fillRect.l);
						}
						if (fillRect.t != null) {
							fillTop = Integer.parseInt(fillRect.t);
						}
						if (fillRect.r != null) {
							fillRight = Integer.parseInt(fillRect.r);
						}
						if (fillRect.b != null) {
							fillBottom = Integer.parseInt(fillRect.b);
						}
					}
				}
				Fill.BlipFill obj;
				if (fill.tile != null) {
					TileProperties tile = fill.tile;
					// Alignment text is compared with the getValue() of each Alignment2 constant.
					// If none matches, TopLeft is kept.
					Alignment2 align = Alignment2.TopLeft;
					if (tile.alignment != null) {
						String value = tile.alignment;
						if (Alignment2.Bottom.getValue().equals(value)) {
							align = Alignment2.Bottom;
						} else if (Alignment2.BottomLeft.getValue().equals(value)) {
							align = Alignment2.BottomLeft;
						} else if (Alignment2.BottomRight.getValue().equals(value)) {
							align = Alignment2.BottomRight;
						} else if (Alignment2.Center.getValue().equals(value)) {
							align = Alignment2.Center;
						} else if (Alignment2.Left.getValue().equals(value)) {
							align = Alignment2.Left;
						} else if (Alignment2.Right.getValue().equals(value)) {
							align = Alignment2.Right;
						} else if (Alignment2.Top.getValue().equals(value)) {
							align = Alignment2.Top;
						} else if (Alignment2.TopLeft.getValue().equals(value)) {
							align = Alignment2.TopLeft;
						} else if (Alignment2.TopRight.getValue().equals(value)) {
							align = Alignment2.TopRight;
						}
					}
					// Flip text is compared with getXmlValue(). If none matches, None is kept.
					FlipMode mirror = FlipMode.None;
					if (tile.flip != null) {
						String value = tile.flip;
						if (FlipMode.None.getXmlValue().equals(value)) {
							mirror = FlipMode.None;
						} else if (FlipMode.Horizontal.getXmlValue().equals(value)) {
							mirror = FlipMode.Horizontal;
						} else if (FlipMode.Vertical.getXmlValue().equals(value)) {
							mirror = FlipMode.Vertical;
						} else if (FlipMode.HorizontalVertical.getXmlValue().equals(value)) {
							mirror = FlipMode.HorizontalVertical;
						}
					}
					// Scales default to HUNDRED_PERCENT. Otherwise they take the integer text
					// unscaled.
					Percentage scaleX = Percentage.HUNDRED_PERCENT;
					Percentage scaleY = Percentage.HUNDRED_PERCENT;
					if (tile.scaleX != null) {
						scaleX = Percentage.of(Integer.parseInt(tile.scaleX));
					}
					if (tile.scaleY != null) {
						scaleY = Percentage.of(Integer.parseInt(tile.scaleY));
					}
					WidthValue offX = WidthValue.of(2, 0L);
					WidthValue offY = WidthValue.of(2, 0L);
					if (tile.offsetX != null) {
						// Tile offsets are parsed as long and then scaled by 20 / 12700 like other
						// lengths, so 12700 becomes 20. Text that is not a long throws
						// NumberFormatException.
						long units = Math.round(Long.valueOf(tile.offsetX).doubleValue() * 20 / 12700);
						offX = WidthValue.of(2, units);
					}
					if (tile.offsetY != null) {
						long units = Math.round(Long.valueOf(tile.offsetY).doubleValue() * 20 / 12700);
						offY = WidthValue.of(2, units);
					}
					TileProperty prop = new TileProperty(EnumProperty.of(align), EnumProperty.of(mirror), scaleX, scaleY, offX, offY);
					// The tiled form takes the TileProperty in the place where the stretched form
					// below takes the fillRect bounds. Both use the same crop bounds.
					obj = new Fill.BlipFill(IntValue.of(blipIndex), new PercentageBound(left, top, right, bottom), prop, null, null);
				} else {
					obj = new Fill.BlipFill(IntValue.of(blipIndex), new PercentageBound(left, top, right, bottom), new PercentageBound(fillLeft, fillTop, fillRight, fillBottom), null, null);
				}
				// rotWithShape and the blip's effects amount are applied after construction
				// through setters, so they work for both the tiled and the stretched form.
				if (fill.rotWithShape != null) {
					obj.setRotate(BooleanProperty.valueOf(ValueConverter.parseBoolean(fill.rotWithShape)));
				}
				if (fill.blip.effects != null && fill.blip.effects.amount != null) {
					obj.setFillOpacity(Percentage.of(Integer.parseInt(fill.blip.effects.amount)));
				}
				return obj;
			}
		}
		return null;
	}

	/**
	 * Makes a solid fill from the first recognized color child. The default color depends on
	 * forLine. Opacity is passed only when that color has an opacity modifier; otherwise the
	 * one-argument constructor is used.
	 */
	private Fill.SolidFill buildSolidFill(SolidFillContainer fill, boolean forLine) {
		Integer color = 0xFFFFFFFF;
		if (forLine) {
			color = 0xFF000000;
		}
		Integer fillOpacity = null;
		// extractColorMap returns null when no child is a recognized color, and the defaults above
		// are then kept.
		Map<String, Integer> m = extractColorMap(fill.children());
		if (m != null && !m.isEmpty()) {
			if (m.containsKey("color")) {
				color = m.get("color");
			}
			if (m.containsKey("opacity")) {
				fillOpacity = m.get("opacity");
			}
		}
		if (fillOpacity != null) {
			return new Fill.SolidFill(Color3.fromHex(color.intValue()), Percentage.of(fillOpacity.intValue()));
		} else {
			return new Fill.SolidFill(Color3.fromHex(color.intValue()));
		}
	}

	/**
	 * Maps the preset name to a FillPattern. An absent or unknown name returns null, and callers
	 * then leave their fill unset. Both colors default to 0xFFFFFFFF. Only the foreground can
	 * supply an opacity; the background contributes only its color.
	 */
	private Fill.PatternFill buildPatternFill(PatternFillNode fill) {
		if (fill.prst != null) {
			FillPattern pattern = null;
			String value = fill.prst;
			if ("cross".equals(value)) {
				pattern = FillPattern.Cross;
			} else if ("dashDnDiag".equals(value)) {
				pattern = FillPattern.DashedDownwardDiagonal;
			} else if ("dashHorz".equals(value)) {
				pattern = FillPattern.DashedHorizontal;
			} else if ("dashUpDiag".equals(value)) {
				pattern = FillPattern.DashedUpwardDIagonal;
			} else if ("dashVert".equals(value)) {
				pattern = FillPattern.DashedVertical;
			} else if ("diagBrick".equals(value)) {
				pattern = FillPattern.DiagonalBrick;
			} else if ("diagCross".equals(value)) {
				pattern = FillPattern.DiagonalCross;
			} else if ("divot".equals(value)) {
				pattern = FillPattern.Divot;
			} else if ("dkDnDiag".equals(value)) {
				pattern = FillPattern.DarkDownwardDiagonal;
			} else if ("dkHorz".equals(value)) {
				pattern = FillPattern.DarkHorizontal;
			} else if ("dkUpDiag".equals(value)) {
				pattern = FillPattern.DarkUpwardDiagonal;
			} else if ("dkVert".equals(value)) {
				pattern = FillPattern.DarkVertical;
			} else if ("dnDiag".equals(value)) {
				pattern = FillPattern.DownwardDiagonal;
			} else if ("dotDmnd".equals(value)) {
				pattern = FillPattern.DottedDiamond;
			} else if ("dotGrid".equals(value)) {
				pattern = FillPattern.DottedGrid;
			} else if ("horz".equals(value)) {
				pattern = FillPattern.Horizontal;
			} else if ("horzBrick".equals(value)) {
				pattern = FillPattern.HorizontalBrick;
			} else if ("lgCheck".equals(value)) {
				pattern = FillPattern.LargeCheckerBoard;
			} else if ("lgConfetti".equals(value)) {
				pattern = FillPattern.LargeConfetti;
			} else if ("lgGrid".equals(value)) {
				pattern = FillPattern.LargeGrid;
			} else if ("ltDnDiag".equals(value)) {
				pattern = FillPattern.LightDownwardDiagonal;
			} else if ("ltHorz".equals(value)) {
				pattern = FillPattern.LightHorizontal;
			} else if ("ltUpDiag".equals(value)) {
				pattern = FillPattern.LightUpwardDiagonal;
			} else if ("ltVert".equals(value)) {
				pattern = FillPattern.LightVertical;
			} else if ("narHorz".equals(value)) {
				pattern = FillPattern.NarrowHorizontal;
			} else if ("narVert".equals(value)) {
				pattern = FillPattern.NarrowVertical;
			} else if ("openDmnd".equals(value)) {
				pattern = FillPattern.OpenDiamond;
			} else if ("pct10".equals(value)) {
				pattern = FillPattern.Pct10;
			} else if ("pct20".equals(value)) {
				pattern = FillPattern.Pct20;
			} else if ("pct25".equals(value)) {
				pattern = FillPattern.Pct25;
			} else if ("pct30".equals(value)) {
				pattern = FillPattern.Pct30;
			} else if ("pct40".equals(value)) {
				pattern = FillPattern.Pct40;
			} else if ("pct5".equals(value)) {
				pattern = FillPattern.Pct5;
			} else if ("pct50".equals(value)) {
				pattern = FillPattern.Pct50;
			} else if ("pct60".equals(value)) {
				pattern = FillPattern.Pct60;
			} else if ("pct70".equals(value)) {
				pattern = FillPattern.Pct70;
			} else if ("pct75".equals(value)) {
				pattern = FillPattern.Pct75;
			} else if ("pct80".equals(value)) {
				pattern = FillPattern.Pct80;
			} else if ("pct90".equals(value)) {
				pattern = FillPattern.Pct90;
			} else if ("plaid".equals(value)) {
				pattern = FillPattern.Plaid;
			} else if ("shingle".equals(value)) {
				pattern = FillPattern.Shingle;
			} else if ("smCheck".equals(value)) {
				pattern = FillPattern.SmallCheckerBoard;
			} else if ("smConfetti".equals(value)) {
				pattern = FillPattern.SmallConfetti;
			} else if ("smGrid".equals(value)) {
				pattern = FillPattern.SmallGrid;
			} else if ("solidDmnd".equals(value)) {
				pattern = FillPattern.SolidDiamond;
			} else if ("sphere".equals(value)) {
				pattern = FillPattern.Sphere;
			} else if ("trellis".equals(value)) {
				pattern = FillPattern.Trellis;
			} else if ("upDiag".equals(value)) {
				pattern = FillPattern.UpwardDiagonal;
			} else if ("vert".equals(value)) {
				pattern = FillPattern.Vertical;
			} else if ("wave".equals(value)) {
				pattern = FillPattern.Wave;
			} else if ("wdDnDiag".equals(value)) {
				pattern = FillPattern.WideDownwardDiagonal;
			} else if ("wdUpDiag".equals(value)) {
				pattern = FillPattern.WideUpwardDiagonal;
			} else if ("weave".equals(value)) {
				pattern = FillPattern.Weave;
			} else if ("zigZag".equals(value)) {
				pattern = FillPattern.ZigZag;
			}
			if (pattern != null) {
				Integer foreColor = 0xFFFFFFFF;
				Integer backColor = 0xFFFFFFFF;
				Integer fillOpacity = null;
				Map<String, Integer> extractColorMap;
				// The assignment inside the condition reuses one variable for both lookups. Each
				// call to extractColorMap builds a new map, so the foreground result is not
				// carried over.
				if (fill.foreground != null && (extractColorMap = extractColorMap(fill.foreground.children())) != null && !extractColorMap.isEmpty()) {
					if (extractColorMap.containsKey("color")) {
						foreColor = extractColorMap.get("color");
					}
					if (extractColorMap.containsKey("opacity")) {
						fillOpacity = extractColorMap.get("opacity");
					}
				}
				if (fill.background != null && (extractColorMap = extractColorMap(fill.background.children())) != null && !extractColorMap.isEmpty()) {
					if (extractColorMap.containsKey("color")) {
						backColor = extractColorMap.get("color");
					}
				}
				if (fillOpacity != null) {
					return new Fill.PatternFill(pattern, Color3.fromHex(foreColor.intValue()), Color3.fromHex(backColor.intValue()), Percentage.of(fillOpacity.intValue()));
				} else {
					return new Fill.PatternFill(pattern, Color3.fromHex(foreColor.intValue()), Color3.fromHex(backColor.intValue()));
				}
			}
		}
		return null;
	}

	/**
	 * Builds a gradient only when there are at least two stops. With fewer stops, or with neither
	 * linear nor path set, it returns null. linear is checked first, so a fill with both becomes a
	 * linear gradient. Both kinds share the stop handling, rotation, clamp tiling, tile bounds and
	 * focus. Path gradients add a shade type and fillToRect offsets.
	 */
	private Fill.GradientFill buildGradientFill(GradFill fill) {
		if (fill.gradientStops != null && fill.gradientStops.stops != null && fill.gradientStops.stops.size() >= 2) {
			if (fill.linear != null) {
				Fill.LinearGradientFill.LinearGradientFillBuilder builder = new Fill.LinearGradientFill.LinearGradientFillBuilder();
				List<GradientStopEntry> positions = fill.gradientStops.stops;
				for (int i = 0; i != positions.size(); i++) {
					GradientStopEntry pos = positions.get(i);
					// Every stop adds a position parsed with Float.parseFloat. A color is added
					// only when the stop has a color child, so the color list can be shorter than
					// the position list.
					builder.addPosition(Float.parseFloat(pos.position));
					Integer stopColor = null;
					// This opacity value is kept when the stop's color has no opacity modifier.
					Integer stopOpacity = 100000;
					Map<String, Integer> m;
					if ((m = extractColorMap(pos.children())) != null && !m.isEmpty()) {
						if (m.containsKey("color")) {
							stopColor = m.get("color");
						}
						if (m.containsKey("opacity")) {
							stopOpacity = m.get("opacity");
						}
						// Only the last stop sets the overall fill opacity, and only when its
						// color map is non-empty. Stops with opacities 30000 and then 60000 give a
						// fill opacity of 60000.
						if (i == positions.size() - 1) {
							builder.setFillOpacity(Percentage.of(stopOpacity.intValue()));
						}
						if (stopColor != null) {
							// Each color also keeps its own opacity as an OpacityEffect, separate
							// from the last-stop fill opacity.
							builder.addColor(Color3.fromHexWith(stopColor.intValue(), ImmutableList.of(new OpacityEffect(stopOpacity.intValue()))));
						}
					}
				}
				builder.setColorType(EnumProperty.of(GradientColorType.PresetColors));
				if (fill.rotWithShape != null) {
					builder.setRotate(BooleanProperty.valueOf(ValueConverter.parseBoolean(fill.rotWithShape)));
				} else {
					builder.setRotate(BooleanProperty.FALSE);
				}
				// The angle goes to Degree.of as an integer unchanged. When it is absent,
				// Degree.ZERO is set, so the degree is always present.
				if (fill.linear.angle != null) {
					Degree degree = Degree.of(fill.linear.angle.intValue());
					builder.degree = degree;
				} else {
					Degree degree = Degree.ZERO;
					builder.degree = degree;
				}
				if (fill.linear.scaled != null) {
					BooleanProperty flag = BooleanProperty.valueOf(ValueConverter.parseBoolean(fill.linear.scaled));
					builder.scaled = flag;
				} else {
					BooleanProperty flag = BooleanProperty.FALSE;
					builder.scaled = flag;
				}
				builder.setTileMode(EnumProperty.of(TileMode.Clamp));
				int leftTile = 0;
				int topTile = 0;
				int rightTile = 0;
				int bottomTile = 0;
				// Tile edges are integers read from tileRect, 0 when absent, and passed to
				// Percentage.of unscaled.
				if (fill.tileRect != null) {
					EdgeInsets tileRect = fill.tileRect;
					if (tileRect.l != null) {
						leftTile = Integer.parseInt(tileRect.l);
					}
					if (tileRect.t != null) {
						topTile = Integer.parseInt(tileRect.t);
					}
					if (tileRect.r != null) {
						rightTile = Integer.parseInt(tileRect.r);
					}
					if (tileRect.b != null) {
						bottomTile = Integer.parseInt(tileRect.b);
					}
				}
				builder.setLeftTile(Percentage.of(leftTile));
				builder.setTopTile(Percentage.of(topTile));
				builder.setRightTile(Percentage.of(rightTile));
				builder.setBottomTile(Percentage.of(bottomTile));
				builder.setFocus(IntValue.of(100));
				return builder.buildLinearGradient();
			} else if (fill.path != null) {
				Fill.PathGradientFill.PathGradientFillBuilder builder = new Fill.PathGradientFill.PathGradientFillBuilder();
				List<GradientStopEntry> positions = fill.gradientStops.stops;
				for (int i = 0; i != positions.size(); i++) {
					GradientStopEntry pos = positions.get(i);
					builder.addPosition(Float.parseFloat(pos.position));
					Integer stopColor = null;
					Integer stopOpacity = 100000;
					Map<String, Integer> m;
					if ((m = extractColorMap(pos.children())) != null && !m.isEmpty()) {
						if (m.containsKey("color")) {
							stopColor = m.get("color");
						}
						if (m.containsKey("opacity")) {
							stopOpacity = m.get("opacity");
						}
						if (i == positions.size() - 1) {
							builder.setFillOpacity(Percentage.of(stopOpacity.intValue()));
						}
						if (stopColor != null) {
							builder.addColor(Color3.fromHexWith(stopColor.intValue(), ImmutableList.of(new OpacityEffect(stopOpacity.intValue()))));
						}
					}
				}
				builder.setColorType(EnumProperty.of(GradientColorType.PresetColors));
				if (fill.rotWithShape != null) {
					builder.setRotate(BooleanProperty.valueOf(ValueConverter.parseBoolean(fill.rotWithShape)));
				} else {
					builder.setRotate(BooleanProperty.FALSE);
				}
				builder.setTileMode(EnumProperty.of(TileMode.Clamp));
				// circle, rect and shape are recognized. Other text leaves shadeType unset.
				if (fill.path.pathType != null) {
					PathShape shape = null;
					String value = fill.path.pathType;
					if ("circle".equals(value)) {
						shape = PathShape.Circle;
					} else if ("rect".equals(value)) {
						shape = PathShape.Rectangle;
					} else if ("shape".equals(value)) {
						shape = PathShape.Shape;
					}
					if (shape != null) {
						builder.shadeType = EnumProperty.of(shape);
					}
				}
				int leftTile = 0;
				int topTile = 0;
				int rightTile = 0;
				int bottomTile = 0;
				if (fill.tileRect != null) {
					EdgeInsets tileRect = fill.tileRect;
					if (tileRect.l != null) {
						leftTile = Integer.parseInt(tileRect.l);
					}
					if (tileRect.t != null) {
						topTile = Integer.parseInt(tileRect.t);
					}
					if (tileRect.r != null) {
						rightTile = Integer.parseInt(tileRect.r);
					}
					if (tileRect.b != null) {
						bottomTile = Integer.parseInt(tileRect.b);
					}
				}
				builder.setLeftTile(Percentage.of(leftTile));
				builder.setTopTile(Percentage.of(topTile));
				builder.setRightTile(Percentage.of(rightTile));
				builder.setBottomTile(Percentage.of(bottomTile));
				{
					int leftOffset = 0;
					int topOffset = 0;
					int rightOffset = 0;
					int bottomOffset = 0;
					// fillToRect gives the four offsets in the same integer form as tileRect, each
					// 0 when absent.
					if (fill.path.fillToRect != null) {
						EdgeInsets large = fill.path.fillToRect;
						if (large.l != null) {
							leftOffset = Integer.parseInt(large.l);
						}
						if (large.t != null) {
							topOffset = Integer.parseInt(large.t);
						}
						if (large.r != null) {
							rightOffset = Integer.parseInt(large.r);
						}
						if (large.b != null) {
							bottomOffset = Integer.parseInt(large.b);
						}
					}
					builder.leftOffset = Percentage.of(leftOffset);
					builder.topOffset = Percentage.of(topOffset);
					builder.rightOffset = Percentage.of(rightOffset);
					builder.bottomOffset = Percentage.of(bottomOffset);
				}
				builder.setFocus(IntValue.of(100));
				return builder.buildPathGradient();
			}
		}
		return null;
	}

	/**
	 * Finds the first child that ValueConverter turns into a color and returns its resolved value
	 * as a map. "color" holds the RGB with the top byte forced on, and "opacity" holds the alpha
	 * of an opacity modifier, if there is one. Returns null when no child yields a color. Children
	 * after the first color are not read, and the iterator is left just past that child.
	 */
	private Map<String, Integer> extractColorMap(Iterator<ColorNode> element) {
		Color3 color = null;
		while (element.hasNext()) {
			ColorNode ne = element.next();
			// Resetting color on each turn keeps a child of an unmatched type from leaving an old
			// value behind. The loop stops at the first non-null result.
			color = null;
			if (ScrgbColorDefinition.class.isInstance(ne)) {
				color = ValueConverter.parseColorChoice((ScrgbColorDefinition) ne);
			} else if (SrgbColorDefinition.class.isInstance(ne)) {
				color = ValueConverter.parseColorChoice((SrgbColorDefinition) ne);
			} else if (HslColorDefinition.class.isInstance(ne)) {
				color = ValueConverter.parseColorChoice((HslColorDefinition) ne);
			} else if (SysColorNode.class.isInstance(ne)) {
				color = ValueConverter.parseColorChoice((SysColorNode) ne);
			} else if (SchemeColorDefinition.class.isInstance(ne)) {
				color = ValueConverter.parseColorChoice((SchemeColorDefinition) ne);
			} else if (ColorDefinition.class.isInstance(ne)) {
				color = ValueConverter.parseColorChoice((ColorDefinition) ne);
			}
			if (color != null) {
				break;
			}
		}
		if (color == null) {
			return null;
		}
		// Scheme-based colors are always resolved against the default color scheme, the one the
		// document model is given at the end of the import.
		ColorScheme2 scheme = DefaultThemeFactory.createDefaultColorScheme();
		// The base RGB is resolved against the scheme first, and the modifiers are then applied to
		// it in list order.
		Integer rgb = color.resolveBase(scheme);
		ImmutableList modifiers = color.getModifiers();
		OpacityEffect effect = null;
		if (modifiers != null) {
			for (int i = 0; i != modifiers.size(); i++) {
				GammaColorValue trans = (GammaColorValue) modifiers.get(i);
				// Opacity modifiers are set aside instead of changing the RGB. If there are
				// several, the last one wins.
				if (OpacityEffect.class.isInstance(trans)) {
					effect = (OpacityEffect) trans;
				} else {
					// Each other modifier transforms the running value, so the order of the
					// modifiers changes the result.
					rgb = trans.convertComponent(rgb.intValue());
				}
			}
		}
		Map<String, Integer> m = new HashMap<String, Integer>();
		// OR with 0xFF000000 sets the top eight bits, so 0x336699 becomes 0xFF336699. Any
		// transparency is carried only in the separate opacity entry.
		m.put("color", rgb.intValue() | 0xFF000000);
		if (effect != null) {
			m.put("opacity", effect.getAlpha());
		}
		return m;
	}

}
