package com.lanrobex.shapes;

/* SKELETON */
public class Record2 {
}
