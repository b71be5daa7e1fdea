package com.lanrobex.shapes;

public class ImageRecord {
}
