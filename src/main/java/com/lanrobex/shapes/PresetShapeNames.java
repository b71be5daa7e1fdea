package com.lanrobex.shapes;

public class PresetShapeNames {
}
