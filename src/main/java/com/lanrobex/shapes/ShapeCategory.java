package com.lanrobex.shapes;

public class ShapeCategory {
}
