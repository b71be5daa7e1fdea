/*
 * Holds four boolean flags, an int level and a DefaultSectionProps created for each instance.
 */
package com.lanrobex.shapes;

public final class StyleFlags {

    public boolean inTable;

    public boolean rowEnd;

    public boolean innerCell;

    public boolean hasTableSprms;

    public DefaultSectionProps properties = new DefaultSectionProps();

    public int level;

}
