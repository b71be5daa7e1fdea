/*
 * Models a colour property whose base ARGB value comes either from a fixed integer (RgbColor) or
 * from a scheme slot looked up in a ColorContext (SchemeColor). The static factories turn hex,
 * percentage, HSL and scheme inputs into one of these two subclasses, optionally with a list of
 * modifiers. resolve asks the subclass for its base value through resolveBase and then runs it
 * through the modifiers, holding back opacity until the end. copy and clone build a new colour
 * whose modifiers are each duplicated.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public abstract class Color3 extends Property {

    /**
     * BLACK has alpha 0 and is what ColorScheme2 returns for unset slots; OPAQUE_BLACK has
     * alpha 0xff.
     */
    public static final Color3 BLACK = fromHex(0);
    
    public static final Color3 OPAQUE_BLACK = fromHex(0xff000000);

    public static final Color3 RED = fromHex(0xffff0000);
    
    public static final Color3 WHITE = fromHex(0xffffffff);

    public static Color3 fromPercent(int r, int g, int b) {
    	// Each component is integer-divided by 1000000 before Color.rgb, so any remainder is
    	// dropped, and Color.rgb makes the result opaque.
    	return new RgbColor(RgbColor.ColorModel.RgbColorModelPercentage, Color.rgb(r / 1000000, g / 1000000, b / 1000000));
    }
    
    /**
     * Same division as fromPercent; the modifiers are stored and only take effect when resolve
     * runs.
     */
    public static Color3 fromPercentWith(int r, int g, int b, ImmutableList<? extends GammaColorValue> modifiers) {
    	
    	return new RgbColor(Color.rgb(r / 1000000, g / 1000000, b / 1000000), modifiers);
    	
    }
    
    public static Color3 fromHex(int a_r_g_b) {
    	// Splits the int into its four bytes and reassembles them with Color.argb, so the alpha
    	// byte survives: for 0x80ff0000 the result keeps alpha 0x80.
    	return new RgbColor(RgbColor.ColorModel.RgbColorModelHex, Color.argb((a_r_g_b >> 24) & 0xff, (a_r_g_b >> 16) & 0xff, (a_r_g_b >> 8) & 0xff, a_r_g_b & 0xff));
    }

    public static Color3 fromHexWith(int rgb, @Nullable ImmutableList<? extends GammaColorValue> modifiers) {
    	// Only the low 24 bits are used and Color.rgb makes the result opaque, so
    	// fromHexWith(0x80ff0000, null) gives 0xffff0000.
    	return new RgbColor(Color.rgb((rgb >> 16) & 0xff,
    			(rgb >> 8) & 0xff, rgb & 0xff), modifiers);
    }

    public static Color3 fromHsl(int hue, int saturation, int lightness) {
    	// With zero saturation the colour is a grey whose level is the integer lightness/1000
    	// scaled by 256/100 and capped at 255; lightness 50000 gives 50 and then 128, while 100000
    	// gives 256, capped to 255.
    	if(saturation == 0){
    		int grap = Math.min(255, (int)((float)(lightness/1000)/100.0f*256));
    		return new RgbColor(RgbColor.ColorModel.HslColor, Color.rgb(grap,grap,grap));
    	}
    	// All three inputs go through integer division before the float arithmetic, so remainders
    	// are dropped.
    	float hueR = hue/60000;
    	float brightness = lightness/1000/100.0f;
    	float satuation = saturation/1000/100.0f;
    	float temp1;
    	// temp1 is the upper channel level and temp2 the lower one; every channel is later picked
    	// between them by its position on the hue circle.
    	if (brightness < 0.5)
    		temp1 = brightness * (1.0f + satuation);
    	else
    		temp1 = brightness + satuation - brightness * satuation;
    	float temp2 = 2.0f * brightness - temp1;
    	
    	hueR = hueR / 360.0f;
    	final float oneThird = 1.0f / 3.0f;
    	// Red sits a third of a turn ahead of the hue and blue a third behind; the checks that
    	// follow wrap each position back into the 0..1 range.
    	float tempR = hueR + oneThird;
    	float tempG = hueR;
    	float tempB = hueR - oneThird;

    	if (tempR < 0.0f)
    		tempR += 1.0f;
    	if (tempG < 0.0f)
    		tempG += 1.0f;
    	if (tempB < 0.0f)
    		tempB += 1.0f;
    	if (tempR > 1.0f)
    		tempR -= 1.0f;
    	if (tempG > 1.0f)
    		tempG -= 1.0f;
    	if (tempB > 1.0f)
    		tempB -= 1.0f;
    	
    	float red;
    	float green;
    	float blue;
    	// Each channel rises from temp2 to temp1 over the first sixth, stays at temp1 up to a
    	// half, falls back before two thirds and is temp2 after that. With hue 0, saturation
    	// 100000 and lightness 50000, temp1 is 1 and temp2 0, so red (at 1/3) is 1, green (at 0)
    	// is 0 and blue (at 2/3) is 0, giving opaque red.
    	if (tempR < 1.0f / 6.0f)
    		red = temp2 + (temp1 - temp2) * 6.0f * tempR;
    	else if (tempR >= 1.0f / 6.0f && tempR <= 0.5f)
    		red = temp1;
    	else if (0.5f < tempR && tempR < 2.0f / 3.0f)
    		red = temp2 + (temp1 - temp2) * 6.0f * (2.0f / 3.0f - tempR);
    	else
    		red = temp2;

    	if (tempG < 1.0f / 6.0f)
    		green = temp2 + (temp1 - temp2) * 6.0f * tempG;
    	else if (tempG >= 1.0f / 6.0f && tempG <= 0.5f)
    		green = temp1;
    	else if (0.5f < tempG && tempG < 2.0f / 3.0f)
    		green = temp2 + (temp1 - temp2) * 6.0f * (2.0f / 3.0f - tempG);
    	else
    		green = temp2;
    	
    	if (tempB < 1.0f / 6.0f)
    		blue = temp2 + (temp1 - temp2) * 6.0f * tempB;
    	else if (tempB >= 1.0f / 6.0f && tempB <= 0.5f)
    		blue = temp1;
    	else if (0.5f < tempB && tempB < 2.0f / 3.0f)
    		blue = temp2 + (temp1 - temp2) * 6.0f * (2.0f / 3.0f - tempB);
    	else
    		blue = temp2;

    	return new RgbColor(RgbColor.ColorModel.HslColor, Color.rgb((int)(red * 255), (int)(green * 255), (int)(blue * 255)));
    }
    
    /**
     * Performs the same steps as fromHsl and differs only in handing the modifiers to the RgbColor
     * it builds.
     */
    public static Color3 fromHslWith(int hue, int saturation, int lightness, ImmutableList<? extends GammaColorValue> modifiers) {
    	if(saturation == 0){
    		int grap = Math.min(255, (int)((float)(lightness/1000)/100.0f*256));
    		return new RgbColor(Color.rgb(grap,grap,grap), modifiers);
    	}
    	float hueR = hue/60000;
    	float brightness = lightness/1000/100.0f;
    	float satuation = saturation/1000/100.0f;
    	float temp1;
    	if (brightness < 0.5)
    		temp1 = brightness * (1.0f + satuation);
    	else
    		temp1 = brightness + satuation - brightness * satuation;
    	float temp2 = 2.0f * brightness - temp1;
    	
    	hueR = hueR / 360.0f;
    	final float oneThird = 1.0f / 3.0f;
    	float tempR = hueR + oneThird;
    	float tempG = hueR;
    	float tempB = hueR - oneThird;

    	if (tempR < 0.0f)
    		tempR += 1.0f;
    	if (tempG < 0.0f)
    		tempG += 1.0f;
    	if (tempB < 0.0f)
    		tempB += 1.0f;
    	if (tempR > 1.0f)
    		tempR -= 1.0f;
    	if (tempG > 1.0f)
    		tempG -= 1.0f;
    	if (tempB > 1.0f)
    		tempB -= 1.0f;
    	
    	float red;
    	float green;
    	float blue;
    	if (tempR < 1.0f / 6.0f)
    		red = temp2 + (temp1 - temp2) * 6.0f * tempR;
    	else if (tempR >= 1.0f / 6.0f && tempR <= 0.5f)
    		red = temp1;
    	else if (0.5f < tempR && tempR < 2.0f / 3.0f)
    		red = temp2 + (temp1 - temp2) * 6.0f * (2.0f / 3.0f - tempR);
    	else
    		red = temp2;

    	if (tempG < 1.0f / 6.0f)
    		green = temp2 + (temp1 - temp2) * 6.0f * tempG;
    	else if (tempG >= 1.0f / 6.0f && tempG <= 0.5f)
    		green = temp1;
    	else if (0.5f < tempG && tempG < 2.0f / 3.0f)
    		green = temp2 + (temp1 - temp2) * 6.0f * (2.0f / 3.0f - tempG);
    	else
    		green = temp2;
    	
    	if (tempB < 1.0f / 6.0f)
    		blue = temp2 + (temp1 - temp2) * 6.0f * tempB;
    	else if (tempB >= 1.0f / 6.0f && tempB <= 0.5f)
    		blue = temp1;
    	else if (0.5f < tempB && tempB < 2.0f / 3.0f)
    		blue = temp2 + (temp1 - temp2) * 6.0f * (2.0f / 3.0f - tempB);
    	else
    		blue = temp2;

    	return new RgbColor(Color.rgb((int)(red * 255), (int)(green * 255), (int)(blue * 255)), modifiers);
    }

    public static Color3 fromScheme(SchemeSlot schemeColor) {
    	// The slot is stored, not looked up; the actual colour is fetched from a ColorContext each
    	// time resolve runs.
    	return new SchemeColor(schemeColor);
    }

    public static Color3 fromSchemeWith(SchemeSlot schemeColor, ImmutableList<? extends GammaColorValue> modifiers) {
    	return new SchemeColor(schemeColor, modifiers);
    }
    
    public static class RgbColor extends Color3 {
        

        
		public static enum ColorModel {
            RgbColorModelPercentage,
            HslColor,
            RgbColorModelHex;
        }
		
		/**
		 * The ARGB integer that resolveBase returns unchanged as the base colour.
		 */
		private int value;
		
		private RgbColor.ColorModel model;
		
		RgbColor(RgbColor.ColorModel model, int value) {
			
			// Delegates with a null modifier list, so resolve returns value untouched.
			this(value, null);
		}
		
		RgbColor(int value, ImmutableList<? extends GammaColorValue> modifiers) {
			
			super(modifiers);
			
			this.value = value;
		}

		@Override
		protected final int resolveBase(final ColorContext context) {
			return value;
		}
		
		public final int getValue() {
			return value;
		}
		
		@Override
		public final boolean isEqualTo(final Property y) {
			// Only value and model are compared; two RgbColors with different modifiers still
			// count as equal.
			if (RgbColor.class.isInstance(y)) {
				final RgbColor o = (RgbColor)y;
				
				if (value == o.value && model == o.model) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
		
		@Override
		public String toString() {
			final StringBuilder buffer = new StringBuilder();
			
			// Integer.toHexString drops leading zeros, so a value of 0 prints as "( 0x0 )".
			buffer.append("( 0x");
			
			buffer.append(Integer.toHexString(value));
			
			buffer.append(" )");
			
			return buffer.toString();
		}

		@Override
		public final Color3 copy() throws CloneNotSupportedException {
			// When modifiers is null the copy receives copyOf of an empty list rather than null.
			final List list = new ArrayList();
			
			if (modifiers != null) {
				for (int i = 0; i < modifiers.size(); i ++) {
					list.add(modifiers.get(i).duplicate());
				}
			}
			
			return new RgbColor(value, ImmutableList.copyOf(list));
		}
    }
    

	public static class SchemeColor extends Color3 {
		
		private SchemeSlot scheme;
		
		SchemeColor(SchemeSlot scheme) {
			this(scheme, null);
		}
		
		SchemeColor(SchemeSlot scheme, ImmutableList<? extends GammaColorValue> modifiers) {
			super(modifiers);
			this.scheme = scheme;
		}

		@Override
		protected final int resolveBase(final ColorContext context) {
			// The slot's colour is resolved in full, with its own modifiers, and resolve then
			// applies this colour's modifiers on top of that result.
			return context.getColor(scheme).resolve(context);
		}
		
		@Override
		public final boolean isEqualTo(final Property y) {
			if (SchemeColor.class.isInstance(y)) {
				final SchemeColor o = (SchemeColor)y;
				
				// Slots are compared by reference, and modifiers are not compared.
				if (scheme == o.scheme) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
		
		@Override
		public String toString() {
			return new StringBuilder("Color(").append(scheme).append(")").toString();
		}
		
		@Override
		public final Color3 copy() throws CloneNotSupportedException {
			final List list = new ArrayList();
			
			if (modifiers != null) {
				for (int i = 0; i < modifiers.size(); i ++) {
					list.add(modifiers.get(i).duplicate());
				}
			}
			
			return Color3.fromSchemeWith(scheme, ImmutableList.copyOf(list));
		}
		
	}

	/**
	 * Null means no modifiers; the no-argument constructor leaves it null.
	 */
	ImmutableList<? extends GammaColorValue> modifiers;

	public Color3() {
		
	}
	
	public Color3(ImmutableList<? extends GammaColorValue> modifiers) {
		this.modifiers = modifiers;
	}
	
	protected abstract int resolveBase(final ColorContext context);
	
	public final int resolve(final ColorContext context) {
		int primitive = resolveBase(context);
		
		if (modifiers != null) {
			OpacityEffect opacity = null;
			
			for (int i = 0; i < modifiers.size(); i ++) {
				final GammaColorValue value = modifiers.get(i);

				if (OpacityEffect.class.isInstance(value)) {
					// Each opacity modifier overwrites the previous one, so only the last is kept:
					// with [A, opacity1, B, opacity2], A and B run in order and then opacity2
					// alone, while opacity1 is never applied.
					opacity = (OpacityEffect)value;
				} else {
					primitive = value.convertComponent(primitive);
				}
			}
			
			// the last opacity modifier is applied after all the others
			if (opacity != null) {
				primitive = opacity.convertComponent(primitive);
			}
			
			return primitive;
		} else {
			return primitive;
		}
	}
	
	public abstract Color3 copy() throws CloneNotSupportedException;

	@Override
	public abstract String toString();
	
	@Nullable
	public final ImmutableList<? extends GammaColorValue> getModifiers() {
		return modifiers;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Cloning goes through copy, so modifiers are duplicated as well.
		return copy();
	}
}
