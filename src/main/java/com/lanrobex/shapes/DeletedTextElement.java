package com.lanrobex.shapes;

public class DeletedTextElement {
}
