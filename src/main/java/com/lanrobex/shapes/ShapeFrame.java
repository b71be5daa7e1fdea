package com.lanrobex.shapes;

public class ShapeFrame {
}
