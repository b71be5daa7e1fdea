package com.lanrobex.shapes;

public class RelationshipType {
}
