package com.lanrobex.shapes;

public class StyleEntry {
}
