package com.lanrobex.shapes;

import com.lanrobex.shapes.ColorChoiceHandler.ColorResolver;

/**
 * A color choice handler which passes its color to the {@link ThemeContext} as a {@link StyleInfo} with fill type 0 on close.
 */
public final class SolidFillHandler extends ColorChoiceHandler {

	public static final class SolidFillContext implements ColorResolver {
		ThemeContext	provider;
		StyleInfo		result;

		SolidFillContext(ThemeContext provider) {
			this.provider	= provider;
		}

		@Override
		public final void putColor(String name, ArgbColor color) {
			StyleInfo result	= new StyleInfo();
			// Fill type 0 is what CharacterPropertiesHandler.setResult treats as a direct color.
			result.kind = 0;
			result.color = color;
			this.result	= result;
		}

		@Override
		public final ArgbColor getColor(String name) {
			return this.provider.getTheme().getColor(name);
		}

		@Override
		public final Theme getTheme() {
			return this.provider.getTheme();
		}
	}
	
	public SolidFillHandler(ThemeContext provider) {
		super(new SolidFillContext(provider));
	}

	@Override
	public final void onClose(XmlParserBase parser) throws XmlParseException {
		super.onClose(parser);

		SolidFillContext	context	= (SolidFillContext) this.colors;

		// The provider always gets a result on close. Without a reported color it is a fill-type-0
		// StyleInfo with no color.
		if (context.result != null) {
			context.provider.addStyle(context.result);
		} else {
			StyleInfo result	= new StyleInfo();
			
			result.kind	= 0;

			context.provider.addStyle(result);
		}
	}
	

	/**
	 * False stops XmlParserBase from scanning this element's children for xmlns declarations.
	 */
	@Override
	public final boolean isEnabled() {
		return false;
	}
}
