package com.lanrobex.shapes;

public class SignatureLine {
}
