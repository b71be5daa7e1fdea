package com.lanrobex.shapes;

public class Values {
}
