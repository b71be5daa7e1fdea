package com.lanrobex.shapes;

public class FootnoteRefElement {
}
