package com.lanrobex.shapes;

public class RectHandler {
}
