package com.lanrobex.shapes;

public class PresetAdjustCalculator {
}
