package com.lanrobex.shapes;

/* SKELETON */
public class Color5 {
}
