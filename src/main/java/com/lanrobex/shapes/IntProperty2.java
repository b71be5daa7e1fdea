package com.lanrobex.shapes;

/* SKELETON */
public class IntProperty2 {
}
