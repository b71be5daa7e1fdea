package com.lanrobex.shapes;

public interface AttributeValues {
}
