package com.lanrobex.shapes;

public class TypedValueParser {
}
