package com.lanrobex.shapes;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a GL scene for an offscreen renderer: set up once, sized, then drawn.
 */
public interface GlRenderer {

	void onSurfaceCreated(GL10 gl);

	void onSurfaceChanged(GL10 gl, int width, int height);

	void onDrawFrame(GL10 gl);
}
