/*
 * Holds one chart axis's settings and answers geometry queries from them. A subclass Builder
 * creates the instance up front through create, and each setter writes into that instance and
 * returns the builder for chaining. build then hands the instance out once and drops it. The
 * constructor fills in column and row index, alignment, flag, label and tick holders and a
 * "General" number format code. Scale, position, the three borders, number and title formats and
 * text style stay null until a builder sets them. Getters either resolve the holders or turn a
 * border into a LineStyleResolver or FillSpec, falling back to null or to a GridGeometry.
 */
package com.lanrobex.shapes;


import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * 轴设置
 * 
 */
public class AxisProperties implements ConnectorGeometry {

    /** 所在的列位置 */
    private IntValue3 columnIndex;

    /** 所在的行位置 */
    private IntValue3 rowIndex;

    /** 对齐位置 */
    private PairSetting<ConnectorGeometry.Side> alignment;

    /** 标志位 */
    FalseOption flag;

    /** 刻度 */
    ScaleCalculator scale;

    /** 位置 */
    public AxisScaling position;

    /** 标签位置 */
    PairSetting<AxisScaling.LabelPosition> linking;

    /** 数字格式 */
    ComplexValue numberFormat;

    /** 格式 */
    public Border2 primaryFormatting;

    /** 主刻度线 */
    PairSetting<AxisScaling.TickMarkPosition> majorTick;

    /** 标题 */
    ComplexValue titleFormat;

    /** 格式 */
    public Border2 secondaryFormatting;

    /** 次刻度线 */
    PairSetting<AxisScaling.TickMarkPosition> minorTick;

    /** 网格底线 */
    Border2 gridlineFormatting;

    /** 坐标轴格式代码（例如：#,##0.00） */
    FormatCode numberFormatCode;

    /** 文字风格 */
    public PropertyRegistry textStyle;

    public static abstract class Builder<T extends AxisProperties> {
        /**
         * Created in the constructor and set to null by build, so any setter called after build
         * throws NullPointerException.
         */
        protected T target;

        /**
         * create is called from here, before any fields of a Builder subclass are initialised, so
         * implementations must build the target from the three arguments alone.
         */
        public Builder(int columnIndex, int rowIndex, ConnectorGeometry.Side alignment) {
            target = create(columnIndex, rowIndex, alignment);
        }

        protected abstract T create(int columnIndex, int rowIndex,
                ConnectorGeometry.Side alignment);

        /**
         * Writes into the FalseOption made by the AxisProperties constructor rather than replacing
         * it; addLinking, addMajorTick and addMinorTick work the same way on their PairSetting
         * holders.
         */
        public final Builder<T> setFlag(boolean flag) {
            this.target.flag.setValue(flag);
            return this;
        }

        public final Builder<T> setScale(ScaleCalculator scale) {
            this.target.scale = scale;
            return this;
        }

        public final Builder<T> setPosition(AxisScaling position) {
            this.target.position = position;
            return this;
        }

        public final Builder<T> addLinking(AxisScaling.LabelPosition linking) {
            this.target.linking.setValue(linking);
            return this;
        }

        public final Builder<T> setNumberFormat(ComplexValue numberFormat) {
            this.target.numberFormat = numberFormat;
            return this;
        }

        public final Builder<T> setPrimaryFormatting(Border2 primaryFormatting) {
            this.target.primaryFormatting = primaryFormatting;
            return this;
        }

        public final Builder<T> addMajorTick(AxisScaling.TickMarkPosition majorTick) {
            this.target.majorTick.setValue(majorTick);
            return this;
        }

        public final Builder<T> setTitleFormat(ComplexValue titleFormat) {
            this.target.titleFormat = titleFormat;
            return this;
        }

        public final Builder<T> setSecondaryFormatting(Border2 secondaryFormatting) {
            this.target.secondaryFormatting = secondaryFormatting;
            return this;
        }

        public final Builder<T> addMinorTick(AxisScaling.TickMarkPosition minorTick) {
            this.target.minorTick.setValue(minorTick);
            return this;
        }

        public final Builder<T> setGridlineFormatting(Border2 gridlineFormatting) {
            this.target.gridlineFormatting = gridlineFormatting;
            return this;
        }

        /**
         * FormatCode.of replaces the "General" default set by the constructor, for example with
         * "#,##0.00".
         */
        public final Builder<T> setNumberFormatCode(@Nonnull String numberFormatCode) {
            this.target.numberFormatCode = FormatCode.of(numberFormatCode);
            return this;
        }

        public final Builder<T> setTextStyle(PropertyRegistry textStyle) {
            this.target.textStyle = textStyle;
            return this;
        }

        /**
         * Clearing target stops this builder from changing or returning an instance it has already
         * handed out. A second build passes null to checkNotNull, which throws.
         */
        public final T build() {
            T result = Preconditions.checkNotNull(target);
            target = null;
            return result;
        }
    }

    /**
     * 
     * @param alignment
     *            当前轴的对齐位置
     */
    protected AxisProperties(int columnIndex, int rowIndex, ConnectorGeometry.Side alignment) {
        this(columnIndex, rowIndex, alignment, false);
    }

    /**
     * Position and alignment are wrapped as holders here; linking and both tick holders start with
     * null as first argument, and the builder's add methods later call setValue on them.
     */
    private AxisProperties(int columnIndex, int rowIndex, ConnectorGeometry.Side alignment, boolean autoGen) {
        this.columnIndex = IntValue3.of(columnIndex);
        this.rowIndex = IntValue3.of(rowIndex);
        this.alignment = PairSetting.of(alignment, ConnectorGeometry.Side.Left);

        this.flag = FalseOption.of(false);

        this.linking = PairSetting.of(null, AxisScaling.LabelPosition.NextTo);
        this.majorTick = PairSetting.of(null, AxisScaling.TickMarkPosition.Cross);
        this.minorTick = PairSetting.of(null, AxisScaling.TickMarkPosition.Cross);

        this.numberFormatCode = FormatCode.of("General");
    }

    /**
     * The id is the column index, not the row index; the resolved value must be an Integer or the
     * cast throws ClassCastException.
     */
    public final int getAxisId() {
        return (Integer) this.columnIndex.resolve();
    }

    /**
     * Without a scale the result is 0.0; otherwise it is whatever the scale computes from the
     * series, for example the largest maximum when a MinMaxScale in Maximum mode is set.
     */
    @Override
    public final double getAngle(SeriesCollection series) {
        if (this.scale == null) {
            return 0.0d;
        } else {
            return scale.calculateScale(series);
        }
    }

    @Override
    public final boolean isFlipHorizontal() {
        // True only when a primary border is set and its property 1804 is not a
        // ComplexValue.NoValue; a null property also counts as true, since null fails instanceof,
        // and a non-ComplexValue property throws ClassCastException.
        if (this.primaryFormatting != null) {
            ComplexValue formatting = (ComplexValue) this.primaryFormatting
                    .getProperty(1804);

            if (formatting instanceof ComplexValue.NoValue) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    public final LineStyleResolver getPrimaryFormatting() {
        // A new resolver is made on each call, so callers share no instance; null means no primary
        // border was set.
        if (primaryFormatting != null) {
            return new LineStyleResolver(primaryFormatting);
        }
        return null;
    }

    @Nullable
    @Override
    public final FillSpec getStartPoint(@Nullable GridGeometry gridGeometry) {
        // A border equal to DrawingAttributeParser.defaultStyles is treated as unset, so the grid
        // geometry's Y axis is used instead, or null without a geometry; any other border is
        // turned into a FillSpec.
        Border2 border = (primaryFormatting == null
                || primaryFormatting.equals(DrawingAttributeParser.defaultStyles)) ? null
                : primaryFormatting;
        if (border == null) {
            if (gridGeometry != null) {
                return gridGeometry.getYAxis();
            }
            return null;
        }
        return FillSpec.fromBorder(border);
    }

    @Nullable
    @Override
    public final FillSpec getEndPoint(@Nullable GridGeometry gridGeometry) {
        // Mirrors getStartPoint for the secondary border, falling back to the geometry's origin.
        Border2 border = (secondaryFormatting == null
                || secondaryFormatting.equals(DrawingAttributeParser.defaultStyles)) ? null
                : secondaryFormatting;
        if (border == null) {
            if (gridGeometry != null) {
                return gridGeometry.getOrigin();
            }
            return null;
        }
        return FillSpec.fromBorder(border);
    }

    public final AxisScaling.TickMarkPosition getMajorTick() {
        return (AxisScaling.TickMarkPosition) this.majorTick.resolve();
    }

    @Override
    public final boolean isFlipVertical() {
        // Same test as isFlipHorizontal, applied to the secondary border.
        if (this.secondaryFormatting != null) {
            ComplexValue formatting = (ComplexValue) this.secondaryFormatting
                    .getProperty(1804);

            if (formatting instanceof ComplexValue.NoValue) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    public final LineStyleResolver getSecondaryFormatting() {
        if (this.secondaryFormatting != null) {
            return new LineStyleResolver(this.secondaryFormatting);
        }
        return null;
    }

    public final LineStyleResolver getGridlineFormatting() {
        if (gridlineFormatting != null) {
            return new LineStyleResolver(this.gridlineFormatting);
        }
        return null;
    }

    public final AxisScaling.TickMarkPosition getMinorTick() {
        return (AxisScaling.TickMarkPosition) this.minorTick.resolve();
    }

    /**
     * The base class reports no range; being non-final, subclasses may override it.
     */
    @Override
    public AxisScaling.AxisRange getAxisRange(SeriesCollection series) {
        return null;
    }

}
