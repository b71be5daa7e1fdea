package com.lanrobex.shapes;

public class Handles {
}
