package com.lanrobex.shapes;

public class RelationshipInfo {
}
