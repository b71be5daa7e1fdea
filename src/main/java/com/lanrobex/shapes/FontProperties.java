package com.lanrobex.shapes;

public class FontProperties {
}
