/*
 * An IntValue carrying one extra int; isEqualTo matches only another TaggedIntValue with both the
 * same value and the same extra, so a plain IntValue never equals it.
 */
package com.lanrobex.shapes;

public final class TaggedIntValue extends IntValue {
  public TaggedIntValue(final int value, final int extra) {
    super(value);
    this.extra = extra;
  }

  @Override
  public final boolean isEqualTo(final Property p) {
    return p instanceof TaggedIntValue && super.isEqualTo((IntValue) p) && extra == ((TaggedIntValue) p).extra;
  }

  public final int getExtra() {
    return extra;
  }

  private int extra;
}
