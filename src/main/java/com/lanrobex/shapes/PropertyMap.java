package com.lanrobex.shapes;

public class PropertyMap {
}
