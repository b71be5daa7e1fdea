package com.lanrobex.shapes;

public class ExtList {
}
