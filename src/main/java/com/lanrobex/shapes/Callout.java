package com.lanrobex.shapes;

public class Callout {
}
