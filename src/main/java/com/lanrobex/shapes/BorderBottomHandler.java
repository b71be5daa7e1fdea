package com.lanrobex.shapes;

public class BorderBottomHandler {
}
