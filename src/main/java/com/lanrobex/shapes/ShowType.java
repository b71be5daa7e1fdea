package com.lanrobex.shapes;

/**
 * How a slide show runs: presented by a speaker, browsed by an individual, or at a kiosk.
 */
public enum ShowType {
	Present, Browse, Kiosk
}
