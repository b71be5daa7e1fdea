package com.lanrobex.shapes;

public class Copyable {
}
