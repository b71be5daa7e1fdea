package com.lanrobex.shapes;

public class BorderColumnHandler {
}
