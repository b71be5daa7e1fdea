package com.lanrobex.shapes;

public final class InsertShapeEdit extends MoveItemEdit {

	public InsertShapeEdit(RunStyle source, int from, int to) {
		super(source, from, to);
	}

	@Override
	public final boolean canApply(TextContent text, BaseLayout layout) {
		
		if (!super.canApply(text, layout))
			return false;
		
		// Limited to image runs, because insertAt reads the image id and the pixel size from the
		// source.
		if (!source.isImageRun())
			return false;
		
		return true;
		
	}
	
	@Override
	protected final void insertAt(int position, TextContent text) {
		TextStory textStore = text.getExtendedStore();
		textStore.insertText(position, "\ue005");
		int type = source.getImageId();
		int widthPixels = source.getWidthPixels();
		int heightPixels = source.getHeightPixels();
		SparsePropertySet properties = new SparsePropertySet();
		properties.setProperty(121, IntValue.of(type));

		int width = UnitConverter.pixelsToEmusZoomed(widthPixels);
		int height = UnitConverter.pixelsToEmusZoomed(heightPixels);
		properties.setProperty(122,
				new SizeData(width, height));
		textStore.setPropertyRange(position, 1, properties);
	}
	
	@Override
	protected final void removeAt(int position, TextContent text) {
		super.removeAt(position, text);
	}
}
