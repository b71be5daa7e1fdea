/*
 * Makes a StrikethroughSpan when run property 114, read as an IntValue, is non-zero; zero gives
 * null, so no span is set.
 */
package com.lanrobex.shapes;

import android.text.style.StrikethroughSpan;

final class StrikethroughFactory extends PropertySpanFactory
{
    @Override
    protected final Object createSpan(Object s, DocumentModelView source)
    {
        return ((IntValue) s).getValue() != 0 ? new StrikethroughSpan() : null;
    }

    @Override
    protected final int getKey()
    {
        return 114;
    }
}
