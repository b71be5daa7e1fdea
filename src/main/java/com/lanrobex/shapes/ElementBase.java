package com.lanrobex.shapes;

public class ElementBase {
}
