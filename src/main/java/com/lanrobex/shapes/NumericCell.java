/*
 * One numeric point whose hasValue flag tells a stored zero from an unset slot.
 */
package com.lanrobex.shapes;

public final class NumericCell {
	public boolean hasValue = false;
	public double value = 0;
	public NumericCell(double val){
		value=val;
		hasValue=true;
	}
	public NumericCell(){
	}
}
