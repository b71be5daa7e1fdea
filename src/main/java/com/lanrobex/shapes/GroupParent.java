package com.lanrobex.shapes;

public interface GroupParent {
}
