package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Computes axis bounds and tick lists from series data and the stored properties 3301, 3303 and
 * 3304. When 3301 is present every range method takes the logarithmic branch. Otherwise 3303 and
 * 3304 act as fixed upper and lower bounds, and any bound left unset is derived from the data.
 */
public final class AxisScale implements AxisScaling {

	public static final class AxisScaleData implements AxisRange {

		public List<Double> majorTicks;

		public List<Double> minorTicks;

		public Double base;

		private double min, max;

		/**
		 * Takes max before min, the reverse of the getter order. Every caller in this class passes
		 * (max, min, ...). A null base marks a linear range.
		 */
		public AxisScaleData(double max, double min, List<Double> majorTicks, List<Double> minorTicks, Double base) {
			this.min = min;
			this.max = max;
			this.majorTicks = majorTicks;
			this.minorTicks = minorTicks;
			this.base = base;
		}

		@Override
		public final double getMinimum() {
			return this.min;
		}

		@Override
		public final double getMaximum() {
			return this.max;
		}

		@Override
		public final Iterator<Double> getTicks() {
			return this.majorTicks.iterator();
		}

		@Override
		public final Iterator<Double> getMinorTicks() {
			return this.minorTicks.iterator();
		}
	}

	// axis properties
	private ShapeRegistry properties;

	public AxisScale(ShapeRegistry properties) {
		this.properties = properties;
	}

	@Override
	public final ScaleMode getMode() {
		EnumValue scaleModeProperty;
		// When property 3302 is unset the mode falls back to MinMax.
		if ((scaleModeProperty = (EnumValue) this.properties.getProperty(3302)) != null) {
			return (ScaleMode) scaleModeProperty.getValue();
		}
		return ScaleMode.MinMax;
	}

	/**
	 * Puts major ticks on category boundaries and minor ticks at category centres. For 3 labels
	 * this gives range 0..3, majors 0,1,2,3 and minors 0.5,1.5,2.5. series.getLabels() must return
	 * a non-null array here.
	 */
	public static AxisRange categoryScale(SeriesCollection series) {
		AxisScaleData rangeData;
		// labels count
		double labelCount;
		List<Double> majorTicks = new ArrayList<Double>();
		List<Double> minorTicks = new ArrayList<Double>();
		labelCount = series.getLabels().length;
		double i = 0.0d;
		for (; i <= labelCount; i = i + 1) {
			majorTicks.add(i);
			// No minor tick after the last boundary, so n labels give n minor ticks, not n+1.
			if (i != labelCount) {
				minorTicks.add(i + 0.5d);
			}
		}
		rangeData = new AxisScaleData(labelCount, 0.0, majorTicks, minorTicks, null);
		return rangeData;
	}

	/**
	 * The value under 3301 is used as the log base. An explicit 3303 or 3304 value replaces the
	 * computed bound. In linear mode the minor step is always one fifth of the major step.
	 */
	@Override
	public final AxisRange getRange(SeriesCollection series) {
		// returns automatically calculated axis range based on chart data and properties

		// data extent
		double dataMin, dataMax;

		// support for min-max - limits
		DoubleProperty rangeMinLimit, rangeMaxLimit, baseValue;

		// axis range
		double axisMin, axisMax;

		// major and minor ticks
		List<Double> majorTicks, minorTicks;
		// increment step
		double incrementStep;

		AxisRange rangeData;

		dataMax = dataMax(series);
		dataMin = dataMin(series);

		baseValue = (DoubleProperty) this.properties.getProperty(3301);
		rangeMaxLimit = (DoubleProperty) this.properties.getProperty(3303);
		rangeMinLimit = (DoubleProperty) this.properties.getProperty(3304);

		if (baseValue != null) {
			// scale is logarithmic, base is defined

			// get logarithmic base from properties
			incrementStep = baseValue.getValue();

			//calculate range boundary values as power values
			//if they are of course not defined in properties
			if (rangeMaxLimit != null) axisMax = rangeMaxLimit.getValue();
			else
				axisMax = powerAtLeast(dataMax, incrementStep);

			// Math.pow(b, 0) is 1 for any base, so without a stored minimum the log axis always
			// starts at 1.
			if (rangeMinLimit != null) axisMin = rangeMinLimit.getValue();
			else
				axisMin = Math.pow(incrementStep, 0);

			//logarithmic scale ticks as powers of a base
			majorTicks = powersUpTo(axisMax, incrementStep);
			// Example with base 10 and data max 350: axisMax 1000, majors 1,10,100,1000, minors
			// 1..9, 10..90, 100..900.
			minorTicks = multiplesOfPowers(axisMax, incrementStep);
			rangeData = new AxisScaleData(axisMax, axisMin, majorTicks, minorTicks, incrementStep);
		} else {
			//logarithmic scale is not defined, use auto-nicer

			if (rangeMaxLimit != null || rangeMinLimit != null) {
				// some range defines are present

				if (rangeMinLimit != null && rangeMaxLimit != null) {
					// axis step is calculated from the specified range
					axisMin = rangeMinLimit.getValue();
					axisMax = rangeMaxLimit.getValue();
					// With both bounds fixed, the step is taken from the bounds rather than from
					// the data.
					incrementStep = niceStep(axisMax, axisMin);
					//range is already defined, use the defined values for axis
					rangeData = new AxisScaleData(axisMax, axisMin, linearTicks(axisMax, axisMin, incrementStep), linearTickValues(axisMax, axisMin, incrementStep / 5), null);
				} else if (rangeMinLimit == null && rangeMaxLimit != null) {
					// minimum value is automatic

					// calculate automatic step
					incrementStep = niceStep(rangeMaxLimit.getValue(), dataMin);
					// The step spans from the fixed maximum down to the data minimum, so it fits
					// the range actually drawn.
					axisMax = rangeMaxLimit.getValue();
					axisMin = adjustMin(axisMax, dataMin, incrementStep);
					rangeData = new AxisScaleData(axisMax, axisMin, linearTicks(axisMax, axisMin, incrementStep), linearTickValues(axisMax, axisMin, incrementStep / 5), null);
				} else if (rangeMinLimit != null && rangeMaxLimit == null) {
					// maximum value is automatic

					// calculate automatic step
					axisMin = rangeMinLimit.getValue();
					incrementStep = niceStep(dataMax, axisMin);
					axisMax = adjustMax(dataMax, axisMin, incrementStep);
					rangeData = new AxisScaleData(axisMax, axisMin, linearTicks(axisMax, axisMin, incrementStep), linearTickValues(axisMax, axisMin, incrementStep / 5), null);
				} else {
					// Cannot run, because the enclosing condition guarantees at least one bound is
					// non-null.
					throw new RuntimeException("Unreachable state");
				}
			} else {
				// automatic linear scale
				incrementStep = niceStep(dataMax, dataMin);
				double tempIncrementStep = incrementStep / 5;
				// adjustMin and adjustMax both take (max, min, step) in that order, even when the
				// result is a lower bound.
				axisMin = adjustMin(dataMax, dataMin, incrementStep);
				axisMax = adjustMax(dataMax, dataMin, incrementStep);
				majorTicks = linearTicks(axisMax, axisMin, incrementStep);
				minorTicks = linearTickValues(axisMax, axisMin, tempIncrementStep);
				rangeData = new AxisScaleData(axisMax, axisMin, majorTicks, minorTicks, null);
			}
		}
		return rangeData;
	}

	/**
	 * fromMin replaces the computed step in every linear branch. In the log branch it is also the
	 * base: the stored 3301 value only selects that branch and its value is not read.
	 */
	@Override
	public final AxisRange getRangeFromMin(SeriesCollection series, double fromMin) {
		// returns axis range based on chart data and properties, using the given step

		// data extent
		double dataMin, dataMax;

		// support for min-max - limits
		DoubleProperty rangeMinLimit, rangeMaxLimit, baseValue;

		// axis range
		double axisMin, axisMax;

		// major and minor ticks
		List<Double> majorTicks, minorTicks;
		// increment step
		double incrementStep;

		AxisRange rangeData;

		dataMax = dataMax(series);
		dataMin = dataMin(series);

		baseValue = (DoubleProperty) this.properties.getProperty(3301);
		rangeMaxLimit = (DoubleProperty) this.properties.getProperty(3303);
		rangeMinLimit = (DoubleProperty) this.properties.getProperty(3304);

		if (baseValue != null) {
			// scale is logarithmic

			// the argument is used as logarithmic base
			incrementStep = fromMin;

			//calculate range boundary values as power values
			//if they are of course not defined in properties
			if (rangeMaxLimit != null) axisMax = rangeMaxLimit.getValue();
			else
				axisMax = powerAtLeast(dataMax, fromMin);

			if (rangeMinLimit != null) axisMin = rangeMinLimit.getValue();
			else
				axisMin = Math.pow(fromMin, 0);

			//logarithmic scale ticks as powers of a base
			majorTicks = powersUpTo(axisMax, fromMin);
			minorTicks = multiplesOfPowers(axisMax, fromMin);
			rangeData = new AxisScaleData(axisMax, axisMin, majorTicks, minorTicks, incrementStep);
		} else {
			//logarithmic scale is not defined, use auto-nicer

			if (rangeMaxLimit != null || rangeMinLimit != null) {
				// some range defines are present

				if (rangeMinLimit != null && rangeMaxLimit != null) {
					axisMin = rangeMinLimit.getValue();
					axisMax = rangeMaxLimit.getValue();
					incrementStep = fromMin;
					//range is already defined, use the defined values for axis
					rangeData = new AxisScaleData(axisMax, axisMin, linearTicks(axisMax, axisMin, incrementStep), linearTickValues(axisMax, axisMin, incrementStep / 5), null);
				} else if (rangeMinLimit == null && rangeMaxLimit != null) {
					// minimum value is automatic
					incrementStep = fromMin;
					axisMax = rangeMaxLimit.getValue();
					axisMin = adjustMin(axisMax, dataMin, incrementStep);
					rangeData = new AxisScaleData(axisMax, axisMin, linearTicks(axisMax, axisMin, incrementStep), linearTickValues(axisMax, axisMin, incrementStep / 5), null);
				} else if (rangeMinLimit != null && rangeMaxLimit == null) {
					// maximum value is automatic
					axisMin = rangeMinLimit.getValue();
					incrementStep = fromMin;
					axisMax = adjustMax(dataMax, axisMin, incrementStep);
					rangeData = new AxisScaleData(axisMax, axisMin, linearTicks(axisMax, axisMin, incrementStep), linearTickValues(axisMax, axisMin, incrementStep / 5), null);
				} else {
					throw new RuntimeException("Unreachable state");
				}
			} else {
				// automatic linear scale
				incrementStep = fromMin;
				double tempIncrementStep = incrementStep / 5;
				axisMin = adjustMin(dataMax, dataMin, incrementStep);
				axisMax = adjustMax(dataMax, dataMin, incrementStep);
				majorTicks = linearTicks(axisMax, axisMin, incrementStep);
				minorTicks = linearTickValues(axisMax, axisMin, tempIncrementStep);
				rangeData = new AxisScaleData(axisMax, axisMin, majorTicks, minorTicks, null);
			}
		}
		return rangeData;
	}

	/**
	 * fromMax is the major step in the linear branches. The log branch still uses the stored 3301
	 * base.
	 */
	@Override
	public final AxisRange getRangeFromMax(SeriesCollection series, double fromMax) {
		// returns axis range based on chart data and properties, using the given step and no minor step

		// data extent
		double dataMin, dataMax;

		// support for min-max - limits
		DoubleProperty rangeMinLimit, rangeMaxLimit, baseValue;

		// axis range
		double axisMin, axisMax;

		// major and minor ticks
		List<Double> majorTicks, minorTicks;
		// increment step
		double incrementStep;

		AxisRange rangeData;

		dataMax = dataMax(series);
		dataMin = dataMin(series);

		baseValue = (DoubleProperty) this.properties.getProperty(3301);
		rangeMaxLimit = (DoubleProperty) this.properties.getProperty(3303);
		rangeMinLimit = (DoubleProperty) this.properties.getProperty(3304);

		if (baseValue != null) {
			// scale is logarithmic, base is defined

			// get logarithmic base from properties
			incrementStep = baseValue.getValue();

			//calculate range boundary values as power values
			//if they are of course not defined in properties
			if (rangeMaxLimit != null) axisMax = rangeMaxLimit.getValue();
			else
				axisMax = powerAtLeast(dataMax, incrementStep);

			if (rangeMinLimit != null) axisMin = rangeMinLimit.getValue();
			else
				axisMin = Math.pow(incrementStep, 0);

			//logarithmic scale ticks as powers of a base
			majorTicks = powersUpTo(axisMax, incrementStep);
			minorTicks = multiplesOfPowers(axisMax, incrementStep);
			rangeData = new AxisScaleData(axisMax, axisMin, majorTicks, minorTicks, incrementStep);
		} else {
			//logarithmic scale is not defined, use auto-nicer

			if (rangeMaxLimit != null || rangeMinLimit != null) {
				// some range defines are present

				if (rangeMinLimit != null && rangeMaxLimit != null) {
					axisMin = rangeMinLimit.getValue();
					axisMax = rangeMaxLimit.getValue();
					incrementStep = 0.0;
					//range is already defined, use the defined values for axis
					rangeData = new AxisScaleData(axisMax, axisMin, linearTicks(axisMax, axisMin, fromMax), linearTickValues(axisMax, axisMin, incrementStep), null);
				} else if (rangeMinLimit == null && rangeMaxLimit != null) {
					// minimum value is automatic
					incrementStep = 0;
					axisMax = rangeMaxLimit.getValue();
					axisMin = adjustMin(axisMax, dataMin, fromMax);
					rangeData = new AxisScaleData(axisMax, axisMin, linearTicks(axisMax, axisMin, fromMax), linearTickValues(axisMax, axisMin, incrementStep), null);
				} else if (rangeMinLimit != null && rangeMaxLimit == null) {
					// maximum value is automatic
					axisMin = rangeMinLimit.getValue();
					incrementStep = 0.0;
					axisMax = adjustMax(dataMax, axisMin, fromMax);
					rangeData = new AxisScaleData(axisMax, axisMin, linearTicks(axisMax, axisMin, fromMax), linearTickValues(axisMax, axisMin, incrementStep), null);
				} else {
					throw new RuntimeException("Unreachable state");
				}
			} else {
				// automatic linear scale
				incrementStep = 0.0;
				axisMin = adjustMin(dataMax, dataMin, fromMax);
				axisMax = adjustMax(dataMax, dataMin, fromMax);
				majorTicks = linearTicks(axisMax, axisMin, fromMax);
				minorTicks = linearTickValues(axisMax, axisMin, incrementStep);
				rangeData = new AxisScaleData(axisMax, axisMin, majorTicks, minorTicks, null);
			}
		}
		return rangeData;
	}

	/**
	 * beginRange is the major step, and in the log branch also the base. endRange is the minor
	 * step, which is used only by the linear branches.
	 */
	@Override
	public final AxisRange getRangeBetween(SeriesCollection series, double beginRange, double endRange) {
		// returns axis range based on chart data and properties, using the given major and minor steps

		// data extent
		double dataMin, dataMax;

		// support for min-max - limits
		DoubleProperty rangeMinLimit, rangeMaxLimit, baseValue;

		// axis range
		double axisMin, axisMax;

		// major and minor ticks
		List<Double> majorTicks, minorTicks;
		// increment step
		double incrementStep;

		AxisRange rangeData;

		dataMax = dataMax(series);
		dataMin = dataMin(series);

		baseValue = (DoubleProperty) this.properties.getProperty(3301);
		rangeMaxLimit = (DoubleProperty) this.properties.getProperty(3303);
		rangeMinLimit = (DoubleProperty) this.properties.getProperty(3304);

		if (baseValue != null) {
			// scale is logarithmic

			// the first argument is used as logarithmic base
			incrementStep = beginRange;

			//calculate range boundary values as power values
			//if they are of course not defined in properties
			if (rangeMaxLimit != null) axisMax = rangeMaxLimit.getValue();
			else
				axisMax = powerAtLeast(dataMax, beginRange);

			if (rangeMinLimit != null) axisMin = rangeMinLimit.getValue();
			else
				axisMin = Math.pow(beginRange, 0);

			//logarithmic scale ticks as powers of a base
			majorTicks = powersUpTo(axisMax, beginRange);
			minorTicks = multiplesOfPowers(axisMax, beginRange);
			rangeData = new AxisScaleData(axisMax, axisMin, majorTicks, minorTicks, beginRange);
		} else {
			//logarithmic scale is not defined, use auto-nicer

			if (rangeMaxLimit != null || rangeMinLimit != null) {
				// some range defines are present

				if (rangeMinLimit != null && rangeMaxLimit != null) {
					axisMin = rangeMinLimit.getValue();
					axisMax = rangeMaxLimit.getValue();
					//range is already defined, use the defined values for axis
					rangeData = new AxisScaleData(axisMax, axisMin, linearTicks(axisMax, axisMin, beginRange), linearTickValues(axisMax, axisMin, endRange), null);
				} else if (rangeMinLimit == null && rangeMaxLimit != null) {
					// minimum value is automatic
					axisMax = rangeMaxLimit.getValue();
					axisMin = adjustMin(axisMax, dataMin, beginRange);
					rangeData = new AxisScaleData(axisMax, axisMin, linearTicks(axisMax, axisMin, beginRange), linearTickValues(axisMax, axisMin, endRange), null);
				} else if (rangeMinLimit != null && rangeMaxLimit == null) {
					// maximum value is automatic
					axisMin = rangeMinLimit.getValue();
					axisMax = adjustMax(dataMax, axisMin, beginRange);
					rangeData = new AxisScaleData(axisMax, axisMin, linearTicks(axisMax, axisMin, beginRange), linearTickValues(axisMax, axisMin, endRange), null);
				} else {
					throw new RuntimeException("Unreachable state");
				}
			} else {
				// automatic linear scale
				axisMin = adjustMin(dataMax, dataMin, beginRange);
				axisMax = adjustMax(dataMax, dataMin, beginRange);
				majorTicks = linearTicks(axisMax, axisMin, beginRange);
				minorTicks = linearTickValues(axisMax, axisMin, endRange);
				rangeData = new AxisScaleData(axisMax, axisMin, majorTicks, minorTicks, null);
			}
		}
		return rangeData;
	}

	/**
	 * Calculates the upper axis bound for an automatic linear scale. The data is extended by 5% and
	 * rounded up to a multiple of the step; for negative-only data the bound is usually 0.
	 *
	 * @param max maximum data value
	 * @param min minimum data value
	 * @param step axis step
	 * @return double
	 */
	private double adjustMax(double max, double min, double step) {
		double displace = 0.05;
		double output = 0;
		//positive values only
		if (max >= 0 && min >= 0) {
			// Adds 5% of the spread before rounding up. For max 97, min 10, step 10 this gives
			// 101.35, which rounds up to 110.
			max = max + displace * (max - min);
			output = ceilToMultiple(max, step);
		} else if (max <= 0 && min <= 0) {
			//negative values only
			if ((max - min) > 0.0 * Math.abs(min)) {
				output = 0;
			} else {
				min = max - displace * (min - max);
				output = ceilToMultiple(min, step);
			}
		} else if (max > 0 && min < 0) {
			//positive and negative both
			max = max + displace * (max - min);
			output = ceilToMultiple(max, step);
		}
		return output;
	}

	/**
	 * Calculates the lower axis bound for an automatic linear scale. The data is extended by 5% and
	 * rounded down to a multiple of the step. For positive-only data whose spread is more than 1/6th
	 * of the maximum the bound is 0.
	 *
	 * @param max maximum data value
	 * @param min minimum data value
	 * @param step axis step
	 * @return double
	 */
	private double adjustMin(double max, double min, double step) {
		double displace = 0.05;
		double output = 0;
		//positive values only
		if (max >= 0 && min >= 0) {
			if ((max - min) > (1 / 6d) * max) {
				//data spread is more than 1/6th of the maximum, start the axis at 0
				output = 0;
			} else {
				//lower the minimum by 5% of the spread
				//and fix the value to the multiple of step
				min = (min) - displace * (max - min);
				// Example: max 100, min 90, step 2. The spread of 10 is not above 16.67, so min
				// becomes 89.5 and floors to 88.
				output = floorToMultiple(min, step);
			}
		} else if (max <= 0 && min <= 0) {
			//negative values only
			min = min + displace * (min - max);
			output = floorToMultiple(min, step);
		} else if (max > 0 && min < 0) {
			//positive and negative both
			min = min + displace * (min - max);
			output = floorToMultiple(min, step);
		}
		return output;
	}

	/**
	 * Calculates a readable value for axis stepping.
	 *
	 * @param start - maximum data inside chart
	 * @param finish - minimum data inside chart
	 * @return Axis step
	 */
	private static double niceStep(double start, double finish) {
		double span = start - finish;
		double step = 1;
		double ratio = span;
		while (ratio < 1 && step > 0) {
			step *= 0.1;
			ratio = span / step;
		}
		while (ratio > 10) {
			step *= 10;
			ratio = span / step;
		}
		// After both loops the span is 1 to 10 steps. At 3 steps or fewer, the step drops to a
		// fifth of the decade.
		if (span / step <= 3) step = step / 5;
		// Can only trigger after the fifth split. For span 2.5: step 0.2 gives 12.5 steps, so it
		// doubles to 0.4.
		if (span / step > 10) step = step * 2;
		if (step == 0) step = 1;
		return step;
	}

	/**
	 * Rounds value up to a multiple of base. A non-negative value that is already a multiple
	 * moves up to the next one.
	 *
	 * @param value
	 * @param base
	 * @return double
	 */
	private static double ceilToMultiple(double value, double base) {
		// base must be positive, or the loops never end. Runtime grows with value / base, since it
		// counts one multiple at a time. Negative example: -15 with base 10 gives -10, while -20
		// stays -20.
		int multiple = 0;
		//positive value
		if (value >= 0) {
			while ((multiple * base) <= value) {
				multiple++;
			}
		} else {
			// negative value
			while (((multiple - 1) * base) >= value) {
				multiple--;
			}
		}
		return multiple * base;
	}

	/**
	 * Rounds value down to a multiple of base. A negative value that is already a multiple
	 * moves down to the next one.
	 *
	 * @param value
	 * @param base
	 * @return double
	 */
	private static double floorToMultiple(double value, double base) {
		// base must be positive. Examples: 89.5 with base 2 gives 88; -41.5 with base 10 gives
		// -50; -40 becomes -50.
		int multiple = 0;

		//positive value
		if (value >= 0) {
			while (((multiple + 1) * base) <= value) {
				multiple++;
			}
		} else {
			//negative value
			while ((multiple * base) >= value) {
				multiple--;
			}
		}
		return multiple * base;
	}

	/**
	 * Generates series of equally spaced linear axis control interval positions from the specified values.
	 *
	 * @param end ~ axis end value
	 * @param start ~ axis start value
	 * @param step ~ interval between two control values
	 * @return List<Double>
	 */
	private static List<Double> linearTicks(double end, double start, double step) {
		// The count is truncated, so 0..110 with step 10 gives 12 ticks. If the division lands
		// just below a whole number, the end tick is left out. Each tick is computed from start
		// rather than accumulated, so rounding error does not build up.
		int n = (int) ((end - start) / step + 1d);
		List<Double> ticks = new ArrayList<Double>();
		for (int i = 0; i < n; i++) {
			ticks.add(start + (i * step));
		}
		return ticks;
	}

	/**
	 * Generates series of equally spaced axis control positions, which will be used to divide axis visually.
	 *
	 * @param end
	 * @param start
	 * @param step
	 * @return List<Double>
	 */
	private static List<Double> linearTickValues(double end, double start, double step) {
		// Same count rule as linearTicks. Here it is applied to the minor step.
		int n = (int) ((end - start) / step + 1d);
		if (step == 0) n = 0;
		List<Double> ticks = new ArrayList<Double>();
		for (int i = 0; i < n; i++) {
			ticks.add(start + (i * step));
		}
		return ticks;
	}

	/**
	 * Finds and returns first power of base, which is greater or equal then value provided in argument.
	 *
	 * @param value
	 * @param base
	 * @return double
	 */
	private static double powerAtLeast(double value, double base) {
		// Starts at power 1, so the result is never below base. For example 0.5 with base 10 gives
		// 10, and 350 with base 10 gives 1000. base must exceed 1, or the loop does not end for
		// values above 1.
		int power = 1;
		double output;
		while (Math.pow(base, power) < value) {
			power++;
		}
		output = Math.pow(base, power);
		return output;
	}

	/**
	 * Finds all powers of a base, which are smaller or equal then value provided in argument.
	 *
	 * @param value
	 * @param base
	 * @return List<Double>
	 */
	private static List<Double> powersUpTo(double value, double base) {
		List<Double> output = new ArrayList<Double>();
		// Power 0 comes first, so 1 is the first tick whenever value is at least 1. If value is
		// below 1 the list is empty.
		int power = 0;
		while (Math.pow(base, power) <= value) {
			output.add(Math.pow(base, power));
			power++;
		}
		return output;
	}

	/**
	 * Finds multiples of base powers and returns them as ticks.
	 *
	 * @param value
	 * @param base
	 * @return List<Double>
	 */
	private static List<Double> multiplesOfPowers(double value, double base) {
		List<Double> output = new ArrayList<Double>();
		int multiple;
		int power = 0;
		double multipleNumber = base - 1;
		// Uses strict <, so the power that reaches value adds no multiples. The multiples of each
		// power run from 1 up to base - 1.
		while (Math.pow(base, power) < value) {
			multiple = 1;
			while (multiple <= multipleNumber) {
				output.add(Math.pow(base, power) * multiple);
				multiple++;
			}
			power++;
		}
		return output;
	}

	private static double dataMax(SeriesCollection series) {
		double dataMax = -Double.MAX_VALUE;

		for (int i = 0; i < series.series.size(); i++) {
			DataPoint dataPoint = series.series.get(i);
			if ((dataMax < dataPoint.getMax())) {
				dataMax = dataPoint.getMax();
			}
		}
		return dataMax;
	}

	private static double dataMin(SeriesCollection series) {
		double dataMin = Double.MAX_VALUE;

		for (int i = 0; i < series.series.size(); i++) {
			DataPoint dataPoint = series.series.get(i);
			if ((dataMin > dataPoint.getMin())) {
				dataMin = dataPoint.getMin();
			}
		}
		return dataMin;
	}
}
