/*
 * Turns a preset shape definition into concrete paths and a text rectangle for a given width and
 * height. PresetBuilder assembles PathSpecs whose commands are factories holding unevaluated
 * expressions. evaluate fills one shared variable map with "w", "h", then every adjustment and
 * every guide in list order. getPaths and getTextRect evaluate their expressions against that same
 * map, so they reflect the size of the last evaluate run.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PresetShape extends ShapeGeometry {
    /**
     * Four expressions for the text rectangle; getTextRect needs it non-null, and build sets a
     * default when it is missing.
     */
    private GeomContext context;
    private List<PathSpec> paths;
    /**
     * Name-to-value map rebuilt by evaluate and read by every expression during getTextRect and
     * getPaths.
     */
    private Map<String, Double> variables;
    private List<Guide> guides;
    /**
     * Evaluated before guides, so guide formulas can refer to adjustment names.
     */
    private List<Guide> adjustments;

    public PresetShape() {
        this.variables = new HashMap<>();
        this.guides = new ArrayList<>();
        this.adjustments = new ArrayList<>();
        this.paths = new ArrayList<>();
    }

    /**
     * Each edge is cast to int, which truncates toward zero: a right edge of 99.7 becomes 99 and a
     * left edge of -0.5 becomes 0.
     */
    @Override
    public final Rect2 getTextRect() {
        return new Rect2((int) this.context.left.evaluate(this.variables), (int) this.context.top.evaluate(this.variables), (int) this.context.right.evaluate(this.variables), (int) this.context.bottom.evaluate(this.variables));
    }

    /**
     * Builds new Path2 objects and new commands on every call from the current variables, so
     * changing the result does not alter the templates.
     */
    @Override
    public final List<Path2> getPaths() {
        List<Path2> r = new ArrayList<>();
        for (PathSpec p : this.paths) {
            Path2 n = new Path2();
            // PathSpec width and height are primitives, so an unset spec yields 0.0 here rather
            // than null.
            n.width = p.width;
            n.height = p.height;
            n.fill = p.fill;
            n.stroke = p.stroke;
            n.extrusionOk = p.extrusionOk;
            for (PathCommandFactory c : p.commands) {
                n.addCommand(c.evaluate(this.variables));
            }
            r.add(n);
        }
        return r;
    }

    public final void setContext(GeomContext context2) {
        this.context = context2;
    }

    @Override
    protected final void evaluate() {
        // Clearing first stops names from an earlier size or formula set from surviving; a later
        // put with a duplicate name overwrites the earlier value.
        this.variables.clear();
        this.variables.put("w", this.width);
        this.variables.put("h", this.height);
        try {
            // Each formula sees only names stored before it in this pass, so a reference to a
            // later adjustment or guide is not yet in the map.
            for (Guide each : this.adjustments) {
                this.variables.put(each.name, each.formula.evaluate(this.variables));
            }
            for (Guide each2 : this.guides) {
                this.variables.put(each2.name, each2.formula.evaluate(this.variables));
            }
        } catch (Exception e) {
            throw new RuntimeException(describe(), e);
        }
    }

    /**
     * Renders size, adjustments and guides as three bracketed groups with ';' between entries,
     * e.g. width 100, height 50, no adjustments and guides g1, g2 give [100.0,50.0][][g1=…;g2=…].
     */
    private String describe() {
        StringBuilder b = new StringBuilder();
        b.append("[");
        b.append(this.width);
        b.append(',');
        b.append(this.height);
        b.append(']');
        b.append('[');
        boolean first = true;
        for (Guide each : this.adjustments) {
            if (!first) {
                b.append(';');
            }
            b.append(each.name);
            b.append('=');
            b.append(each.formula);
            first = false;
        }
        b.append(']');
        b.append('[');
        boolean first2 = true;
        for (Guide each2 : this.guides) {
            if (!first2) {
                b.append(';');
            }
            b.append(each2.name);
            b.append('=');
            b.append(each2.formula);
            first2 = false;
        }
        b.append(']');
        return b.toString();
    }

    public static void setContextOf(PresetShape shape, GeomContext context2) {
        shape.context = context2;
    }

    public static GeomContext getContextOf(PresetShape shape) {
        return shape.context;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes what evaluate computes; getGuides
     * below works the same way.
     */
    public static List getAdjustments(PresetShape shape) {
        return shape.adjustments;
    }

    public static List getGuides(PresetShape shape) {
        return shape.guides;
    }

    /**
     * Unevaluated path template: size and flags are copied as they are, commands are evaluated
     * later. Defaults are 0.0 size, null fill and stroke false unless the builder setters run.
     */
    public static final class PathSpec {
        double width;
        double height;
        Path2.FillMode fill;
        boolean stroke;
        public boolean extrusionOk;
        public List<PathCommandFactory> commands = new ArrayList<>();
    }

    public static final class Guide {
        String name;
        Formula formula;

        public Guide(String name, Formula formula2) {
            this.name = name;
            this.formula = formula2;
        }
    }

    /**
     * Call startPath, then setters and drawing commands for that path, repeating per path, then
     * build. path is the spec being filled; it joins the shape only when the next startPath or
     * build runs.
     */
    public static final class PresetBuilder {
        public PathSpec path;
        public PresetShape shape = new PresetShape();

        public final PresetBuilder startPath() {
            if (this.path != null) {
                this.shape.paths.add(this.path);
            }
            this.path = new PathSpec();
            return this;
        }

        /**
         * Every setter and drawing method writes into path, so calling one before the first
         * startPath throws NullPointerException.
         */
        public final PresetBuilder setWidth(double w) {
            this.path.width = w;
            return this;
        }

        public final PresetBuilder setHeight(double h) {
            this.path.height = h;
            return this;
        }

        public final PresetBuilder setStroke(boolean stroke) {
            this.path.stroke = stroke;
            return this;
        }

        public final PresetBuilder setFill(Path2.FillMode fill) {
            this.path.fill = fill;
            return this;
        }

        public final PresetBuilder moveTo(Expression x, Expression y) {
            this.path.commands.add(new MoveToCommandFactory(x, y));
            return this;
        }

        public final PresetBuilder close() {
            this.path.commands.add(new ClosePathCommandFactory());
            return this;
        }

        public final PresetBuilder lineTo(Expression x, Expression y) {
            this.path.commands.add(new LineToCommandFactory(x, y));
            return this;
        }

        public final PresetBuilder quadBezTo(Expression x1, Expression y1, Expression x22, Expression y2) {
            this.path.commands.add(new QuadBezToCommandFactory(x1, y1, x22, y2));
            return this;
        }

        public final PresetBuilder cubicBezTo(Expression x1, Expression y1, Expression x22, Expression y2, Expression x3, Expression y3) {
            this.path.commands.add(new CubicBezToCommandFactory(x1, y1, x22, y2, x3, y3));
            return this;
        }

        public final PresetShape build() {
            // The default context spans (0,0) to the values of "w" and "h", so the text rectangle
            // covers the whole shape box when none was given.
            if (PresetShape.getContextOf(this.shape) == null) {
                GeomContext createAutoContext = new GeomContext();
                createAutoContext.left = new ConstantFormula(0.0d);
                createAutoContext.top = new ConstantFormula(0.0d);
                createAutoContext.right = new GuideRef("w");
                createAutoContext.bottom = new GuideRef("h");
                this.shape.setContext(createAutoContext);
            }
            // Adds the last pending spec; a builder that never called startPath yields a shape
            // with no paths.
            if (this.path != null) {
                this.shape.paths.add(this.path);
            }
            return this.shape;
        }
    }

    /**
     * Expressions for the left, top, right and bottom text edges; the private constructor lets
     * only code inside PresetShape create one.
     */
    public static final class GeomContext {
        public Expression left;
        public Expression top;
        public Expression right;
        public Expression bottom;

        private GeomContext() {
        }
    }

    public static final class ArcToCommandFactory extends PathCommandFactory {
        private Expression wR;
        private Expression hR;
        private Expression stAng;
        private Expression swAng;

        public ArcToCommandFactory(Expression wR2, Expression hR2, Expression stAng2, Expression swAng2) {
            super();
            this.wR = wR2;
            this.hR = hR2;
            this.stAng = stAng2;
            this.swAng = swAng2;
        }

        /**
         * Evaluates the four expressions in argument order against the map and returns a new
         * command on each call.
         */
        @Override
        public final PathCommand evaluate(Map<String, Double> variables) {
            return new ArcToCommand(this.wR.evaluate(variables), this.hR.evaluate(variables), this.stAng.evaluate(variables), this.swAng.evaluate(variables));
        }
    }

    static final class ClosePathCommandFactory extends PathCommandFactory {
        private ClosePathCommandFactory() {
            super();
        }

        @Override
        public final PathCommand evaluate(Map<String, Double> map) {
            return new ClosePath();
        }
    }

    static final class CubicBezToCommandFactory extends PathCommandFactory {
        private Expression x1;
        private Expression x2;
        private Expression x3;
        private Expression y1;
        private Expression y2;
        private Expression y3;

        /**
         * Arguments come interleaved as x1, y1, x2, y2, x3, y3, matching CubicBezToCommand's
         * constructor.
         */
        public CubicBezToCommandFactory(Expression x12, Expression y12, Expression x22, Expression y22, Expression x32, Expression y32) {
            super();
            this.x1 = x12;
            this.y1 = y12;
            this.x2 = x22;
            this.y2 = y22;
            this.x3 = x32;
            this.y3 = y32;
        }

        @Override
        public final PathCommand evaluate(Map<String, Double> variables) {
            return new CubicBezToCommand(this.x1.evaluate(variables), this.y1.evaluate(variables), this.x2.evaluate(variables), this.y2.evaluate(variables), this.x3.evaluate(variables), this.y3.evaluate(variables));
        }
    }

    static final class LineToCommandFactory extends PathCommandFactory {
        private Expression x;
        private Expression y;

        public LineToCommandFactory(Expression x2, Expression y2) {
            super();
            this.x = x2;
            this.y = y2;
        }

        @Override
        public final PathCommand evaluate(Map<String, Double> variables) {
            return new LineTo(this.x.evaluate(variables), this.y.evaluate(variables));
        }
    }

    static final class MoveToCommandFactory extends PathCommandFactory {
        private Expression x;
        private Expression y;

        public MoveToCommandFactory(Expression x2, Expression y2) {
            super();
            this.x = x2;
            this.y = y2;
        }

        @Override
        public final PathCommand evaluate(Map<String, Double> variables) {
            return new MoveTo(this.x.evaluate(variables), this.y.evaluate(variables));
        }
    }

    static final class QuadBezToCommandFactory extends PathCommandFactory {
        private Expression x1;
        private Expression y1;
        private Expression x2;
        private Expression y2;

        public QuadBezToCommandFactory(Expression x12, Expression y12, Expression x22, Expression y22) {
            super();
            this.x1 = x12;
            this.y1 = y12;
            this.x2 = x22;
            this.y2 = y22;
        }

        @Override
        public final PathCommand evaluate(Map<String, Double> variables) {
            return new QuadBezToCommand(this.x1.evaluate(variables), this.y1.evaluate(variables), this.x2.evaluate(variables), this.y2.evaluate(variables));
        }
    }

    /**
     * Turns stored expressions into a concrete PathCommand for one variable map; the private
     * constructor limits subclasses to classes nested in PresetShape.
     */
    abstract static class PathCommandFactory {
        public abstract PathCommand evaluate(Map<String, Double> map);

        private PathCommandFactory() {
        }
    }
}
