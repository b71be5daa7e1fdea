package com.lanrobex.shapes;

public class HyperlinkWriter {
}
