package com.lanrobex.shapes;

public interface RunContainer {
}
