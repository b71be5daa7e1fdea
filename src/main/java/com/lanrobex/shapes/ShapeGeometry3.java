package com.lanrobex.shapes;

/* SKELETON */
public class ShapeGeometry3 {
}
