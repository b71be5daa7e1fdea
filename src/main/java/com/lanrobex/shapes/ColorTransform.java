package com.lanrobex.shapes;

public class ColorTransform {
}
