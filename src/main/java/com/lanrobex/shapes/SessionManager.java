package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;

/**
 * Values shared by the document views of one process, such as a document's password while it is
 * being opened. Cleared before a new document is checked.
 */
public final class SessionManager {
	private static final SessionManager INSTANCE = new SessionManager();

	private final Map<String, Object> values = new HashMap<String, Object>();

	private SessionManager() {
	}

	public static SessionManager getInstance() {
		return INSTANCE;
	}

	public synchronized void put(String key, Object value) {
		values.put(key, value);
	}

	public synchronized Object get(String key) {
		return values.get(key);
	}

	public synchronized void clear() {
		values.clear();
	}
}
