package com.lanrobex.shapes;

import java.io.File;

/**
 * Reads one kind of Word document file into a document model: open takes the file, then load
 * prepares, reads the content into the writer and releases what was held.
 */
public abstract class DocumentImporter {

	protected File sourceFile;
	protected ContentSink contentSink;
	protected CancelToken cancelToken;
	private TextLabel progress;

	/**
	 * Takes the file to read; false when it cannot be read.
	 */
	public boolean open(File file) throws Exception {
		this.sourceFile = file;
		return file.isFile() && file.canRead();
	}

	public final void load(CancelToken token, DocumentWriterAdapter writer, TextLabel progress) throws Exception {
		this.cancelToken = token;
		this.contentSink = writer;
		this.progress = progress;
		try {
			prepare(sourceFile, progress);
			try {
				readContent();
			} finally {
				release();
			}
		} catch (Exception e) {
			// As FileLoadTask.load: the loader tells a wrong password or a cancel by the cause.
			throw new RuntimeException(e.getCause() instanceof InterruptedException ? e.getCause() : e);
		}
	}

	/**
	 * Sets up for reading, with the password (the label) and the progress sink.
	 */
	public abstract void prepare(File file, TextLabel label) throws Exception;

	protected abstract void readContent() throws Exception;

	/**
	 * True when the importer reads the file through its own stream rather than the document's.
	 */
	protected abstract boolean usesCustomStream() throws Exception;

	/**
	 * The document format number the importer reads: 0 .docx, 1 .doc (the .doc writer keeps a
	 * reader of its own format after a save), 2 plain text.
	 */
	public abstract int getFormatType();

	/**
	 * Reports how far reading got, in tenths of a percent (0 to 1000).
	 */
	protected final void reportProgress(int permille) {
		if (progress != null) {
			progress.setIndex(permille);
		}
	}

	/**
	 * The document was saved to file in this importer's format: it is the source from now on.
	 */
	public void onSaved(File file, TextLabel progress) {
		this.sourceFile = file;
	}

	public void release() throws Exception {
		contentSink = null;
	}
}
