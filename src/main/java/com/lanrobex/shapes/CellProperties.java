package com.lanrobex.shapes;

public class CellProperties {
}
