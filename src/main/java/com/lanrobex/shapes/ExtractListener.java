package com.lanrobex.shapes;

/**
 * Receives the lifecycle events of one extraction run as PptExtractor.extract reports them.
 */
public interface ExtractListener {
    void onBegin();

    void onProgress(int progress);

    void onCancel();

    void onError(Exception e);

    void onFinish();
}
