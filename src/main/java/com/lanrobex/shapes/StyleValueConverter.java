package com.lanrobex.shapes;

public class StyleValueConverter {
}
