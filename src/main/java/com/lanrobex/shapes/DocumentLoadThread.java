/*
 * Loads one document on a background thread. The constructor picks an importer for the given
 * format, opens the file, and builds a DocumentModel whose main story reader reports cell changes
 * to pageListener. run() then streams the content into the session's writer adapter, with
 * progressReporter passing progress along. Each outcome goes to the optional LoadListener2:
 * completion, interruption, password required, or error, chosen by the failing exception's cause.
 * Events raised while no listener is set are dropped, so set the listener before calling start().
 */
package com.lanrobex.shapes;

import android.content.Context;

import java.io.File;

import javax.annotation.Nonnull;

/**
 * 后台线程用于加载文档。
 */
final class DocumentLoadThread extends Thread {

	/**
	 * 文档加载进度、错误回调接口。
	 */
	abstract static class LoadListener2 {

		/**
		 * 在文档加载的过程中调用，反映当前的加载进度。
		 *
		 * @param progress 当前的加载进度
		 */
		public void onProgress(int progress) {}

		/**
		 * 在文档成功加载完成后调用。
		 */
		public void onComplete() {}

		/**
		 * 在加载被中断后调用。
		 */
		public void onInterrupted() {}

		/**
		 * 当文档加载需要用户输入密码时调用。
		 */
		public void onPasswordRequired() {}

		/**
		 * 文档加载失败后调用。
		 *
		 * @param message 失败消息
		 * @param e       异常
		 */
		public void onError(String message, Throwable e) {}

		/**
		 * 正文开头新增内容时调用。
		 *
		 * @param nCellsChanged 上次记录的正文末尾位置
		 */
		protected void onPagesChanged(int nCellsChanged) {}

		/**
		 * 正文开头移除内容时调用。
		 *
		 * @param cellPos 上次记录的正文末尾位置
		 */
		protected void onPageAdded(int cellPos) {}

	}

	/**
	 * Chosen by format in the constructor, opened there, and loaded later in run().
	 */
	final DocumentImporter importer;

	volatile File file;

	volatile FileTypeDetector.FileType format;

	private final String password;

	/**
	 * 取消操作。
	 */
	final CancelToken source;

	final TextContent document;

	/**
	 * 文档状态。
	 */
	private final DocumentModel session;
	private final boolean opened;
	private final TextStory model;

	/**
	 * Set only after importer.load returns normally, or through markDone().
	 */
	private volatile boolean done = false;

	/**
	 * 监听文档加载的进度，错误等。
	 */
	private volatile LoadListener2 listener;

	/**
	 * Handed to importer.load; getLabel returns the password given to the constructor, and
	 * setIndex converts offsets into progress values for the listener.
	 */
	final TextLabel progressReporter = new TextLabel() {

		private int lastPercent = -1;

		@Override
		public final String getLabel() {
			return password;
		}

		@Override
		public void setIndex(int offset) {
			// Offset 250 gives 2500. Offsets below 1000 are clamped to at most 9999, while offset
			// 1000 gives 10000 unclamped. A value equal to the previous one is not sent again, and
			// lastPercent updates even when no listener is set.
			int percent = offset * 10;
			if (listener != null && percent != lastPercent) {
				if (offset < 1000) {
					percent = Math.min(9999, percent);
				}
				listener.onProgress(percent);
			}
			lastPercent = percent;
		}

	};

	/**
	 * 用于监听文档的主体文本内容。
	 */
	private final TableBuilder.Listener pageListener = new TableBuilder.Listener() {

		/**
		 * 上次记录的正文末尾位置。
		 */
		private int previousEnd = 0;

		private int previousCount = 0;

		@Override
		public void onCellAdded(int startIndex) {
			// Only changes at start index 0 notify. The listener receives the end recorded at the
			// previous event, and previousEnd then moves to the current end. For example, if the
			// end goes from 40 to 55, the listener gets 40 and the next event passes 55.
			if (startIndex == 0) {
				int currentEnd = document.getEnd();
				if (listener != null) {
					listener.onPagesChanged(previousEnd);
				}
				previousEnd = currentEnd;
			}
		}

		@Override
		public void onCellRemoved(int startIndex) {
			if (startIndex == 0) {
				int currentEnd = document.getEnd();
				if (listener != null) {
					listener.onPageAdded(previousEnd);
				}
				previousEnd = currentEnd;
			}
		}

		@Override
		public void onEnd() {
			int currentEnd = document.getEnd();
			previousCount = currentEnd;
		}
	};

	/**
	 * 指定的需要加载的文档格式。
	 * <p>
	 * format绝对不能为UNKNOWN。
	 *
	 * @param context Application context.
	 * @param file    文件
	 * @param source  取消操作
	 * @param format  文件格式
	 */
	public DocumentLoadThread(Context context, File file,
						   CancelToken source, @Nonnull FileTypeDetector.FileType format, String password, String encoding) {
		super("Document Loader");

		// Format must be non-null and one of PLAIN_TEXT, DOC or DOCX; any other value throws
		// IllegalArgumentException.
		Preconditions.checkNotNull(format);

		// 决定加载器
		this.format = format;
		switch (format) {
			case PLAIN_TEXT:
				EncodingPrefs.getEncodingPref(context);
				importer = new PlainTextImporter(encoding);
				break;
			case DOC:
				importer = new DocImporter();
				break;
			case DOCX:
				importer = new PartSource();
				break;
			default:
				throw new IllegalArgumentException("bad format: " + file);
		}

		this.file = file;
		this.source = source;
		this.password = password;

		// 打开文档
		try {
			// Any failure to open is rethrown unchecked, so the constructor either fails or leaves
			// a model ready for run().
			opened = importer.open(file);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		// 创建文档模型
		session = new DocumentModel(source, true);
		// Wiring pageListener into the main story's reader is what feeds onPagesChanged and
		// onPageAdded during the load.
		document = TextContent.ofDocument(session);
		model = (TextStory) session.mainStory;
		// 监听正文内容的变化
		model.getReader().listener = pageListener;
	}

	/**
	 * 返回文档是否加载完成。
	 */
	public final boolean isDone() {
		return done;
	}

	public final void markDone() {
		done = true;
	}

	/**
	 * run() reports onInterrupted only if the load fails with an exception whose cause is an
	 * InterruptedException.
	 */
	public final void cancel() {
		interrupt();
	}

	public final void setListener(LoadListener2 listener) {
		this.listener = listener;
	}

	public final File getFile() {
		return this.file;
	}

	public final FileTypeDetector.FileType getFormat() {
		return this.format;
	}

	public final TextContent getDocument() {
		return this.document;
	}

	public final CancelToken getSource() {
		return this.source;
	}

	@Override
	public void run() {
		// 准备好writer。
		if (this.session.writerAdapter == null) {
			// Created on first use and stored on the session, so an existing adapter is reused.
			this.session.writerAdapter = new DocumentWriterAdapter(this.session);
		}
		DocumentWriterAdapter writer = this.session.writerAdapter;

		// 开始异步加载文档
		try {

			importer.load(source, writer, progressReporter);

			done = true;
			if (listener != null) {
				listener.onComplete();
			}
		} catch (Exception e) {
			// Failures are sorted by cause, not by the exception itself. An exception with no
			// cause falls through to onError with a null cause.
			Throwable cause = e.getCause();
			if (cause instanceof InterruptedException) {
				if (listener != null) {
					listener.onInterrupted();
				}
			} else if (cause instanceof WrongPasswordException) {
				if (listener != null) {
					listener.onPasswordRequired();
				}
			} else {
				if (listener != null) {
					listener.onError("unexpected error occurred while loading document", cause);
				}
			}
		}
	}

}
