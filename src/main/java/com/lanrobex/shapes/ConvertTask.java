package com.lanrobex.shapes;

import java.util.concurrent.CancellationException;

/**
 * Turns the entities a presentation's extraction collected into the document, telling its
 * listener when it starts, how far it got (0 to 10000), and how it ended. A conversion stops at
 * its next prepare() once cancelRequested is set.
 */
public abstract class ConvertTask {

	/**
	 * Events of one conversion; onConvertFinish always comes last.
	 */
	public interface ConvertListener {
		void onConvertStart();

		void onConvertProgress(int progress);

		void onConvertCancel();

		void onConvertException(Exception error);

		void onConvertFinish();
	}

	/**
	 * Passes progress on to the listener.
	 */
	public final class ProgressMonitor {
		public void setProgress(int progress) {
			if (listener != null) {
				listener.onConvertProgress(progress);
			}
		}
	}

	public volatile boolean cancelRequested;
	private ConvertListener listener;
	private final ProgressMonitor progressMonitor = new ProgressMonitor();

	public final void setListener(ConvertListener listener) {
		this.listener = listener;
	}

	protected final ProgressMonitor getProgressMonitor() {
		return progressMonitor;
	}

	/**
	 * Checks for a cancel request; the conversion then ends as cancelled.
	 *
	 * @throws CancellationException when cancelRequested is set
	 */
	protected final void prepare() {
		if (cancelRequested) {
			throw new CancellationException();
		}
	}

	/**
	 * Writes the document from the registry's entities, calling prepare() between steps.
	 */
	protected abstract void populate(PresentationWriter writer, EntityRegistry registry) throws Exception;

	public final void convert(PresentationWriter writer, EntityRegistry registry) {
		ConvertListener l = listener;
		if (l != null) {
			l.onConvertStart();
		}
		try {
			prepare();
			populate(writer, registry);
			prepare();
		} catch (CancellationException e) {
			if (l != null) {
				l.onConvertCancel();
			}
		} catch (Exception e) {
			if (l != null) {
				l.onConvertException(e);
			}
		} finally {
			if (l != null) {
				l.onConvertFinish();
			}
		}
	}
}
