package com.lanrobex.shapes;

public class BorderNone {
}
