package com.lanrobex.shapes;

public class FormatSource {
}
