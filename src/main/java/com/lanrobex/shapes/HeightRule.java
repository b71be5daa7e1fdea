package com.lanrobex.shapes;

public class HeightRule {
}
