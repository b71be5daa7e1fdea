package com.lanrobex.shapes;

public class ElementWriter {
}
