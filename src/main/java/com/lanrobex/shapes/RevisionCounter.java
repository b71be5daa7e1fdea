package com.lanrobex.shapes;

public class RevisionCounter {
}
