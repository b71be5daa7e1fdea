/*
 * Contract for loading a Typeface from a path and clearing the loaded fonts, plus a fixed set of
 * symbol font faces, each paired with the file name of its font.
 */
package com.lanrobex.shapes;

import android.graphics.Typeface;

public interface FontProvider
{
	public static enum FontFace {
		/**
		 * faceName is the display name, with spaces as in "Wingdings 2", while fileName names the
		 * file to load for that face.
		 */
		Symbol("Symbol", "SampleSymbol.ttf"),
		Wingdings("Wingdings", "SampleWingding.ttf"),
		Wingdings2("Wingdings 2", "SampleWINGDNG2.ttf"),
		Wingdings3("Wingdings 3", "SampleWINGDNG3.ttf"),
		OliveFontCollection("SampleFontCollection", "SampleFontCollection.ttf");

		FontFace(final String faceName, final String fileName) {
			this.faceName = faceName;
			this.fileName = fileName;
		}

		/**
		 * @return the faceName
		 */
		public final String getFaceName() {
			return faceName;
		}

		/**
		 * @return the fileName
		 */
		public final String getFileName() {
			return fileName;
		}

		private String faceName;
		private String fileName;
	}

	Typeface loadTypeface(final String path);

	void clear();
}
