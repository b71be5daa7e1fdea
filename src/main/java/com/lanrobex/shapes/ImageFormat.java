package com.lanrobex.shapes;

/**
 * Picture formats; UNKNOW for any other.
 */
public enum ImageFormat {
	JPG, PNG, GIF, BMP, DIB, TIFF, EMF, WMF, PICT, UNKNOW
}
