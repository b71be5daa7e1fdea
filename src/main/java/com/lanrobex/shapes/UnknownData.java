package com.lanrobex.shapes;

public class UnknownData {
}
