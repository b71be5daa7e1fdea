/*
 * Property holding four integer insets, with two shared instances: DEFAULT (left 3, top 3, right
 * 1, bottom 0) and ZERO (left 0, top 0, right 1, bottom 0).
 */
package com.lanrobex.shapes;

final public class NoteProps extends Property
{
  public static final NoteProps DEFAULT = new NoteProps(3, 3, 1, 0);
  public static final NoteProps ZERO = new NoteProps(0, 0, 1, 0);

  protected int topInset;
  protected int leftInset;
  protected int bottomInset;
  protected int rightInset;

  /**
   * Arguments come in the order left, top, right, bottom, which is not the order the fields are
   * declared in; toString prints the insets in this argument order.
   */
  public NoteProps(int left, int top, int right, int bottom)
  {
    this.leftInset = left;
    this.topInset = top;
    this.rightInset = right;
    this.bottomInset = bottom;
  }

  @Override
  public final boolean isEqualTo(Property that)
  {
    // Equal only to another NoteProps whose four insets all match; any other type, or null, gives
    // false.
    if (that instanceof NoteProps)
    {
      return this.leftInset == ((NoteProps) that).leftInset
          && this.topInset == ((NoteProps) that).topInset
          && this.rightInset == ((NoteProps) that).rightInset
          && this.bottomInset == ((NoteProps) that).bottomInset;
    }
    else
    {
      return false;
    }
  }

  public final int getTop()
  { return this.topInset; }
  public final int getLeft()
  { return this.leftInset; }
  public final int getBottom()
  { return this.bottomInset; }
  public final int getRight()
  { return this.rightInset; }

  @Override
  public final String toString()
  {
    return "NoteProps(" + this.leftInset + ", " + this.topInset + ", " + this.rightInset + ", " + this.bottomInset + ")";
  }
}
