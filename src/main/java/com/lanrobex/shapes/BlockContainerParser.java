package com.lanrobex.shapes;

public class BlockContainerParser {
}
