package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.SAXException;

@RunWith(RobolectricTestRunner.class)
public class XmlParserBaseTest {

	private static final String DRAWINGML = "http://schemas.openxmlformats.org/drawingml/2006/main";

	/** A part whose root is one xfrm element, with DrawingML mapped to id -1000 as in the Word parts. */
	private static final class XfrmPart extends XmlParserBase {
		Transform result;

		XfrmPart() {
			setNamespaceMap(new ParserNamespace[] {new ParserNamespace(DRAWINGML, -1000), new ParserNamespace(null, 0)});
		}

		@Override
		public OoxmlTagHandler createRootElement() {
			return new TransformParser(transform -> result = transform);
		}

		@Override
		public ElementInfo newRootNamespace() {
			return findNamespaceById(-1000);
		}

		Transform read(String xml) throws Exception {
			parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), null);
			return result;
		}
	}

	@Test
	public void anXfrmInTheDefaultNamespaceGivesItsRotationFlipsOffsetAndExtent() throws Exception {
		Transform t = new XfrmPart().read("<xfrm xmlns=\"" + DRAWINGML + "\" xmlns:x=\"urn:other\" rot=\"5400000\" flipH=\"1\">"
				+ "<off x=\"10\" y=\"20\"/><ext cx=\"30\" cy=\"40\"/></xfrm>");
		assertEquals(Long.valueOf(5400000), t.rot);
		assertEquals("1", t.flipH);
		assertNull(t.flipV);
		assertEquals(Long.valueOf(10), t.off.x);
		assertEquals(Long.valueOf(20), t.off.y);
		assertEquals(Long.valueOf(30), t.ext.cx);
		assertEquals(Long.valueOf(40), t.ext.cy);
	}

	@Test
	public void aRootOfAnotherNameOrNamespaceIsRejected() throws Exception {
		assertRejected("<a:sp xmlns:a=\"" + DRAWINGML + "\"/>");
		// Right local name, but the prefix is bound to a namespace outside the map.
		assertRejected("<b:xfrm xmlns:b=\"urn:other\"/>");
	}

	private static void assertRejected(String xml) throws Exception {
		try {
			new XfrmPart().read(xml);
			fail("root accepted: " + xml);
		} catch (SAXException e) {
			assertSame(XmlParseException.class, e.getClass());
		}
	}
}
