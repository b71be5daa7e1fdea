package com.lanrobex.shapes;

public class NoListStyle {
}
