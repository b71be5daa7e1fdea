package com.lanrobex.shapes;

public class DocxDocumentContext {
}
