package com.lanrobex.shapes;

public class PrstDashRef {
}
