package com.lanrobex.shapes;

public class Property {
}
