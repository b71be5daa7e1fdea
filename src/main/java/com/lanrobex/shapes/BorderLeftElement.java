package com.lanrobex.shapes;

public class BorderLeftElement {
}
