package com.lanrobex.shapes;

public class Extrusion {
}
