package com.lanrobex.shapes;

/* SKELETON */
public class PropertySet4 {
}
