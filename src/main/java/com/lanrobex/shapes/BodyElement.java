package com.lanrobex.shapes;

public class BodyElement {
}
