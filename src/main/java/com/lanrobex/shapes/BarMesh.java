/*
 * Renders one axis-aligned box between two corner points with GL10 client-side arrays.
 * allocateBuffers turns the corners into 8 vertices, a triangle index list for the six faces and a
 * line index list for the twelve edges. draw reads those buffers, so allocateBuffers has to run
 * first. draw paints the faces with the fill taken from the reference and then outlines the edges
 * in red, but only when that fill exists.
 */
package com.lanrobex.shapes;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class BarMesh extends ChartPrimitive {

	/**
	 * Opposite corners; each vertex takes every coordinate from one of the two.
	 */
	private Vertex minCorner, maxCorner;

	private FloatBuffer vertexBuffer;
	private ShortBuffer faceIndexBuffer;
	private int faceIndexCount;
	private ShortBuffer edgeIndexBuffer;
	private int edgeIndexCount;

	private ColorFill appearance;

	public BarMesh(ChartBase chartBase, PropertyReference reference, Vertex minCorner, Vertex maxCorner) {
		super(chartBase);
		this.minCorner = minCorner;
		this.maxCorner = maxCorner;
		appearance = new ColorFill(reference, chartBase);
	}

	@Override
	public final void allocateBuffers(GL10 gl) {
		// Vertices 0 to 3 lie at minCorner.z and 4 to 7 at maxCorner.z, each quad ordered
		// (min,min), (max,min), (max,max), (min,max) in x and y.
		float[] coords = {

		minCorner.x, minCorner.y, minCorner.z,

		maxCorner.x, minCorner.y, minCorner.z,

		maxCorner.x, maxCorner.y, minCorner.z,

		minCorner.x, maxCorner.y, minCorner.z,

		minCorner.x, minCorner.y, maxCorner.z,

		maxCorner.x, minCorner.y, maxCorner.z,

		maxCorner.x, maxCorner.y, maxCorner.z,

		minCorner.x, maxCorner.y, maxCorner.z

		};

		// @formatter:off

		short[] faceVertexIndex = { 1 - 1, 3 - 1, 2 - 1,
				1 - 1, 4 - 1, 3 - 1,
				6 - 1, 8 - 1, 5 - 1,
				6 - 1, 7 - 1, 8 - 1,
				2 - 1, 7 - 1, 6 - 1,
				2 - 1, 3 - 1, 7 - 1,
				5 - 1, 4 - 1, 1 - 1,
				5 - 1, 8 - 1, 4 - 1,
				4 - 1, 7 - 1, 3 - 1,
				4 - 1, 8 - 1, 7 - 1,
				5 - 1, 2 - 1, 6 - 1,
				5 - 1, 1 - 1, 2 - 1,
			};

		// @formatter:on

		// @formatter:off
		short[] wireVertexIndex = {
				1 - 1, 2 -1,
				2 - 1, 3 -1,
				3 - 1, 4 -1,
				4 - 1, 1 -1,
											
				5 - 1, 6 -1,
				6 - 1, 7 -1,
				7 - 1, 8 -1,
				8 - 1, 5 -1,
				
				1 - 1, 5 -1,
				2 - 1, 6 -1,
				3 - 1, 7 -1,
				4 - 1, 8 -1,
	
		};
		// @formatter:on

		vertexBuffer = createFloatBuffer(coords);
		// Faces are 12 triangles, two per side and 36 indices. Each is written one-based minus
		// one, giving zero-based positions in the 8 vertices.
		faceIndexBuffer = createShortBuffer(faceVertexIndex);
		faceIndexCount = faceVertexIndex.length;
		// Edges are 12 lines in 24 indices: the near ring, the far ring and the four links between
		// them.
		edgeIndexBuffer = createShortBuffer(wireVertexIndex);
		edgeIndexCount = wireVertexIndex.length;

		float[] texture = { 0.0f, 16.0f, 16.0f, 16.0f, 0.0f, 0.0f, 16.0f, 0.0f, };

	}

	@Override
	public final void draw(GL10 gl) {
		// A box without a fill draws nothing at all, edges included.
		if (appearance.hasFill) {
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

			// Points to the vertices.
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);

			// Apply the fill style.
			if (!appearance.hasFill) {
				throw new IllegalStateException("No Fill");
			}
			appearance.fill.apply(gl);

			gl.glDrawElements(GL10.GL_TRIANGLES, faceIndexCount, GL10.GL_UNSIGNED_SHORT, faceIndexBuffer);

			if (!appearance.hasFill) {
				throw new IllegalStateException("No Fill");
			}
			ColorFill.Fill edgeStyle = appearance.fill;
			// Edges reuse the same vertex pointer and are drawn opaque red at 1 pixel over the
			// faces.
			gl.glColor4f(1.0f, 0, 0, 1.0f);
			gl.glLineWidth(1.0f);
			gl.glDrawElements(GL10.GL_LINES, edgeIndexCount, GL10.GL_UNSIGNED_SHORT, edgeIndexBuffer);

			// Vertex array state is turned off so it does not carry over to later GL calls.
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}

	}

}
