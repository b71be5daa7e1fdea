package com.lanrobex.shapes;

public interface StartHandler {
}
