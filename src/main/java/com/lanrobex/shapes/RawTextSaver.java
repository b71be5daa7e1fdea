/*
 * Writes the document's text to a file in the given encoding through a TextFileWriter, and
 * afterwards puts converted objects back into the document. doLoad walks the spans of the property
 * reader. It writes a space for an object span or a span flagged by property 126, and the span's
 * text otherwise. Objects whose data is not an EmbeddedImage are converted with
 * SectionCopier.saveImage and recorded in replacements. loadFile reads that map, so it has to run
 * after doLoad.
 */
package com.lanrobex.shapes;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public final class RawTextSaver extends FileLoadTask {
	private String encoding;

	public RawTextSaver(String encoding) {
		this.encoding = encoding;
	}

	@Override
	public boolean accepts(DocumentImporter options) {
		return false;
	}

	private Map<ImageSource2, ImageSource2> replacements;

	@Override
	protected void doLoad() throws Exception {
		String oldTitle = this.document.getTitle();
		if (oldTitle != null) {
			this.releaseListener();
		}

		RandomAccessFile raf = new RandomAccessFile(file, "rw");
		try {
		TextFileWriter writer = new TextFileWriter(raf, this.encoding);

		HeaderFooterPart part = this.document.getPropertyReader();
		replacements = new HashMap<ImageSource2, ImageSource2>();
		int total = part.getSize();
		// i advances by each span's length, so spans of 5 and 3 in a size of 8 are visited at 0
		// and 5 and the loop stops at 8; an empty part writes nothing.
		for (int i = 0; i < total;) {
			final int k = part.getLength(i, PropertyType.spanProperties);
			PropertySet2 props = part.getProperties(i, PropertyType.spanProperties);
			int index;
			// Property 121 holds an object index, with -1 meaning none. Objects that are not
			// embedded images are converted, and the conversion is recorded against the original
			// for loadFile, which clears and refills the slot.
			if ((index = props.getInt(121, -1)) != -1) {
				writer.write(" ");
				ImageSource2 original = this.document.getObject(index);
				ImageSource2 data = original;
				// A BlipWrapper is unwrapped only to test its source, while the map key stays the
				// original object, because loadFile looks slots up by what getObject returns.
				if (original instanceof BlipWrapper) {
					data = ((BlipWrapper) original).getSource();
				}
				if (!(data instanceof EmbeddedImage)) {
					ImageSource2 replacement = SectionCopier.saveImage(data, this.document,
							this.cancelToken);
					replacements.put(original, replacement);
				}
			} else {
				if (!props.getBoolean(126, false)) {
					CharSequence text = part.getText(i, k);
					writer.write(text);
				} else {
					writer.write(" ");
				}
			}
			i += k;
			this.checkCancelled();
			this.reportProgress((int) (i * 1000L / total));
		}
		// write out what is still buffered
		int arrayOffset = writer.buffer.arrayOffset();
		writer.file.write(writer.buffer.array(), arrayOffset,
				writer.buffer.position() - arrayOffset);
		} finally {
			// The file is closed even when an exception, such as one from checkCancelled, leaves
			// the loop.
			raf.close();
		}
	}

	@Override
	public void loadFile(File theFile) throws IOException {
		// Every slot below getLength is emptied; only a slot whose object has an entry in
		// replacements is refilled, and any other slot stays removed.
		for (int i = 0; i < this.document.getLength(); ++i) {
			ImageSource2 data = this.document.getObject(i);
			this.document.removeObject(i);
			ImageSource2 replacement;
			if ((replacement = replacements.get(data)) != null) {
				this.document.setObject(i, replacement);
			}
		}
		replacements = null;
	}
}
