/*
 * Makes an UnderlineSpan when run property 106, read as an IntValue, is non-zero; zero gives null,
 * so no span is set.
 */
package com.lanrobex.shapes;

import android.text.style.UnderlineSpan;

final class UnderlineFactory extends PropertySpanFactory
{
    @Override
    protected final Object createSpan(Object f, DocumentModelView source)
    {
        return ((IntValue) f).getValue() != 0 ? new UnderlineSpan() : null;
    }

    @Override
    protected final int getKey()
    {
        return 106;
    }
}
