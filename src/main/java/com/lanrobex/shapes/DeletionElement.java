package com.lanrobex.shapes;

public class DeletionElement {
}
