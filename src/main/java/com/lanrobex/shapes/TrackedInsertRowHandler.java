package com.lanrobex.shapes;

public class TrackedInsertRowHandler {
}
