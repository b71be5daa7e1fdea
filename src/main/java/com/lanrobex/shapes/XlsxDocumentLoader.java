/*
 * Loader thread for xlsx files, with or without a password. With a password, it first verifies it
 * against the source file, decrypts the file into a temporary copy in loadOptions.directory and
 * switches filePath to that copy. A ProgressCounter then opens and parses filePath, and the
 * workbook it holds goes to the receiver.
 */
package com.lanrobex.shapes;

import com.lanrobex.sdk.LoadListener;

import java.io.File;

public final class XlsxDocumentLoader extends XlsDocumentLoader {

	/**
	 * Holds the source path, since filePath is replaced by the decrypted copy's path.
	 */
	protected String sourcePath = null;
	private File decryptedFile = null;

    public XlsxDocumentLoader(String filePath, String password, LoadListener listener, ExcelDocumentController.WorkbookLoadCallback receiver, TempFilesManager loadOptions) {
        super(filePath, password, listener, receiver, loadOptions);
        sourcePath = filePath;
    }

    @Override
    public final void reportProgress(int progress) {
        listener.onProgressChanged(progress);
    }

    @Override
	public final void run() {

		try {
            if (password != null) {
                boolean valid = DocumentCrypto.verifyPassword(sourcePath, password);
                if (!valid) {
                    listener.onWrongPassword();
                    return;
                }
                // The decrypted copy has a fixed name inside the options directory, so each load
                // overwrites any earlier copy there.
                decryptedFile = new File(loadOptions.directory.getAbsolutePath() + "/_decrypted_temp.xlsx");
			    DocumentCrypto.decryptFile(new File(sourcePath), decryptedFile, password);
			    filePath = decryptedFile.getAbsolutePath();
            }
		} catch (Exception e) {
            e.printStackTrace();
            listener.onError("XlsxDocumentLoader Decrypted failed!", e);
            return;
		}
		

		ProgressCounter counter = null;
        try {
            counter = new ProgressCounter();
            counter.setLoader(this);
            if (!counter.open(filePath, loadOptions)) {
                Throwable e = new Throwable();
                listener.onError("XlsxDocumentLoader init xlsx file failed!", e);
                return;
            }

            // A failed parse is reported, but the method carries on and delivers whatever workbook
            // the counter holds.
            if (!counter.parse()) {
                RuntimeException ex = new RuntimeException("parse xlsx failed");
                listener.onError("XlsxDocumentLoader parse xlsx file failed!", ex);
            }
        } catch (Throwable e) {
            System.gc();
            listener.onError("XlsxDocumentLoader parse xlsx file failed!", e);
        }

        // counter is non-null once its constructor has returned, so the receiver also gets
        // counter.getWorkbook() after a caught Throwable. Only a failed construction or a false
        // return from open skips delivery.
        if (counter != null) {
            Workbook excelDoc = counter.getWorkbook();
            receiver.onWorkbookLoaded(excelDoc);
            System.gc();
        }
	}
}
