package com.lanrobex.shapes;

public class InstrTextElement {
}
