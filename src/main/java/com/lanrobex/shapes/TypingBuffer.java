package com.lanrobex.shapes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the text typed into a document in a file of the session, appended as it is typed.
 */
public final class TypingBuffer {

	public PrintWriter output;

	public void open(File file) throws IOException {
		PrintWriter next = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file, true),
				StandardCharsets.UTF_8));
		if (output != null) {
			output.close();
		}
		output = next;
	}

	public void append(String text) {
		if (output != null) {
			output.write(text);
			output.flush();
		}
	}
}
