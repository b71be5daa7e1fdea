package com.lanrobex.shapes;

public class EndnoteReferenceElement {
}
