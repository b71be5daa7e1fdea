package com.lanrobex.shapes;

public class AttributeParsers {
}
