package com.lanrobex.shapes;

/**
 * The start or end of a range that failed proofing (proofErr), with its kind.
 */
public class ProofError extends ColorNode {
	public String type;
}
