package com.lanrobex.shapes;

public class ListTable {
}
