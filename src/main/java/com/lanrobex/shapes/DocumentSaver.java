/*
 * Saves the open document on a background thread. The chosen writer first writes to a temporary
 * file, which is then copied over the destination; any existing file is backed up first and
 * restored if that step fails. Progress, completion, cancel and errors go to an optional
 * SaveListener. On success the shared load context takes the new file and format, and the volatile
 * finished flag lets other threads poll isFinished.
 */
package com.lanrobex.shapes;

import android.content.Context;

import java.io.File;

/**
 * This is a worker thread that saves a doc, docx, or txt
 */
final class DocumentSaver extends Thread {
    /**
     * Base class with empty defaults, so a listener overrides only the events it needs; run calls
     * them on the saver thread.
     */
    abstract static class SaveListener {
        public void onProgress(int percentage) {
        }

        // called when save operation completes
        public void onComplete() {
        }

        // called when saving is actively cancelled
        public void onCancel() {
        }

        // called, when some exceptional case occurs
        public void onError(String message, Throwable t) {
        }
    }

    private final DocumentLoadThread saveContext;
    private final FileTypeDetector.FileType format;
    private final FileLoadTask writer;
    private final File outputFile;
    private volatile boolean finished = false;

    private SaveListener saveCallback;

    /**
     * @param outputFile a non null file path to save file to
     */
    public DocumentSaver(
            Context context,
            File outputFile,
            FileTypeDetector.FileType format,
            DocumentLoadThread saveContext) {

        super("saver");
        if (outputFile == null)
            throw new NullPointerException("null save path");
        if (format == null || format == FileTypeDetector.FileType.UNKNOWN)
            throw new IllegalArgumentException("bad format: " + format);
        final FileLoadTask saver;
        this.outputFile = outputFile;
        this.saveContext = saveContext;
        // DOC and DOCX each get their own writer; any other format is saved as plain text in the
        // encoding stored in preferences.
        if (format == FileTypeDetector.FileType.DOC) {
            saver = new DocxToDocConverter();
        } else if (format == FileTypeDetector.FileType.DOCX) {
            saver = new DocxWriter();
        } else {
            String charset = EncodingPrefs.getEncodingPref(context);
            saver = new RawTextSaver(charset);
        }
        this.writer = saver;
        this.format = format;
    }

    @Override
    public final synchronized void start() {
        super.start();
    }

    /**
     * Cancel document saving. alias for {@link #interrupt()}
     */
    public final void cancel() {
        interrupt();
    }

    /**
     * Whether the save attempt has finished.
     */
    public final boolean isFinished() {
    	return finished;
    }

    public final void setListener(SaveListener callback) {
        saveCallback = callback;
    }

    @Override
    public final void run() {
        DocumentModel document = saveContext.document.document;
        DocumentImporter reader = saveContext.importer;
        CancelToken token = saveContext.source;
        final File tempSaveFile = token.getTempFile("save.tmp");
        try {
        	writer.load(tempSaveFile, document, token, reader, new TextLabel() {
                private int lastProgress = -1;

                @Override
                public final String getLabel() {
                    return null;
                }

                // Reports progress scaled by ten, so p=42 sends 420. It skips the call when the
                // value equals the last one sent, and lastProgress is updated even without a
                // listener.
                @Override
                public final void setIndex(int p) {
                    int delta = 10;
                    int scaled = delta * p;
                    if (saveCallback != null && scaled != lastProgress) {
                        if (p < 10 * 100) {
                            scaled = Math.min(10 * 1000 - 1, scaled);
                        }
                        saveCallback.onProgress(scaled);
                    }
                    lastProgress = scaled;
                }
            });

            // Turns an interrupt during writing into a RuntimeException caused by
            // InterruptedException, which the outer catch treats as a cancel rather than an error.
            if (Thread.currentThread().isInterrupted()) {
                throw new RuntimeException(new InterruptedException("operation cancelled"));
            }

            /**
             * Copy generated file to the destination
             */
            File backupFile = null;
            try {
                // Copies the existing destination aside first, so a failure in the copy, the
                // reload or the reader update can put it back.
                if (outputFile.exists()) {
                    backupFile = token.getTempFile("backup.tmp");
                    FileUtils.copyFile(outputFile, backupFile);
                }

                // copy the temp file over the destination
                FileUtils.copyFile(tempSaveFile, outputFile);
                // Points the writer at the saved file. A reader the writer does not accept is
                // detached from the document, so it no longer acts as its source.
                writer.loadFile(outputFile);
                if (reader != null) {
                    if (writer.accepts(reader)) {
                        reader.onSaved(outputFile, saveContext.progressReporter);
                    } else {
                        document.sourceReader = null;
                    }
                }
                // Reached only when every step above succeeded, so a failed save leaves the
                // context's old file and format in place.
                saveContext.file = outputFile;
                saveContext.format = format;
                if (saveCallback != null) {
                    saveCallback.onComplete();
                }
            } catch (Exception e) {
                // A failed restore keeps the backup file, and onError is still called.
                if (backupFile != null) {
                    // try to restore old file
                    try {
                        FileUtils.copyFile(backupFile, outputFile);
                    } catch (Exception e1) {
                        backupFile = null;
                    }
                }
                if (saveCallback != null) {
                    saveCallback.onError("error occurred during saving", e);
                }
            } finally {
                tempSaveFile.delete();
                if (backupFile != null) {
                    backupFile.delete();
                }
                finished = true;
            }
        } catch (Exception e) {
	        // Errors from the write itself end up here. Only a cause of InterruptedException
	        // counts as a cancel, and onError receives the wrapped cause rather than the outer
	        // exception.
	        if (e.getCause() instanceof InterruptedException) {
                // task cancelled
                if (saveCallback != null) {
                    saveCallback.onCancel();
                }
            } else {
                if (saveCallback != null) {
                    saveCallback.onError("unexpected error occurred during saving", e.getCause());
                }
            }
            // The temporary file is removed on this path too, because the inner try was never
            // entered.
            tempSaveFile.delete();
            finished = true;
        }
    } 
   
}
