package com.lanrobex.shapes;

public class FieldResult {
}
