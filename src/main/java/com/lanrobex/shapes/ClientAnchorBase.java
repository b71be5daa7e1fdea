package com.lanrobex.shapes;

/* SKELETON */
public class ClientAnchorBase {
}
