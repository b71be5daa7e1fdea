/*
 * A null-tolerant equality check.
 */
package com.lanrobex.shapes;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

public final class ObjectUtil {
    @CheckReturnValue
    public static boolean equal(@Nullable Object a, @Nullable Object b) {
        // Two nulls or the same reference count as equal. A null a with a non-null b gives false.
        return a == b || (a != null && a.equals(b));
    }
}
