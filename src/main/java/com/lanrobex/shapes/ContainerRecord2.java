package com.lanrobex.shapes;

/* SKELETON */
public class ContainerRecord2 {
}
