package com.lanrobex.shapes;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs doInBackground on its own thread, then onPostExecute with its result on the main thread,
 * unless the task was cancelled.
 */
public abstract class BackgroundTask<Result, Params> {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile boolean cancelled;
	private Thread thread;

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Object result) {
	}

	@SafeVarargs
	public final synchronized void execute(final Params... params) {
		if (thread != null) {
			throw new IllegalStateException("task already started");
		}
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				final Result result = doInBackground(params);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!cancelled) {
							onPostExecute(result);
						}
					}
				});
			}
		}, getClass().getSimpleName());
		thread.start();
	}

	public final synchronized boolean cancel(boolean mayInterruptIfRunning) {
		cancelled = true;
		if (thread != null && mayInterruptIfRunning) {
			thread.interrupt();
		}
		return thread != null;
	}

	public final boolean isCancelled() {
		return cancelled;
	}
}
