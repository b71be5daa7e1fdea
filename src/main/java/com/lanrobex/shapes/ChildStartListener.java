package com.lanrobex.shapes;

public interface ChildStartListener {
}
