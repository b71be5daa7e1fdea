package com.lanrobex.shapes;

/**
 * Local names of the font table, comment, numbering and VML elements and attributes the part
 * writers use, as bytes.
 */
public final class XmlTags {

	private XmlTags() {
	}

	public static final byte[] ALIGNMENT = b("lvlJc");
	public static final byte[] ALT_NAME = b("altName");
	public static final byte[] ARC = b("arc");
	public static final byte[] AUTHOR = b("author");
	public static final byte[] CHARSET = b("charset");
	public static final byte[] COMMENT = b("comment");
	public static final byte[] CSB0 = b("csb0");
	public static final byte[] CSB1 = b("csb1");
	public static final byte[] DATE = b("date");
	public static final byte[] DIAGRAM_LAYOUT = b("dgmlayout");
	public static final byte[] FAMILY = b("family");
	public static final byte[] FONT = b("font");
	public static final byte[] FONTS = b("fonts");
	public static final byte[] FORMAT = b("numFmt");
	public static final byte[] GROUP = b("group");
	public static final byte[] ID = b("id");
	public static final byte[] IMAGE = b("image");
	public static final byte[] INDEX = b("ilvl");
	public static final byte[] INITIALS = b("initials");
	public static final byte[] INSET = b("inset");
	public static final byte[] IS_LEGAL = b("isLgl");
	public static final byte[] ITEM_TYPE = b("type");
	public static final byte[] ITEM_TYPE_PRIMARY = b("default");
	public static final byte[] ITEM_TYPE_SECONDARY = b("even");
	public static final byte[] ITEM_TYPE_TERTIARY = b("first");
	public static final byte[] LEVEL_ID = b("ilvl");
	public static final byte[] LINE = b("line");
	public static final byte[] NAME = b("name");
	public static final byte[] NOTHING = b("nothing");
	public static final byte[] NUMBERING = b("numbering");
	public static final byte[] OVAL = b("oval");
	public static final byte[] PANOSE = b("panose1");
	public static final byte[] PATH = b("path");
	public static final byte[] PATH_FLAG = b("gradientshapeok");
	public static final byte[] PICT = b("pict");
	public static final byte[] PITCH = b("pitch");
	public static final byte[] POINTS = b("connectlocs");
	public static final byte[] PSTYLE = b("pStyle");
	public static final byte[] RECT = b("rect");
	public static final byte[] RESTART = b("lvlRestart");
	public static final byte[] ROUND_RECT = b("roundrect");
	public static final byte[] SHAPE = b("shape");
	public static final byte[] SIG = b("sig");
	public static final byte[] SPACE = b("space");
	public static final byte[] START = b("start");
	public static final byte[] SUFFIX = b("suff");
	public static final byte[] TAB = b("tab");
	public static final byte[] TEXT = b("lvlText");
	public static final byte[] TEXTBOX = b("textbox");
	public static final byte[] TRUE_TYPE = b("notTrueType");
	public static final byte[] USB0 = b("usb0");
	public static final byte[] USB1 = b("usb1");
	public static final byte[] USB2 = b("usb2");
	public static final byte[] USB3 = b("usb3");

	private static byte[] b(String name) {
		return name.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	}
}
