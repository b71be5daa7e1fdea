package com.lanrobex.shapes;

public class RomanNumerals {
}
