/*
 * Holds a locale tag string and compares tags with case-sensitive String.equals.
 */
package com.lanrobex.shapes;

import java.util.Locale;

public class LocaleValue implements Property2 {

	/**
	 * Fixed at class load from the JVM default locale, so language en and country US give en-US.
	 */
	public static final LocaleValue DEFAULT_LOCALE = new LocaleValue(
			Locale.getDefault().getLanguage() + "-"
					+ Locale.getDefault().getCountry());
	private String tag;

    @Override
    public final boolean isEqualTo(Property2 p) {
        if (p instanceof LocaleValue) {
            return tag.equals(((LocaleValue) p).tag);
        }
        return false;
    }

    public LocaleValue() {
	}

	public LocaleValue(String tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
		return tag;
	}
}
