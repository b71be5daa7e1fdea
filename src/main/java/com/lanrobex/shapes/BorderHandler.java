package com.lanrobex.shapes;

public class BorderHandler {
}
