/*
 * Property wrapping a ten-byte PANOSE array. The constructor uses JUnit's Assert to require a
 * non-null array of length 10, which throws an AssertionFailedError otherwise. It stores the
 * caller's array itself, so getPanose returns that same array. Equality checks the lengths and
 * then compares the bytes one by one.
 */
package com.lanrobex.shapes;

import java.util.Arrays;

import javax.annotation.Nonnull;

import junit.framework.Assert;

final public class PanoseValue extends Property
{
  private byte[] panose;

  public PanoseValue(@Nonnull byte[] data)
  {
    Assert.assertNotNull(data);
    Assert.assertEquals(data.length, 10);
    this.panose = data;

  }

  @Nonnull
  public final byte[] getPanose()
  {
    return this.panose;
  }

  @Override
  public final boolean isEqualTo(Property other)
  {
    if (other instanceof PanoseValue)
    {
      PanoseValue that = (PanoseValue) other;
      if (this.panose.length != that.panose.length)
      {
        return false;
      }
      for (int i = 0; i < this.panose.length; i++)
      {
        if (this.panose[i] != that.panose[i])
        {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public final String toString()
  {
    return "PANOSE(" + Arrays.toString(this.panose) + ")";
  }
}
