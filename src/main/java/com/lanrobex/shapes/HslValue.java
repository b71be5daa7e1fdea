/*
 * Holds a hue, saturation and lightness triple; the constructor and setters clamp hue to 0..360
 * and the other two to 0..255, while the public fields can be written directly without that
 * clamping.
 */
package com.lanrobex.shapes;

public final class HslValue {
	public double hue = 0.0;

	public double saturation = 0.0;

	public double lightness = 0.0;

	/**
	 * All three components stay 0.
	 */
	public HslValue() {
    }

	public HslValue(double hue, double sat, double lightness) {
        setHue(hue);
        setSaturation(sat);
        setLightness(lightness);
    }

	public final void setHue(double hue) {
        // Out-of-range values are pinned to the nearest end, so setHue(400) stores 360 and
        // setHue(-5) stores 0.
        if (hue < 0.0) {
            this.hue = 0.0;
        } else if (hue > 360) {
            this.hue = 360;
        } else {
            this.hue = hue;
        }
    }

	public final void setSaturation(double saturation) {
        if (saturation < 0.0) {
            this.saturation = 0.0;
        } else if (saturation > 255) {
            this.saturation = 255;
        } else {
            this.saturation = saturation;
        }
    }

	public final void setLightness(double lightness) {
        if (lightness < 0.0) {
            this.lightness = 0.0;
        } else if (lightness > 255) {
            this.lightness = 255;
        } else {
            this.lightness = lightness;
        }
    }

    @Override
	public final String toString() {
        return new StringBuilder("HSL {").append(hue).append(", ").append(
                saturation).append(", ").append(lightness).append("}")
                .toString();
    }
}
