package com.lanrobex.shapes;

public class StylePropertyAccessor {
}
