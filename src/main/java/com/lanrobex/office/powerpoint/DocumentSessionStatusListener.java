package com.lanrobex.office.powerpoint;

/**
 * Events of a DocumentSession, from the thread that loads the document.
 */
public interface DocumentSessionStatusListener {

	void onSessionStarted();

	void onSessionEnded();

	void onDocumentProgressChanged(int progress);

	void onDocumentException(Exception ex);

	void onDocumentReady();
}
