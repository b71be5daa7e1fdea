package com.lanrobex.office.opc.dml;

import com.lanrobex.shapes.ColorNode;

/**
 * One DrawingML extension (a:ext) of an extension list.
 */
public class CT_OfficeArtExtension extends ColorNode {
}
