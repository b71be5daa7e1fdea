/*
 * Renders a group shape and its nested shapes, mapping the group's child coordinate space onto its
 * own extent. The constructor computes extent-to-child-extent ratios, builds one view per child
 * through DrawableFactory, and then sets the translation for the child offset. Width and height
 * combine the inherited scale with those ratios. So updateTransform recomputes the translation
 * before passing the change to each child, and draw applies that translation once around all
 * children.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupShapeRenderer extends ShapeView<GroupShape> implements ChartOptions {

    protected List<ShapeView<?>> children;
    private Matrix translateMatrix;
    private Matrix invertedMatrix;
    /**
     * Ratio of group extent to child extent on each axis; with extent 2000 and child extent 1000
     * it is 2.0, so child units are drawn twice as large.
     */
    private double scaleX;
    private double scaleY;

    public GroupShapeRenderer(ScalableUnitConverter unitConverter, StyledBase parent,
            GroupShape shape, ChartOptions chartOptions) {
        super(unitConverter, parent, shape, chartOptions);

        UnsignedLongPair extent, childExtent;

        extent = binding.getExtent();
        childExtent = binding.getChildExtent();

        long chCX = childExtent.first;
        long chCY = childExtent.second;

        // A zero child extent would divide by zero, so the ratio falls back to 1 and children keep
        // their own size.
        if(chCX != 0) {
            scaleX = extent.first / (double)chCX;
        } else {
            scaleX = 1;
        }

        if(chCY != 0) {
            scaleY = extent.second / (double)chCY;
        } else {
            scaleY = 1;
        }

        children = new ArrayList<>();
        translateMatrix = new Matrix();
        invertedMatrix = new Matrix();

        // Each child gets the group's slide part (colours, styles) and the group as its chart options.
        if(shouldLoadChildren()) {
            Iterator<Shape> iterator = shape.childIterator();
            while (iterator.hasNext()) {
                Shape s = iterator.next();
                children.add(DrawableFactory.create(unitConverter, parent, s, this));
            }
        }
        // updateMatrices reads getWidth and getHeight, which use scaleX and scaleY, so it must run
        // after both are set.
        updateMatrices();
    }


    /**
     * The child offset is converted to pixels and multiplied by the group's width and height so
     * that it scales with the children it shifts; the negated translation moves the offset's
     * corner to the group's origin.
     */
    private void updateMatrices() {
        LongPair chOff = binding.getChildOffset();
        float dx = (float) (getContext().emuToPixels(chOff.first) * getWidth());
        float dy = (float) (getContext().emuToPixels(chOff.second) * getHeight());
        /*
         * Translate to the coordinate location specified by the offset
         * of the child coordinate system (chOff)
         */
        translateMatrix.setTranslate(-dx, -dy);
        translateMatrix.invert(invertedMatrix);
    }

    @Override
    public final void setParent(ShapeView<?> parent) {
        // A group cannot be reparented; any call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void updateTransform() {
        // The inherited transform updates first because the translation depends on the new width
        // and height, and children update last against that new state.
        super.updateTransform();
        updateMatrices();
        for(ShapeView<?> shape : children) {
            shape.updateTransform();
        }
    }

    @Override
    public final void refresh() {
        super.refresh();
        for(ShapeView<?> shape : children) {
            shape.refresh();
        }
    }

    /**
     * Whether children shapes should be loaded.
     * @return Whether children should be loaded.
     */
    protected boolean shouldLoadChildren() {
        return true;
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.save();
        canvas.concat(translateMatrix);
        for(ShapeView<?> shapeView : children) {
            // Each child draws between its own save and restore so that a transform or clip it
            // applies does not carry over to its siblings.
            canvas.save();
            shapeView.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * Add a {@link com.lanrobex.shapes.ShapeView} as a child to this group shape
     */
    public final void addChild(ShapeView<?> shape) {
        children.add(shape);
    }

    @Override
    public final double getWidth() {
        return getScaleX() * scaleX;
    }

    @Override
    public final double getHeight() {
        return getScaleY() * scaleY;
    }
}
