package com.lanrobex.shapes;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Font Signature property.
 */
public final class FontSignatureProperty extends Property {

	/**
	 * The fontSignature data.
	 */
	public static final class FontSignatureData implements Serializable {
		/**
		 * The USB data (4 array of int).
		 */
		public int[] usb;

		/**
		 * The CSB data (2 array of int).
		 */
		public int[] csb;

		public FontSignatureData() {
			usb = new int[4];
			csb = new int[2];
		}

		/**
		 * The arrays are kept, not copied. toString expects usb to have 4 entries and csb 2.
		 */
		public FontSignatureData(int[] usb, int[] csb) {
			this.usb = usb;
			this.csb = csb;
		}
	}

	private FontSignatureData value;

	public FontSignatureProperty(FontSignatureData value) {
		this.value = value;
	}

	public final FontSignatureData getValue() {
		return value;
	}

	/**
	 * return the equality of this Property to another.
	 */
	@Override
	public final boolean isEqualTo(Property otr) {
		if (otr instanceof FontSignatureProperty) {
			FontSignatureProperty otherProperty = (FontSignatureProperty) otr;
			// Compares array contents, not references.
			return (Arrays.equals(value.usb, otherProperty.value.usb) && 
					Arrays.equals(value.csb, otherProperty.value.csb));
		} else {
			return false;
		}
	}

	/**
	 * Returns a string representation of the property.
	 */
	@Override
	public final String toString() {
		// The numbers are joined with no separator, so for example usb {1, 23, 0, 4} prints as
		// USB(12304).
		return "FontSignature( USB(" + value.usb[0] + value.usb[1]
				+ value.usb[2] + value.usb[3] + "), CSB(" + value.csb[0]
				+ value.csb[1] + "))";
	}

}
