/*
 * Runs one document conversion as two background stages on a two-thread pool: an extractor opened
 * from the context's base file, and a convert task that the extractor creates. startSession
 * submits both stages. The convert stage waits on the context lock until onFinish sets
 * SS_EXTRACT_FINISHED, then converts. The extractor and convert task report back through the
 * listener callbacks here, which OR bits into the shared state under stateLock and pass scaled
 * progress and the final outcome to statusListener. endSession cancels unfinished stages, waits
 * for the pool, deletes temp files and drops the context.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.shapes.ConvertTask;
import com.lanrobex.shapes.DebugLog;
import com.lanrobex.shapes.DocumentContext2;
import com.lanrobex.shapes.DocumentFactory;
import com.lanrobex.shapes.PresentationWriter;
import com.lanrobex.shapes.EntityRegistry;
import com.lanrobex.shapes.ExtractListener;
import com.lanrobex.shapes.FileSeekableStream;
import com.lanrobex.shapes.LogUtil;
import com.lanrobex.shapes.PptExtractor;
import com.lanrobex.shapes.ResourceKey;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.concurrent.NotThreadSafe;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 模块主要功能入口，负责对整个文档转换过程进行管理.<br>
 * 1. 启动，结束转换过程。<br>
 * 2. 提供转换的原始数据{@link #getPPTContext()}
 */
@NotThreadSafe
@KeepName
public class DocumentSession implements ConvertTask.ConvertListener, EntityRegistry.Listener,
		ExtractListener {
	/** 日志对象 */
	private final DebugLog log = DebugLog.getInstance();
	/** 参与一个Session的所有类可见的上下文 */
	private DocumentContext2 context = null;
	/** 是否准备就绪 */
	private boolean ready;
	/** DocumentExtractor负责数据流的提取 */
	private PptExtractor documentReader;
	/** 该转换从开始到结束使用唯一的数据整理类，负责组织转换过程中的数据 */
	private ConvertTask convertTask;
	/** 提取与转换过程中的进度及数据收集 */
	private EntityRegistry progressReporter;
	/** 转换过程中的状态标志 */
	private int state;
	/** Initial state: nothing has happened yet. */
	static final int SS_IDLE = 0x00000001;
	/**
	 * Each state is its own bit, and callbacks only OR bits in, so state records history; after
	 * onBegin then onFinish it is 0x1|0x2|0x10 = 0x13, which is why checks use (state & FLAG) ==
	 * FLAG.
	 */
	static final int SS_EXTRACT_STARTED = 0x00000002;
	static final int SS_EXTRACT_CANCEL = 0x00000008; // End
	static final int SS_EXTRACT_EXCEPTION = 0x00000004; // End
	static final int SS_EXTRACT_FINISHED = 0x00000010; // End

	static final int SS_CONVERT_TASK_READY = 0x00000020;
	static final int SS_CONVERT_STARTED = 0x00000040;
	static final int SS_CONVERT_CANCEL = 0x00000100;// End
	static final int SS_CONVERT_EXCEPTION = 0x00000080;// End
	static final int SS_CONVERT_FINISHED = 0x00000200;// End
	static final int SS_END = 0x00000400;// End
	private ExecutorService executor;
	private final float extractScale, convertScale;
	private int progressOffset;
	private Object stateLock;
	private Exception extractError;
	private Exception convertError;

	/**
	 * 构造函数. 初始化文档提取器.<br>
	 * {@link #ready ready}字段用于初始化是否成功，外部对象可以获取之。
	 * 
	 * @param context
	 * @throws IOException
	 */
	public DocumentSession(DocumentContext2 context) throws IOException {
		this.context = context;
		FileSeekableStream stream = new FileSeekableStream(context.getBaseDir());
		try {
			DocumentFactory.getInstance();
			documentReader = DocumentFactory.openDocument(stream);
		} catch (IOException e) {
			// Any IOException from opening is replaced by one whose message is theme string 103
			// followed by the base path; the original exception is not attached as its cause.
			throw new IOException(
					context.getTheme().getString(103)
							+ "/" + context.getBaseDir().toString());
		}
		documentReader.setListener(this);
		// ready mirrors the extractor's own readiness, and exportTo refuses to run while it is
		// false.
		ready = documentReader.isReady();
		progressReporter = new EntityRegistry(this.context);
		progressReporter.listener = this;
		this.executor = Executors.newFixedThreadPool(2);
		this.stateLock = new Object();
		state = SS_IDLE;
		progressOffset = 0;
		extractScale = 0.5f;
		convertScale = 0.5f;
	}

	/**
	 * 外部对象通过调用此方法来获取初始化的结果. reasy==true 表示启动成功
	 * 
	 * @return
	 */
	public final boolean isReady() {
		return ready;
	}

	public final boolean exportTo(String docPassword) throws IOException {
		synchronized (this.stateLock) {
			// Requires state to equal SS_IDLE exactly, so this works only before any extractor or
			// convert callback has ORed in another bit; otherwise it throws IllegalStateException.
			if (!this.ready || this.state != SS_IDLE)
				throw new IllegalStateException();

			return this.documentReader.openWithPassword(docPassword);
		}
	}

	/**
	 * 启动转换.
	 */
	@Keep
	public void startSession() {

		synchronized (stateLock) {
			// Only an idle session is started, and later calls submit nothing, yet
			// onSessionStarted below still fires on every call.
			if (state == SS_IDLE) {
				log.mark("endSession");

				getPPTContext().getFontManager().clear();
				try {
					File f = context.getBaseDir();
					HashMap<String, String> kv = new HashMap<String, String>();
					kv.put("action", "open");
					kv.put("filesize", String.valueOf(f.length()));
					kv.put("value", "1");
					String filename = f.getName();
					if(filename.toLowerCase().endsWith("ppt")){
						kv.put("label", "Open .ppt File");
					}else if(filename.toLowerCase().endsWith("pptx")){
						kv.put("label", "Open .pptx File");
					}else{
						kv.put("label", "Open Unknow File : " + filename);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// Both stages run at once on the two threads, and ConvertRunner blocks until
				// extraction reports finish.
				executor.submit(new ExtractRunner());
				executor.submit(new ConvertRunner());
			}
		}

		if (statusListener != null) {
			statusListener.onSessionStarted();
		}
	}

	public DocumentSessionStatusListener statusListener;

	/**
	 * 结束Session. {@link #statusListener #statusListener}.onSessionEnded();<br>
	 * 此方法会执行以下操作：<br>
	 * 1. 取消文档提取.<br>
	 * 2. 取消文档转换.<br>
	 * 3. 清理临时文件.<br>
	 */
	@Keep
	public void endSession() {
		synchronized (stateLock) {
			// Once SS_END is set, further calls, including the one from finalize, return at once.
			if ((state & SS_END) == SS_END)
				return;
			log.finish();
			state |= SS_END;
		}
		// shutdown accepts no new tasks but lets the running extract and convert stages go on
		// until they return.
		executor.shutdown();

		synchronized (stateLock) {
			// Only stages that have not reported finish get their cancel flag set; convertTask may
			// still be null if ConvertRunner has not created it yet.
			if ((state & SS_EXTRACT_FINISHED) != SS_EXTRACT_FINISHED) {
				if (documentReader != null) {
					documentReader.cancelled = true;
				}
			}

			if ((state & SS_CONVERT_FINISHED) != SS_CONVERT_FINISHED) {
				if (convertTask != null) {
					convertTask.cancelRequested = true;
				}
			}
		}

		// Polls every 100 ms until both runners have returned, ignoring interrupts, so temp files
		// are deleted only after neither stage is running.
		while (!executor.isTerminated()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		context.getTempFiles().clearTempFiles();
		// After this, getPPTContext returns null.
		context = null;

		if (statusListener != null) {
			statusListener.onSessionEnded();
		}

	}

	/**
	 * 返回参与转换的所有类可见的数据.<br>
	 * 
	 * @return context
	 * @see #context #context
	 */
	@Keep
	public DocumentContext2 getPPTContext() {
		return context;
	}

	final class ConvertRunner implements Runnable {
		@Override
		public final void run() {

			try {
				// convertTask is assigned on the pool thread, which is why endSession checks it
				// for null.
				convertTask = documentReader.createConvertTask();
				convertTask.setListener(DocumentSession.this);
				synchronized (stateLock) {
					state |= SS_CONVERT_TASK_READY;
				}

				while (true) {
					// The flag is checked while holding the context lock. onFinish sets the flag
					// first and then needs the same lock to call notifyAll, so a finish that lands
					// between the check and wait() is still seen once wait releases the lock.
					synchronized (context.getLock()) {
						synchronized (stateLock) {
							if ((state & SS_EXTRACT_FINISHED) == SS_EXTRACT_FINISHED) {
								break;
							}
						}

						// 提取还在进行中，等待提取结束
						try {
							context.getLock().wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

				boolean b = true;
				synchronized (stateLock) {
					// If extraction ended by exception or cancel, convert is still called, but
					// with cancelRequested already set.
					b = (state & SS_EXTRACT_EXCEPTION) == SS_EXTRACT_EXCEPTION
							|| (state & SS_EXTRACT_CANCEL) == SS_EXTRACT_CANCEL;
				}
				if (b) {
					convertTask.cancelRequested = true;
				}

				convertTask.convert(new PresentationWriter(context),
						DocumentSession.this.progressReporter);

			} catch (Throwable t) {
				LogUtil.log("Ooo Convert", t);
			}
		}
	}

	final class ExtractRunner implements Runnable {

		@Override
		public final void run() {
			try {
				// The registry is emptied before extraction fills it, and onConvertFinish empties
				// it again.
				progressReporter.clear();
				documentReader.extract(context,
						DocumentSession.this.progressReporter);
			} catch (Throwable t) {
				LogUtil.log("Ooo Extract", t);
			}
		}
	}

	@Override
	public final void onBegin() {
		synchronized (stateLock) {
			state |= SS_EXTRACT_STARTED;
		}
		LogUtil.log("ExtractStart");
	}

	@Override
	public final void onProgress(int progress) {
		if (statusListener != null) {
			// Extraction progress is halved, so a report of 6000 becomes 3000.
			statusListener.onDocumentProgressChanged((int) (progress
					* convertScale));
		}
	}

	@Override
	public final void onCancel() {
		synchronized (stateLock) {
			state |= SS_EXTRACT_CANCEL;
		}
		LogUtil.log("ExtractCancel");
	}

	@Override
	public final void onError(Exception error) {
		synchronized (stateLock) {
			state |= SS_EXTRACT_EXCEPTION;
		}
		this.extractError = error;

		LogUtil.log("ExtractException");
		LogUtil.log(null, error);
	}

	@Override
	public final void onFinish() {

		synchronized (stateLock) {
			state |= SS_EXTRACT_FINISHED;
		}

		LogUtil.log("ExtractFinish");
		synchronized (context.getLock()) {
			// Wakes ConvertRunner, which waits on the same lock.
			context.getLock().notifyAll();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			log.release();
			endSession();
		} finally {
			super.finalize();
		}
	}

	@Override
	public final synchronized void onEntityAdded(ResourceKey resourceKey) {
		LogUtil.log("Append : " + resourceKey);
	}

	@Override
	public final void onConvertStart() {
		synchronized (stateLock) {
			state |= SS_CONVERT_STARTED;
		}
		LogUtil.log("ConvertStart");
	}

	@Override
	public final void onConvertProgress(int progress) {
		if (statusListener != null) {
			// Conversion progress is halved and offset by 5000, so a report of 6000 becomes 5000 +
			// 3000 = 8000.
			statusListener
					.onDocumentProgressChanged((int) (5000.0f + progress
							* convertScale));
		}
	}

	@Override
	public final void onConvertCancel() {
		synchronized (stateLock) {
			state |= SS_CONVERT_CANCEL;
		}
		LogUtil.log("ConvertCancel");
	}

	@Override
	public final void onConvertException(Exception error) {
		synchronized (stateLock) {
			state |= SS_CONVERT_EXCEPTION;
		}
		this.convertError = error;
		LogUtil.log("ConvertException");
		LogUtil.log(null, error);
	}

	@Override
	public final void onConvertFinish() {
		synchronized (stateLock) {
			state |= SS_CONVERT_FINISHED;
		}
		LogUtil.log("ConvertFinish");
		progressReporter.clear();

		if (statusListener != null) {
			synchronized (stateLock) {
				state |= SS_CONVERT_FINISHED;

				// An outcome is reported only when the session has not ended and extraction was
				// not cancelled. An extraction error wins over a conversion error, and
				// onDocumentReady fires only if neither occurred and conversion was not cancelled;
				// for example, state 0x4|0x10|0x200 reports extractError.
				if ((state & SS_END) != SS_END
						&& (state & SS_EXTRACT_CANCEL) != SS_EXTRACT_CANCEL) {
					if ((state & SS_EXTRACT_EXCEPTION) == SS_EXTRACT_EXCEPTION) {
						statusListener.onDocumentException(extractError);
						return;
					} else if ((state & SS_CONVERT_EXCEPTION) == SS_CONVERT_EXCEPTION) {
						statusListener.onDocumentException(convertError);
						return;
					} else if ((state & SS_CONVERT_CANCEL) != SS_CONVERT_CANCEL) {
						statusListener.onDocumentReady();
						return;
					}
				}
			}
		}
	}
}
