package com.lanrobex.shapes;

public class HeadArrow {
}
