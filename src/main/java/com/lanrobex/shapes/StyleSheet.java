package com.lanrobex.shapes;

public class StyleSheet {
}
