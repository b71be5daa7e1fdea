/*
 * Runs a one-shot load. load stores the file, context, token, options and progress label in fields
 * and then calls the subclass's doLoad, which reads those fields and can call reportProgress and
 * checkCancelled. Any failure leaves load as a RuntimeException.
 */
package com.lanrobex.shapes;

import java.io.File;

public abstract class FileLoadTask implements DocumentLoader {
	protected File file;
	protected DocumentContext document;
	protected DocumentImporter loadOptions;
	protected CancelToken cancelToken;
	TextLabel progressListener;

	public DocumentContext getContext() {
		return document;
	}

	public static void checkCancelled() throws LoadCancelledException {
		// Cancellation is read from the current thread's interrupt flag, not from cancelToken.
		if (Thread.currentThread().isInterrupted()) {
			throw new RuntimeException(new InterruptedException("operation cancelled"));
		}
	}

	protected abstract void doLoad() throws Exception;

	public final void load(File inputFile, DocumentContext documentContext, CancelToken token, DocumentImporter options, TextLabel progressHandler) {
		// A task loads only once. If any of these fields is already set, or the context is null,
		// load returns silently without calling doLoad.
		if (file != null || document != null || progressListener != null || loadOptions != null) {
			return;
		} else if (documentContext == null) {
			return;
		}
		file = inputFile;
		document = documentContext;
		progressListener = progressHandler;
		loadOptions = options;
		cancelToken = token;
		try {
			this.doLoad();
			if (this.progressListener != null) {
				final TextLabel handler = this.progressListener;
			}
		}
		catch (final Exception e) {
			final Throwable cause = e.getCause();
			// A cancelled or interrupted load surfaces as a RuntimeException whose cause is an
			// InterruptedException. Any other failure is wrapped as it is.
			if (e instanceof LoadCancelledException) {
				throw new RuntimeException(new InterruptedException("operation cancelled"));
			} else if (cause instanceof InterruptedException) {
				throw new RuntimeException(cause);
			}
			throw new RuntimeException(e);
		}
	}

	public final void reportProgress(int localProgress) {
		if (progressListener != null) {			
			progressListener.setIndex(localProgress);
		}
	}

	public final void releaseListener() {
		if (progressListener != null) {
			final TextLabel handler = progressListener;
		}
	}
}
