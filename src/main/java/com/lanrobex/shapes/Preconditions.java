/*
 * Checks for arguments, state, nulls and indexes that throw IllegalArgumentException,
 * IllegalStateException, NullPointerException or IndexOutOfBoundsException when the condition
 * fails. Each check takes no message, a message object converted by String.valueOf, or a template
 * whose %s slots format fills. The message is built only on failure. Null and index checks return
 * the value checked, so they can be used inline.
 */
package com.lanrobex.shapes;

import javax.annotation.Nullable;

public final class Preconditions
{
  public static void checkArgument(boolean b)
  {
    if (!b)
    {
      throw new IllegalArgumentException();
    }
  }

  public static void checkArgument(boolean b, @Nullable Object errorMessage)
  {
    if (!b)
    {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  public static void checkArgument(boolean b,
      @Nullable String errorMessageTemplate,
      @Nullable Object... errorMessageArgs)
  {
    if (!b)
    {
      throw new IllegalArgumentException(format(errorMessageTemplate,
          errorMessageArgs));
    }
  }

  public static void checkState(boolean expression)
  {
    if (!expression)
    {
      throw new IllegalStateException();
    }
  }

  public static void checkState(boolean b, @Nullable Object errorMessage)
  {
    if (!b)
    {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }

  public static void checkState(boolean b,
      @Nullable String errorMessageTemplate,
      @Nullable Object... errorMessageArgs)
  {
    if (!b)
    {
      throw new IllegalStateException(format(errorMessageTemplate,
          errorMessageArgs));
    }
  }

  public static <T> T checkNotNull(T reference)
  {
    if (reference == null)
    {
      throw new NullPointerException();
    }
    return reference;
  }

  public static <T> T checkNotNull(T reference, @Nullable Object errorMessage)
  {
    if (reference == null)
    {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }

  public static <T> T checkNotNull(
      T reference,
      @Nullable String errorMessageTemplate,
      @Nullable Object... errorMessageArgs)
  {
    if (reference == null)
    {
      throw new NullPointerException(format(errorMessageTemplate,
          errorMessageArgs));
    }
    return reference;
  }

  public static int checkElementIndex(int index, int size,
      @Nullable String desc)
  {
    // An element index must lie in 0 to size-1. For example, index 3 with size 3 fails here but
    // passes checkPositionIndex.
    if (index < 0 || index >= size)
    {
      throw new IndexOutOfBoundsException(badElementIndex(index, size, desc));
    }
    return index;
  }

  /**
   * A negative index is reported first. If the index is non-negative and the size is negative,
   * this throws IllegalArgumentException itself, so the caller's IndexOutOfBoundsException is
   * never created.
   */
  private static String badElementIndex(int index, int size, String desc)
  {
    if (index < 0)
    {
      return format("%s (%s) must not be negative", desc, index);
    }
    else if (size < 0)
    {
      throw new IllegalArgumentException("negative size: " + size);
    }
    else
    { // index >= size
      return format(
          "%s (%s) must be less than size (%s)", desc, index, size);
    }
  }

  /**
   * A position index may equal size, the slot just past the last element, so the valid range is 0
   * to size.
   */
  public static int checkPositionIndex(int index, int size, @Nullable String desc)
  {
    if (index < 0 || index > size)
    {
      throw new IndexOutOfBoundsException(badPositionIndex(index, size, desc));
    }
    return index;
  }

  private static String badPositionIndex(int index, int size, String desc)
  {
    if (index < 0)
    {
      return format("%s (%s) must not be negative", desc, index);
    }
    else if (size < 0)
    {
      throw new IllegalArgumentException("negative size: " + size);
    }
    else
    { // index > size
      return format(
          "%s (%s) must not be greater than size (%s)", desc, index, size);
    }
  }

  public static void checkPositionIndexes(int start, int end, int size)
  {
    if (start < 0 || end < start || end > size)
    {
      throw new IndexOutOfBoundsException(badPositionIndexes(start, end, size));
    }
  }

  /**
   * Reports a bad start first, then a bad end, and the reversed range only when both lie in 0 to
   * size. For example, (2, 1, 5) gives "end index (1) must not be less than start index (2)".
   */
  private static String badPositionIndexes(int start, int end, int size)
  {
    if (start < 0 || start > size)
    {
      return badPositionIndex(start, size, "start index");
    }
    if (end < 0 || end > size)
    {
      return badPositionIndex(end, size, "end index");
    }
    // end < start
    return format("end index (%s) must not be less than start index (%s)",
        end, start);
  }

  /**
   * Fills '%s' slots from left to right and copies any other '%' sequence unchanged. Extra
   * arguments go in brackets, so format("%s of %s", 1, 2, 3) gives "1 of 2 [3]"; unused
   * placeholders stay as literal '%s'.
   */
  private static String format(String template, @Nullable Object... args)
  {
    template = String.valueOf(template); // null -> "null"

    // start substituting the arguments into the '%s' placeholders
    StringBuilder builder = new StringBuilder(
        template.length() + 16 * args.length);
    int templateStart = 0;
    int i = 0;
    while (i < args.length)
    {
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1)
      {
        break;
      }
      builder.append(template.substring(templateStart, placeholderStart));
      builder.append(args[i++]);
      // Moves past the two characters of '%s', so the next search starts after the slot just
      // filled.
      templateStart = placeholderStart + 2;
    }
    builder.append(template.substring(templateStart));

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.length)
    {
      builder.append(" [");
      builder.append(args[i++]);
      while (i < args.length)
      {
        builder.append(", ");
        builder.append(args[i++]);
      }
      builder.append(']');
    }

    return builder.toString();
  }
}
