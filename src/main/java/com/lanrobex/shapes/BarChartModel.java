/*
 * Holds the settings of a 2-D bar chart, including links to a primary and a secondary group chart,
 * and finds its axes among the inherited axis lists. The nested builder gathers attribute values
 * and group links, then copies them onto the instance produced by the inherited build chain.
 * Getters return defaults when an attribute is missing, but both axis ids are required whenever an
 * axis search actually compares one.
 */
package com.lanrobex.shapes;

import java.util.List;

import javax.annotation.Nullable;

/**
 * A bar chart.
 */
public class BarChartModel extends ChartSeries {
	private IntValue2 gapWidth;
	private IntValue2 overlap;

	private IntValue2 axisId1;
	private IntValue2 axisId2;

	private BarChartModel primaryGroup;
	private BarChartModel secondaryGroup;
	
	public static final class BarChartBuilder extends ChartSeriesBuilder {

		public IntValue2 gapWidthAttr;
		public IntValue2 overlapAttr;
		public IntValue2 axisId1Attr;
		public IntValue2 axisId2Attr;

		private BarChartModel primaryGroup;
		private BarChartModel secondaryGroup;

		public BarChartBuilder(CompositeKey key, String shapeId) {
			super(key, shapeId);
		}
		
		/**
		 * These are fluent setters. The links are copied onto the chart only when buildBarChart
		 * runs, so they must be set before building.
		 */
		public final BarChartBuilder withPrimaryGroup(BarChartModel primary) {
			primaryGroup = primary;
			return this;
		}

		public final BarChartBuilder withSecondaryGroup(BarChartModel secondary) {
			secondaryGroup = secondary;
			return this;
		}

		/**
		 * The cast relies on createShape creating a BarChartModel.
		 */
		public final BarChartModel buildBarChart(DocumentContext2 model) {
			BarChartModel shape = (BarChartModel) super.buildChartSeries(model);

			shape.gapWidth = gapWidthAttr;
			shape.overlap = overlapAttr;
			shape.axisId1 = axisId1Attr;
			shape.axisId2 = axisId2Attr;
			shape.primaryGroup = primaryGroup;
			shape.secondaryGroup = secondaryGroup;
			
			return shape;
		}
		
		@Override
		public final ChartSeries buildChartSeries(DocumentContext2 model) {
			return buildBarChart(model);
		}
		
		@Override
		protected final Shape createShape(DocumentContext2 model,
				CompositeKey key, String name) {
			return new BarChartModel(model, key, name);
		}
	}

	public BarChartModel(DocumentContext2 document, CompositeKey key,
			String name) {
		super(document, key, name);
	}

	/**
	 * Gets the size of the gap between categories of data.
	 */
	public final int getGapWidth() {
		if (gapWidth == null) {
			return 150;
		}
		return gapWidth.getValue();
	}

	/**
	 * Gets the overlap between marks of different series within a single
	 * category.
	 */
	public final int getOverlap() {
		// An absent overlap reads as 0; the gap width above defaults to 150 the same way.
		if (overlap == null) {
			return 0;
		}
		return overlap.getValue();
	}

	/**
	 * Throws when the id was never set. The find methods call it only inside their loops, so an
	 * empty or null axis list returns null without throwing.
	 */
	private int getAxisId1(){
	    if(axisId1!=null){
	        return axisId1.getValue();
	    }else
	        throw new RuntimeException("Axis id can't be empty");
	}

    private int getAxisId2(){
        if(axisId2!=null){
            return axisId2.getValue();
        }else
            throw new RuntimeException("Axis id can't be empty");
    }
	
    @Nullable
    public final CategoryChart findValueAxis() {
    	// Scans all axes and keeps the last one whose id equals either axis id of this chart.
    	CategoryChart result = null;
    	
        if (categoryCharts != null) {
            for (CategoryChart axis : (List<CategoryChart>) categoryCharts) {
                if (this.getAxisId1() == axis.getAxisId()
                        || this.getAxisId2() == axis.getAxisId()) {
                     result = axis;
                }
            }
        }
        return result;
    }
    
    @Nullable
    public final CategoryAxis findCategoryAxis(){
    	CategoryAxis result = null;
    	if (categoryAxes != null){
    		for(CategoryAxis axis : (List<CategoryAxis>) categoryAxes){
    			if(this.getAxisId1() == axis.getAxisId() || this.getAxisId2() == axis.getAxisId()){
    				result = axis;
    			}
    		}
    	}
    	
    	return result;
    }
    
    /**
     * Both group links are null unless the builder's fluent setters supplied them.
     */
    public final BarChartModel getPrimaryGroup(){
    	return primaryGroup;
    }
    
    public final BarChartModel getSecondaryGroup(){
    	return secondaryGroup;
    }
}
