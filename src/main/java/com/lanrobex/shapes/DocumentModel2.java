package com.lanrobex.shapes;

/* SKELETON */
public class DocumentModel2 {
}
