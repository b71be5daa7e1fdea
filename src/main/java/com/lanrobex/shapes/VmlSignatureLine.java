package com.lanrobex.shapes;

/**
 * A VML signatureline element.
 */
public class VmlSignatureLine extends ColorNode {
	public String ext;
	public String addlXml;
	public String allowComments;
	public String id;
	public String isSignatureLine;
	public String provId;
	public String showSignDate;
	public String signingInstructions;
	public String signingInstructionsSet;
	public String sigProvUrl;
	public String suggestedSigner;
	public String suggestedSigner2;
	public String suggestedSignerEmail;
}
