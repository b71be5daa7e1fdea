package com.lanrobex.shapes;

/**
 * Progress of reading a part: once per element, and as bytes read of the total.
 */
public interface ProgressListener {

	void onElement();

	void onProgress(long position, long total);
}
