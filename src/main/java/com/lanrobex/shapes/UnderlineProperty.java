package com.lanrobex.shapes;

public class UnderlineProperty {
}
