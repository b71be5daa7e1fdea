package com.lanrobex.shapes;

public interface ElementListener {
}
