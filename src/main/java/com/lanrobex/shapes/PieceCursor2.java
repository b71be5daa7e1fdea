package com.lanrobex.shapes;

/* SKELETON */
public class PieceCursor2 {
}
