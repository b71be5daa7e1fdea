package com.lanrobex.shapes;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

/**
 * The two files behind a piece table: the text as loaded, appended to while a document loads,
 * and the text typed in later. Both are named from the tag.
 */
public final class TextRevision implements Serializable {
	public final FileTextStore appendBuffer;
	public final FileTextStore insertBuffer;

	/**
	 * @param fresh empty both files, for a story that starts anew
	 */
	public TextRevision(CancelToken abortToken, String tag, boolean fresh) throws IOException {
		RandomAccessFile original = new RandomAccessFile(abortToken.getFile(tag + "textOri.bin"), "rw");
		RandomAccessFile edited = new RandomAccessFile(abortToken.getFile(tag + "textEdit.bin"), "rw");
		if (fresh) {
			original.setLength(0);
			edited.setLength(0);
		}
		appendBuffer = new FileTextStore(original);
		insertBuffer = new FileTextStore(edited);
	}
}
