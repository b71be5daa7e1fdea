package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {

	private static List<List<Literal<?>>> parse(String text) throws SyntaxException {
		return new Parser(new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII))).parseLists();
	}

	@Test
	public void commaSeparatedListsOfNumbers() throws Exception {
		List<List<Literal<?>>> lists = parse("10 10,2 0,1.5 -3,");
		assertEquals(3, lists.size());
		assertEquals(10, lists.get(0).get(1).getValue());
		assertEquals(1.5, lists.get(2).get(0).getValue());
		assertEquals(2, lists.get(2).size());
	}

	@Test
	public void aMissingItemNamesTheTokenAndWhatWasExpected() throws Exception {
		try {
			parse("10 10,,");
			fail("empty list accepted");
		} catch (SyntaxException e) {
			assertEquals(9, e.currentToken.next.kind);
			assertTrue(e.getMessage(), e.getMessage().startsWith("Encountered \",\" at line 1, column 7."));
		}
	}

	@Test(expected = TokenManagerError.class)
	public void aCharacterNoTokenStartsWithIsALexicalError() throws Exception {
		parse("10 @");
	}
}
