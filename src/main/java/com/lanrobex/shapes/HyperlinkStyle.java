package com.lanrobex.shapes;

public class HyperlinkStyle {
}
