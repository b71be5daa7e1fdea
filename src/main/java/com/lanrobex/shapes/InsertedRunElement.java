package com.lanrobex.shapes;

public class InsertedRunElement {
}
