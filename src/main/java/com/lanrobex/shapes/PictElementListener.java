package com.lanrobex.shapes;

public interface PictElementListener {
}
