/*
 * Singleton property meaning an automatic value; getInstance returns the one shared instance, and
 * isEqualTo is true only for that same object.
 */
package com.lanrobex.shapes;

final public class AutomaticValue extends Property
{
  private static final AutomaticValue INSTANCE = new AutomaticValue();

  public static AutomaticValue getInstance()
  {
    return INSTANCE;
  }

  private AutomaticValue()
  {
  }

  @Override
  public final boolean isEqualTo(Property other)
  {
    return other == INSTANCE;
  }
}
