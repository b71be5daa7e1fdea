package com.lanrobex.shapes;

public interface TrackedInsertRowListener {
}
