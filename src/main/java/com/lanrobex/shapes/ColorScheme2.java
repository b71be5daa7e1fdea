package com.lanrobex.shapes;

public class ColorScheme2 {
}
