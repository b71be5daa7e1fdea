package com.lanrobex.shapes;

public class BorderTopElement {
}
