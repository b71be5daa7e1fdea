package com.lanrobex.shapes;

public class Table {
}
