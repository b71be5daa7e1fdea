package com.lanrobex.shapes;

public class VmlRect {
}
