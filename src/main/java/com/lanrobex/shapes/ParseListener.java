/*
 * Callback interface for a stream of parse events: paired begin and end calls for blocks, runs and
 * tables, an end-of-document call, named flag, int and short properties, raw text, and part start
 * and end notifications carrying a ColorNode.
 */
package com.lanrobex.shapes;

/**
 * Receiver of parse events. Only onName, onShortProp, onPart and onPartEnd cannot throw
 * XmlParseException.
 */
public interface ParseListener {

	void onName(String text);

	void beginBlock() throws XmlParseException;

	void endBlock() throws XmlParseException;

	void onFlag(String name, boolean flag) throws XmlParseException;

	void beginRun() throws XmlParseException;

	void onFlagValue(String name, boolean flag) throws XmlParseException;

	void endRun() throws XmlParseException;

	void beginTable() throws XmlParseException;

	void onIntProp(String name, int value) throws XmlParseException;

	void endTable() throws XmlParseException;

	void endDocument() throws XmlParseException;

	void onText(char[] chars, int i, int length) throws XmlParseException;

	void onShortProp(String name, Short value);

	void onPart(ColorNode elem);

	void onPartEnd(ColorNode elem);

}
