package com.lanrobex.shapes;

public class DocumentStream {
}
