package com.lanrobex.shapes;

public class IsComment {
}
