package com.lanrobex.shapes;

/**
 * Receiver of parse events. Only onName, onShortProp, onPart and onPartEnd cannot throw
 * ParseException3.
 */
public interface ParseListener {

	void onName(String text);

	void beginBlock() throws ParseException3;

	void endBlock() throws ParseException3;

	void onFlag(String name, boolean flag) throws ParseException3;

	void beginRun() throws ParseException3;

	void onFlagValue(String name, boolean flag) throws ParseException3;

	void endRun() throws ParseException3;

	void beginTable() throws ParseException3;

	void onIntProp(String name, int value) throws ParseException3;

	void endTable() throws ParseException3;

	void endDocument() throws ParseException3;

	void onText(char[] chars, int i, int length) throws ParseException3;

	void onShortProp(String name, Short value);

	void onPart(ColorNode elem);

	void onPartEnd(ColorNode elem);

}
