package com.lanrobex.shapes;

public class PartSource {
}
