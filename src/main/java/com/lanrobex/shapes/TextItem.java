/*
 * Menu entry that sizes itself from its measured text and draws its background, centred label and
 * separator. ItemState supplies the fill colour, with NORMAL matching the menu background; last
 * hides the separator.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class TextItem {

	public static enum ItemState {
		NORMAL(  Color.parseColor("#FF2E2F34")),
		PRESSED( Color.parseColor("#FF616161"));
		
		private int color;
		
		private ItemState(int color) {
			this.color = color;
		}
		
		public final int getColor() {
			return color;
		}
	}
	
	protected String text;
	protected boolean last = false;
	
	public TextItem(String text) {
		this.text = text;	
	}

	public final void markLast(boolean last) {
		this.last = last;
	}
	
	public static final class MenuItem extends TextItem {
		Rect bounds;
		private Paint paint = new Paint();
		private float textBaseline = 0;
		private float textWidth = 0;
		private int paddingLeft = 20;
		private int paddingRight = 20;
		
		ItemState state = ItemState.NORMAL;
		int index = 0;
		
		public MenuItem(String text) {
			super(text);
			this.bounds = new Rect();
		}
		
		/**
		 * Width is the measured text plus 40 pixels of padding. The baseline is half the height
		 * below y plus the font descent, truncated: y=100, h=160 and descent 4.2 give 134.
		 */
		protected final void layout(int x, int y, int h) {
			initPaint();
			textWidth = paint.measureText(text);
			Paint.FontMetrics fm = paint.getFontMetrics();    
			paint.setStrokeWidth(2.0f);

			
			textBaseline = y + (int)(((h-y) / 2) + fm.descent);
			
			float w = textWidth;  
			w += paddingLeft + paddingRight;

			final int left = x;
			final int top  = y;
			final int right = (int) (x + w);
			final int bottom = h;
			bounds.set( left, top, right, bottom);
		}
  
		private void initPaint() {
			paint.setColor(Color.WHITE);
			paint.setTextSize(16.0f);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
		}
		
		/**
		 * The single Paint is shared, so initPaint restores white after the fill. The separator
		 * uses the 2-pixel stroke set in layout, drawn on the right edge and inset 8 pixels.
		 */
		public final void draw( Canvas canvas ) {
			paint.setColor(state.getColor());
			canvas.drawRect(bounds, paint);
			
			initPaint();
			canvas.drawText(text, 
					        bounds.left + (bounds.width() - textWidth) / 2, textBaseline, paint);
			
			if( !last) {
				paint.setColor(ItemState.PRESSED.getColor());
				final int SPACE = 8;
				canvas.drawLine(bounds.right,  bounds.top + SPACE, 
						        bounds.right,  bounds.bottom - SPACE,
							     paint);
			}
		}
	}
	
}
