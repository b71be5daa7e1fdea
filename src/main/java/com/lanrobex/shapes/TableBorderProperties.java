/*
 * Table-level property set whose id constants live in public static ints assigned in a static
 * block, plus a DEFAULT instance built after them. getSpacing reads 1102 unless 1103 is present
 * and zero. getBorders and setBorders use the same six-slot order as CellProperties2, and
 * setBorders fills only the slots that hold nothing yet.
 */
package com.lanrobex.shapes;

/**
 * Table-level border and spacing properties.
 */
public class TableBorderProperties extends SparsePropertySet {

  /**
   * Field initializers run before the static block below, so these start at 0 and are then
   * overwritten, except spaceId, which keeps 1. DEFAULT is built in a later block, so it sees the
   * assigned ids such as 1104.
   */
  public static int styleId = 0;
  public static int widthId = 0;
  public static int colorId = 0;
  public static int spaceId = 1;
  public static int startId = 0;
  public static int endId = 0;

  static {
	  startId = 1104;
	  endId = 1105;
	  widthId = 1107;
	  styleId = 1108;
	  colorId = 1109;
	  ConstantNames.registerConstants(TableBorderProperties.class);
  }

  /**
   * Default constructor
   */
  public TableBorderProperties() {
  }

  public final int getSpacing() {
    // A present 1103 of 0 forces 0: with 1103=0 and 1102=50 the result is 0, and with 1103 absent
    // and 1102=50 it is 50.
    if (get(1103) != null) {
      if (getInt(1103, 0) == 0) {
        return 0;
      }
    }
    return this.getInt(1102, 0);
  }

  /**
   * Get the borders that have been specified, and the style of each border.
   */
  public final TableCell.BorderStyle[] getBorders() {
    // Index 0 to 5 maps to ids 1009, 1007, 1010, 1008, 1011 and 1012, the same mapping setBorders
    // reads back.
    return new TableCell.BorderStyle[] {
      getBorder(1009),
      getBorder(1007),
      getBorder(1010),
      getBorder(1008),
      getBorder(1011),
      getBorder(1012)
    };
  }

  /**
   * Get border style.
   */
  private TableCell.BorderStyle getBorder(final int id) {
    final BorderProperty borderStyle = (BorderProperty) get(id);
    if (borderStyle == null || borderStyle == BorderProperty.NIL) {
      return TableCell.BorderStyle.NULL_BORDER; // nothing specified
    }
    if (borderStyle == BorderProperty.NONE) {
      return TableCell.BorderStyle.NONE_BORDER; // border explicitly removed
    }
    final int borderWidth = borderStyle.getWidth();
    ColorProperty colorProperty = borderStyle.getColor();
    // A null color is treated like auto and becomes opaque black.
    if (colorProperty == null || colorProperty.isAuto()) {
      colorProperty = ColorProperty.of(0xFF000000);
    }
    final int borderColor = colorProperty.getArgb();
    return new TableCell.BorderStyle(borderWidth, borderColor);
  }

  /**
   * Sets the given border style for each border that is not yet
   * specified (i.e. for which we've got TableCell.BorderStyle.NULL_BORDER).
   */
  public final void setBorders(final TableCell.BorderStyle[] style) {
    // A slot holding NONE is not NULL_BORDER, so an explicitly removed border is kept. An index of
    // style is read only for an unset slot, so a short array fails only when such a slot is
    // reached.
    if (getBorder(1009) == TableCell.BorderStyle.NULL_BORDER) {
      setProperty(1009, style[0].toDescriptor());
    }
    if (getBorder(1007) == TableCell.BorderStyle.NULL_BORDER) {
      setProperty(1007, style[1].toDescriptor());
    }
    if (getBorder(1010) == TableCell.BorderStyle.NULL_BORDER) {
      setProperty(1010, style[2].toDescriptor());
    }
    if (getBorder(1008) == TableCell.BorderStyle.NULL_BORDER) {
      setProperty(1008, style[3].toDescriptor());
    }
    if (getBorder(1011) == TableCell.BorderStyle.NULL_BORDER) {
      setProperty(1011, style[4].toDescriptor());
    }
    if (getBorder(1012) == TableCell.BorderStyle.NULL_BORDER) {
      setProperty(1012, style[5].toDescriptor());
    }
  }

  public static final TableBorderProperties DEFAULT;
  static {
    DEFAULT = new TableBorderProperties();
    DEFAULT.setProperty(1100, BooleanProperty.TRUE);
    DEFAULT.setProperty(1102, IntValue.ZERO);
    DEFAULT.setProperty(1103, IntValue.of(0));
    DEFAULT.setProperty(startId, BooleanProperty.FALSE);
    DEFAULT.setProperty(endId, BooleanProperty.FALSE);
    DEFAULT.setProperty(widthId, WidthValue.PERCENT_ZERO);
    DEFAULT.setProperty(styleId, IntValue.of(0));
    DEFAULT.setProperty(colorId, BooleanProperty.FALSE);
 }
}
