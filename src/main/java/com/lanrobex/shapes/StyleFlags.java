package com.lanrobex.shapes;

public final class StyleFlags {

    public boolean flagOne;

    public boolean flagTwo;

    public boolean flagThree;

    public boolean flagFour;

    public DefaultSectionProps properties = new DefaultSectionProps();

    public int level;

}
