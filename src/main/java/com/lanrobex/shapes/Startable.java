/*
 * Lets a component be started and stopped; both may throw IOException.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public interface Startable {
	public void start() throws IOException;

	public void stop() throws IOException;
}
