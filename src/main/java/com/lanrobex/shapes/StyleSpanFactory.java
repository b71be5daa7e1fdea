/*
 * Maps run properties 105 and 104 to a style code for Android's StyleSpan; an absent or false
 * BooleanProperty counts as off.
 */
package com.lanrobex.shapes;

import android.text.style.StyleSpan;

final class StyleSpanFactory extends AbstractSpanStyle
{
    @Override
    protected final Object computeValue(ParagraphFormat p, RunPropertyResolver c, PropertySource s)
    {
        BooleanProperty firstFlags = (BooleanProperty) c.getProperty(105);
        BooleanProperty secondFlags = (BooleanProperty) c.getProperty(104);
        int first = (firstFlags != null) && (firstFlags.getValue()) ? 1 : 0;
        int second = (secondFlags != null) && (secondFlags.getValue()) ? 1 : 0;

        // Neither set gives null and no span, only 105 gives 1, only 104 gives 2, and both give 3,
        // the bitwise OR of 1 and 2.
        Object span;
        if (first == 0)
        {
            if (second == 0)
            {
                Object span1 = null;
                span = span1;
            } else
            {
                span = 2;
            }
        } else if (second == 0)
        {
            span = 1;
        } else
        {
            span = 3;
        }

        return span;
    }

    @Override
    protected final Object createSpan(Object s, DocumentModelView source)
    {
        return new StyleSpan(((Integer) s));
    }
}
