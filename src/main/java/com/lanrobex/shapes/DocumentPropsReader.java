/*
 * Reads the document-level record stored under the root "DocumentContainer" key and turns its
 * document atom, environment, extension and presentation info into a RelationshipTable of numbered
 * properties. readDocument fills the result field step by step and adds an entry only where the
 * source sub-record exists. It returns an empty table when the record is absent, is not a
 * DocumentRecord or has no DocumentAtom. The styles map given to the constructor feeds the
 * ShapeConverter and PptTextStyleResolver that walk the environment's text style table.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

import java.util.Map;

public final class DocumentPropsReader {
	/**
	 * Table filled by the current readDocument call; it is replaced on each call that finds a
	 * DocumentAtom and is what that call returns.
	 */
	private RelationshipTable result;
	private Map<Integer, ParagraphProperties> styles;

	public DocumentPropsReader(Map<Integer, ParagraphProperties> styles) {
		this.styles = styles;
	}

	/**
	 * containsKey is checked before getEntity so a missing key falls through to the empty table;
	 * the cast assumes any entity under this key is a StorageEntry.
	 */
	public final RelationshipTable readDocument(EntityRegistry partStore) {
		ResourceKey key = new ResourceKey("/", "DocumentContainer");
		StorageEntry e;
		BaseRecord p;
		if (partStore.containsKey(key) && (p = (e = (StorageEntry) partStore.getEntity(key)).getRecord()) instanceof DocumentRecord) {
			DocumentRecord document = (DocumentRecord) p;
			DocumentAtom documentAtom = document.getDocumentAtom();
			if(documentAtom == null)
			{
				return new RelationshipTable();
			}
			result = new RelationshipTable();
			result.put(2201, IntValue2.valueOf(documentAtom.getFirstSlideNumber()));
			// Each size is multiplied by 1587.5 and truncated by the int cast, so a slide width of
			// 5760 becomes 9144000.
			result.put(2202,
					IntProperty.of(
							2,
							(int) (documentAtom.getSlideWidth() * 1587.5F)));
			result.put(2203,
					IntProperty.of(
							2,
							(int) (documentAtom.getSlideHeight() * 1587.5F)));
			result.put(2204,EnumValue.of(EnumMapper
					.toSlideSizeType(documentAtom.getSlideSizeType())));
			result.put(2205,
					IntProperty.of(
							2,
							(int) (documentAtom.getNotesWidth() * 1587.5F)));
			result.put(2206,
					IntProperty.of(
							2,
							(int) (documentAtom.getNotesHeight() * 1587.5F)));

			// Both flags stay false when the environment or its theme list is missing; each loop
			// stops at the first matching entry, so one embedded entry is enough for 2207 and one
			// substituted entry for 2208.
			boolean value = false;
			boolean v2 = false;
			if (document.getEnvironment() != null
					&& document.getEnvironment().getThemeList() != null) {
				ThemeList themeList = document.getEnvironment().getThemeList();
				ThemeEntry[] entries = themeList.getEntries();
				for (int i = 0; i != entries.length; i++) {
					ThemeEntry e2 = entries[i];
					EntryFlags flags = e2.flags;
					if (flags.isEmbedded()) {
						value = true;
						break;
					}
				}
				for (int i = 0; i != entries.length; i++) {
					ThemeEntry e2 = entries[i];
					EntryFlags flags = e2.flags;
					if (flags.isSubstituted()) {
						v2 = true;
						break;
					}
				}

			}
			result.put(2207,BooleanValue.of(value));
			result.put(2208,BooleanValue.of(v2));

			// The entry is skipped when the denominator is zero, so no division by zero happens.
			if (documentAtom.getZoomDenominator() != 0) {
				result.put(2209, PercentValue.of(documentAtom
						.getZoomNumerator() / documentAtom.getZoomDenominator()));
			}
			result.put(2210,BooleanValue.of(documentAtom
					.isSaveWithFonts()));

			result.put(2211,BooleanValue.of(documentAtom
					.isOmitTitlePlace()));

			// Each link of the extension chain is null-checked, so 2217 is set only when a colour
			// reference exists.
			if (document.getExtension() != null && document.getExtension().getContent() != null
					&& document.getExtension().getContent().getColorRef() != null) {
				ColorRef col = document.getExtension().getContent().getColorRef();

				result.put(2217, IntValue2.valueOf(col.getValue()));
			}
			if (document.getEnvironment() != null
					&& document.getEnvironment().getSlideShowInfo() != null) {
				SlideShowInfoContainer info = document.getEnvironment().getSlideShowInfo();

				if (info.getSlideInfoAtom() != null) {
					// The atom's integer value is stored as its decimal string, so 42 is stored as
					// "42".
					int instructor = info.getSlideInfoAtom().getValue();
					result.put(2218, new LocaleValue(String.valueOf(instructor)));
				}
				if (info.getFirstText() != null) {
					result.put(2219, new TextValue(info.getFirstText().getText()));
				}
				if (info.getSecondText() != null) {
					result.put(2220, new TextValue(info.getSecondText().getText()));
				}
			}

			PresentationInfo presInfo = document.getPresentationInfo();
			if (presInfo != null) {
				// Browse is the starting value and also the result when browse mode is set, so
				// browse wins over kiosk when both flags are on; otherwise kiosk mode gives Kiosk
				// and everything else Present.
				ShowType presType = ShowType.Browse;
				if (presInfo.isBrowseMode()) {
					presType = ShowType.Browse;
				} else {
					if (presInfo.isKioskMode()) {

						presType = ShowType.Kiosk;
					} else {

						presType = ShowType.Present;
					}
				}
				result.put(2224, EnumValue.of(presType));

				// Only the red, green and blue parts are read, and Color.rgb sets alpha to 255, so
				// the stored colour is always opaque.
				result.put(2226,
						ColorChoice.fromArgb(Color
								.rgb((presInfo.getColor()).red,
										(presInfo.getColor()).green,
										(presInfo.getColor()).blue)));
			}
			// The view type is set to SlideView whatever the record holds.
			result.put(2228, EnumValue.of(ViewType.SlideView));

			EnvironmentContainer tree = document.getEnvironment();

			if (tree != null) {
				// Both helpers take the styles field, not the ChildStyle array of the same name
				// declared inside the block below; the null second argument means no colour scheme
				// atom is passed.
				ShapeConverter shapeConverter = new ShapeConverter(styles, null);
				PptTextStyleResolver styleHandler = new PptTextStyleResolver(styles, null);
				Defaults r = new Defaults();
				if (tree.getTextStyles() != null) {
					ObjectTable body = tree.getTextStyles();
					short count = body.getCount();
					ChildStyle[] styles = body.getEntries();
					// The loop runs getCount() times and indexes the entries array directly, so
					// the count must not exceed the array length; the table's own type is passed
					// to both helpers.
					for (int i = 0; i != count; i++) {
						// Levels 0-4 map to property ids 805-809; any other level keeps -1.
						int pid = -1;
						switch (i) {
						case 0:
							pid = 805;
							break;
						case 1:
							pid = 806;
							break;
						case 2:
							pid = 807;
							break;
						case 3:
							pid = 808;
							break;
						case 4:
							pid = 809;
							break;
						default:
							break;
						}
						int slideType = body.getType();
						ShapeOptions cs = styles[i].shapeOptions;
						ChildStyle entry = styles[i];
						styleHandler.resolveProperties(i, body.getType(), entry.textOptions,
								null, null, null);
						PropertySet3 props = shapeConverter
								.buildShapeProperties(i, slideType, cs, null,
										null, null);
						ElementHolder<PropertySet3> holder = new ElementHolder<PropertySet3>(
								props);
						r.put(pid, holder);
					}
					// The level map goes in as a single entry, and only when the environment has a
					// text style table.
					result.put(2229,ElementHolder.of(r));
				}

			}
			return result;

		}
		return new RelationshipTable();
	}
}
