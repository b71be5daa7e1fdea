package com.lanrobex.shapes;

public class VmlShapeData {
}
