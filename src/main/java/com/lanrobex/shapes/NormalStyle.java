package com.lanrobex.shapes;

public class NormalStyle {
}
