/*
 * Parses at most 2, 4 or 8 leading hex digits into an int, counting any non-hex character as digit
 * zero; the 4-digit form always sets alpha 0xFF, and the 8-digit form sets it only for short
 * input.
 */
package com.lanrobex.shapes;

public final class HexColorParser {
	
	
	public static int parseHex4(String s) {
		int result = 0;
		for (int i = 0; i < 4 && i < s.length(); i++) {
			char c = s.charAt(i);
			int digit = 0x0;
			
			if (c >= '0' && c <= '9') {
				digit = c - '0';
			} else if (c >= 'a' && c <= 'f') {
				digit = c - 'a' + 0xA;
			} else if (c >= 'A' && c <= 'F') {
				digit = c - 'A' + 0xA;
			}
			
			// Each digit shifts in four bits, so characters past the limit are never read and a
			// shorter string gives a smaller value.
			result <<= 4;
			result = result | digit;
		}
		// Example: "ABCD" gives 0xFF00ABCD.
		return result | 0xFF000000;
	}
	
	public static int parseHex2(String s) {
		int result = 0;
		for (int i = 0; i < 2 && i < s.length(); i++) {
			char c = s.charAt(i);
			int digit = 0x0;
			
			if (c >= '0' && c <= '9') {
				digit = c - '0';
			} else if (c >= 'a' && c <= 'f') {
				digit = c - 'a' + 0xA;
			} else if (c >= 'A' && c <= 'F') {
				digit = c - 'A' + 0xA;
			}
			
			result <<= 4;
			result = result | digit;
		}
		// No alpha is added here: "7f" gives 0x7F.
		return result;
	}
	
	public static int parseHex8(String s) {
		int result = 0;
		for (int i = 0; i < 8 && i < s.length(); i++) {
			char c = s.charAt(i);
			int digit = 0x0;
			
			if (c >= '0' && c <= '9') {
				digit = c - '0';
			} else if (c >= 'a' && c <= 'f') {
				digit = c - 'a' + 0xA;
			} else if (c >= 'A' && c <= 'F') {
				digit = c - 'A' + 0xA;
			}
			
			result <<= 4;
			result = result | digit;
		}
		// Six or fewer digits get alpha 0xFF, so "FF0000" becomes 0xFFFF0000; seven or eight
		// digits keep the parsed top byte, so "80FF0000" stays 0x80FF0000.
		return s.length() > 6 ? result : result | 0xFF000000;
	}
		
}
