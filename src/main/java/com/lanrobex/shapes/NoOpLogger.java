package com.lanrobex.shapes;

/**
 * The default logger: it drops every message.
 */
public final class NoOpLogger implements Logger {
	@Override
	public final void initialize() {
	}

	@Override
	public final void log(String message, Throwable error) {
	}
}
