package com.lanrobex.shapes;

public class BorderBottomElement {
}
