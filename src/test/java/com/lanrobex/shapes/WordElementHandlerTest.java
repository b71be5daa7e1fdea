package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.xml.sax.Attributes;

/**
 * The WordprocessingML/DrawingML handler base: a handler made with a tag name alone works in the
 * w: namespace (id -1), its start hook reads prefixed attributes, and a DrawingML list (found through
 * its parent's child rule) hands each matching child to its child handler while skipping any other
 * child with everything inside it.
 */
public class WordElementHandlerTest {
	private static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";

	private static void parse(final OoxmlTagHandler root, String xml) throws Exception {
		XmlParserBase parser = new XmlParserBase() {
			@Override
			public OoxmlTagHandler createRootElement() {
				return root;
			}

			@Override
			public ElementInfo newRootNamespace() {
				return findNamespaceById(-1);
			}
		};
		parser.setNamespaceMap(new ParserNamespace[] { new ParserNamespace(W, -1), new ParserNamespace(A, -1000),
				new ParserNamespace(null, 0) });
		parser.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), null);
	}

	@Test
	public void aWordValueElementIsReadFromItsPrefixedValAttribute() throws Exception {
		final List<HorizontalMergeNode> values = new ArrayList<HorizontalMergeNode>();
		parse(new HorizontalMergeParser(values::add), "<w:hMerge xmlns:w=\"" + W + "\" w:val=\"restart\"/>");
		assertEquals(1, values.size());
		assertEquals("hMerge", values.get(0).getName());
		assertEquals("restart", values.get(0).val);
	}

	@Test
	public void aListHandlerStartsItsChildHandlerForEachMatchingChildOnly() throws Exception {
		final List<String> positions = new ArrayList<String>();
		WordElementHandler stop = new WordElementHandler(-1000, "gs") {
			@Override
			public void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
				super.onStart(name, attributes, context);
				positions.add(attributes.getValue("pos"));
			}
		};
		final GroupElement list = new GroupElement("gs", stop);
		RuleBasedElementHandler gradient = new RuleBasedElementHandler(-1000, "gradFill") {
			{
				childRules = new ChildRule[] { new ChildElement("gsLst", list) };
			}
		};
		parse(gradient, "<a:gradFill xmlns:a=\"" + A + "\"><a:gsLst><a:gs pos=\"0\"/>"
				+ "<a:ext><a:gs pos=\"50\"/></a:ext><a:gs pos=\"100000\"/></a:gsLst></a:gradFill>");
		assertEquals(java.util.Arrays.asList("0", "100000"), positions);
	}
}
