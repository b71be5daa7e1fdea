package com.lanrobex.shapes;

public class ChildProperties {
}
