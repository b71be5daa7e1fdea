package com.lanrobex.shapes;

import java.io.File;

/**
 * Makes the working-file store of a session in the given folder.
 */
public final class CancelTokenFactory {

	private CancelTokenFactory() {
	}

	public static CancelToken create(String directory) {
		return new CancelToken(new File(directory));
	}
}
