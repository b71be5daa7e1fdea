/*
 * Supplies, as each span's value, the run resolver's property under the key the subclass returns
 * from getKey.
 */
package com.lanrobex.shapes;

abstract class PropertySpanFactory extends AbstractSpanStyle
{
    protected abstract int getKey();

    @Override
    protected final Object computeValue(ParagraphFormat p, RunPropertyResolver c, PropertySource s)
    {
        return c.getProperty(getKey());
    }
}
