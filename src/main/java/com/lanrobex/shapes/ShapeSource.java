package com.lanrobex.shapes;

public class ShapeSource {
}
