/*
 * Background thread that loads a binary workbook file and hands the result to a callback. run
 * opens the file, sets the password when one was given, builds a Workbook that also receives the
 * listener, and passes it to the receiver. Exceptions are reported to the listener instead.
 */
package com.lanrobex.shapes;

import com.lanrobex.sdk.LoadListener;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;

import java.io.FileInputStream;

public class XlsDocumentLoader extends Thread {
	
	protected String filePath = null;
	protected String password = null;
	protected LoadListener listener = null;
	protected ExcelDocumentController.WorkbookLoadCallback receiver;
	protected TempFilesManager loadOptions = null;

    public XlsDocumentLoader(String filePath, String password, LoadListener listener, ExcelDocumentController.WorkbookLoadCallback receiver, TempFilesManager loadOptions) {
        this.filePath = filePath;
        this.password = password;
        this.listener = listener;
        this.receiver = receiver;
        this.loadOptions = loadOptions;
    }

    public void reportProgress(int progress) {
        listener.onProgressChanged(progress);
    }

	@Override
	public void run() {
		try {
			FileInputStream fis = new FileInputStream(filePath);
            if (password != null) {
                // POI keeps this password per thread, so it has to be set here, on the loader
                // thread, before the Workbook is constructed.
                Biff8EncryptionKey.setCurrentUserPassword(password);
            }
            Workbook excelDoc = new Workbook(fis, loadOptions, listener);
            receiver.onWorkbookLoaded(excelDoc);
		} catch (Exception e) {
			e.printStackTrace();
            // A PasswordException is reported as a wrong password only when a password was
            // supplied; without one, no listener callback is made.
            if (e instanceof PasswordException) {
                if (password != null) {
                    listener.onWrongPassword();
                }
            } else {
			    listener.onError("ExcelDocumentLoader load xls failed!!", e);
            }

		}

	}

}
