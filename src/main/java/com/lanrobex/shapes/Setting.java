package com.lanrobex.shapes;

public interface Setting<T> {
}
