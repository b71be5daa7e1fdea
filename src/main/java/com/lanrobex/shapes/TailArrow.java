package com.lanrobex.shapes;

public class TailArrow {
}
