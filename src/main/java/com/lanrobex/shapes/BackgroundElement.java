package com.lanrobex.shapes;

public class BackgroundElement {
}
