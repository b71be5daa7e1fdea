package com.lanrobex.shapes;

public class OleObjectData {
}
