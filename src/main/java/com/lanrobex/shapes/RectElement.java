package com.lanrobex.shapes;

public class RectElement {
}
