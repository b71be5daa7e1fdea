package com.lanrobex.shapes;

public class TextPath {
}
