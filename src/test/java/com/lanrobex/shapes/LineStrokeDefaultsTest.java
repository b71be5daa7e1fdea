package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A line's stroke style falls back to the default line for every id it does not set.
 */
@RunWith(RobolectricTestRunner.class)
public class LineStrokeDefaultsTest {

	@Test
	public void unsetStrokeIdsComeFromTheDefaultLine() {
		Border2 line = new Border2();
		line.setProperty(1813, EnumValue.of(ArrowProperties.LineCap.Square));
		LineStyleResolver stroke = new LineStyleResolver(line);

		assertEquals(ArrowProperties.LineCap.Square, stroke.getHorizontalAlign());
		assertEquals(ArrowProperties.LineJoin.Round, stroke.getBreakType());
		assertEquals(9525, stroke.getFlagValue());
		assertSame(LineDash.SOLID, stroke.getBorder());
	}

	@Test
	public void theDefaultLineEndsTheChain() {
		assertEquals(ArrowProperties.LineCap.Flat, new LineStyleResolver(Border2.DEFAULT).getHorizontalAlign());
	}
}
