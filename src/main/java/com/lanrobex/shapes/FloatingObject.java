package com.lanrobex.shapes;

public class FloatingObject {
}
