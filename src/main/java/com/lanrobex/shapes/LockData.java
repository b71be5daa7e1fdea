package com.lanrobex.shapes;

public class LockData {
}
