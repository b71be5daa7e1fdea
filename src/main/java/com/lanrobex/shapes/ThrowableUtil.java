/*
 * Lets any throwable escape without a checked declaration: an Error or RuntimeException is
 * rethrown unchanged, and anything else is wrapped in a new RuntimeException.
 */
package com.lanrobex.shapes;

import javax.annotation.Nullable;

public final class ThrowableUtil {

    private static <X extends Throwable> void rethrowIf(
            @Nullable Throwable t, Class<X> declaredType) throws X {
        if (t != null && declaredType.isInstance(t)) {
            throw declaredType.cast(t);
        }
    }

    public static RuntimeException propagate(Throwable throwable) {
        Throwable checked = Preconditions.checkNotNull(throwable);
        rethrowIf(checked, Error.class);
        rethrowIf(checked, RuntimeException.class);
        throw new RuntimeException(throwable);
    }
}
