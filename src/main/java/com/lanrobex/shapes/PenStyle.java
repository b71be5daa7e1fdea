package com.lanrobex.shapes;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.Log;

/**
 * Constants are bit fields: line style in bits 0-3, cap in bits 8-11, join in bits 12-15 and pen
 * type at bit 16. Callers OR one of each, and a cleared field means solid, round or cosmetic.
 */
public enum PenStyle
{
	/*
	 * values for the pen type
	 */
	PS_COSMETIC(0x00000000),
	PS_GEOMETRIC(0x00010000),
	/*
	 * values for the end cap style
	 */
	PS_ENDCAP_ROUND(0x00000000),
	PS_ENDCAP_SQUARE(0x00000100),
	PS_ENDCAP_FLAT(0x00000200),
	/*
	 * values for the join style
	 */
	PS_JOIN_ROUND(0x00000000),
	PS_JOIN_BEVEL(0x00001000),
	PS_JOIN_MITER(0x00002000),
	/*
	 * values for the style
	 */
	PS_SOLID(0),
	PS_DASH(1),
	PS_DOT(2),
	PS_DASHDOT(3),
	PS_DASHDOTDOT(4),
	PS_NULL(5),
	PS_INSIDEFRAME(6),
	PS_USERSTYLE(7),
	PS_ALTERNATE(8);
	
	private int value;
	
	private PenStyle(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
	
	/**
	 * Converts a PenStyle to Android Paint.Cap.
	 * @param style Combination of PS_COSMETIC (or PS_GEOMETRIC), terminator type (PS_ENDCAP_*), join style (PS_JOIN_*) and line style (PS_*), combine with bitwise OR operation.
	 * @return the Android Paint.Cap corresponding to the terminator type in the line style.
	 */
	public static Paint.Cap toCap(int style) {
		Paint.Cap cap;
		
		// For example, PS_GEOMETRIC | PS_ENDCAP_FLAT | PS_JOIN_MITER | PS_DASH is 0x00012201. That
		// masks to 0x200 and gives BUTT. Unknown caps are logged and drawn round.
		switch (style & 0x00000f00) {
		case 0x00000000:
			cap = Paint.Cap.ROUND;
			break;
		case 0x00000100:
			cap = Paint.Cap.SQUARE;
			break;
		case 0x00000200:
			cap = Paint.Cap.BUTT;
			break;
		default:
			Log.w("RENDER", "no such pen cap: " + (style & 0x00000f00));
			cap = Paint.Cap.ROUND;
		}
		
		return cap;
	}
	
	/**
	 * Converts a PenStyle to Android Paint.Join.
	 * @param style Combination of PS_COSMETIC (or PS_GEOMETRIC), terminator type (PS_ENDCAP_*), join style (PS_JOIN_*) and line style (PS_*), combine with bitwise OR operation.
	 * @return the Android Paint.Join corresponding to the join style in the line style.
	 */
	public static Paint.Join toJoin(int style) {
		Paint.Join join;
		
		// The same 0x00012201 masks to 0x2000 here, giving MITER.
		switch (style & 0x0000f000) {
		case 0x00000000:
			join = Paint.Join.ROUND;
			break;
		case 0x00001000:
			join = Paint.Join.BEVEL;
			break;
		case 0x00002000:
			join = Paint.Join.MITER;
			break;
		default:
			Log.w("RENDER", "no such pen cap: " + (style & 0x0000f000));
			join = Paint.Join.ROUND;
		}
		
		return join;
	}
	
	/**
	 * Converts a PenStyle to Android DashPathEffect.
	 * @param style Combination of PS_COSMETIC (or PS_GEOMETRIC), terminator type (PS_ENDCAP_*), join style (PS_JOIN_*) and line style (PS_*), combine with bitwise OR operation.
	 * @return the Android DashPathEffect (null for PS_SOLID, PS_NULL and PS_INSIDEFRAME) corresponding to the line style.
	 */
	public static DashPathEffect toDashPathEffect(int style) {
		DashPathEffect d = null;
		// Intervals alternate on and off lengths, so {4, 2, 1, 2} draws 4 on, 2 off, 1 on, 2 off.
		int dash = style & 0x0000000f;
		if (dash == PenStyle.PS_SOLID.getValue()) {
			// no dash effect
		}
		else if (dash == PenStyle.PS_DASH.getValue()) {
			d = new DashPathEffect(new float[] {4, 4}, 0);
		}
		else if (dash == PenStyle.PS_DOT.getValue()) {
			d = new DashPathEffect(new float[] {1, 3}, 0);
		}
		else if (dash == PenStyle.PS_DASHDOT.getValue()) {
			d = new DashPathEffect(new float[] {4, 2, 1, 2}, 0);
		}
		else if (dash == PenStyle.PS_DASHDOTDOT.getValue()) {
			d = new DashPathEffect(new float[] {4, 2, 1, 2, 1, 2}, 0);
		}
		else if (dash == PenStyle.PS_NULL.getValue()) {
			// no dash effect
		}
		else if (dash == PenStyle.PS_INSIDEFRAME.getValue()) {
			// no dash effect
		}
		else if (dash == PenStyle.PS_USERSTYLE.getValue()) {
			// An off length of 0 leaves no gap, so this draws as a solid line.
			d = new DashPathEffect(new float[] {1, 0}, 0);
		}
		else {
			d = new DashPathEffect(new float[] {1, 0}, 0);
			
			Log.w("RENDER", "no such dash: " + dash);
		}
		
		return d;
	}

	public static PenStyle fromValue(int style) {
		// Only the low four bits are compared, and the line style constant with that value is
		// returned.
		int value = style & 0x0000000f;
		/*
		 * unknown line styles fall back to PS_NULL
		 */
		for (final PenStyle ps : values()) {

			if (value == ps.getValue() && ps.ordinal() >= PS_SOLID.ordinal()) {
				return ps;
			}
		}
		return PS_NULL;
	}
}
