package com.lanrobex.shapes;

public class BorderRightElement {
}
