/*
 * Splits a URI into an optional base prefix and a suffix, so getUri can rebuild the whole string
 * and matchesSuffix can compare only the tail.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public class PrefixedUri implements Serializable {

    protected String prefix;

    protected String suffix;

    protected PrefixedUri() {
    }

    public PrefixedUri(String base, String full) {
        int i;
        final char[] chars1 = base.toCharArray();
        final char[] chars2 = full.toCharArray();

        prefix = null;

        // The prefix is kept only when full begins with all of base: base "ab/" with full "ab/x"
        // gives suffix "x", while full "ac/x" resets i so the suffix is all of full; an empty base
        // leaves prefix null.
        i = 0;
        if (chars1.length != 0) {
            while (i < chars1.length && i < chars2.length
                    && chars1[i] == chars2[i]) {
                ++i;
            }
            if (i == chars1.length) {
                prefix = new String(base);
            } else {
                i = 0;
            }
        }
        suffix = new String(chars2, i, chars2.length - i);
    }

    public final String getUri() {
        return prefix == null ? suffix : prefix + suffix;
    }

    /**
     * False when no prefix matched, whatever the suffix.
     */
    public final boolean matchesSuffix(String otherSuffix) {
        if (prefix != null && suffix.compareTo(otherSuffix) == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return getUri();
    }
}
