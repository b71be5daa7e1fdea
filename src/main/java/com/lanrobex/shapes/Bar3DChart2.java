/*
 * Holds the settings of a 3-D bar chart and finds the axes it is plotted on. The nested builder
 * first runs the inherited build steps, then copies its public attribute fields onto the new
 * instance. The getters fall back to fixed defaults where an attribute was never set. The three
 * find methods scan the inherited axis lists and match any axis whose id equals one of the chart's
 * axis ids.
 */
package com.lanrobex.shapes;

import java.util.List;

import javax.annotation.Nullable;

/**
 * 3-d Bar chart model.
 */
public class Bar3DChart2 extends ChartSeries {
	
	private IntValue2 gapWidth;
	private IntValue2 gapDepth;

	private EnumValue<BarShape> shape;
	private IntValue2 axisId1;
	private IntValue2 axisId2;
	private IntValue2 axisId3;
	
	/**
	 * Fill the public attribute fields, then call buildBar3DChart or the inherited buildChart;
	 * both reach the same code through the buildChartSeries override.
	 */
	public static final class Bar3DChartBuilder extends ChartSeriesBuilder {

		public IntValue2 gapWidthAttr;
		public IntValue2 gapDepthAttr;
		public EnumValue<BarShape> shapeAttr;
		public IntValue2 axisId1Attr;
		public IntValue2 axisId2Attr;
		public IntValue2 axisId3Attr;

		public Bar3DChartBuilder(CompositeKey key, String shapeId) {
			super(key, shapeId);
		}
		
		/**
		 * The cast relies on createShape creating a Bar3DChart2.
		 */
		public final Bar3DChart2 buildBar3DChart(DocumentContext2 model) {
			// The inherited chain creates the instance via createShape below and applies the
			// shared chart attributes before the 3-D ones are copied.
			Bar3DChart2 shape = (Bar3DChart2) super.buildChartSeries(model);
			
			shape.gapWidth = gapWidthAttr;
			shape.gapDepth = gapDepthAttr;
			shape.shape = shapeAttr;
			shape.axisId1 = axisId1Attr;
			shape.axisId2 = axisId2Attr;
			shape.axisId3 = axisId3Attr;
			return shape;
		}
		
		@Override
		public final ChartSeries buildChartSeries(DocumentContext2 model) {
			return buildBar3DChart(model);
		}
		
		@Override
		protected final Shape createShape(DocumentContext2 model,
				CompositeKey key, String name) {
			return new Bar3DChart2(model, key, name);
		}
	}
	
	public enum BarShape {
		Cone,
		ConeToMax,
		Box,
		Cylinder,
		Pyramid,
		PyramidToMaximum
	};
	
	public Bar3DChart2(DocumentContext2 document, CompositeKey key,
			String name) {
		super(document, key, name);
	}

	/**
	 * Gets the size of the gap between categories of data.
	 * 
	 * @return size of the gap between categories expressed as a percentage.
	 */
	public final int getGapWidth() {
		// Without a stored attribute the gap defaults to 150, as does the depth below.
		if (gapWidth != null) {
			return gapWidth.getValue();
		}
		return 150;
	}

	/**
	 * Gets the gap depth.
	 * 
	 * @return gap depth expressed as a percentage.
	 */
	public final int getGapDepth() {
		if (gapDepth != null) {
			return gapDepth.getValue();
		}
		return 150;
	}

	/**
	 * Box is the default when no shape attribute was stored.
	 */
	public final BarShape getShape() {
		if (shape == null) {
			return BarShape.Box;
		}
		return shape.getValue();
	}
	
	@Nullable
    public final CategoryChart findValueAxis() {
        // Every axis is checked, so when several match, the one latest in the list is returned.
        // Null means there was no list or no match. Only the third id is null-checked.
        CategoryChart result = null;
        if (categoryCharts != null) {
            for (CategoryChart axis : (List<CategoryChart>) categoryCharts) {
                if (axisId1.getValue() == axis.getAxisId()
                        || axisId2.getValue() == axis.getAxisId() 
                        || (axisId3 != null && axisId3.getValue() == axis.getAxisId())) 
                {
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
                if(axisId1.getValue()==axis.getAxisId()
                        || axisId2.getValue()==axis.getAxisId()
                        || (axisId3 != null && axisId3.getValue()==axis.getAxisId())){
                    result = axis;
                }
            }
        }
        return result;
    }
	
	@Nullable
    public final NumericAxis findSeriesAxis(){
        NumericAxis result = null;
        if (numericAxes != null){
            for(NumericAxis axis : (List<NumericAxis>) numericAxes){
                if(axisId1.getValue()==axis.getAxisId()
                        || axisId2.getValue()==axis.getAxisId()
                        || (axisId3 != null && axisId3.getValue()==axis.getAxisId())){
                    result = axis;
                }
            }
        }
        return result;
    }
}
