package com.lanrobex.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewFactory;
import com.lanrobex.sdk.LoadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The host's part: opens the file named by the "path" extra (with the optional "password" extra)
 * in the view that the factory makes for its type, shows it, and logs the load events.
 */
public class OpenDocumentActivity extends Activity implements LoadListener {
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_PASSWORD = "password";
    private static final String TAG = "OpenDocument";

    public final List<String> events = new ArrayList<>();
    public DocumentView documentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(getIntent().getStringExtra(EXTRA_PATH));
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".docx") || name.endsWith(".doc") || name.endsWith(".txt")) {
            documentView = DocumentViewFactory.newWordView(this);
        } else if (name.endsWith(".xlsx") || name.endsWith(".xls")) {
            documentView = DocumentViewFactory.newSpreadsheetView(this);
        } else if (name.endsWith(".pptx") || name.endsWith(".ppt")) {
            documentView = DocumentViewFactory.newPresentationView(this);
        } else {
            documentView = DocumentViewFactory.newPDFView(this);
        }
        setContentView(documentView.asView());
        try {
            log("encrypted " + documentView.getController().checkEncrypted(file));
            documentView.getController().loadFile(getIntent().getStringExtra(EXTRA_PASSWORD), this);
        } catch (IOException e) {
            onError(e.getMessage(), e);
        }
    }

    @Override
    protected void onDestroy() {
        documentView.destroy();
        super.onDestroy();
    }

    private void log(String event) {
        events.add(event);
        Log.i(TAG, event);
    }

    @Override
    public void onProgressChanged(int progress) {
        log("progress " + progress);
    }

    @Override
    public void onWrongPassword() {
        log("wrong password");
    }

    @Override
    public void onError(String message, Throwable exception) {
        log("error " + message);
    }

    @Override
    public void onDocumentLoaded() {
        log("loaded");
    }
}
