/*
 * Turns a shape's wrap style into drawing properties when apply runs: wrap distances go into the
 * property table given as output, and positioning goes into the record given as writer. Nothing is
 * written when the shape has no wrap style, an inline one, or a kind not tested below. Square
 * writes all four distances, tight and through left and right, top-and-bottom top and bottom, and
 * line-in-text-below and float-over none. All six kinds then apply the same positioning rules,
 * which leave out Absolute alignments, a Column horizontal reference and a Paragraph vertical
 * reference.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class ShapeAnchorApplier implements ExportAction {
	/**
	 * Shape whose wrap style is read; set only by the constructor.
	 */
	ShapeBase source;
	/**
	 * Receives wrap distances under property ids 900 to 903.
	 */
	PropertyTableRecord output;
	/**
	 * Receives positioning under property ids 911 to 914.
	 */
	EscherChildRecord writer;

	public ShapeAnchorApplier(ShapeBase source, PropertyTableRecord output,
			EscherChildRecord writer) {
		this.source = source;
		this.output = output;
		this.writer = writer;
	}

	@Override
	public final void apply() throws IOException {
		WrapStyle wrap = this.source.getWrapStyle();

		// A shape with no wrap style leaves both targets unchanged.
		if (wrap == null) {
			return;
		}

		PropertyTableRecord properties = this.output;
		EscherChildRecord extraProperties = this.writer;
		// An inline wrap is skipped too, so inline shapes get neither distances nor positioning.
		if ((wrap == null) || (WrapStyle.InlineWrap.class.isInstance(wrap))) {
			return;
		}
		// Declared once for all branches; each branch assigns only the ones its wrap kind uses.
		WidthValue distT;
		WidthValue distB;
		WidthValue distL;
		WidthValue distR;
		int distT2;
		int distB2;
		int distL2;
		int distR2;
		HorizontalAlignment2 horizontalAlign;
		HorizontalRelativeTo horizontalRelative;
		VerticalAlignType verticalAlign;
		VerticalRelativeTo verticalRelative;
		// Kinds are tested in this order and only the first match is written.
		if (WrapStyle.SquareWrap.class.isInstance(wrap)) {
			WrapStyle.SquareWrap square = (WrapStyle.SquareWrap) wrap;
			distT = square.getWrapDistanceTop();
			distB = square.getWrapDistanceBottom();
			distL = square.getWrapDistanceLeft();
			distR = square.getWrapDistanceRight();

			// Each distance is stored only when present, after convertTo(3) and an int cast: top
			// under 901, bottom 903, left 900, right 902.
			if (distT != null) {
				distT2 = (int) distT.convertTo(3);
				properties.addProperty(new NumberProperty((short) 901, false, distT2));
			}
			if (distB != null) {
				distB2 = (int) distB.convertTo(3);
				properties.addProperty(new NumberProperty((short) 903, false, distB2));
			}
			if (distL != null) {
				distL2 = (int) distL.convertTo(3);
				properties.addProperty(new NumberProperty((short) 900, false, distL2));
			}
			if (distR != null) {
				distR2 = (int) distR.convertTo(3);
				properties.addProperty(new NumberProperty((short) 902, false, distR2));
			}
			// A missing position, alignment or reference adds nothing.
			HorizontalPositionProperty pph = square.getPositionH();
			VerticalPositionProperty ppv = square.getPositionV();

			// Horizontal comes before vertical, and alignment before reference, in every branch.
			if (pph != null) {
				if (pph.getAlign() != null) {
					horizontalAlign = (HorizontalAlignment2) pph.getAlign().getValue();
					// Absolute is left out; any other alignment adds one property, id 911 with its
					// getCode() value.
					if (HorizontalAlignment2.Absolute != horizontalAlign) {
						extraProperties.addProperty(new NumberProperty((short) 911, false, horizontalAlign
								.getCode()));
					}
				}
				if (pph.getRelativeFrom() != null) {
					horizontalRelative = (HorizontalRelativeTo) pph.getRelativeFrom()
							.getValue();
					// Written under 912 as ShapeSerializer's code for the reference, unless it is
					// Column.
					if (HorizontalRelativeTo.Column != horizontalRelative) {
						extraProperties.addProperty(new NumberProperty((short) 912,
								false, ShapeSerializer.horizontalRelativeToCode(horizontalRelative)));
					}
				}
			}

			if (ppv != null) {
				if (ppv.getAlign() != null) {
					verticalAlign = (VerticalAlignType) ppv.getAlign().getValue();
					// Vertical alignment goes under 913 as its own code, unless it is Absolute.
					if (VerticalAlignType.Absolute != verticalAlign) {
						extraProperties.addProperty(new NumberProperty((short) 913, false, verticalAlign
								.getCode()));
					}
				}
				if (ppv.getRelativeFrom() != null) {
					verticalRelative = (VerticalRelativeTo) ppv.getRelativeFrom().getValue();
					// Written under 914 as ShapeSerializer's code for the reference, unless it is
					// Paragraph.
					if (VerticalRelativeTo.Paragraph != verticalRelative) {
						extraProperties.addProperty(new NumberProperty((short) 914, false, ShapeSerializer
								.verticalRelativeToCode(verticalRelative)));
					}
				}
			}

		} else if (WrapStyle.TightWrap.class.isInstance(wrap)) {
			// Tight wrap offers only left and right distances, so only 900 and 902 can be written
			// here.
			WrapStyle.TightWrap tight = (WrapStyle.TightWrap) wrap;
			distL = tight.getWrapDistanceLeft();
			distR = tight.getWrapDistanceRight();
			// Left under 900 and right under 902, each through convertTo(3) and an int cast.
			if (distL != null) {
				distL2 = (int) distL.convertTo(3);
				properties.addProperty(new NumberProperty((short) 900, false, distL2));
			}
			if (distR != null) {
				distR2 = (int) distR.convertTo(3);
				properties.addProperty(new NumberProperty((short) 902, false, distR2));
			}
			HorizontalPositionProperty pph = tight.getPositionH();
			VerticalPositionProperty ppv = tight.getPositionV();

			// Same horizontal rules as the square branch: 911 unless Absolute, 912 unless Column.
			if (pph != null) {
				if (pph.getAlign() != null) {
					horizontalAlign = (HorizontalAlignment2) pph.getAlign().getValue();
					if (HorizontalAlignment2.Absolute != horizontalAlign) {
						extraProperties.addProperty(new NumberProperty((short) 911, false, horizontalAlign
								.getCode()));
					}
				}
				if (pph.getRelativeFrom() != null) {
					horizontalRelative = (HorizontalRelativeTo) pph.getRelativeFrom()
							.getValue();
					if (HorizontalRelativeTo.Column != horizontalRelative) {
						extraProperties.addProperty(new NumberProperty((short) 912,
								false, ShapeSerializer.horizontalRelativeToCode(horizontalRelative)));
					}
				}
			}

			// Same vertical rules: 913 unless Absolute, 914 unless Paragraph.
			if (ppv != null) {
				if (ppv.getAlign() != null) {
					verticalAlign = (VerticalAlignType) ppv.getAlign().getValue();
					if (VerticalAlignType.Absolute != verticalAlign) {
						extraProperties.addProperty(new NumberProperty((short) 913, false, verticalAlign
								.getCode()));
					}
				}
				if (ppv.getRelativeFrom() != null) {
					verticalRelative = (VerticalRelativeTo) ppv.getRelativeFrom().getValue();
					if (VerticalRelativeTo.Paragraph != verticalRelative) {
						extraProperties.addProperty(new NumberProperty((short) 914, false, ShapeSerializer
								.verticalRelativeToCode(verticalRelative)));
					}
				}
			}

		} else if (WrapStyle.ThroughWrap.class.isInstance(wrap)) {
			// Through wrap is handled like tight: left and right distances, then positioning.
			WrapStyle.ThroughWrap through = (WrapStyle.ThroughWrap) wrap;
			distL = through.getWrapDistanceLeft();
			distR = through.getWrapDistanceRight();

			// Same ids as the tight branch, 900 for left and 902 for right.
			if (distL != null) {
				distL2 = (int) distL.convertTo(3);
				properties.addProperty(new NumberProperty((short) 900, false, distL2));
			}
			if (distR != null) {
				distR2 = (int) distR.convertTo(3);
				properties.addProperty(new NumberProperty((short) 902, false, distR2));
			}
			HorizontalPositionProperty pph = through.getPositionH();
			VerticalPositionProperty ppv = through.getPositionV();

			// Horizontal alignment and reference follow the shared rules, to 911 and 912.
			if (pph != null) {
				if (pph.getAlign() != null) {
					horizontalAlign = (HorizontalAlignment2) pph.getAlign().getValue();
					if (HorizontalAlignment2.Absolute != horizontalAlign) {
						extraProperties.addProperty(new NumberProperty((short) 911, false, horizontalAlign
								.getCode()));
					}
				}
				if (pph.getRelativeFrom() != null) {
					horizontalRelative = (HorizontalRelativeTo) pph.getRelativeFrom()
							.getValue();
					if (HorizontalRelativeTo.Column != horizontalRelative) {
						extraProperties.addProperty(new NumberProperty((short) 912,
								false, ShapeSerializer.horizontalRelativeToCode(horizontalRelative)));
					}
				}
			}

			// Vertical alignment and reference follow the shared rules, to 913 and 914.
			if (ppv != null) {
				if (ppv.getAlign() != null) {
					verticalAlign = (VerticalAlignType) ppv.getAlign().getValue();
					if (VerticalAlignType.Absolute != verticalAlign) {
						extraProperties.addProperty(new NumberProperty((short) 913, false, verticalAlign
								.getCode()));
					}
				}
				if (ppv.getRelativeFrom() != null) {
					verticalRelative = (VerticalRelativeTo) ppv.getRelativeFrom().getValue();
					if (VerticalRelativeTo.Paragraph != verticalRelative) {
						extraProperties.addProperty(new NumberProperty((short) 914, false, ShapeSerializer
								.verticalRelativeToCode(verticalRelative)));
					}
				}
			}

		} else if (WrapStyle.TopAndBottomWrap.class.isInstance(wrap)) {
			// Top-and-bottom writes only the vertical distances, 901 and 903, then the shared
			// positioning.
			WrapStyle.TopAndBottomWrap topAndBottom = (WrapStyle.TopAndBottomWrap) wrap;

			distT = topAndBottom.getWrapDistanceTop();
			distB = topAndBottom.getWrapDistanceBottom();
			// Top under 901 and bottom under 903, each through convertTo(3) and an int cast.
			if (distT != null) {
				distT2 = (int) distT.convertTo(3);
				properties.addProperty(new NumberProperty((short) 901, false, distT2));
			}
			if (distB != null) {
				distB2 = (int) distB.convertTo(3);
				properties.addProperty(new NumberProperty((short) 903, false, distB2));
			}
			HorizontalPositionProperty pph = topAndBottom.getPositionH();
			VerticalPositionProperty ppv = topAndBottom.getPositionV();

			// Horizontal positioning as in every other branch.
			if (pph != null) {
				if (pph.getAlign() != null) {
					horizontalAlign = (HorizontalAlignment2) pph.getAlign().getValue();
					if (HorizontalAlignment2.Absolute != horizontalAlign) {
						extraProperties.addProperty(new NumberProperty((short) 911, false, horizontalAlign
								.getCode()));
					}
				}
				if (pph.getRelativeFrom() != null) {
					horizontalRelative = (HorizontalRelativeTo) pph.getRelativeFrom()
							.getValue();
					if (HorizontalRelativeTo.Column != horizontalRelative) {
						extraProperties.addProperty(new NumberProperty((short) 912,
								false, ShapeSerializer.horizontalRelativeToCode(horizontalRelative)));
					}
				}
			}

			if (ppv != null) {
				if (ppv.getAlign() != null) {
					verticalAlign = (VerticalAlignType) ppv.getAlign().getValue();
					if (VerticalAlignType.Absolute != verticalAlign) {
						extraProperties.addProperty(new NumberProperty((short) 913, false, verticalAlign
								.getCode()));
					}
				}
				if (ppv.getRelativeFrom() != null) {
					verticalRelative = (VerticalRelativeTo) ppv.getRelativeFrom().getValue();
					if (VerticalRelativeTo.Paragraph != verticalRelative) {
						extraProperties.addProperty(new NumberProperty((short) 914, false, ShapeSerializer
								.verticalRelativeToCode(verticalRelative)));
					}
				}
			}

		} else if (WrapStyle.LineInTextBelowWrap.class.isInstance(wrap)) {
			// Line-in-text-below carries no wrap distances, so only positioning properties can be
			// added.
			WrapStyle.LineInTextBelowWrap lineInText = (WrapStyle.LineInTextBelowWrap) wrap;
			HorizontalPositionProperty pph = lineInText.getPositionH();
			VerticalPositionProperty ppv = lineInText.getPositionV();

			// Alignment under 911 unless Absolute, reference under 912 unless Column.
			if (pph != null) {
				if (pph.getAlign() != null) {
					horizontalAlign = (HorizontalAlignment2) pph.getAlign().getValue();
					if (HorizontalAlignment2.Absolute != horizontalAlign) {
						extraProperties.addProperty(new NumberProperty((short) 911, false, horizontalAlign
								.getCode()));
					}
				}
				if (pph.getRelativeFrom() != null) {
					horizontalRelative = (HorizontalRelativeTo) pph.getRelativeFrom()
							.getValue();
					if (HorizontalRelativeTo.Column != horizontalRelative) {
						extraProperties.addProperty(new NumberProperty((short) 912,
								false, ShapeSerializer.horizontalRelativeToCode(horizontalRelative)));
					}
				}
			}

			// Alignment under 913 unless Absolute, reference under 914 unless Paragraph.
			if (ppv != null) {
				if (ppv.getAlign() != null) {
					verticalAlign = (VerticalAlignType) ppv.getAlign().getValue();
					if (VerticalAlignType.Absolute != verticalAlign) {
						extraProperties.addProperty(new NumberProperty((short) 913, false, verticalAlign
								.getCode()));
					}
				}
				if (ppv.getRelativeFrom() != null) {
					verticalRelative = (VerticalRelativeTo) ppv.getRelativeFrom().getValue();
					if (VerticalRelativeTo.Paragraph != verticalRelative) {
						extraProperties.addProperty(new NumberProperty((short) 914, false, ShapeSerializer
								.verticalRelativeToCode(verticalRelative)));
					}
				}
			}

		} else if (WrapStyle.FloatOverTextWrap.class.isInstance(wrap)) {
			// Float-over-text also writes only positioning, leaving the output table untouched;
			// any kind after this one falls through and writes nothing.
			WrapStyle.FloatOverTextWrap floatOver = (WrapStyle.FloatOverTextWrap) wrap;

			HorizontalPositionProperty pph = floatOver.getPositionH();
			VerticalPositionProperty ppv = floatOver.getPositionV();

			// The same four positioning rules, in the same order, as the branches above.
			if (pph != null) {
				if (pph.getAlign() != null) {
					horizontalAlign = (HorizontalAlignment2) pph.getAlign().getValue();
					if (HorizontalAlignment2.Absolute != horizontalAlign) {
						extraProperties.addProperty(new NumberProperty((short) 911, false, horizontalAlign
								.getCode()));
					}
				}
				if (pph.getRelativeFrom() != null) {
					horizontalRelative = (HorizontalRelativeTo) pph.getRelativeFrom()
							.getValue();
					if (HorizontalRelativeTo.Column != horizontalRelative) {
						extraProperties.addProperty(new NumberProperty((short) 912,
								false, ShapeSerializer.horizontalRelativeToCode(horizontalRelative)));
					}
				}
			}

			if (ppv != null) {
				if (ppv.getAlign() != null) {
					verticalAlign = (VerticalAlignType) ppv.getAlign().getValue();
					if (VerticalAlignType.Absolute != verticalAlign) {
						extraProperties.addProperty(new NumberProperty((short) 913, false, verticalAlign
								.getCode()));
					}
				}
				if (ppv.getRelativeFrom() != null) {
					verticalRelative = (VerticalRelativeTo) ppv.getRelativeFrom().getValue();
					if (VerticalRelativeTo.Paragraph != verticalRelative) {
						extraProperties.addProperty(new NumberProperty((short) 914, false, ShapeSerializer
								.verticalRelativeToCode(verticalRelative)));
					}
				}
			}
		}
	}

}
