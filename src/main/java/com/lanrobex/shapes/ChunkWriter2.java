package com.lanrobex.shapes;

public class ChunkWriter2 {
}
