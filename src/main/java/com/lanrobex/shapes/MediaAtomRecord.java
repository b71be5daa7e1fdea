package com.lanrobex.shapes;

/**
 * A metafile picture record (EMF, WMF or PICT, ids 0xF01A to 0xF01C); its body is kept as read.
 */
public final class MediaAtomRecord extends AtomRecord {
}
