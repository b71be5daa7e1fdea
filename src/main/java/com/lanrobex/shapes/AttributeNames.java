package com.lanrobex.shapes;

import java.nio.charset.StandardCharsets;

/**
 * The fixed XML text the part writers emit: the declaration, namespace and boolean syntax, the
 * value attribute, and the names of the package relationship markup.
 */
public final class AttributeNames {
	public static final byte[] XML_HEADER = b("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
	public static final byte[] HEADER_END = b("\r\n");
	public static final byte[] XMLNS = b("xmlns");
	public static final byte[] NAMESPACE_SEPARATOR = b(":");
	public static final byte[] TRUE_VALUE = b("true");
	public static final byte[] FALSE_VALUE = b("false");
	public static final byte[] VALUE_ATTRIBUTE = b("val");
	public static final byte[] VALUE = VALUE_ATTRIBUTE;
	public static final byte[] value = VALUE_ATTRIBUTE;
	public static final byte[] RELATIONSHIPS = b("Relationships");
	public static final byte[] RELATIONSHIP = b("Relationship");
	public static final byte[] ID = b("Id");
	public static final byte[] TYPE = b("Type");
	public static final byte[] TARGET = b("Target");
	public static final byte[] TARGET_MODE = b("TargetMode");

	private AttributeNames() {
	}

	private static byte[] b(String text) {
		return text.getBytes(StandardCharsets.US_ASCII);
	}
}
