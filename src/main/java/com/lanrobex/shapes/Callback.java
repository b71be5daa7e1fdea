package com.lanrobex.shapes;

public interface Callback {
}
