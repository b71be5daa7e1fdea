/*
 * Integer-valued property with a shared ZERO instance. of and copy return ZERO for 0 and a new
 * object for any other value, so only zero values share identity; compare values with isEqualTo,
 * which checks the type and the stored int.
 */
package com.lanrobex.shapes;

import javax.annotation.Nullable;

public class IntValue extends Property
{

  public static final IntValue ZERO;
  static {
    ZERO = new IntValue(0);
  }

  public static IntValue of(int val)
  {
    return val == 0 ? ZERO : new IntValue(val);
  }

  public IntValue(int val)
  {
    this.value = val;
  }

  public final int getValue()
  {
    return this.value;
  }

  @Override
  public boolean isEqualTo(@Nullable Property other)
  {
    return other instanceof IntValue && this.value == ((IntValue) other).value;
  }

  @Override
  public String toString()
  {
    return "I(" + this.value + ")";
  }

  public IntValue copy() throws CloneNotSupportedException
  {
    return IntValue.of(this.value);
  }

  @Override
  public Object clone() throws CloneNotSupportedException
  {
    return this.copy();
  }

  public int value;
}
