package com.lanrobex.shapes;

public class BevelJoin {
}
