/*
 * Holds an int code and a LogFontPanose. write fills both from a DataReader, reading the int first
 * and then letting LogFontPanose consume the bytes that follow, and draw passes both to a
 * RenderTarget.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public class LogFontPanoseRecord extends SerializableElement {

	public LogFontPanoseRecord(){
		super(82);
	}
	
	public LogFontPanoseRecord(int code) {
		super(764);
	}
	
	@Override
	public void draw(RenderTarget o) {
		o.setItem(code, panose);
	}

	@Override
	public void write(DataReader reader, int code) throws IOException {
		this.code = reader.readInt();
		panose = new LogFontPanose(reader);
	}
	
	private int code;
	private LogFontPanose panose;
	@Override
	public String toString() {
		return this.getClass().getSimpleName()+ 
				(panose == null? "" :" LogFontPanose:\n" + panose.toString());
	}
	
	

}
