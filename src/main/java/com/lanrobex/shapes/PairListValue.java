package com.lanrobex.shapes;

public class PairListValue {
}
