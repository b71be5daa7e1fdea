package com.lanrobex.shapes;

public class AlignmentValue {
}
