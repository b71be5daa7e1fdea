package com.lanrobex.shapes;

/* SKELETON */
public class EnumDataValue<T> {
}
