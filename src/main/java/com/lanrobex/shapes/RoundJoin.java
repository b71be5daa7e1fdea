package com.lanrobex.shapes;

public class RoundJoin {
}
