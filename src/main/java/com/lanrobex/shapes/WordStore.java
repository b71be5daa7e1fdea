/*
 * Opens the clipboard store named "word" as a DocumentModel: state 2 triggers a loadPart(0)
 * attempt and then returns null, any other state gets mode 1.
 */
package com.lanrobex.shapes;

import android.content.Context;

import java.io.IOException;

public final class WordStore extends ClipboardHelper {

	public WordStore(Context context) {
		super(context, "word");
	}

	public DocumentModel openStore() {
		DocumentModel result = new DocumentModel(clipboardStore, true, true);

		if (result.state == 2) {
			try {
				result.loadPart(0);
			} catch (IOException e) {
				e.printStackTrace();
			}
			result = null;
		} else {
			result.setMode(1);
		}
		return result;
	}
}
