package com.lanrobex.shapes;

public class RunContentWriter {
}
