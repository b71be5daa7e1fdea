package com.lanrobex.shapes;

public class RunTextElement {
}
