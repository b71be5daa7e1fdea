package com.lanrobex.shapes;

/**
 * A bitmap picture record (JPEG, PNG or DIB, ids 0xF01D to 0xF01F); its body is kept as read.
 */
public final class TextAtomRecord extends AtomRecord {
}
