/*
 * Mutable HSL holder whose setters clamp hue to 0..360 and saturation and luminance to 0..255.
 */
package com.lanrobex.shapes;

public final class HslFloatValue {
	/**
	 * The fields are public, so assigning them directly skips the setters' clamping.
	 */
	public float hue = 0, saturation = 0, luminance = 0;

	/**
	 * Goes through the setters so the given values are clamped; the no-argument constructor leaves
	 * all three at 0.
	 */
	public HslFloatValue(float hue, float saturation, float luminance) {
		setHue(hue);
		setSaturation(saturation);
		setLuminance(luminance);
	}

	public HslFloatValue() {
	}

	public final void setHue(float hue) {
		if (hue < 0) {
			this.hue = 0;
		} else if (hue > 360) {
			this.hue = 360;
		} else {
			this.hue = hue;
		}
	}

	public final void setSaturation(float saturation) {
		if (saturation < 0)
			this.saturation = 0;
		else if (saturation > 255)
			this.saturation = 255;
		else
			this.saturation = saturation;
	}

	public final void setLuminance(float luminance) {
		if (luminance < 0)
			this.luminance = 0;
		else if (luminance > 255)
			this.luminance = 255;
		else
			this.luminance = luminance;
	}

	@Override
	public final String toString() {
		return ("HSL {" + hue + ", " + saturation + ", " + luminance + "}");
	}
}
