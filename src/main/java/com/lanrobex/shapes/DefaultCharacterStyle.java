package com.lanrobex.shapes;

public class DefaultCharacterStyle {
}
