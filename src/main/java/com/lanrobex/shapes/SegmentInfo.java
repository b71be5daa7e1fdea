package com.lanrobex.shapes;

public class SegmentInfo {
}
