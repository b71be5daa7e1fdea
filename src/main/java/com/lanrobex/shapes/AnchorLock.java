package com.lanrobex.shapes;

public class AnchorLock {
}
