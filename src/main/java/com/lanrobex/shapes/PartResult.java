package com.lanrobex.shapes;

public class PartResult {
}
