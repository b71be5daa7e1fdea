package com.lanrobex.shapes;

import javax.annotation.Nonnull;

/**
 * Shifts characters of the Mathematical Alphanumeric Symbols block
 * (U+1D400 to U+1D7FF) down by 0xF400, into the range starting at U+E000.
 * All other characters are copied unchanged.
 */
public final class MathAlphaNormalizer {
	
	@Nonnull
	public static String normalize(@Nonnull String s) {
		final int count = s.length();
		StringBuilder t = new StringBuilder(count);
		for (int index = 0; index < count; ++index) {
		    char cur;
			if (Character.isHighSurrogate(cur = s.charAt(index))) {
		        // Example: U+1D400 becomes U+E000. ++index below skips the low surrogate that
		        // codePointAt already read.
		        int cp = s.codePointAt(index);
		        if (cp >= 119808 && cp <= 120831) {
		        	cp = cp - 62464;
		        }
		        t.append(Character.toChars(cp));
		        ++index;
		    } else {
		        t.append(cur);
		    }
		}
		return t.toString();
	}
}
