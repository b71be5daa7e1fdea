package com.lanrobex.shapes;

public class Formulas {
}
