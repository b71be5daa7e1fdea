package com.lanrobex.shapes;

public class ThemeColorProperty {
}
