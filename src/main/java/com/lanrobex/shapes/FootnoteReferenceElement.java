package com.lanrobex.shapes;

public class FootnoteReferenceElement {
}
