package com.lanrobex.shapes;

/* SKELETON */
public class ByteBuffer2 {
}
