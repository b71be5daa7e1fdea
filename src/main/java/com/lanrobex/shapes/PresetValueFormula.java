/*
 * Resolves a GuideName either to a value computed from the "w" and "h" entries of the variable map
 * or to a fixed constant. toString prints just the name.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class PresetValueFormula extends Formula
{

	public PresetValueFormula(GuideName name)
	{
		this.name = name;
	}

	@Override
	public double evaluate(Map<String, Double> map)
	{
		// Both entries are read and unboxed before the switch. A map lacking "w" or "h" therefore
		// throws NullPointerException, even for the constant cases.
		Double widthValue = map.get("w");
		Double heightValue = map.get("h");
		double width = widthValue.doubleValue();
		double height = heightValue.doubleValue();
		double result;
		
		switch(name)
		{
		// The constants are multiples of 2,700,000, and 2,700,000 / 60000 = 45, matching the
		// 60000ths-of-a-degree angle inputs elsewhere. This case gives 16,200,000, which is 270
		// degrees.
		case _3cd4:
			result = (double)(3L * (5400000L * 1L));
			break;
		case _3cd8:
			result = (double)(3L * (2700000L * 1L));
			break;
		case _5cd8:
			result = (double)(5L * (2700000L * 1L));
			break;
				
		case _7cd8:
			result = (double)(7L * (2700000L * 1L));
			break;
		// Gives the height, the same as _h.
		case _b:
				result = height;
				break;
		case _cd2:
				result = (double)(5400000L * 2L);
				break;
		case _cd4:
				result = (double)(2700000L * 2L);
				break;
		case _cd8:
				result = (double)(2700000L * 1L);
				break;
		case _h:
				result = height;
				break;
		case _hc:
				result = width / 2D;
				break;
		case _hd2:
				result = height / 2D;
				break;
		case _hd4:
				result = height / 4D;
				break;
		case _hd5:
				result = height / 5D;
				break;
		case _hd6:
				result = height / 6D;
				break;
		case _hd8:
				result = height / 8D;
				break;
		// _l and _t both give 0; _r and _w both give the width.
		case _l:
				result = 0.0D;
				break;
		case _ls:
				// With w=200 and h=100, this gives 200, _ss gives 100 and _ssd4 gives 25.
				result = Math.max(width, height);
				break;
		case _r:
				result = width;
				break;
		case _ss:
				result = Math.min(width, height);
				break;
		case _ssd2:
				result = Math.min(width, height) / 2D;
				break;
		case _ssd4:
				result = Math.min(width, height) / 4D;
				break;
		case _ssd6:
				result = Math.min(width, height) / 6D;
				break;
		case _ssd8:
				result = Math.min(width, height) / 8D;
				break;
		case _t:
				result = 0.0D;
				break;
		case _vc:
			result = height / 2D;
			break;
		case _w:
			result = width;
			break;
		case _wd2:
			result = width / 2D;
			break;
		case _wd4:
			result = width / 4D;
			break;
		case _wd5:
			result = width / 5D;
			break;
		case _wd6:
			result = width / 6D;
			break;
		case _wd8:
			result = width / 8D;
			break;
		case _wd10:
			result = width / 10D;
			break;
		// Any GuideName constant without a case lands here and throws IllegalStateException naming
		// it.
		default:
			throw new IllegalStateException((new StringBuilder()).append("ERROR : ").append(name).toString());
		}

		return result;
	}

	@Override
	public String toString()
	{
		return String.valueOf(name);
	}

	private GuideName name;
}
