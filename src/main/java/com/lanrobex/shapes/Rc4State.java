package com.lanrobex.shapes;

/**
 * RC4 state shared by key setup and encryption; i and j stay within 0..255.
 */
public final class Rc4State
{
	public byte[] sbox = new byte[256];
	public int i, j;
}
