package com.lanrobex.shapes;

public interface ChildHandler {
}
