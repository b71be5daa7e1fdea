/*
 * Holds a theme's major and minor font tables, its supplemental and script font lists and a color
 * set, and answers typeface lookups by locale. The nested Builder collects fonts and colors, and
 * build hands its own collections to a new instance; because the constructor is private, build is
 * the only way to create one. getMajorFont and getMinorFont both call lookupFont. It turns a
 * Locale into a language_COUNTRY tag, maps that tag to a script code through the static
 * localeScripts table and reads that code from the chosen font map. When that misses, it falls
 * back to the "latin", "ea" or "cs" entry picked by the ScriptType. Supplemental and script fonts
 * are read by one-based index, and extended script fonts use a second numbering that starts at
 * 1001.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * This {@link FontScheme} defines two font schemes: a major font scheme and a minor font scheme.
 */
public final class FontScheme extends SchemeBase implements ColorSource.Provider {

	/**
	 * Creates a new instance of {@link FontScheme}.
	 */
	private FontScheme(@Nonnull DocumentContext2 context) {
		// The constructor is private, so Builder.build is the only caller, and it assigns every
		// field right after this call; the private builder collections it hands over start out as
		// empty, non-null containers.
		super(context);
	}

	/**
	 * Returns the very ThemeColorSet object that build took from the builder, so colors set on
	 * that builder after build also show up here.
	 */
	@Override
	@Nonnull
	public final ColorSource getColorMap() {
		return theme;
	}

	/**
	 * Gets a new property set holding the major font typeface that fits the specified locale and
	 * script type.
	 *
	 * @param locale
	 *            The locale whose language and country select the script code.
	 * @param scriptType
	 *            The script type used when no typeface is defined for the locale's script.
	 */
	@Nonnull
	public final ParagraphProperties getMajorFont(@Nonnull Locale locale, ScriptType scriptType) {
		// A new property set is made on every call and returned to the caller; it stays empty when
		// lookupFont returns null.
		ParagraphProperties props = new ParagraphProperties();
		String typeface = null;
		// lookupFont returns null when scriptType has no case in its switch and the locale's
		// script code has no entry, or when the map holds a null typeface for the key it reads. A
		// missing fallback key gives an empty string instead, which is non-null and therefore
		// still gets stored.
		if ((typeface = lookupFont(locale, scriptType, majorFonts)) != null) {
			// property 1701 holds the typeface
			props.setProperty(1701, new TextValue(typeface));
		}
		// The returned set holds at most the single typeface property.
		return props;
	}

	/**
	 * Gets a new property set holding the minor font typeface that fits the specified locale and
	 * script type.
	 *
	 * @param locale
	 *            The locale whose language and country select the script code.
	 * @param scriptType
	 *            The script type used when no typeface is defined for the locale's script.
	 */
	@Nonnull
	public final ParagraphProperties getMinorFont(@Nonnull Locale locale, ScriptType scriptType) {
		// Same path as getMajorFont but reads minorFonts, so a script code present only in
		// majorFonts falls back to the script type here.
		ParagraphProperties props = new ParagraphProperties();
		String typeface = null;
		if ((typeface = lookupFont(locale, scriptType, minorFonts)) != null) {
			// property 1701 holds the typeface
			props.setProperty(1701, new TextValue(typeface));
		}
		return props;
	}

	/**
	 * Resolves a typeface in two steps: the locale's tag picks a script code from localeScripts,
	 * then that code is looked up in fontDefs; if either step misses, the ScriptType picks the
	 * "latin", "ea" or "cs" key. Example: Locale("ja", "JP") gives "ja_JP" and then "Jpan"; if
	 * fontDefs holds only "ea" mapped to typeface T and the type is EAST_ASIAN, the result is T.
	 */
	private static String lookupFont(Locale locale, ScriptType scriptType, Map<String, String> fontDefs) {
		String typeface = null;
		// language_COUNTRY tag
		StringBuilder langTag = new StringBuilder();
		// Locale stores language in lower case and country in upper case, matching the table keys;
		// a locale with no country, such as Locale("ja"), yields "ja_", which is not in the table.
		langTag.append(locale.getLanguage()).append("_").append(locale.getCountry());
		// An unknown tag skips the script-code step entirely and goes straight to the script-type
		// fallback in the else branch.
		if (localeScripts.containsKey(langTag.toString())) {
			String scriptCode = localeScripts.get(langTag.toString());
			// Script codes share one key space with "latin", "ea" and "cs", so a Builder call such
			// as putMajorFont("Arab", t) is what lets a locale-specific typeface win over the
			// fallback.
			if (fontDefs.containsKey(scriptCode)) {
				typeface = fontDefs.get(scriptCode);
			} else {
				// fall back to the typeface of the script type
				switch (scriptType) {
				// Reached when the locale maps to a script code that fontDefs lacks: for example,
				// "de_DE" gives "Latn", and with no "Latn" key, LATIN reads "latin". A null
				// scriptType makes this switch throw NullPointerException before any case runs.
				case LATIN:
					if (fontDefs.containsKey("latin")) {
						typeface = fontDefs.get("latin");
					} else {
						// output empty string
						typeface = "";
					}
					break;
				case EAST_ASIAN:
					if (fontDefs.containsKey("ea")) {
						typeface = fontDefs.get("ea");
					} else {
						// output empty string
						typeface = "";
					}
					break;
				case COMPLEX_SCRIPT:
					if (fontDefs.containsKey("cs")) {
						typeface = fontDefs.get("cs");
					} else {
						// output empty string
						typeface = "";
					}
					break;
				// Any other ScriptType value leaves typeface null, so the caller sets no property
				// at all.
				default:
					break;
				}
			}
		} else {
			// unknown locale: use the typeface of the script type
			switch (scriptType) {
			// Mirrors the fallback above: for a tag such as "en_" from a locale with no country,
			// only the script type and the three fallback keys matter.
			case LATIN:
				if (fontDefs.containsKey("latin")) {
					typeface = fontDefs.get("latin");
				} else {
					// output empty string
					typeface = "";
				}
				break;
			case EAST_ASIAN:
				if (fontDefs.containsKey("ea")) {
					typeface = fontDefs.get("ea");
				} else {
					// output empty string
					typeface = "";
				}
				break;
			case COMPLEX_SCRIPT:
				if (fontDefs.containsKey("cs")) {
					typeface = fontDefs.get("cs");
				} else {
					// output empty string
					typeface = "";
				}
				break;
			// As in the branch above, an unlisted script type returns null.
			default:
				break;
			}
		}
		// The result is a typeface from fontDefs, an empty string when the fallback key is
		// missing, or null for an unlisted script type or a null-valued entry.
		return typeface;
	}

	/**
	 * Gets an indexed supplemental font Typeface associated with this Theme.
	 *
	 * @param index
	 *            One-based index into the theme's collection of supplemental fonts. If 0 or less,
	 *            this function returns {@code null}.
	 * @return The {@link Border2} instance of an indexed supplemental font Typeface associated with
	 *         this Theme.
	 */
	@Nullable
	public final Border2 getSupplementalFont(final int index) {
		// The index is one-based; 0 and negative values return null before the list is touched.
		if (index <= 0) {
			return null;
		}
		// Converts to a zero-based position: index 1 reads element 0 and index 3 reads element 2.
		final int listIndex = index - 1;
		// Indexes past the end return null rather than letting List.get throw; with two fonts,
		// index 3 gives listIndex 2 and returns null.
		if (listIndex >= supplementalFonts.size()) {
			return null;
		}
		// Returns the stored element as it is; a null added to the list comes back as null.
		return supplementalFonts.get(listIndex);
	}

	/**
	 * Gets the definition of an indexed Script Font associated with this Theme.
	 *
	 * @param index
	 *            The script's index, ranging from (inclusive) 1 to 999, or greater than 1000.
	 * @return The indexed Script Font associated with this Theme, or {@code null}.
	 */
	@Nullable
	public final ComplexValue getScriptFont(final int index) {
		// Two numbering ranges: 1 to 999 read scriptFonts, and 1001 and up read
		// extendedScriptFonts; 0 and 1000 fall between the ranges and return null.
		if (index == 0 || index == 1000) {
			return null;
		} else if (index > 0 && index < 1000) {
			// A one-based index beyond the list size returns null; with three script fonts, 3
			// returns element 2 and 4 returns null.
			if (index > scriptFonts.size())
				return null;
			// Subtracting 1 gives the list position, so index 1 is the first font added with
			// addScriptFont.
			return scriptFonts.get(index - 1);
		} else if (index > 1000) {
			// 1001 is the first extended entry, so 1001 reads element 0 and 1005 reads element 4.
			final int i = index - 1001;
			// Size is checked before get, so an empty extended list returns null for 1001 instead
			// of throwing.
			if (i < extendedScriptFonts.size())
				return extendedScriptFonts.get(i);
			else
				return null;
		} else {
			// Only negative indexes reach this branch, and they return null.
			return null;
		}
	}

	/**
	 * The color set handed over by build and returned by getColorMap.
	 */
	private ColorSource theme;
	/**
	 * Both font maps are keyed by a script code or by "latin", "ea" or "cs" and hold typeface
	 * names; they are the builder's own maps, assigned by reference.
	 */
	private Map<String, String> majorFonts;
	private Map<String, String> minorFonts;
	/**
	 * Read by getSupplementalFont with a one-based index; it is whatever list the builder's public
	 * field held when build ran.
	 */
	private List<Border2> supplementalFonts;
	/**
	 * scriptFonts answers indexes 1 to 999 and extendedScriptFonts answers 1001 and up in
	 * getScriptFont; both keep the order of the builder's add calls.
	 */
	private List<ComplexValue> scriptFonts;
	private List<ComplexValue> extendedScriptFonts;
	@SuppressWarnings("unused")
	private List<EffectStyle> otherFonts;

	/**
	 * Maps language_COUNTRY tags to script codes and is shared by every instance. It is written
	 * only in the static block below, which the JVM finishes during class initialization before
	 * other threads can use the class. After that it is only read, by lookupFont.
	 */
	private static final Map<String, String> localeScripts = new HashMap<String, String>();

	static {
		// maps language_COUNTRY tags to script codes
		localeScripts.put("aa_ET", "Latn");
		// A key is found only when it matches exactly, lower-case language and upper-case country;
		// when a tag is put more than once, the value of the last put is kept.
		localeScripts.put("ab_GE", "Cyrl");
		localeScripts.put("ady_RU", "Cyrl");
		localeScripts.put("af_ZA", "Latn");
		localeScripts.put("ak_GH", "Latn");
		localeScripts.put("am_ET", "Ethi");
		localeScripts.put("ar_EG", "Arab");
		localeScripts.put("as_IN", "Beng");
		localeScripts.put("ast_ES", "Latn");
		localeScripts.put("av_RU", "Cyrl");
		localeScripts.put("ay_BO", "Latn");
		localeScripts.put("az_AZ", "Latn");
		// The same language can map to different scripts by country: "az_AZ" gives "Latn" while
		// "az_IR" gives "Arab", so the country part of the tag matters.
		localeScripts.put("az_IR", "Arab");
		localeScripts.put("az_IR", "Arab");
		localeScripts.put("ba_RU", "Cyrl");
		localeScripts.put("be_BY", "Cyrl");
		localeScripts.put("bg_BG", "Cyrl");
		localeScripts.put("bi_VU", "Latn");
		localeScripts.put("bn_BD", "Beng");
		localeScripts.put("bo_CN", "Tibt");
		localeScripts.put("bs_BA", "Latn");
		localeScripts.put("ca_ES", "Latn");
		localeScripts.put("ce_RU", "Cyrl");
		localeScripts.put("ceb_PH", "Latn");
		localeScripts.put("ch_GU", "Latn");
		localeScripts.put("chk_FM", "Latn");
		localeScripts.put("crk_CA", "Cans");
		localeScripts.put("cs_CZ", "Latn");
		localeScripts.put("cwd_CA", "Cans");
		localeScripts.put("cy_GB", "Latn");
		localeScripts.put("da_DK", "Latn");
		localeScripts.put("de_DE", "Latn");
		localeScripts.put("dv_MV", "Thaa");
		localeScripts.put("dz_BT", "Tibt");
		localeScripts.put("ee_GH", "Latn");
		localeScripts.put("efi_NG", "Latn");
		localeScripts.put("el_GR", "Grek");
		localeScripts.put("en_US", "Latn");
		localeScripts.put("es_ES", "Latn");
		localeScripts.put("et_EE", "Latn");
		localeScripts.put("eu_ES", "Latn");
		localeScripts.put("fa_IR", "Arab");
		localeScripts.put("fi_FI", "Latn");
		localeScripts.put("fil_PH", "Latn");
		localeScripts.put("fj_FJ", "Latn");
		localeScripts.put("fo_FO", "Latn");
		localeScripts.put("fr_FR", "Latn");
		localeScripts.put("fur_IT", "Latn");
		localeScripts.put("fy_NL", "Latn");
		localeScripts.put("ga_IE", "Latn");
		localeScripts.put("gaa_GH", "Latn");
		localeScripts.put("gag_MD", "Latn");
		localeScripts.put("gd_GB", "Latn");
		localeScripts.put("gil_KI", "Latn");
		localeScripts.put("gl_ES", "Latn");
		localeScripts.put("gn_PY", "Latn");
		localeScripts.put("gsw_CH", "Latn");
		localeScripts.put("gu_IN", "Gujr");
		localeScripts.put("ha_NG", "Latn");
		localeScripts.put("ha_SD", "Arab");
		localeScripts.put("ha_SD", "Arab");
		localeScripts.put("haw_US", "Latn");
		localeScripts.put("he_IL", "Hebr");
		localeScripts.put("hi_IN", "Deva");
		localeScripts.put("hil_PH", "Latn");
		localeScripts.put("ho_PG", "Latn");
		localeScripts.put("hr_HR", "Latn");
		localeScripts.put("ht_HT", "Latn");
		localeScripts.put("hu_HU", "Latn");
		localeScripts.put("hy_AM", "Armn");
		localeScripts.put("id_ID", "Latn");
		localeScripts.put("ig_NG", "Latn");
		localeScripts.put("ii_CN", "Yiii");
		localeScripts.put("ilo_PH", "Latn");
		localeScripts.put("inh_RU", "Cyrl");
		localeScripts.put("is_IS", "Latn");
		localeScripts.put("it_IT", "Latn");
		localeScripts.put("iu_CA", "Cans");
		localeScripts.put("ja_JP", "Jpan");
		localeScripts.put("jv_ID", "Latn");
		localeScripts.put("ka_GE", "Geor");
		localeScripts.put("kaj_NG", "Latn");
		localeScripts.put("kam_KE", "Latn");
		localeScripts.put("kbd_RU", "Cyrl");
		localeScripts.put("kha_IN", "Latn");
		localeScripts.put("kk_KZ", "Cyrl");
		localeScripts.put("kl_GL", "Latn");
		localeScripts.put("km_KH", "Khmr");
		localeScripts.put("kn_IN", "Knda");
		localeScripts.put("ko_KR", "Kore");
		localeScripts.put("koi_RU", "Cyrl");
		localeScripts.put("kok_IN", "Deva");
		localeScripts.put("kos_FM", "Latn");
		localeScripts.put("kpe_LR", "Latn");
		localeScripts.put("kpv_RU", "Cyrl");
		localeScripts.put("krc_RU", "Cyrl");
		localeScripts.put("ks_IN", "Arab");
		localeScripts.put("ku_IQ", "Arab");
		localeScripts.put("ku_TR", "Latn");
		localeScripts.put("ku_TR", "Latn");
		localeScripts.put("kum_RU", "Cyrl");
		localeScripts.put("ky_KG", "Cyrl");
		localeScripts.put("la_VA", "Latn");
		localeScripts.put("lah_PK", "Arab");
		localeScripts.put("lb_LU", "Latn");
		localeScripts.put("lbe_RU", "Cyrl");
		localeScripts.put("lez_RU", "Cyrl");
		localeScripts.put("ln_CD", "Latn");
		localeScripts.put("lo_LA", "Laoo");
		localeScripts.put("lt_LT", "Latn");
		localeScripts.put("lv_LV", "Latn");
		localeScripts.put("mai_IN", "Deva");
		localeScripts.put("mdf_RU", "Cyrl");
		localeScripts.put("mdh_PH", "Latn");
		localeScripts.put("mg_MG", "Latn");
		localeScripts.put("mh_MH", "Latn");
		localeScripts.put("mi_NZ", "Latn");
		localeScripts.put("mk_MK", "Cyrl");
		localeScripts.put("ml_IN", "Mlym");
		localeScripts.put("mn_MN", "Cyrl");
		localeScripts.put("mn_CN", "Mong");
		localeScripts.put("mn_CN", "Mong");
		localeScripts.put("mr_IN", "Deva");
		localeScripts.put("ms_MY", "Latn");
		localeScripts.put("mt_MT", "Latn");
		localeScripts.put("my_MM", "Mymr");
		localeScripts.put("myv_RU", "Cyrl");
		localeScripts.put("na_NR", "Latn");
		localeScripts.put("nb_NO", "Latn");
		localeScripts.put("ne_NP", "Deva");
		localeScripts.put("niu_NU", "Latn");
		localeScripts.put("nl_NL", "Latn");
		localeScripts.put("nn_NO", "Latn");
		localeScripts.put("nr_ZA", "Latn");
		localeScripts.put("nso_ZA", "Latn");
		localeScripts.put("ny_MW", "Latn");
		localeScripts.put("oc_FR", "Latn");
		localeScripts.put("om_ET", "Latn");
		localeScripts.put("or_IN", "Orya");
		localeScripts.put("os_GE", "Cyrl");
		localeScripts.put("pa_IN", "Guru");
		localeScripts.put("pa_PK", "Arab");
		localeScripts.put("pa_PK", "Arab");
		localeScripts.put("pag_PH", "Latn");
		localeScripts.put("pap_AN", "Latn");
		localeScripts.put("pau_PW", "Latn");
		localeScripts.put("pl_PL", "Latn");
		localeScripts.put("pon_FM", "Latn");
		localeScripts.put("ps_AF", "Arab");
		localeScripts.put("pt_BR", "Latn");
		localeScripts.put("qu_PE", "Latn");
		localeScripts.put("rm_CH", "Latn");
		localeScripts.put("rn_BI", "Latn");
		localeScripts.put("ro_RO", "Latn");
		localeScripts.put("ru_RU", "Cyrl");
		localeScripts.put("rw_RW", "Latn");
		localeScripts.put("sa_IN", "Deva");
		localeScripts.put("sah_RU", "Cyrl");
		localeScripts.put("sat_IN", "Latn");
		localeScripts.put("sd_IN", "Arab");
		localeScripts.put("se_NO", "Latn");
		localeScripts.put("sg_CF", "Latn");
		localeScripts.put("si_LK", "Sinh");
		localeScripts.put("sid_ET", "Latn");
		localeScripts.put("sk_SK", "Latn");
		localeScripts.put("sl_SI", "Latn");
		localeScripts.put("sm_WS", "Latn");
		localeScripts.put("so_SO", "Latn");
		localeScripts.put("sq_AL", "Latn");
		localeScripts.put("sr_RS", "Cyrl");
		localeScripts.put("sr_ME", "Latn");
		localeScripts.put("ss_ZA", "Latn");
		localeScripts.put("st_ZA", "Latn");
		localeScripts.put("su_ID", "Latn");
		localeScripts.put("sv_SE", "Latn");
		localeScripts.put("sw_TZ", "Latn");
		localeScripts.put("swb_KM", "Arab");
		localeScripts.put("ta_IN", "Taml");
		localeScripts.put("te_IN", "Telu");
		localeScripts.put("tet_TL", "Latn");
		localeScripts.put("tg_TJ", "Cyrl");
		localeScripts.put("th_TH", "Thai");
		localeScripts.put("ti_ET", "Ethi");
		localeScripts.put("tig_ER", "Ethi");
		localeScripts.put("tk_TM", "Latn");
		localeScripts.put("tkl_TK", "Latn");
		localeScripts.put("tl_PH", "Latn");
		localeScripts.put("tn_ZA", "Latn");
		localeScripts.put("to_TO", "Latn");
		localeScripts.put("tpi_PG", "Latn");
		localeScripts.put("tr_TR", "Latn");
		localeScripts.put("trv_TW", "Latn");
		localeScripts.put("ts_ZA", "Latn");
		localeScripts.put("tsg_PH", "Latn");
		localeScripts.put("tt_RU", "Cyrl");
		localeScripts.put("tts_TH", "Thai");
		localeScripts.put("tvl_TV", "Latn");
		localeScripts.put("tw_GH", "Latn");
		localeScripts.put("ty_PF", "Latn");
		localeScripts.put("tyv_RU", "Cyrl");
		localeScripts.put("udm_RU", "Cyrl");
		localeScripts.put("ug_CN", "Arab");
		localeScripts.put("uk_UA", "Cyrl");
		localeScripts.put("uli_FM", "Latn");
		// From here on, many tags from above are put again and further country variants, such as
		// "es_AR" and "de_AT", are added; where a repeated tag carries the same code, the map is
		// left unchanged.
		localeScripts.put("en_US", "Latn");
		localeScripts.put("ca_AD", "Latn");
		localeScripts.put("ar_AE", "Arab");
		localeScripts.put("fa_AF", "Arab");
		localeScripts.put("sq_AL", "Latn");
		localeScripts.put("hy_AM", "Armn");
		localeScripts.put("pap_AN", "Latn");
		localeScripts.put("pt_AO", "Latn");
		localeScripts.put("es_AR", "Latn");
		localeScripts.put("sm_AS", "Latn");
		localeScripts.put("de_AT", "Latn");
		localeScripts.put("nl_AW", "Latn");
		localeScripts.put("sv_AX", "Latn");
		localeScripts.put("az_AZ", "Latn");
		localeScripts.put("ar_EG", "Arab");
		localeScripts.put("ug_CN", "Arab");
		localeScripts.put("ar_DJ", "Arab");
		localeScripts.put("ar_ER", "Arab");
		localeScripts.put("ar_IL", "Arab");
		localeScripts.put("ur_IN", "Arab");
		localeScripts.put("ur_PK", "Arab");
		localeScripts.put("hy_AM", "Armn");
		localeScripts.put("bs_BA", "Latn");
		localeScripts.put("bn_BD", "Beng");
		localeScripts.put("nl_BE", "Latn");
		localeScripts.put("fr_BF", "Latn");
		localeScripts.put("bg_BG", "Cyrl");
		localeScripts.put("ar_BH", "Arab");
		localeScripts.put("rn_BI", "Latn");
		localeScripts.put("fr_BJ", "Latn");
		localeScripts.put("fr_BL", "Latn");
		localeScripts.put("ms_BN", "Latn");
		localeScripts.put("es_BO", "Latn");
		localeScripts.put("pt_BR", "Latn");
		localeScripts.put("dz_BT", "Tibt");
		localeScripts.put("be_BY", "Cyrl");
		localeScripts.put("bn_BD", "Beng");
		localeScripts.put("sw_CD", "Latn");
		localeScripts.put("fr_CF", "Latn");
		localeScripts.put("fr_CG", "Latn");
		localeScripts.put("de_CH", "Latn");
		localeScripts.put("fr_CI", "Latn");
		localeScripts.put("es_CL", "Latn");
		localeScripts.put("fr_CM", "Latn");
		// The "zh" tags split by region: "zh_CN" maps to "Hans", while "zh_HK", "zh_TW" and
		// "zh_MO" map to "Hant", so each can select a different typeface.
		localeScripts.put("zh_CN", "Hans");
		localeScripts.put("es_CO", "Latn");
		localeScripts.put("es_CR", "Latn");
		localeScripts.put("es_CU", "Latn");
		localeScripts.put("pt_CV", "Latn");
		localeScripts.put("el_CY", "Grek");
		localeScripts.put("cs_CZ", "Latn");
		localeScripts.put("crk_CA", "Cans");
		localeScripts.put("ru_RU", "Cyrl");
		localeScripts.put("sr_BA", "Cyrl");
		localeScripts.put("ab_GE", "Cyrl");
		localeScripts.put("de_DE", "Latn");
		localeScripts.put("aa_DJ", "Latn");
		localeScripts.put("da_DK", "Latn");
		localeScripts.put("es_DO", "Latn");
		localeScripts.put("ar_DZ", "Arab");
		localeScripts.put("hi_IN", "Deva");
		localeScripts.put("es_EC", "Latn");
		localeScripts.put("et_EE", "Latn");
		localeScripts.put("ar_EG", "Arab");
		localeScripts.put("ar_EH", "Arab");
		localeScripts.put("ti_ER", "Ethi");
		localeScripts.put("es_ES", "Latn");
		localeScripts.put("am_ET", "Ethi");
		localeScripts.put("fi_FI", "Latn");
		localeScripts.put("fj_FJ", "Latn");
		localeScripts.put("chk_FM", "Latn");
		localeScripts.put("fo_FO", "Latn");
		localeScripts.put("fr_FR", "Latn");
		localeScripts.put("fr_GA", "Latn");
		localeScripts.put("ka_GE", "Geor");
		localeScripts.put("fr_GF", "Latn");
		localeScripts.put("ak_GH", "Latn");
		localeScripts.put("kl_GL", "Latn");
		localeScripts.put("fr_GN", "Latn");
		localeScripts.put("fr_GP", "Latn");
		localeScripts.put("fr_GQ", "Latn");
		localeScripts.put("el_GR", "Grek");
		localeScripts.put("es_GT", "Latn");
		localeScripts.put("pt_GW", "Latn");
		localeScripts.put("ka_GE", "Geor");
		localeScripts.put("el_GR", "Grek");
		localeScripts.put("gu_IN", "Gujr");
		localeScripts.put("pa_IN", "Guru");
		localeScripts.put("zh_HK", "Hant");
		localeScripts.put("es_HN", "Latn");
		localeScripts.put("hr_HR", "Latn");
		localeScripts.put("ht_HT", "Latn");
		localeScripts.put("hu_HU", "Latn");
		localeScripts.put("zh_CN", "Hans");
		localeScripts.put("zh_CN", "Hans");
		localeScripts.put("zh_TW", "Hant");
		localeScripts.put("he_IL", "Hebr");
		localeScripts.put("id_ID", "Latn");
		localeScripts.put("he_IL", "Hebr");
		localeScripts.put("hi_IN", "Deva");
		localeScripts.put("ar_IQ", "Arab");
		localeScripts.put("fa_IR", "Arab");
		localeScripts.put("is_IS", "Latn");
		localeScripts.put("it_IT", "Latn");
		localeScripts.put("ar_JO", "Arab");
		localeScripts.put("ja_JP", "Jpan");
		localeScripts.put("ja_JP", "Jpan");
		localeScripts.put("ky_KG", "Cyrl");
		localeScripts.put("km_KH", "Khmr");
		localeScripts.put("ar_KM", "Arab");
		localeScripts.put("ko_KP", "Kore");
		localeScripts.put("ko_KR", "Kore");
		localeScripts.put("ar_KW", "Arab");
		localeScripts.put("ru_KZ", "Cyrl");
		localeScripts.put("km_KH", "Khmr");
		localeScripts.put("kn_IN", "Knda");
		localeScripts.put("ko_KR", "Kore");
		localeScripts.put("lo_LA", "Laoo");
		localeScripts.put("ar_LB", "Arab");
		localeScripts.put("de_LI", "Latn");
		localeScripts.put("si_LK", "Sinh");
		localeScripts.put("st_LS", "Latn");
		localeScripts.put("lt_LT", "Latn");
		localeScripts.put("fr_LU", "Latn");
		localeScripts.put("lv_LV", "Latn");
		localeScripts.put("ar_LY", "Arab");
		localeScripts.put("lo_LA", "Laoo");
		// Entries in this run are not sorted; position in the block matters only for repeated
		// tags, since lookups go by key.
		localeScripts.put("za_CN", "Latn");
		localeScripts.put("tr_CY", "Latn");
		localeScripts.put("fr_DZ", "Latn");
		localeScripts.put("aa_ER", "Latn");
		localeScripts.put("fr_KM", "Latn");
		localeScripts.put("fr_MA", "Latn");
		localeScripts.put("sq_MK", "Latn");
		localeScripts.put("fr_SY", "Latn");
		localeScripts.put("fr_TN", "Latn");
		localeScripts.put("ar_MA", "Arab");
		localeScripts.put("fr_MC", "Latn");
		localeScripts.put("ro_MD", "Latn");
		localeScripts.put("sr_ME", "Latn");
		localeScripts.put("fr_MF", "Latn");
		localeScripts.put("mg_MG", "Latn");
		localeScripts.put("mh_MH", "Latn");
		localeScripts.put("mk_MK", "Cyrl");
		localeScripts.put("fr_ML", "Latn");
		localeScripts.put("my_MM", "Mymr");
		localeScripts.put("mn_MN", "Cyrl");
		localeScripts.put("zh_MO", "Hant");
		localeScripts.put("fr_MQ", "Latn");
		localeScripts.put("ar_MR", "Arab");
		localeScripts.put("mt_MT", "Latn");
		localeScripts.put("dv_MV", "Thaa");
		localeScripts.put("ny_MW", "Latn");
		localeScripts.put("es_MX", "Latn");
		localeScripts.put("ms_MY", "Latn");
		localeScripts.put("pt_MZ", "Latn");
		localeScripts.put("ml_IN", "Mlym");
		localeScripts.put("mn_CN", "Mong");
		localeScripts.put("my_MM", "Mymr");
		localeScripts.put("fr_NC", "Latn");
		localeScripts.put("ha_NE", "Latn");
		localeScripts.put("es_NI", "Latn");
		localeScripts.put("nl_NL", "Latn");
		localeScripts.put("nb_NO", "Latn");
		localeScripts.put("ne_NP", "Deva");
		localeScripts.put("niu_NU", "Latn");
		localeScripts.put("ar_OM", "Arab");
		localeScripts.put("or_IN", "Orya");
		localeScripts.put("es_PA", "Latn");
		localeScripts.put("es_PE", "Latn");
		localeScripts.put("fr_PF", "Latn");
		localeScripts.put("tpi_PG", "Latn");
		localeScripts.put("fil_PH", "Latn");
		localeScripts.put("ur_PK", "Arab");
		localeScripts.put("pl_PL", "Latn");
		localeScripts.put("fr_PM", "Latn");
		localeScripts.put("es_PR", "Latn");
		localeScripts.put("ar_PS", "Arab");
		localeScripts.put("pt_PT", "Latn");
		localeScripts.put("pau_PW", "Latn");
		localeScripts.put("gn_PY", "Latn");
		localeScripts.put("ar_QA", "Arab");
		localeScripts.put("fr_RE", "Latn");
		localeScripts.put("ro_RO", "Latn");
		localeScripts.put("sr_RS", "Cyrl");
		localeScripts.put("ru_RU", "Cyrl");
		localeScripts.put("rw_RW", "Latn");
		localeScripts.put("ar_SA", "Arab");
		localeScripts.put("ar_SD", "Arab");
		localeScripts.put("sv_SE", "Latn");
		localeScripts.put("sl_SI", "Latn");
		localeScripts.put("nb_SJ", "Latn");
		localeScripts.put("sk_SK", "Latn");
		localeScripts.put("it_SM", "Latn");
		localeScripts.put("fr_SN", "Latn");
		localeScripts.put("so_SO", "Latn");
		localeScripts.put("nl_SR", "Latn");
		localeScripts.put("pt_ST", "Latn");
		localeScripts.put("es_SV", "Latn");
		localeScripts.put("ar_SY", "Arab");
		localeScripts.put("si_LK", "Sinh");
		localeScripts.put("fr_TD", "Latn");
		localeScripts.put("fr_TG", "Latn");
		localeScripts.put("th_TH", "Thai");
		localeScripts.put("tg_TJ", "Cyrl");
		localeScripts.put("pt_TL", "Latn");
		localeScripts.put("tk_TM", "Latn");
		localeScripts.put("ar_TN", "Arab");
		localeScripts.put("to_TO", "Latn");
		localeScripts.put("tr_TR", "Latn");
		localeScripts.put("tvl_TV", "Latn");
		localeScripts.put("zh_TW", "Hant");
		localeScripts.put("sw_TZ", "Latn");
		localeScripts.put("ta_IN", "Taml");
		localeScripts.put("te_IN", "Telu");
		localeScripts.put("dv_MV", "Thaa");
		localeScripts.put("th_TH", "Thai");
		localeScripts.put("bo_CN", "Tibt");
		localeScripts.put("uk_UA", "Cyrl");
		localeScripts.put("sw_UG", "Latn");
		localeScripts.put("es_UY", "Latn");
		localeScripts.put("uz_UZ", "Cyrl");
		localeScripts.put("la_VA", "Latn");
		localeScripts.put("es_VE", "Latn");
		localeScripts.put("vi_VN", "Latn");
		localeScripts.put("bi_VU", "Latn");
		localeScripts.put("fr_WF", "Latn");
		localeScripts.put("sm_WS", "Latn");
		localeScripts.put("ar_YE", "Arab");
		localeScripts.put("fr_YT", "Latn");
		localeScripts.put("ii_CN", "Yiii");
		localeScripts.put("ur_PK", "Arab");
		localeScripts.put("uz_UZ", "Cyrl");
		localeScripts.put("uz_AF", "Arab");
		localeScripts.put("uz_AF", "Arab");
		localeScripts.put("ve_ZA", "Latn");
		localeScripts.put("vi_VN", "Latn");
		localeScripts.put("wal_ET", "Ethi");
		localeScripts.put("war_PH", "Latn");
		localeScripts.put("wo_SN", "Latn");
		localeScripts.put("xh_ZA", "Latn");
		localeScripts.put("yap_FM", "Latn");
		localeScripts.put("yo_NG", "Latn");
		localeScripts.put("za_CN", "Latn");
		localeScripts.put("zh_CN", "Hans");
		localeScripts.put("zh_HK", "Hant");
		localeScripts.put("zh_CN", "Hans");
		localeScripts.put("zh_TW", "Hant");
		localeScripts.put("zh_MO", "Hant");
		localeScripts.put("zh_TW", "Hant");
		// Last entry; the table is complete once class initialization ends, before any call to
		// lookupFont.
		localeScripts.put("zu_ZA", "Latn");
	}

	/**
	 * Builds a {@link FontScheme}.
	 */
	public static final class Builder {
		/**
		 * Each builder starts with empty collections and a new ThemeColorSet. build hands these
		 * same objects to the scheme, so calls made after build change that scheme, and two build
		 * calls produce schemes that share them.
		 */
		private ThemeColorSet colorScheme = new ThemeColorSet();
		private Map<String, String> majorFonts = new HashMap<String, String>();
		private Map<String, String> minorFonts = new HashMap<String, String>();
		/**
		 * supplementalFonts and otherFonts are public and are filled by adding to or replacing the
		 * fields directly, since the builder has no adder method for them.
		 */
		public List<Border2> supplementalFonts = new ArrayList<Border2>();
		private List<ComplexValue> scriptFonts = new ArrayList<ComplexValue>();
		private List<ComplexValue> extendedScriptFonts = new ArrayList<ComplexValue>();
		public List<EffectStyle> otherFonts = new ArrayList<EffectStyle>();

		/**
		 * Sets the theme color.
		 */
		public final Builder setColor(ColorSource.StyleKey key, ColorChoice value) {
			// Each key writes one field of the color set and replaces any earlier value; a null
			// key throws NullPointerException from the switch, and a key with no case is ignored.
			switch (key) {
			case Accent1:
				colorScheme.accent1 = value;
				break;
			case Accent2:
				colorScheme.accent2 = value;
				break;
			case Accent3:
				colorScheme.accent3 = value;
				break;
			case Accent4:
				colorScheme.accent4 = value;
				break;
			case Accent5:
				colorScheme.accent5 = value;
				break;
			case Accent6:
				colorScheme.accent6 = value;
				break;
			case Dark1:
				colorScheme.dark1 = value;
				break;
			case Dark2:
				colorScheme.dark2 = value;
				break;
			case Hyperlink:
				colorScheme.hyperlink = value;
				break;
			case HyperlinkFollowed:
				colorScheme.hyperlinkFollowed = value;
				break;
			case Light1:
				colorScheme.light1 = value;
				break;
			case Light2:
				colorScheme.light2 = value;
				break;
			default:
				break;
			}
			// Returning this lets calls chain, for example
			// setColor(...).putMajorFont(...).build(ctx).
			return this;
		}

		/**
		 * Appended in call order; the first call becomes index 1001 in getScriptFont and the
		 * second becomes 1002.
		 */
		public final Builder addExtendedScriptFont(ComplexValue typeface) {
			extendedScriptFonts.add(typeface);
			return this;
		}

		/**
		 * Appended in call order; the first call becomes index 1 in getScriptFont.
		 */
		public final Builder addScriptFont(ComplexValue typeface) {
			scriptFonts.add(typeface);
			return this;
		}

		/**
		 * Sets the Minor Font associated with the specified script.
		 *
		 * @param script
		 *            The script key as defined in the document.
		 * @param typeface
		 *            The typeface string.
		 */
		public final Builder putMinorFont(String script, String typeface) {
			// A later call with the same script replaces the earlier typeface. Keys are compared
			// exactly as given, so "Latn" and "latn" are separate entries, and lookupFont reads
			// only the exact script codes from its table or "latin", "ea" and "cs".
			minorFonts.put(script, typeface);
			return this;
		}

		/**
		 * Sets the Major Font associated with the specified script.
		 *
		 * @param script
		 *            The script key as defined in the document.
		 * @param typeface
		 *            The typeface string.
		 */
		public final Builder putMajorFont(String script, String typeface) {
			// Same rules as putMinorFont, for the map that getMajorFont reads.
			majorFonts.put(script, typeface);
			return this;
		}

		/**
		 * Creates the scheme with the given context and assigns the builder's objects to its
		 * fields without copying them; reusing the builder for a second scheme makes both schemes
		 * share the same maps, lists and color set.
		 */
		public final FontScheme build(DocumentContext2 component) {
			FontScheme theme = new FontScheme(component);
			// The ThemeColorSet becomes the ColorSource that getColorMap returns.
			theme.theme = colorScheme;
			theme.majorFonts = majorFonts;
			theme.minorFonts = minorFonts;
			theme.supplementalFonts = supplementalFonts;
			theme.scriptFonts = scriptFonts;
			theme.extendedScriptFonts = extendedScriptFonts;
			theme.otherFonts = otherFonts;
			return theme;
		}
	}
}
