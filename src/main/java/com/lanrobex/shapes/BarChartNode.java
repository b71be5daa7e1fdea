/*
 * Builds a 3D bar chart as a list of box meshes, one per cell of the series value matrix, and acts
 * as its own chart host exposing the axes. The constructor maps each value into viewport units
 * with the value axis range. It places the bar across the category slots and back in depth by
 * grouping. Column charts put values on the vertical axis and other directions put them on the
 * horizontal one. allocateBuffers, prepare and draw then fan out over the stored bars alongside
 * the superclass.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.microedition.khronos.opengles.GL10;

public final class BarChartNode extends ChartLayer implements ChartHost {

	private ChartData chartData;

	private Bar3DChart2 spec;

	/**
	 * Category axis for column charts and value axis otherwise, per the swap in the constructor.
	 */
	@Nullable
	private ConnectorGeometry primaryAxis;

	@Nullable
	private ConnectorGeometry secondaryAxis;

	/**
	 * Series axis from the spec; unlike the other two it is not passed through checkNotNull, so it
	 * can stay null.
	 */
	@Nullable
	private ConnectorGeometry categoryAxis;

	/**
	 * Bar meshes in row-major matrix order (row i, then cell j), built once in the constructor.
	 */
	private List<ChartPrimitive> bars;

	public BarChartNode(@Nonnull ChartData chartData,
			@Nonnull Bar3DChart2 spec) {
		super(chartData, Preconditions.checkNotNull(spec.getSeries()));
		this.chartData = chartData;
		this.spec = spec;

		SeriesCollection data = this.seriesCollection;
		// Category and value axes must exist, while a missing series axis is accepted.
		ConnectorGeometry axis0 = Preconditions.checkNotNull(spec.findCategoryAxis());
		ConnectorGeometry axis1 = Preconditions.checkNotNull(spec.findValueAxis());
		NumericAxis axis2 = spec.findSeriesAxis();

		// Columns make the category axis primary and the value axis secondary; any other direction
		// reverses the pair.
		if (spec.getBarDirection() == BarDirection.Column) {
			primaryAxis = axis0;
			secondaryAxis = axis1;
		} else {
			primaryAxis = axis1;
			secondaryAxis = axis0;
		}
		categoryAxis = axis2;

		spec.getShape();

		bars = new ArrayList<ChartPrimitive>();

		double[][] matrix = data.getValueMatrix();
		// Every bar is scaled against this one value-axis range, so all series share a scale. If
		// max equals min, diff is zero and the double divisions below give infinite or NaN
		// coordinates rather than throwing.
		AxisScaling.AxisRange range = axis1.getAxisRange(data);
		double max = range.getMaximum();
		double min = range.getMinimum();
		double diff = max - min;

		BarChartStyle _plotArea = chartData.getChartStyle();
		BarMetrics _metrics = chartData.getChartData();

		int seriesCount = _plotArea.getCategoryCount();
		int clusersCount = _plotArea.getSeriesCount();

		BarGrouping2 grouping = spec.getGrouping();
		PropertyReference reference;

		double horiOffset = axis0.getAngle(data);
		// Baseline position, e.g. min -10, max 30, horiOffset 0 and height 200 give (0 + 10) / 40
		// * 200 = 50.
		float _zero = (float) ((horiOffset - min) / diff * _metrics.getViewportHeight());

		if (spec.getBarDirection() == BarDirection.Column) {

			float[] _positive = new float[seriesCount];
			float[] _negative = new float[seriesCount];

			for (int i = 0; i < matrix.length; i++) {

				double[] row = matrix[i];
				for (int j = 0; j < row.length; j++) {
					double value = row[j];

					// The fill reference depends only on row i, so every bar in a row gets the
					// same appearance.
					reference = chartData.getScale().getRow(i, data.getMaxIndex());

					float _gap = _plotArea.getGapWidthRatio() * _metrics.getUnitSize();
					float _left;
					switch (grouping) {
					case Clustered:
						// Clustered bars sit side by side inside each category slot. With unit 10,
						// gap 5 and 3 clusters, j=1 and i=2 give 1 * 35 + 2.5 + 20 = 57.5 to 67.5.
						_left = j * (_metrics.getUnitSize() * clusersCount + _gap) + _gap / 2 + i * _metrics.getUnitSize();
						break;

					// Other group types have all series in one. And they all use width.
					default:
						// Non-clustered groupings give each category one unit-wide slot, so rows
						// overlap in x and differ only in depth or stacking.
						_left = j * (_metrics.getUnitSize() + _gap) + _gap / 2;
						break;
					}
					float _right = _left + _metrics.getUnitSize();

					// Depth runs from _near back to _far, one bar pixel width deep, with the
					// offset chosen by grouping.
					float _near = computeBaseOffset(grouping, _metrics, _plotArea, i);
					float _far = _near - _metrics.getBarPixelWidth();

					float _down = 0;
					float _up = 0;

					// Stacked kinds keep separate running totals for positive and negative values
					// per column, so each bar starts where the previous one of the same sign
					// ended.
					if (grouping == BarGrouping2.Stacked || grouping == BarGrouping2.PercentStacked) {
						if (value >= 0) {
							// E.g. min -10, diff 40, height 200, total 0 and value 5 give _down 50
							// and _up 75, then the total becomes 5.
							_down = (float) ((_positive[j] - min) / diff * _metrics.getViewportHeight());
							_up = (float) ((_positive[j] + value - min) / diff * _metrics.getViewportHeight());

							// The value is the inc.
							_positive[j] += value;
						} else {
							_down = (float) ((_negative[j] + value - min) / diff * _metrics.getViewportHeight());
							_up = (float) ((_negative[j] - min) / diff * _metrics.getViewportHeight());

							// The value is the inc.
							_negative[j] += value;
						}
					} else {
						// Unstacked bars run between the baseline and the value, whichever is
						// lower, so _down never exceeds _up.
						if (value >= horiOffset) {
							_down = _zero;
							_up = (float) ((value - min) / diff * _metrics.getViewportHeight());
						} else {
							_up = _zero;
							_down = (float) ((value - min) / diff * _metrics.getViewportHeight());
						}
					}

					Vertex p1 = new Vertex(_left, _down, _near);
					Vertex p2 = new Vertex(_right, _up, _far);
					bars.add(new BarMesh(chartData, reference, p1, p2));
				}
			}
		} else {
			// Horizontal bars reuse the same logic but scale values by viewport width and spread
			// categories along y.
			float[] _positive = new float[seriesCount];
			float[] _negative = new float[seriesCount];

			for (int i = 0; i < matrix.length; i++) {

				double[] row = matrix[i];
				for (int j = 0; j < row.length; j++) {
					double value = row[j];

					reference = chartData.getScale().getRow(i, data.getMaxIndex());

					float _gap = _plotArea.getGapWidthRatio() * _metrics.getUnitSize();
					float _top;
					switch (grouping) {
					case Clustered:
						_top = j * (_metrics.getUnitSize() * clusersCount + _gap) + _gap / 2 + i * _metrics.getUnitSize();
						break;

					// Other group types have all series in one. And they all use width.
					default:
						_top = j * (_metrics.getUnitSize() + _gap) + _gap / 2;
						break;
					}
					float _bottom = _top + _metrics.getUnitSize();

					float _near = computeBaseOffset(grouping, _metrics, _plotArea, i);
					float _far = _near - _metrics.getBarPixelWidth();

					float _down = 0;
					float _up = 0;

					if (grouping == BarGrouping2.Stacked || grouping == BarGrouping2.PercentStacked) {
						if (value >= 0) {
							_down = (float) ((_positive[j] - min) / diff * _metrics.getViewportWidth());
							_up = (float) ((_positive[j] + value - min) / diff * _metrics.getViewportWidth());

							// The value is the inc.
							_positive[j] += value;
						} else {
							_down = (float) ((_negative[j] + value - min) / diff * _metrics.getViewportWidth());
							_up = (float) ((_negative[j] - min) / diff * _metrics.getViewportWidth());

							// The value is the inc.
							_negative[j] += value;
						}
					} else {
						if (value >= horiOffset) {
							_down = (float) ((horiOffset - min) / diff * _metrics.getViewportWidth());
							_up = (float) ((value - min) / diff * _metrics.getViewportWidth());
						} else {
							_up = (float) ((horiOffset - min) / diff * _metrics.getViewportWidth());
							_down = (float) ((value - min) / diff * _metrics.getViewportWidth());
						}
					}

					// Here x carries the value extent and y the category slot, the transpose of
					// the column case.
					Vertex p1 = new Vertex(_down, _top, _near);
					Vertex p2 = new Vertex(_up, _bottom, _far);
					bars.add(new BarMesh(chartData, reference, p1, p2));
				}
			}
		}
	}

	/**
	 * Depth offset for row i. Standard grouping gives each row its own depth slot; e.g. bar width
	 * 10 and gap ratio 1 give i=1 at 1 * 20 + 5 = 25, returned as -25. Other groupings put every
	 * row at half a gap.
	 */
	private static float computeBaseOffset(BarGrouping2 grouping, BarMetrics _metrics, BarChartStyle _plotArea, int i) {
		float _lastEnd;
		float _gap = _plotArea.getGapDepthRatio() * _metrics.getBarPixelWidth();
		switch (grouping) {
		case Standard:
			_lastEnd = i * (_metrics.getBarPixelWidth() + _gap) + _gap * 0.5f;
			break;

		// Other group types have all series here.
		default:
			_lastEnd = _gap * 0.5f;
			break;
		}

		// Negated so successive rows step into negative z.
		return -_lastEnd;
	}

	@Override
	public final void allocateBuffers(GL10 gl) {
		// Buffers for this layer are allocated before those of each bar.
		super.allocateBuffers(gl);

		for (ChartPrimitive u : bars) {
			u.allocateBuffers(gl);
		}
	}

	@Override
	public final void draw(GL10 gl) {
		super.draw(gl);
		// Back-face culling with counter-clockwise front faces hides the inner faces of each box.
		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);

		for (ChartPrimitive u : bars)
			u.draw(gl);

		// Culling is turned off again so later drawing by other nodes is not culled.
		gl.glDisable(GL10.GL_CULL_FACE);
	}

	@Override
	public final void prepare() {
		// Do children first.
		for (ChartPrimitive u : bars)
			u.prepare();

		super.prepare();

	}

	@Override
	@Nullable
	public final ConnectorGeometry getPrimaryAxis() {
		return primaryAxis;
	}

	@Override
	@Nullable
	public final ConnectorGeometry getSecondaryAxis() {
		return secondaryAxis;
	}

	@Override
	@Nullable
	public final ConnectorGeometry getCategoryAxis() {
		return categoryAxis;
	}

	@Override
	protected final ChartHost getHost() {
		// We are also a ChartHost.
		return this;
	}

}
