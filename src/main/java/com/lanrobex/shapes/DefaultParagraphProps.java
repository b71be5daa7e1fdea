/*
 * Builds one shared paragraph property set, DEFAULT, once when the class loads: ids 900, 902, 903,
 * 906 and 908 hold zero and 905 holds false.
 */
package com.lanrobex.shapes;

public class DefaultParagraphProps extends SparsePropertySet
{
  public static final DefaultParagraphProps DEFAULT;
  static {
    ConstantNames.registerConstants(DefaultParagraphProps.class);
    DEFAULT = new DefaultParagraphProps();
    DEFAULT.setProperty(900, IntValue.of(0));
    DEFAULT.setProperty(902, IntValue.of(0));
    DEFAULT.setProperty(903, IntValue.of(0));
    DEFAULT.setProperty(905, BooleanProperty.FALSE);
    DEFAULT.setProperty(906, IntValue.of(0));
    DEFAULT.setProperty(908, IntValue.of(0));
  }
}
