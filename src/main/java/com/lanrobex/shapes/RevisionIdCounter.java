package com.lanrobex.shapes;

public class RevisionIdCounter {
}
