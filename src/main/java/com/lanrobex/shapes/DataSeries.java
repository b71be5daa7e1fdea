/*
 * Represents one chart series over data sources for point values, labels and categories, exposing
 * value extremes for axis scaling and dense value arrays. Each accessor reads its source again on
 * every call. The abstract builder creates a subclass instance through create and copies its
 * public fields onto it.
 */
package com.lanrobex.shapes;

import java.io.Serializable;


public class DataSeries implements DataPoint {

	public int index;

	ChartDataSource<Serializable> labels;

	ChartDataSource<Serializable> categories;

	ChartDataSource<DataPoint2> points;

	Border2 formatSpec;

	public ComplexValue labelStyle;

	private int column;

	public DataSeries(int index, int column) {
		this.index = index;
		this.column = column;
	}

	@Override
	public final double getMax() {
		// With a null source or no points, the sentinel -Double.MAX_VALUE is returned, which then
		// loses to any real maximum when the axis code combines series. A read failure is printed
		// and the maximum found so far is returned.
		double dataMax = -Double.MAX_VALUE;
		if (this.points != null) try {
			IndexedStore points2 = this.points.getData();
			for (int i = 0; i < points2.size(); i++) {
				DataPoint2 dataPoint = (DataPoint2) points2.get(i);
				if ((dataMax < dataPoint.getValue())) {
					dataMax = dataPoint.getValue();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dataMax;
	}

	@Override
	public final double getMin() {
		// Mirrors getMax, returning Double.MAX_VALUE when nothing is read.
		double dataMin = Double.MAX_VALUE;
		if (this.points != null) try {
			IndexedStore points2 = this.points.getData();
			for (int i = 0; i < points2.size(); i++) {
				DataPoint2 dataPoint = (DataPoint2) points2.get(i);
				if ((dataMin > dataPoint.getValue())) {
					dataMin = dataPoint.getValue();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dataMin;
	}

	public final double[] getValues() {
		double[] y = null;
		if (this.points != null) try {

			// Keys may be sparse: the array spans 0 to the largest key and gaps become NaN, so
			// keys {0, 2} give [v0, NaN, v2]. An empty key set fails at keys[0], and that failure
			// is rethrown wrapped.
			int[] keys = this.points.getData().keys();

			int max = keys[0]; // max
			for (int i = 0; i < keys.length; i++) {
				if (max < keys[i]) max = keys[i];
			}

			y = new double[max + 1];

			for (int i = 0; i < y.length; i++) {
				if (this.points.getData().get(i) != null) y[i] = ((DataPoint2) this.points.getData().get(i)).getValue();
				else
					y[i] = Double.NaN;
			}

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return y;
	}

	public final String[] getLabels() {
		String[] seriesLabels = null;
		if (this.labels != null) try {
			// Null means there is no label source. A read failure is printed and the array,
			// possibly with trailing nulls, is still returned.
			seriesLabels = new String[this.labels.getData().size()];
			for (int i = 0; i < this.labels.getData().size(); i++) {
				seriesLabels[i] = ((StringData) this.labels.getData().get(i)).getValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return seriesLabels;
	}

	public final String[] getCategories() {
		String[] dataCategories = null;
		if (this.categories != null) try {
			dataCategories = new String[this.categories.getData().size()];
			for (int i = 0; i < this.categories.getData().size(); i++) {
				dataCategories[i] = ((StringData) this.categories.getData().get(i)).getValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dataCategories;
	}

	public final LineStyleResolver getFormat() {
		if (this.formatSpec != null) return new LineStyleResolver(Preconditions.checkNotNull(this.formatSpec));
		return new LineStyleResolver(Border2.DEFAULT);
	}

	public abstract static class DataSeriesBuilder<T extends DataSeries> {

		public ComplexValue labelStyle;

		public Border2 formatSpec;

		public ChartDataSource<Serializable> labels;

		public ChartDataSource<Serializable> categories;

		public ChartDataSource<DataPoint2> points;

		private int index, column;

		public DataSeriesBuilder(int index, int column) {
			this.index = index;
			this.column = column;
		}

		/**
		 * column reaches the instance only through create; build itself copies just the five
		 * public fields.
		 */
		public T build() {
			T b = this.create(this.index, this.column);

			b.labelStyle = this.labelStyle;
			b.formatSpec = this.formatSpec;
			b.categories = this.categories;
			b.points = this.points;
			b.labels = this.labels;

			return b;
		}

		public abstract T create(int index, int column);
	}


}
