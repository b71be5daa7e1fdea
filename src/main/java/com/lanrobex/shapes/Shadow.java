package com.lanrobex.shapes;

public class Shadow {
}
