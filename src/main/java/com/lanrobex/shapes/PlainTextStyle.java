/*
 * Builds the primary paragraph style "Plain Text" on the given base style, with UI priority 99,
 * property 1207 true, the same run properties as PlainTextCharStyle, and paragraph properties 206
 * = 240, 205 = 0 and 204 = 0.
 */
package com.lanrobex.shapes;

public final class PlainTextStyle extends ReferencedProperties
{
    public PlainTextStyle(int baseStyleIndex, DocumentContext context)
    {
        name = "Plain Text";

        setPrimary(true);

        setUiPriority(99);

        setBaseStyleIndex(baseStyleIndex);

        putProperty(1207, BooleanProperty.TRUE);

        this.style = PlainTextCharStyle.createRunProperties(context);

        DefaultSectionProps paragraph = new DefaultSectionProps();
        paragraph.putProperty(206, IntValue.of(240));
        paragraph.putProperty(205, IntValue.of(0));
        paragraph.putProperty(204, IntValue.of(0));
        this.properties2 = paragraph;
    }
}
