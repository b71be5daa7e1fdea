/*
 * Inserts an image into the text as a one-character placeholder linked to a new shape. canApply
 * opens the image and reads its bounds, and apply relies on the decoder and bounds stored there,
 * so canApply must run first. apply writes the character, appends the decoder as a record, builds
 * a placeholder shape sized by the bounds and tags the character with the new shape id.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;

import java.io.File;

public class ImageInsertEdit extends Action {

	private File file;
	private String options;
	private int position;

	ImageInsertEdit() {
		super();
	}

	@Override
	public final boolean canApply(TextContent text, BaseLayout layout) {
		
		// Check the position
		if (!text.contains(position))
			return false;
		
		// Make sure that the image is valid
		decoder = new ImageDecoder(file, options);
		bounds = new Rect();
		ImageLoader.readBounds(decoder, bounds, null);
		if (bounds.isEmpty())
			return false;
		
		return true;
	}

	private ChangeRecord undoState;
	private ImageDecoder decoder;
	private Rect bounds;
	
	@Override
	public final void apply(TextContent text) {
		
		DocumentModel store = text.document;
		TextStory textStore = text.getExtendedStore();

		store.beginEdit();
		
		// Insert special character
		textStore.insertText(position, "\ue005");
		
	
		// The offset that appendRecord returns links the placeholder shape to the stored decoder.
		int offset = textStore.appendRecord(decoder);
		int shapeId = store.addShape(ImagePlaceholderFactory.createPlaceholder(offset, bounds));
		
		RunProperties properties = new RunProperties();
		properties.setProperty(139,
				IntValue.of(shapeId));
		textStore.setPropertyRange(position, 1, properties);
		
		// revert restores this record and closes the edit opened above.
		undoState = store.captureState();
		
		range = new Checkpoint(position, 0, 1);
		
	}

	@Override
	public final void revert(TextContent text) {
		undoState.restore();
		
		text.document.endEdit();
		
		range = new Checkpoint(position, 1, 0);
	}

	@Override
	protected final String describe() {
		return String.format("%d %d", 1, position);
	}
}
