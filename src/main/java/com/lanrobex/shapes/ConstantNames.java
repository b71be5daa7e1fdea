package com.lanrobex.shapes;

public class ConstantNames {
}
