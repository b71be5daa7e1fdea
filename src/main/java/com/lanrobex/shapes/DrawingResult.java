package com.lanrobex.shapes;

public class DrawingResult {
}
