package com.lanrobex.shapes;

public class DocumentDefaults {
}
