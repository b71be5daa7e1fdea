package com.lanrobex.shapes;

/**
 * Reads a "prstClr" color and the transform elements nested in it into one ColorDefinition.
 */
public final class PresetColorHandler extends ColorTransformHandler<ColorDefinition> {

	public interface PresetColorListener {
		void accept(ColorDefinition node);
	}
	
	private PresetColorListener listener;

	public PresetColorHandler(PresetColorListener listener) {
		super("prstClr", new ColorDefinition());
		this.listener = listener;
	}

	@Override
	protected void deliver() {
		this.listener.accept(this.color);
	}

	@Override
	protected void setVal(String val) {
		this.color.name = val;
	}
}
