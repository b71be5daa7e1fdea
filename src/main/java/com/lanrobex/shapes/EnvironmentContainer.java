package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Environment container (record type 1010): the fonts, the default text styles and the slide show
 * settings of the document.
 */
public final class EnvironmentContainer extends ContainerRecord {
	private ThemeList themeList;
	private SlideShowInfoContainer slideShowInfo;
	private ObjectTable textStyles;

	public EnvironmentContainer(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		for (int i = 0; i != this.childRecords.length; ++i) {
			if (this.childRecords[i] instanceof ThemeList) {
				this.themeList = (ThemeList) this.childRecords[i];
			} else if (this.childRecords[i] instanceof SlideShowInfoContainer) {
				this.slideShowInfo = (SlideShowInfoContainer) this.childRecords[i];
			} else if (this.childRecords[i] instanceof ObjectTable) {
				this.textStyles = (ObjectTable) this.childRecords[i];
			}
		}
	}

	/**
	 * The font collection as the document's font table, or null.
	 */
	public final StyleListContainer getStyleList() {
		return this.themeList;
	}

	/**
	 * The font collection, or null.
	 */
	public final ThemeList getThemeList() {
		return this.themeList;
	}

	public final SlideShowInfoContainer getSlideShowInfo() {
		return this.slideShowInfo;
	}

	/**
	 * The default text styles, or null.
	 */
	public final ObjectTable getTextStyles() {
		return this.textStyles;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
