package com.lanrobex.shapes;

public interface RunBuilder {
}
