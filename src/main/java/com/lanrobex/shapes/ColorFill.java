/*
 * Chooses how a shape is filled from a property reference: the value is resolved with the
 * framework's text format, and colours come from the framework palette, overlaid with the
 * reference's fill format when it has one. A solid value gets a SolidFill that sets the GL colour,
 * any other present value gets a NoFill that does nothing, and a null or NoValue result leaves
 * hasFill false and fill null.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

import javax.microedition.khronos.opengles.GL10;

/**
 * The fill of a shape, applied as the current OpenGL colour.
 */
public final class ColorFill {
	
	public interface Fill {
		
		void apply(GL10 gl);
		
	}
	
	final static class NoFill implements Fill {
		
		private NoFill() {
			
		}

		@Override
		public final void apply(GL10 gl) {
			// do nothing
		}
		
	}
	
	final static class SolidFill implements Fill {
		
		private ComplexValue.SolidFill shape;
		private ColorSource colors;
		
		private SolidFill(ComplexValue.SolidFill shape, ColorSource colors) {
			this.shape = shape;
			this.colors = colors;
		}

		@Override
		public final void apply(GL10 gl) {
			int color = this.shape.getColor().resolve(colors);
			// Channels are scaled from 0–255 to the 0–1 range GL expects; alpha is always 1, so
			// transparency in the colour is not applied.
			gl.glColor4f(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f, 1);
		}
		
	}
	
	
	public boolean hasFill;
	public Fill fill;

	public ColorFill(PropertyReference ref, ChartBase framework) {
		ComplexValue color = ref.resolve(framework.getTextFormat());
		ColorChoice rule = ref.getFillFormat();
		ColorSource colors = framework.getPalette();
		if (rule != null) {
			colors = new ColorOverlay(colors, rule);
		}
		if (color != null && !ComplexValue.NoValue.class.isInstance(color)) {
			this.hasFill = true;
			if (ComplexValue.SolidFill.class.isInstance(color)) {
				this.fill = new SolidFill((ComplexValue.SolidFill) color, colors);
			}
			else {
				this.fill = new NoFill();
			}
		}
		else {
			this.hasFill = false;
		}
	}
	
	
}
