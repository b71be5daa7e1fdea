package com.lanrobex.shapes;

public class IntToIntMap {
}
