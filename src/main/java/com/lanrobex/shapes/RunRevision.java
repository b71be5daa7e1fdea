package com.lanrobex.shapes;

/**
 * An inserted, deleted or moved run range (ins, del, moveFrom, moveTo) with the runs it holds.
 */
public class RunRevision extends ChangeMarker {
}
