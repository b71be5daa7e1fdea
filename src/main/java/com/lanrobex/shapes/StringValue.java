/*
 * Property wrapping one non-null String. The constructor enforces non-null with JUnit's Assert,
 * which throws AssertionFailedError; copy and clone build a new instance around a new String.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;

import junit.framework.Assert;

/**
 * String value that can be stored as a property.
 */
public final class StringValue extends Property {
   private String value;

  public StringValue(@Nonnull final String value) {
	Assert.assertNotNull(value);
	this.value = value;
  }

  public static StringValue of(final @Nonnull String value) {
	  return new StringValue(value);
  }

  public final String getValue() {
	  return value;
  }

  @Override
  public final boolean isEqualTo(final Property p) {
	if (p instanceof StringValue) {
	  // compareTo returning 0 means the same character sequence, so the comparison is exact and
	  // case-sensitive.
	  if (value.compareTo(((StringValue) p).value) == 0) {
		return true;
	  }
	}
	return false;
  }

  @Override
  public final String toString() {
	// The value "abc" prints as "S(abc)".
	final StringBuilder sb = new StringBuilder("S(");
	sb.append(value).append(")");
	return sb.toString();
  }

   public final StringValue copy() throws CloneNotSupportedException {
	String copied = new String(value);
	return new StringValue(copied);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }
}
