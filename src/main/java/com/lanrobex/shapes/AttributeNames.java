package com.lanrobex.shapes;

public class AttributeNames {
}
