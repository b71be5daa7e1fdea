/*
 * Serializable holder for one string, possibly null, compared and hashed by that string.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public final class StringData implements Serializable {

    private String value;

    public StringData(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null value contributes 0, so it hashes to 31; a non-null value gives 31 plus its
        // String hash.
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so this exact-class test agrees with an instanceof test.
        if (getClass() != obj.getClass()) {
            return false;
        }
        StringData other = (StringData) obj;
        // Two null values count as equal.
        if (value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!value.equals(other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StringData [value=");
        // StringBuilder appends a null value as the text null, giving "StringData [value=null]".
        builder.append(value);
        builder.append("]");
        return builder.toString();
    }

}
