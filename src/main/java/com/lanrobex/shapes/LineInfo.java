package com.lanrobex.shapes;

/* SKELETON */
public class LineInfo {
}
