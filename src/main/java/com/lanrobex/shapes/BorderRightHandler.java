package com.lanrobex.shapes;

public class BorderRightHandler {
}
