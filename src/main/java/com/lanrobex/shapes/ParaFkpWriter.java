package com.lanrobex.shapes;

/**
 * A 512-byte page of paragraph formatting being written; its offsets and run count sit where a
 * character formatting page keeps them.
 */
public final class ParaFkpWriter extends CharFkpWriter {
}
