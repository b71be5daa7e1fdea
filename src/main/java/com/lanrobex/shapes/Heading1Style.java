package com.lanrobex.shapes;

public class Heading1Style {
}
