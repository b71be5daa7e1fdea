package com.lanrobex.shapes;

public class BorderLeftHandler {
}
