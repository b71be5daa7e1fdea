package com.lanrobex.shapes;

public class ColorValue {
}
