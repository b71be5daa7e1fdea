package com.lanrobex.shapes;

/* SKELETON */
public class ShapeProperties7 {
}
