/*
 * Base for presentation extractors. Subclasses take a source and a password and implement
 * doExtract, and extract wraps that call with listener callbacks: onBegin, then onCancel or
 * onError on failure, then dispose and onFinish. Code inside doExtract can call checkCancelled to
 * stop once cancelled is set.
 */
package com.lanrobex.shapes;

import com.lanrobex.office.TempFileManager;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public abstract class PptExtractor {
    /**
     * volatile so that setting it from another thread is seen by checkCancelled during extraction.
     */
    public volatile boolean cancelled = false;
    protected ExtractListener listener;

    protected PptExtractor() {
    }

    public final void setListener(@Nonnull ExtractListener listener) {
        this.listener = listener;
    }

    public final ExtractListener getListener() {
        return this.listener;
    }

    public abstract ConvertTask createConvertTask();

    public abstract void setSource(OleFile ole) throws IOException;

    public abstract boolean isReady();

    public abstract boolean openWithPassword(String password) throws IOException;

    public final void extract(@Nonnull DocumentContext2 context, @Nonnull EntityRegistry storage) {
        try {
            if (listener != null){
                listener.onBegin();
            }

            this.doExtract(storage, context.getTempFiles());
        } catch (ExtractCancelledException ex) {
            if (this.cancelled) {
                if (listener != null){
                    listener.onCancel();
                }
            } else if (listener != null) {
                try {
                    listener.onError(new IllegalStateException(ex));
                } catch (Exception ex2) {
                    LogUtil.warn(null, ex);
                }
            }

        } catch (Exception e) {
            // Exceptions thrown by onError are logged, not rethrown.
            if (listener != null)
                try {
                    listener.onError(e);
                } catch (Exception ex) {
                    LogUtil.error(null, e);
                }
        } finally {
            try {
                // dispose runs on every outcome before onFinish, and its failure is logged so
                // onFinish still runs.
                dispose();
            }
            catch (Exception ex){
                LogUtil.error("Extract dispose", ex);
            }
            if (listener != null) {
                try {
                    this.listener.onFinish();
                } catch (Exception ex) {
                    LogUtil.error("Extract finish but some problems..", ex);
                }
            }
        }
    }

    protected abstract void doExtract(EntityRegistry storage, TempFileManager tempFileManager) throws Exception;

    /**
     * Throws while cancelled is set, unwinding doExtract into the cancel branch of extract.
     */
    public final void checkCancelled() throws ExtractCancelledException {
        if (this.cancelled) {
            throw new ExtractCancelledException();
        }
    }

    protected void dispose() {

    }
}
