package com.lanrobex.shapes;

/* SKELETON */
public class BracketDimensions {
}
