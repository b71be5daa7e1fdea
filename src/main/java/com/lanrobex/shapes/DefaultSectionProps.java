/*
 * Builds one shared section property set, DEFAULT, when the class loads, and exposes three mutable
 * static spacing defaults. Ids 200 to 205, 208 and 213 start at zero, 206 at 240, 207 and 220 at
 * false, 211 and 212 at the automatic colour, and 214 to 219 at the nil border.
 */
package com.lanrobex.shapes;

public class DefaultSectionProps extends SparsePropertySet
{
  public static final DefaultSectionProps DEFAULT;
  public static int defaultTabStop;
  public static int defaultSpacing;
  public static int defaultHalfTab;
  static {
    // Each field is first set to zero and then set again below, so after loading the values are
    // 720 for spacing, 720 for the tab stop and 360 for the half tab.
    defaultTabStop = 0;
    defaultSpacing = 0;
    defaultHalfTab = 0;
    defaultSpacing = 720;
    defaultTabStop = 720;
    defaultHalfTab = 360;
    ConstantNames.registerConstants(DefaultSectionProps.class);
    DEFAULT = new DefaultSectionProps();
    DEFAULT.setProperty(200, IntValue.ZERO);
    DEFAULT.setProperty(201, IntValue.ZERO);
    DEFAULT.setProperty(202, IntValue.ZERO);
    DEFAULT.setProperty(208, IntValue.of(0));
    DEFAULT.setProperty(203, IntValue.ZERO);
    DEFAULT.setProperty(204, IntValue.ZERO);
    DEFAULT.setProperty(205, IntValue.of(0));
    DEFAULT.setProperty(206, IntValue.of(240));
    DEFAULT.setProperty(207, BooleanProperty.FALSE);
    DEFAULT.setProperty(211, ColorProperty.AUTO);
    DEFAULT.setProperty(212, ColorProperty.AUTO);
    DEFAULT.setProperty(213, IntValue.of(0));
    DEFAULT.setProperty(214, BorderProperty.NIL);
    DEFAULT.setProperty(215, BorderProperty.NIL);
    DEFAULT.setProperty(216, BorderProperty.NIL);
    DEFAULT.setProperty(217, BorderProperty.NIL);
    DEFAULT.setProperty(218, BorderProperty.NIL);
    DEFAULT.setProperty(219, BorderProperty.NIL);
    DEFAULT.setProperty(220, BooleanProperty.FALSE);
  }

}
