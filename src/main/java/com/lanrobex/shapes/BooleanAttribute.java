/*
 * Turns flag text into a Boolean attribute value: "1", "true" and "on" give true, and any other
 * non-null text gives false; null is rejected by parseBoolean but read as true by setFromString.
 */
package com.lanrobex.shapes;

public final class BooleanAttribute extends AttributeValue<Boolean> {

    public static boolean parseBoolean(String value)
            throws XmlParseException {
        if (value != null) {
            // compareTo is case-sensitive, so "TRUE" or "On" parse as false.
            if (value.compareTo("1") == 0 || value.compareTo("true") == 0
                    || value.compareTo("on") == 0) {
                return true;
            } else if (value.compareTo("0") == 0 || value.compareTo("false") == 0
                    || value.compareTo("off") == 0) {
                return false;
            } else {
                return false;
            }
        } else {
            throw new XmlParseException();
        }
    }

    public final void setFromString(String value) throws XmlParseException {
    	if(value != null) {
	        this.setValue(Boolean.valueOf(parseBoolean(value)));
    	}
    	else
        {
        	// an attribute given without a value counts as true
        	this.setValue(Boolean.valueOf(true));
        	// Only this branch marks the attribute as specified.
        	this.setSpecified(true);
      }
    }

    /**
     * The parsed flag; an unset value reads as false.
     */
    public final boolean getBoolean() {
        return Boolean.TRUE.equals(getValue());
    }
}
