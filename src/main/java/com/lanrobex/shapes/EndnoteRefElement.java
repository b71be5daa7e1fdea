package com.lanrobex.shapes;

public class EndnoteRefElement {
}
