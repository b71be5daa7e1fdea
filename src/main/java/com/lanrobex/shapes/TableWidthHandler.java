package com.lanrobex.shapes;

public class TableWidthHandler {
}
