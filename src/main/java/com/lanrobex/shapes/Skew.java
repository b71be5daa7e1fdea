package com.lanrobex.shapes;

public class Skew {
}
