package com.lanrobex.shapes;

public class PropertyRef {
}
