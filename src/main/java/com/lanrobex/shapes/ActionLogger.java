/*
 * Writes actions to a text log. open writes a leading 1, and each logged action then adds two
 * lines, its name from the inherited names map and its describe() text, flushed at once. All
 * logging calls do nothing while no file is open.
 */
package com.lanrobex.shapes;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

public final class ActionLogger extends ActionRegistry {

	private File file;

	private PrintWriter writer;

	public final void open(File file) throws IOException {
		// Closing first lets open be called again; PrintWriter(File) truncates, so a reopened log
		// starts over.
		close();
		this.file = file;
		this.writer = new PrintWriter(file);
		writer.println(1);
	}

	public final void restart() {
		close();
		try {
			open(file);
		} catch (Exception e) {
			this.writer = null;
		}
	}

	public final void logAction(Action act) {
		if (writer == null) {
			return;
		}

		String name = names.get(act.getClass());
		writer.println(name);
		String desc = act.describe();
		writer.println(desc);
		writer.flush();
	}

	public final void logActions(List<Action> actions) {
		if (writer == null) {
			return;
		}

		for (Action a : actions) {
			logAction(a);
		}
	}

	public final void close() {
		if (writer == null) {
			return;
		}

		writer.close();
		writer = null;
	}
}
