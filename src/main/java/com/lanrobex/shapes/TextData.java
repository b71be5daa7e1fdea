package com.lanrobex.shapes;

public class TextData {
}
