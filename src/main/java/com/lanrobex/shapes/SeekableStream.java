package com.lanrobex.shapes;

public class SeekableStream {
}
