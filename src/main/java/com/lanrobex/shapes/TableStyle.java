package com.lanrobex.shapes;

public class TableStyle {
}
