package com.lanrobex.shapes;

/**
 * One command of a {@link Path2}. Each one is a {@link ShapePathCommand} as well, so that it can
 * stand in a {@link ShapePath} too.
 */
public abstract class PathCommand extends ShapePathCommand {
}
