package com.lanrobex.shapes;

public class MiterJoin {
}
