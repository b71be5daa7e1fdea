/*
 * Stores the logical-font fields of a metafile font record and turns them into an Android
 * TextPaint for drawing. read fills the fields from a DataReader in a fixed order, and prepare
 * builds the paint from them on its first call. apply then hands that paint and two derived values
 * to the render target. The constructor's defaults hold until read replaces them.
 */
package com.lanrobex.shapes;

import android.graphics.Typeface;
import android.text.TextPaint;

import java.io.IOException;

public class EmfLogFont implements MetafileObject{

	protected float height;
	protected int width;
	protected int escapement;
	protected int orientation;
	protected int weight;
	protected boolean italic;
	protected boolean underline;
	protected boolean strikeout;
	protected int charSet;
	protected int outPrecision;
	protected int clipPrecision;
	protected int quality;
	protected int pitchAndFamily;
	protected String faceFamily;
	/**
	 * Built lazily by prepare and reused afterwards; it stays null until the first prepare or
	 * apply call.
	 */
	private TextPaint paint;
	
	public EmfLogFont(){
		// The default height is taken from the text size of a fresh TextPaint.
		height = new TextPaint().getTextSize();
		width = 0;
		escapement = 0;
	    orientation = 0;
	    weight = FW_NORMAL;
	    italic = false;
	    underline = false;
	    strikeout = false;
	    charSet = 0;
	    outPrecision = OUT_DEFAULT_PRECIS;
	    clipPrecision = CLIP_DEFAULT_PRECIS;
	    quality = DEFAULT_QUALITY;
	    pitchAndFamily = DEFAULT_PITCH | FF_DONTCARE;
	    faceFamily = null;
	}

	public void prepare(RenderTarget target){
		if(paint == null) {
			paint = new TextPaint();
			if(italic){
				paint.setTextSkewX(-0.25f);
			}
			if(underline){
				paint.setFlags(paint.getFlags() | TextPaint.UNDERLINE_TEXT_FLAG);
			}
			if(strikeout){
				paint.setFlags(paint.getFlags() | TextPaint.STRIKE_THRU_TEXT_FLAG);
			}
			int style = Typeface.NORMAL;
			// Weights up to 450 stay normal, so 400 (FW_NORMAL) draws regular and 700 draws bold.
			if(weight > 450){
				style = Typeface.BOLD;
			}
			paint.setTypeface(Typeface.create(faceFamily, style));
			// Height is negated and scaled by 144 over the fill resolution, so a negative height
			// gives a positive size; for example, height -12 at resolution 144 gives
			// -(-12)*144/144 = 12.
			float size  = -height*72*2/target.getFill().getResolution();
			
			paint.setTextSize(size);
		}
	}
	
	@Override
	public final void apply(RenderTarget target) {
		// prepare must run first so that the paint handed to the target is not null.
		prepare(target);
		target.setScale(orientation/10f);
		target.setStrokeWidth(escapement/10f);
		target.setTextPaint(paint);
	}

	public void read(final DataReader reader, final int userData) throws IOException{
		height = reader.readInt();
		width = reader.readInt();
		escapement = reader.readInt();
		orientation = reader.readInt();
		weight = reader.readInt();
		italic = reader.readBoolean();
		underline = reader.readBoolean();
		strikeout = reader.readBoolean();
		charSet = reader.readByte();
		outPrecision = reader.readByte();
		clipPrecision = reader.readByte();
		quality = reader.readByte();
		pitchAndFamily = reader.readByte();
		// The face name is read with a length of 32 and trimmed; trim drops every char at or below
		// U+0020, including trailing NUL characters.
		faceFamily = reader.readString(32).trim();
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("LogFont ")
		.append("\n height ")
		.append(height)
		.append("\n width ")
		.append(width)
		.append("\n escapement ")
		.append(escapement)
		.append("\n orientation ")
		.append(orientation)
		.append("\n weight ")
		.append(weight)
		.append("\n italic ")
		.append(italic)
		.append("\n underline ")
		.append(underline)
		.append("\n strikeout ")
		.append(strikeout)
		.append("\n charSet ")
		.append(charSet)

		.append("\n outPrecision ")
		.append(outPrecision)
		.append("\n clipPrecision ")
		.append(clipPrecision)
		.append("\n quality ")
		.append(quality)
		.append("\n pitchAndFamily ")
		.append(pitchAndFamily)
		.append("\n faceFamily ")
		.append(faceFamily);
		
		return sb.toString();
	}
	
	private static final int FW_NORMAL = 400;
	
	private static final int OUT_DEFAULT_PRECIS = 0;
	private static final int CLIP_DEFAULT_PRECIS = 0;
	private static final int DEFAULT_QUALITY = 0;

	private static final int DEFAULT_PITCH = 0;
	private static final int FF_DONTCARE = 0x0;   
}
