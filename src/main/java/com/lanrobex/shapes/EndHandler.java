package com.lanrobex.shapes;

public interface EndHandler {
}
