package com.lanrobex.shapes;

public class ClipPath {
}
