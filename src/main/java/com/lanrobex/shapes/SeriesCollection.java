/*
 * Groups the chart's series and derives whole-chart views from them. Every accessor casts each
 * element to DataSeries, so any other DataPoint type in the list fails with ClassCastException.
 */
package com.lanrobex.shapes;

import java.util.List;

public final class SeriesCollection {


	// data series
	public List<DataPoint> series;

	public SeriesCollection(List<DataPoint> series) {
		this.series = series;
	}

	public final double[][] getValueMatrix() {
		double[][] values = new double[this.series.size()][];
		for (int i = 0; i < this.series.size(); i++) {
			values[i] = ((DataSeries) this.series.get(i)).getValues();
		}
		return values;
	}

	public final String[] getLabels() {
		// series with most labels
		String[] seriesLabels;
		int maxLength = 0;
		DataSeries series;
		int longest = 0;

		// search for most labels
		for (int i = 0; i < this.series.size(); i++) {
			series = (DataSeries) this.series.get(i);
			if ((seriesLabels = series.getLabels()) != null) {
				// The strict comparison keeps the first series on ties. When no series has labels,
				// series 0 is used, and an empty list fails at get(0) below.
				if (maxLength < seriesLabels.length) {
					maxLength = seriesLabels.length;
					longest = i;
				}
			}
		}

		series = (DataSeries) this.series.get(longest);
		return series.getLabels();

	}

	public final String[] getSeriesNames() {
		String[] seriesName;
		String[] categories;
		DataSeries series;
		seriesName = new String[this.series.size()];

		for (int i = 0; i < this.series.size(); i++) {
			series = (DataSeries) this.series.get(i);
			// Only the first category names a series; the entry stays null for a series without
			// categories.
			if ((categories = series.getCategories()) != null) seriesName[i] = categories[0];
		}
		return seriesName;
	}

	public final int getMaxIndex() {
		// An empty collection returns Integer.MIN_VALUE.
		int graphMaxIndex = Integer.MIN_VALUE;
		for (DataPoint dataPoint : this.series) {
			DataSeries series = (DataSeries) dataPoint;
			if ((graphMaxIndex < series.index)) graphMaxIndex = series.index;
		}

		return graphMaxIndex;
	}


}
