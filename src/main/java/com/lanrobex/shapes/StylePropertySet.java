package com.lanrobex.shapes;

public class StylePropertySet {
}
