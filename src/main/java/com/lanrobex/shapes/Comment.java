package com.lanrobex.shapes;

public class Comment {
}
