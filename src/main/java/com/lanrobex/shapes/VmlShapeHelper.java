package com.lanrobex.shapes;

public class VmlShapeHelper {
}
