package com.lanrobex.shapes;

public class IntKeyMap {
}
