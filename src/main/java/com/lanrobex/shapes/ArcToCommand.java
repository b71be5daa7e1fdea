/*
 * Holds one arc step of a path as four plain numbers, produced by
 * PresetShape.ArcToCommandFactory.evaluate from expressions; toString lists them for logging.
 */
package com.lanrobex.shapes;

public final class ArcToCommand extends PathCommand {
    public double hR;
    public double stAng;
    public double swAng;
    public double wR;

    public ArcToCommand(double wR2, double hR2, double stAng2, double swAng2) {
        this.wR = wR2;
        this.hR = hR2;
        this.stAng = stAng2;
        this.swAng = swAng2;
    }

    @Override
    public final String toString() {
        return "ArcToCommand [wR=" + this.wR + ", hR=" + this.hR + ", stAng=" + this.stAng + ", swAng=" + this.swAng + "]";
    }
}
