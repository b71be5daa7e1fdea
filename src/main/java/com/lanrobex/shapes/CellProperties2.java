/*
 * Cell-level property set with a shared DEFAULT instance, whose ids 1000 to 1017 are filled in a
 * static block, plus typed getters that read single ids and substitute fallbacks. Auto or missing
 * colors become opaque black for borders and transparent for shadows, missing widths become -1,
 * and border properties are turned into TableCell.BorderStyle values. It also holds an optional
 * integer list, which setValues and getValues pass by reference. Static blocks run in textual
 * order, so the class is registered with ConstantNames before DEFAULT is built.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;

import java.util.List;

public class CellProperties2 extends SparsePropertySet {

  static {
	  ConstantNames.registerConstants(CellProperties2.class);
  }
  public static final CellProperties2 DEFAULT;

  static {
    DEFAULT = new CellProperties2();
    DEFAULT.setProperty(1000, WidthValue.AUTO);
    DEFAULT.setProperty(1013, IntValue.of(0));
    DEFAULT.setProperty(1002, WidthValue.PERCENT_ZERO);
    DEFAULT.setProperty(1001, WidthValue.PERCENT_ZERO);
    DEFAULT.setProperty(1003, WidthValue.PERCENT_ZERO);
    DEFAULT.setProperty(1004, WidthValue.PERCENT_ZERO);
    DEFAULT.setProperty(1005, WidthValue.PERCENT_ZERO);
    DEFAULT.setProperty(1006, WidthValue.PERCENT_ZERO);
    DEFAULT.setProperty(1007, BorderProperty.create(1, 2, ColorProperty.AUTO));
    DEFAULT.setProperty(1008, BorderProperty.create(1, 2, ColorProperty.AUTO));
    DEFAULT.setProperty(1009, BorderProperty.create(1, 2, ColorProperty.AUTO));
    DEFAULT.setProperty(1010, BorderProperty.create(1, 2, ColorProperty.AUTO));
    DEFAULT.setProperty(1011, BorderProperty.create(1, 2, ColorProperty.AUTO));
    DEFAULT.setProperty(1012, BorderProperty.create(1, 2, ColorProperty.AUTO));
    DEFAULT.setProperty(1014, ColorProperty.AUTO);
    DEFAULT.setProperty(1015, ColorProperty.AUTO);
    DEFAULT.setProperty(1016, IntValue.of(0));
    DEFAULT.setProperty(1017, BooleanProperty.FALSE);
  }

  public final boolean hasValues() {
    return values != null;
  }

  public final void setValues(final List<Integer> values) {
    this.values = values;
  }

  public final List<Integer> getValues() {
    return values;
  }

  /**
   * Result comes only from id 1016, with -1 when that id is absent.
   */
  public final int getCellSpacing(final int dryRunCellSpacing) {
    return getInt(1016, -1);
  }

  public final int getBorderColor() {
    // An absent or auto color yields opaque black, 0xFF000000.
    ColorProperty prop = (ColorProperty) get(1014);
    if (prop == null || prop.isAuto()) {
      prop = ColorProperty.of(0xFF000000);
    }
    return prop.getArgb();
  }

  public final int getShadowColor() {
    // An absent or auto color yields 0x00000000, which is fully transparent in ARGB.
    ColorProperty prop = (ColorProperty) get(1015);
    if (prop == null || prop.isAuto()) {
      prop = ColorProperty.of(0x00000000);
    }
    return prop.getArgb();
  }

  /**
   * Rect.set takes left, top, right and bottom, so ids 1005, 1003, 1006 and 1004 fill those sides
   * in that order, and any missing id gives -1 for its side.
   */
  public final void getPadding(final Rect rect, final int dpmm) {
    rect.set(
      getDimension(1005, -1),
      getDimension(1003, -1),
      getDimension(1006, -1),
      getDimension(1004, -1));
  }

  private int getDimension(final int id, final int defaultValue) {
    final WidthValue wv = (WidthValue) get(id);
    if (wv == null) {
      return defaultValue;
    }
    // The unit type is not consulted, so the raw long is returned whatever its unit, narrowed to
    // int by the cast.
    return (int) wv.getValue();
  }

  /**
   * Slot order is ids 1009, 1007, 1010, 1008, 1011, 1012, the same order TableBorderProperties
   * uses.
   */
  public final TableCell.BorderStyle[] getBorders() {
    return new TableCell.BorderStyle[] {
      getBorder(1009),
      getBorder(1007),
      getBorder(1010),
      getBorder(1008),
      getBorder(1011),
      getBorder(1012)
    };
  }

  private TableCell.BorderStyle getBorder(final int id) {
    final BorderProperty borderStyle = (BorderProperty) get(id);
    // The checks against NIL and NONE compare identity, so only those shared instances match;
    // other instances go on to the width and color branch.
    if (borderStyle == null || borderStyle == BorderProperty.NIL) {
      return TableCell.BorderStyle.NULL_BORDER; // nothing specified
    }
    if (borderStyle == BorderProperty.NONE) {
      return TableCell.BorderStyle.NONE_BORDER; // border explicitly removed
    }
    final int borderWidth = borderStyle.getWidth();
    ColorProperty colorProperty = borderStyle.getColor();
    if (colorProperty.isAuto()) {
      colorProperty = ColorProperty.of(0xFF000000);
    }
    final int borderColor = colorProperty.getArgb();
    return new TableCell.BorderStyle(borderWidth, borderColor);
  }

  /**
   * Null until setValues is called, which is what hasValues reports.
   */
  private List<Integer> values;
}
