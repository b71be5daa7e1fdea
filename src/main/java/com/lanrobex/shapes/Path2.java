/*
 * An evaluated path: ordered drawing commands plus size, fill mode and stroke flags, filled in by
 * PresetShape.getPaths from a PathSpec.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public final class Path2 {
    /**
     * Null until assigned.
     */
    public Double height;
    /**
     * These defaults hold only for paths made directly; getPaths overwrites them with the
     * PathSpec's values.
     */
    public FillMode fill = FillMode.Norm;
    public boolean stroke = true;
    public boolean extrusionOk = false;
    public List<PathCommand> commands = new ArrayList<>();
    public Double width;

    public final void addCommand(PathCommand command) {
        this.commands.add(command);
    }

    @Override
    public final String toString() {
        return "Path [width=" + this.width + ", height=" + this.height + ", fill=" + this.fill + ", stroke=" + this.stroke + ", extrusionOk=" + this.extrusionOk + ", cmds=" + this.commands + "]";
    }

    public enum FillMode {
        None,
        Norm,
        Lighten,
        LightenLess,
        Darken,
        DarkenLess
    }
}
