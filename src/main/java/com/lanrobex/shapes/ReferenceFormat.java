package com.lanrobex.shapes;

public class ReferenceFormat {
}
