package com.lanrobex.shapes;

/**
 * A drawing (OfficeArt) blip record, ids 0xF018 to 0xF117: its body, the picture data, is kept
 * as bytes.
 */
public class AtomRecord extends Record2 {
}
