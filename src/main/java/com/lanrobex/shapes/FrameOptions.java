package com.lanrobex.shapes;

public class FrameOptions {
}
