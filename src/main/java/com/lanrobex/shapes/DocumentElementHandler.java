package com.lanrobex.shapes;

public class DocumentElementHandler {
}
