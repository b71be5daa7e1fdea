package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.xml.sax.SAXException;

/**
 * Run-property style elements reach their handlers through the child rules; values are parsed
 * by the attribute classes, and VML style values convert to their units.
 */
public class WordPropertyParsingTest {
	private static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";

	/** A run-properties element with three value children, recording what it is given. */
	static final class RunPropertiesRoot extends RuleBasedElementHandler {
		final List<String> events = new ArrayList<String>();

		RunPropertiesRoot() {
			super("rPr");
			childRules = new ChildRule[] {
					new NamedChildRule("rStyle", new StringValElement("rStyle", v -> events.add("style=" + v.getString()))),
					new NamedChildRule("sz", new DecimalNumberElement("sz", v -> events.add("sz=" + v.getInteger()))),
					new NamedChildRule("b", new OnOffElement("b", v -> events.add("b=" + v.getValue()))) };
		}

		@Override
		protected void endElement(XmlParserBase context) {
			events.add("end");
		}
	}

	private static List<String> parse(String body) throws Exception {
		final RunPropertiesRoot root = new RunPropertiesRoot();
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
		parser.setNamespaceMap(new ParserNamespace[] { new ParserNamespace(W, -1), new ParserNamespace(null, 0) });
		String xml = "<w:rPr xmlns:w=\"" + W + "\">" + body + "</w:rPr>";
		parser.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), null);
		return root.events;
	}

	@Test
	public void childRulesPickHandlersAndSkipUnknownSubtrees() throws Exception {
		List<String> events = parse("<w:rStyle w:val=\"Strong\"/><w:other><w:sz w:val=\"99\"/></w:other>"
				+ "<w:sz w:val=\"28\"/><w:b/>");
		assertEquals(Arrays.asList("style=Strong", "sz=28", "b=true", "end"), events);
	}

	@Test
	public void aNumberValueThatIsNotANumberStopsTheParse() throws Exception {
		try {
			parse("<w:sz w:val=\"large\"/>");
			fail();
		} catch (SAXException expected) {
		}
		IntAttribute absent = new IntAttribute();
		absent.setFromString(null);
		assertTrue(absent.isEmpty());
	}

	@Test
	public void vmlLengthsAndAnglesConvert() {
		assertEquals(1440, ValueConverter.parseLengthToEmu("1in"));
		assertEquals(240, ValueConverter.parseLengthToEmu("12pt"));
		assertEquals(HorizontalRelativeTo.Character, ValueConverter.parseHorizontalRelative("char"));
		assertEquals(HorizontalRelativeTo.Column, ValueConverter.parseHorizontalRelative("text"));
		assertEquals(90.0, ValueConverter.parseFixedDecimal("5898240fd"), 0.0);
		assertEquals("mcmxciv", RomanNumerals.format(1994));
	}

	@Test
	public void segmentElementsAreReadWithTheArraysElementSize() {
		byte[] segments = { 2, 0, 2, 0, (byte) 0xF0, (byte) 0xFF, 0, 0x40, 0, 0, 1, 0x60, 0, 0 };
		assertEquals(4, SegmentInfo.elementSize(segments));
		assertArrayEquals(new byte[] { 1, 0x60, 0, 0 }, SegmentInfo.element(1, segments));
	}
}
