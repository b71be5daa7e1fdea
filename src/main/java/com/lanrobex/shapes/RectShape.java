package com.lanrobex.shapes;

public class RectShape {
}
