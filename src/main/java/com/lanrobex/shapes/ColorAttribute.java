package com.lanrobex.shapes;

public class ColorAttribute {
}
