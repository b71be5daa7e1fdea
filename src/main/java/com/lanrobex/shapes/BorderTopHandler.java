package com.lanrobex.shapes;

public class BorderTopHandler {
}
