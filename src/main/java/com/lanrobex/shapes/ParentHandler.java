package com.lanrobex.shapes;

public class ParentHandler {
}
