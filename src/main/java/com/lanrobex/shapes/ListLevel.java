package com.lanrobex.shapes;

public class ListLevel {
}
