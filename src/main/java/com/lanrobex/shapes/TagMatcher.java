package com.lanrobex.shapes;

public class TagMatcher {
}
