package com.lanrobex.shapes;

import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Locale;

import javax.annotation.Nonnull;

/**
 * Maps three-letter language codes, as returned by Locale.getISO3Language, to charset names.
 */
public final class LanguageCharsetMap {

	/**
	 * A put for a key that is already present replaces the earlier entry.
	 */
	private static final Hashtable<String, String> LANGUAGE_CHARSETS;

	static
	{
		LANGUAGE_CHARSETS = new Hashtable<String, String>();
		LANGUAGE_CHARSETS.put("afr", "WINDOWS-1252"); //Afrikaans
		LANGUAGE_CHARSETS.put("aln", "WINDOWS-1252"); //Gheg Albanian
		LANGUAGE_CHARSETS.put("afr", "WINDOWS-1252"); //Afrikaans
		LANGUAGE_CHARSETS.put("aln", "WINDOWS-1252"); //Gheg Albanian

		LANGUAGE_CHARSETS.put("apc", "ISO-8859-6"); //Levantine Arabic
		LANGUAGE_CHARSETS.put("apd", "ISO-8859-6"); //Sudanese Arabic
		LANGUAGE_CHARSETS.put("arb", "ISO-8859-6"); //Standard Arabic
		LANGUAGE_CHARSETS.put("arq", "ISO-8859-6"); //Algerian Arabic
		LANGUAGE_CHARSETS.put("abv", "ISO-8859-6"); //Baharna Arabic
		LANGUAGE_CHARSETS.put("acm", "ISO-8859-6"); //Mesopotamian Arabic
		LANGUAGE_CHARSETS.put("acq", "ISO-8859-6"); //Ta'izzi-Adeni Arabic

		LANGUAGE_CHARSETS.put("eus", "ISO-8859-1"); //Basque
		LANGUAGE_CHARSETS.put("bqn", "WINDOWS-1251"); //Bulgarian Sign Language
		LANGUAGE_CHARSETS.put("bul", "WINDOWS-1251"); //Bulgarian
		LANGUAGE_CHARSETS.put("bel", "WINDOWS-1251"); //Belarusian
		LANGUAGE_CHARSETS.put("mkd", "WINDOWS-1251"); //Macedonian

		LANGUAGE_CHARSETS.put("csc", "WINDOWS-1252"); //Catalan Sign Language
		LANGUAGE_CHARSETS.put("hrv", "WINDOWS-1250"); //Croatian
		LANGUAGE_CHARSETS.put("ces", "ISO-8859-2"); //Czech
		LANGUAGE_CHARSETS.put("cse", "ISO-8859-2"); //Czech Sign Language

		LANGUAGE_CHARSETS.put("dan", "WINDOWS-1252"); //Danish
		LANGUAGE_CHARSETS.put("nld", "WINDOWS-1252"); //Dutch;Flemish

		LANGUAGE_CHARSETS.put("eng", "WINDOWS-1252"); //English
		LANGUAGE_CHARSETS.put("epo", "ISO-8859-3"); //Esperanto

		LANGUAGE_CHARSETS.put("ekk", "ISO-8859-15"); //Standard Estonian
		LANGUAGE_CHARSETS.put("fao", "WINDOWS-1252"); //Faroese
		LANGUAGE_CHARSETS.put("fin", "WINDOWS-1252"); //Finnish
		LANGUAGE_CHARSETS.put("fra", "WINDOWS-1252"); //French

		LANGUAGE_CHARSETS.put("glg", "WINDOWS-1252"); //Galician
		LANGUAGE_CHARSETS.put("deu", "WINDOWS-1252"); //German
		LANGUAGE_CHARSETS.put("gsv", "WINDOWS-1252");
		LANGUAGE_CHARSETS.put("gsg", "WINDOWS-1252"); //German Sign Language
		LANGUAGE_CHARSETS.put("ell", "ISO-8859-7"); //Modern Greek
		LANGUAGE_CHARSETS.put("gss", "ISO-8859-7"); //Greek Sign Language
		LANGUAGE_CHARSETS.put("cpg", "ISO-8859-7"); //Cappadocian Greek

		LANGUAGE_CHARSETS.put("heb", "ISO-8859-8"); //Hebrew
		LANGUAGE_CHARSETS.put("hun", "ISO-8859-2"); //Hungarian
		LANGUAGE_CHARSETS.put("hsh", "ISO-8859-2"); //Hungarian Sign Language

		LANGUAGE_CHARSETS.put("icl", "WINDOWS-1252"); //Icelandic Sign Language
		LANGUAGE_CHARSETS.put("isg", "WINDOWS-1252"); //Irish Sign Language
		LANGUAGE_CHARSETS.put("ita", "WINDOWS-1252"); //Italian
		LANGUAGE_CHARSETS.put("ise", "WINDOWS-1252"); //Italian Sign Language

		LANGUAGE_CHARSETS.put("jpn", "SHIFT_JIS"); //Japanese
		LANGUAGE_CHARSETS.put("jsl", "SHIFT_JIS"); //Japanese Sign Language

		LANGUAGE_CHARSETS.put("kor", "EUC-KR"); //Korean

		LANGUAGE_CHARSETS.put("lap", "ISO-8859-10");
		LANGUAGE_CHARSETS.put("lav", "WINDOWS-1257"); //Latvian
		LANGUAGE_CHARSETS.put("lit", "WINDOWS-1257"); //Lithuanian

		LANGUAGE_CHARSETS.put("mlt", "ISO-8859-3"); //Maltese

		LANGUAGE_CHARSETS.put("nor", "WINDOWS-1252"); //Norwegian
		LANGUAGE_CHARSETS.put("por", "WINDOWS-1252"); //Portuguese

		LANGUAGE_CHARSETS.put("ghc", "WINDOWS-1252"); //Hiberno-Scottish Gaelic

		LANGUAGE_CHARSETS.put("ron", "ISO-8859-2"); //Romanian
		LANGUAGE_CHARSETS.put("rms", "ISO-8859-2"); //Romanian Sign Language
		LANGUAGE_CHARSETS.put("pol", "ISO-8859-2"); //Polish
		LANGUAGE_CHARSETS.put("pso", "ISO-8859-2"); //Polish Sign Language
		 
		// Each code is looked up on its own with no fallback between related languages, so rsl and
		// rus resolve to different charsets.
		LANGUAGE_CHARSETS.put("rsl", "KOI8-R"); //Russian Sign Language
		LANGUAGE_CHARSETS.put("rus", "WINDOWS-1251"); //Russian
		LANGUAGE_CHARSETS.put("srp", "WINDOWS-1251"); //Serbian
		LANGUAGE_CHARSETS.put("rsb", "WINDOWS-1250"); //Romani Serbian

		LANGUAGE_CHARSETS.put("tur", "WINDOWS-1254"); //Turkish

		LANGUAGE_CHARSETS.put("ukr", "ISO-8859-5"); //Ukrainian
		LANGUAGE_CHARSETS.put("zho", "GBK"); //Chinese
	}

	/**
	 * Never returns null: falls back to the default charset when the language is unmapped or its
	 * charset is not supported by this runtime.
	 */
	@Nonnull
	public static String getLocaleCharset() {

		// This is a display name in the default locale, which may differ from the canonical
		// charset name.
		String defaultCharset = Charset.defaultCharset().displayName(Locale.getDefault());
		String localCharset = defaultCharset;
		Locale locale = Locale.getDefault();
		// Throws MissingResourceException when the locale's language has no three-letter code.
		String ISO3Language = locale.getISO3Language();
		String foundCharset = LANGUAGE_CHARSETS.get(ISO3Language);
		if(foundCharset != null)
		{
			// Keeps a mapped name out of the result when this runtime lacks that charset.
			if(Charset.isSupported(foundCharset))
			{
				localCharset = foundCharset;
			}
		}
		return localCharset;
	}
}
