package com.lanrobex.shapes;

public class Style2 {
}
