/*
 * Picks the ShapeView subclass that draws a given shape model by testing its runtime type against
 * a fixed sequence of classes and returning the first match, passing the converter, styled frame
 * and options through. Chart models get a second, nested sequence of tests that ends in a generic
 * chart renderer, and a shape matching none of the top-level tests is rejected with an exception.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;

public final class DrawableFactory {


    /**
     * Order matters: the first isInstance test that succeeds decides the renderer, so a shape that
     * is an instance of several tested classes takes the earliest one. A null shape fails every
     * isInstance test and ends in the IllegalStateException, as does any type not listed.
     */
    public static ShapeView<?> create(ScalableUnitConverter converter, StyledBase styled, @Nonnull Shape shape, ChartOptions options) {
        if (TextBoxShape.class.isInstance(shape)) {
            // Text boxes whose text measure carries paths get the path based renderer

            TextBoxShape textBox = (TextBoxShape) shape;
            // A null measure, null rows or an empty row list all fall through to ChartTextBox.
            if (textBox.getTextMeasure() != null &&
                textBox.getTextMeasure().rows != null && textBox.getTextMeasure().rows.size() > 0) {

                return new TextShape(converter, styled, (TextBoxShape) shape, options);
            }

            return new ChartTextBox(converter, styled, (TextBoxShape) shape, options);
        } else if (FillShape.class.isInstance(shape)) {
            return new InkRenderer(converter, styled, (FillShape) shape, options);
        } else if (PictureShape.class.isInstance(shape)) {
            return new PictureShapeRenderer(converter, styled, (PictureShape) shape, options);
        } else if (SimpleGroupShape.class.isInstance(shape)) {
            // SimpleGroupShape is matched before the GroupShape test and cast to GroupShape;
            // GroupRenderer is the only renderer here built without the options argument.
            return new GroupRenderer(converter, styled, (GroupShape) shape);
        } else if (GroupShape.class.isInstance(shape)) {
            return new GroupShapeRenderer(converter, styled, (GroupShape) shape, options);
        } else if (ConnectionShape.class.isInstance(shape)) {
            return new ClosedShapeRenderer(converter, styled, (ConnectionShape) shape, options);
        } else if (TableShape.class.isInstance(shape)) {
            return new PictureRenderer(converter, styled, (TableShape) shape, options);
        } else if (ChartModel.class.isInstance(shape)) {
            // Chart subtypes are tried first, and ChartRenderer takes any ChartModel that none of
            // them match.
            if (BarChartModel.class.isInstance(shape)) {
                return new BarChartView(converter, styled, (BarChartModel) shape, options);
            } else if (Bar3DChart2.class.isInstance(shape)) {
                return new ReflectionRenderer(converter, styled, (Bar3DChart2) shape, options);
            } else if (Axis.class.isInstance(shape)) {
                return new LineChartView(converter, styled, (Axis) shape, options);
            } else if (ChartValues.class.isInstance(shape)) {
                return new PieChartView(converter, styled, (ChartValues) shape, options);
            } else if (ChartNode.class.isInstance(shape)) {
                return new PolygonRenderer(converter, styled, (ChartNode) shape, options);
            } else if (PieChartOptions.class.isInstance(shape)) {
                return new OfPieChartView(converter, styled, (PieChartOptions) shape, options);
            } else {
                return new ChartRenderer(converter, styled, (ChartModel) shape, options);
            }
        } else {
            throw new IllegalStateException("Uncompatible shape.");
        }
    }


}
