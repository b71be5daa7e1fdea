/*
 * Builds and draws up to four sets of GL line segments, one segment per tick, for a vertical and a
 * horizontal edge descriptor that subclasses supply. allocateBuffers must run before draw. For
 * each descriptor it reads the axis range from the shared series collection, turns the range's
 * ticks or minor ticks into vertex pairs through a PointMapper, and stores a vertex buffer, its
 * vertex count and a stroke style. draw then renders each stored set that exists as GL_LINES with
 * its own stroke style. Subclasses choose the edges, the mapper and the extent for each direction.
 */
package com.lanrobex.shapes;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the major and minor grid lines of two axes as GL line segments.
 */
public abstract class GlBorderRenderer extends GlDrawable {

    protected ChartHost style;
    /**
     * Series collection handed to each edge descriptor so it can compute its axis range.
     */
    protected SeriesCollection geometry;
    private ChartBase chart;

    /**
     * Each side keeps a vertex buffer, the vertex count passed to glDrawArrays, and the FillSpec
     * applied as its stroke style. A side whose buffer is null is skipped by draw.
     */
    private FloatBuffer leftVertices;
    private int leftVertexCount;
    private FillSpec leftBuffer;
    private FloatBuffer rightVertices;
    private int rightVertexCount;
    private FillSpec rightBuffer;
    private FloatBuffer topVertices;
    private int topVertexCount;
    private FillSpec topBuffer;
    private FloatBuffer bottomVertices;
    private int bottomVertexCount;
    private FillSpec bottomBuffer;

    public GlBorderRenderer(@Nonnull ChartBase chart, @Nonnull ChartHost style, @Nonnull SeriesCollection geometry) {
        super(chart);
        this.chart = chart;
        this.style = style;
        this.geometry = geometry;
    }

    @Override
    public final void allocateBuffers(GL10 gl) {
        super.allocateBuffers(gl);

        ConnectorGeometry vertical = getVerticalEdges();
        ConnectorGeometry horizontal = getHorizontalEdges();

        // A null descriptor builds nothing for that direction.
        if (vertical != null) {
            AxisScaling.AxisRange yVert = vertical.getAxisRange(geometry);
            // isFlipHorizontal selects the set built from the range's ticks, stored as left.
            // isFlipVertical selects the set built from its minor ticks, stored as right. Both can
            // be true, giving two sets from one range.
            if (vertical.isFlipHorizontal()) {
                List<Vertex> vertices = buildVertices(yVert, true, getVerticalExtent(), getVerticalMapper());
                leftVertices = createFloatBuffer(Vertex.toFloatArray(vertices));
                leftVertexCount = vertices.size();
                // The stroke style is taken at the chart's current scale and kept in the field
                // until allocateBuffers runs again.
                leftBuffer = getVerticalEdges().getStartPoint(chart.getScale());
            }
            if (vertical.isFlipVertical()) {
                List<Vertex> vertices = buildVertices(yVert, false, getVerticalExtent(), getVerticalMapper());
                rightVertices = createFloatBuffer(Vertex.toFloatArray(vertices));
                rightVertexCount = vertices.size();
                rightBuffer = getVerticalEdges().getEndPoint(chart.getScale());
            }
        }

        if (horizontal != null) {
            // Same pattern as the vertical descriptor: ticks give the top set and minor ticks give
            // the bottom set.
            AxisScaling.AxisRange yHoriz = horizontal.getAxisRange(geometry);
            if (horizontal.isFlipHorizontal()) {
                List<Vertex> vertices = buildVertices(yHoriz, true, getHorizontalExtent(), getHorizontalMapper());
                topVertices = createFloatBuffer(Vertex.toFloatArray(vertices));
                topVertexCount = vertices.size();
                topBuffer = getHorizontalEdges().getStartPoint(chart.getScale());
            }
            if (horizontal.isFlipVertical()) {
                List<Vertex> vertices = buildVertices(yHoriz, false, getHorizontalExtent(), getHorizontalMapper());
                bottomVertices = createFloatBuffer(Vertex.toFloatArray(vertices));
                bottomVertexCount = vertices.size();
                bottomBuffer = getHorizontalEdges().getEndPoint(chart.getScale());
            }
        }
    }


    @Override
    public final void draw(GL10 gl) {
        // Sets are drawn in the order bottom, top, right, left. Each one enables the vertex array
        // only around its own draw call and disables it again afterwards.
        if (bottomVertices != null) {
            applyStrokeStyle(gl, bottomBuffer, chart);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            // Three floats per vertex with stride 0, so the buffer is read as tightly packed x, y,
            // z triples.
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, bottomVertices);
            // The count is twice the number of ticks, so each consecutive pair of vertices forms
            // one line segment.
            gl.glDrawArrays(GL10.GL_LINES, 0, bottomVertexCount);
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        }

        if (topVertices != null) {
            applyStrokeStyle(gl, topBuffer, chart);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, topVertices);
            gl.glDrawArrays(GL10.GL_LINES, 0, topVertexCount);
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        }

        if (rightVertices != null) {
            applyStrokeStyle(gl, rightBuffer, chart);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, rightVertices);
            gl.glDrawArrays(GL10.GL_LINES, 0, rightVertexCount);
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        }

        if (leftVertices != null) {
            applyStrokeStyle(gl, leftBuffer, chart);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, leftVertices);
            gl.glDrawArrays(GL10.GL_LINES, 0, leftVertexCount);
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        }
    }

    /**
     * For each direction, subclasses supply the edge descriptor (null draws nothing), the mapper
     * that places each tick's segment, and the extent over which tick values are spread.
     */
    protected abstract ConnectorGeometry getVerticalEdges();

    protected abstract PointMapper getVerticalMapper();

    protected abstract float getVerticalExtent();

    protected abstract ConnectorGeometry getHorizontalEdges();

    protected abstract PointMapper getHorizontalMapper();

    protected abstract float getHorizontalExtent();

    /**
     * Maps each tick value linearly from [minimum, maximum] onto [0, plotDim] and emits two
     * vertices per tick through the mapper. Example: a range of 0 to 100 with plotDim 2 places
     * tick 25 at 25 / 100 * 2 = 0.5. An empty iterator yields an empty list, so the vertex count
     * is zero.
     */
    private static List<Vertex> buildVertices(AxisScaling.AxisRange range, boolean ticks, float plotDim, PointMapper mapper) {
        final double minimum = range.getMinimum();
        final double maximum = range.getMaximum();
        final double plotLength = maximum - minimum;
        final Iterator<?> iterator = ticks ? range.getTicks() : range.getMinorTicks();

        final List<Vertex> list = new ArrayList<Vertex>();
        while (iterator.hasNext()) {
            // The tick iterators must yield Double values for this cast to succeed.
            final float value = (float) ((((Double) iterator.next()) - minimum) / plotLength * plotDim);
            list.add(mapper.firstPoint(value));
            list.add(mapper.secondPoint(value));
        }
        return list;
    }

    /**
     * Turns one scaled tick offset into the two endpoints of its line segment.
     */
    public interface PointMapper {
        Vertex firstPoint(float value);

        Vertex secondPoint(float value);
    }

    /**
     * The segment runs along x from 0 to extent at y 0, with the tick offset as z.
     */
    public static final class SweepZAtX implements PointMapper {
        private float firstX = 0;
        private float secondX;
        private float constantY;

        public SweepZAtX(float minValue, float extent, float y) {
            this.secondX = extent;
            this.constantY = 0;
        }

        @Override
        public final Vertex firstPoint(float value) {
            return new Vertex(firstX, constantY, value);
        }

        @Override
        public final Vertex secondPoint(float value) {
            return new Vertex(secondX, constantY, value);
        }
    }

    /**
     * The segment runs along z from 0 to extent at y 0, with the tick offset as x.
     */
    public static final class SweepXAtZ implements PointMapper {
        private float firstZ = 0;
        private float secondZ;
        private float constantY;

        public SweepXAtZ(float minValue, float extent, float y) {
            this.secondZ = extent;
            this.constantY = 0;
        }

        @Override
        public final Vertex firstPoint(float value) {
            return new Vertex(value, constantY, firstZ);
        }

        @Override
        public final Vertex secondPoint(float value) {
            return new Vertex(value, constantY, secondZ);
        }
    }

    /**
     * The segment runs along z from 0 to extent at x 0, with the tick offset as y.
     */
    public static final class SweepYAtZ implements PointMapper {
        private float firstZ = 0;
        private float secondZ;
        private float constantX;

        public SweepYAtZ(float minValue, float extent) {
            this.secondZ = extent;
        }

        @Override
        public final Vertex firstPoint(float value) {
            return new Vertex(constantX, value, firstZ);
        }

        @Override
        public final Vertex secondPoint(float value) {
            return new Vertex(constantX, value, secondZ);
        }
    }

    /**
     * The segment runs along y from front to 0 at x 0, with the tick offset as z.
     */
    public static final class SweepZAtY implements PointMapper {
        private float firstY;
        private float secondY = 0;
        private float constantX = 0;

        public SweepZAtY(float front, float back, float constant) {
            this.firstY = front;
        }

        @Override
        public final Vertex firstPoint(float value) {
            return new Vertex(constantX, firstY, value);
        }

        @Override
        public final Vertex secondPoint(float value) {
            return new Vertex(constantX, secondY, value);
        }
    }

    /**
     * The segment runs along x from 0 to right at the given z, with the tick offset as y.
     */
    public static final class SweepYAtXZ implements PointMapper {
        private float firstX = 0;
        private float secondX;
        private float constantZ;

        public SweepYAtXZ(float left, float right, float z) {
            this.secondX = right;
            this.constantZ = z;
        }

        @Override
        public final Vertex firstPoint(float value) {
            return new Vertex(firstX, value, constantZ);
        }

        @Override
        public final Vertex secondPoint(float value) {
            return new Vertex(secondX, value, constantZ);
        }
    }

    /**
     * The segment runs along y from front to 0 at the given z, with the tick offset as x.
     */
    public static final class SweepXAtYZ implements PointMapper {
        private float firstY;
        private float secondY = 0;
        private float constantZ;

        public SweepXAtYZ(float front, float back, float constantZ) {
            this.firstY = front;
            this.constantZ = constantZ;
        }

        @Override
        public final Vertex firstPoint(float value) {
            return new Vertex(value, firstY, constantZ);
        }

        @Override
        public final Vertex secondPoint(float value) {
            return new Vertex(value, secondY, constantZ);
        }
    }
}
