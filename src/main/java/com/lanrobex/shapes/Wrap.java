package com.lanrobex.shapes;

public class Wrap {
}
