/*
 * Lays out and paints a chart onto an Android Canvas, using a ChartAxis for the plot and its
 * legend. setBounds must run before draw: it stores the outer rectangle, takes off margins for the
 * header, bottom strip and title text, and hands the rest to the plot, then measures it. Because
 * the title sizes are 0 while title or sideTitle is null, setTitle and setSideTitle should be
 * called before setBounds so the layout leaves room for them. draw then paints, in order, the
 * background and frame, the header band, the plot, the bottom title, the rotated side title and
 * the legend. Landscape means width greater than height, and it puts the legend in a strip to the
 * right of the plot instead of below it.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Rect;

public class ChartComponent {

	/**
	 * Colors here are ARGB ints; the constructor sets opaque white for the background and header
	 * fill and opaque black for the text.
	 */
	protected int backgroundColor; 
	protected Rect bounds;
	protected ChartAxis plot; 
	protected int titleColor; 
	protected String header; 
	protected int headerColor;
	protected int headerFill; 
	protected String title; 
	protected String sideTitle;

	public ChartComponent() {
		backgroundColor = 0xFFFFFFFF;
		bounds = new Rect(0, 0, 0, 0);
		plot = new ChartAxis();
		titleColor = 0xFF000000;
		header = null;
		headerColor = 0xFF000000;
		headerFill = 0xFFFFFFFF;

		// The plot starts with an empty rectangle, so nothing has a usable size until setBounds is
		// called.
		plot.setBounds(bounds);
		title = null;
		sideTitle = null;
	}

	public final void draw(Canvas canvas) {
		ChartCanvas chart = new ChartCanvas(canvas);

		chart.fillRect(bounds, backgroundColor); // clear background

		// draw bounding rectangle
		chart.drawRect(bounds, 0xFF000000);

		// draw header
		if (header != null) {
			// The header band runs from 2 px inside the top edge down to the top margin; for
			// bounds 0,0,900,600 the margin is 2 + 600/6 = 102, so the band is 2..102 and 100 px
			// high.
			Rect hRect = new Rect();
			hRect.left = 2 + bounds.left;
			hRect.right = bounds.right - 4;
			hRect.top = 2 + bounds.top;
			hRect.bottom = hRect.top - 2;
			hRect.bottom += getTopMargin(); // slightly more down

			

			chart.resetPaint();

			// Text is 1/4 of the band height in portrait (100 gives 25) and 3/8 in landscape
			// (integer math, 100 gives 37).
			if (bounds.width() <= bounds.height()) { // portrait
				chart.setTextSize((float) (hRect.height() / 4));
			} else { // landscape
				chart.setTextSize((float) (3 * hRect.height() / 8));
			}
			
			// Moves the text box down by a seventh of the band (100 gives 14) before the text is
			// drawn.
			hRect.top += hRect.height() / 7;

			chart.setFillColor(headerFill);
			chart.setTextColor(headerColor);

			chart.drawTextInRect(header, hRect, 1);
		}

		// draw chart
		plot.draw(canvas); 


		if (title != null && plot != null) {
			float tSz = getTitleSize(); 

			
			
			chart.resetPaint();
			chart.setTextSize(tSz); 
			chart.setTextColor(titleColor);
			
			
			float fh = chart.getTextHeight();
			
			// Centers the title under the plot: plot left plus half the width the text leaves
			// free; yc puts the baseline below the plot bottom by the title size minus the text
			// height.
			float xc = plot.getPlotArea().left + ( plot.getPlotArea().width() - chart.measureText(title)) / 2; 
			float yc = tSz + plot.getPlotArea().bottom - fh; 
			chart.drawText(title, xc, yc );
		}

		if (sideTitle != null && plot != null) {

			float tSz = getSideTitleSize(); 

			chart.resetPaint();
			chart.setTextSize(tSz); 
			chart.setTextColor(titleColor);
			
			float fh = chart.getTextHeight();
			
			float xc;
			float yc;
			 
			// The values are worked out for the rotated frame: xc is the plot bottom minus half
			// the spare height, so text running upward from there is centered along the plot's
			// height, and yc sits just left of the plot.
			xc = plot.getPlotArea().bottom - (plot.getPlotArea().height() - chart.measureText(sideTitle)) / 2; 
			yc = plot.getPlotArea().left - fh + 1   ; 
			
			// text rotated to run upwards along the left edge of the plot
			if (sideTitle != null && sideTitle.length() > 0) {
				// save/restore confines the -90 degree rotation to this text, so the legend drawn
				// afterwards is not rotated.
				chart.canvas.save();
				chart.canvas.rotate(-90.0F, yc, xc);
				chart.canvas.drawText(sideTitle, yc, xc, chart.paint);
				chart.canvas.restore();
			}
		}

		if (plot != null) {
			Rect axisRect = new Rect();

			// Portrait puts the legend in the bottom-margin strip; landscape puts it to the right
			// of the plot and side title, below the header.
			if (bounds.width() <= bounds.height()) { // portrait
				axisRect.left = 2 + bounds.left;
				axisRect.right = bounds.right - 4;
				axisRect.top = (int) (bounds.bottom - getBottomMargin());
				axisRect.bottom = bounds.bottom - 2;
			} else { // landscape
				axisRect.left = 2 + plot.getPlotArea().right + (int) getSideTitleSize();
				axisRect.right = bounds.right - 2;
				axisRect.top = (int) (bounds.top + getTopMargin());
				axisRect.bottom = bounds.bottom - 2;

			}

			plot.drawLegend(chart.canvas, axisRect, 1);
		}
	}

	/**
	 * Portrait keeps a sixth of the height (integer division, 600 gives 100) for the legend;
	 * landscape keeps only 1 px.
	 */
	protected final float getBottomMargin() {
		if (bounds.width() <= bounds.height())
			return bounds.height() / 6;
		return 1;
	}

	/**
	 * The top margin is also the header band's depth; a height of 600 gives 2 + 100 = 102.
	 */
	protected final float getTopMargin() {
		return 2 + bounds.height() / 6;
	}

	/**
	 * Returns 0 when there is no title, else 1/25 of the height, or of the width when strictly
	 * narrower than tall; with integer division a 400x600 view gives 16. A square view uses the
	 * height.
	 */
	private float getTitleSize() {

		float fSz = 0;

		if (title != null) {
			fSz = bounds.height() / 25; // default
			if (bounds.width() < bounds.height()) { // portrait
				fSz = bounds.width() / 25;
			}
		}

		return fSz;
	}

	/**
	 * Same sizing rule as getTitleSize, but keyed on sideTitle, so each text reserves space only
	 * when it is set.
	 */
	private float getSideTitleSize() {

		float fSz = 0;

		if (sideTitle != null) {
			fSz = bounds.height() / 25; // default
			if (bounds.width() < bounds.height()) { // portrait
				fSz = bounds.width() / 25;
			}
		}

		return fSz;
	}

	public final void setBounds(Rect bounds) {
		// The rectangle is copied into the existing field, so later changes to the caller's Rect
		// do not move the chart.
		this.bounds.set(bounds);

		// Example for 0,0,900,600 with both titles set: top 102, bottom 599, then right 900 - 300
		// = 600 for the legend strip, left 24 and bottom 575.
		Rect axisRect = new Rect(this.bounds);
		
		axisRect.top += this.getTopMargin();
		axisRect.bottom -= this.getBottomMargin();
		if (this.bounds.width() <= this.bounds.height()) { // portrait
			plot.landscape = false;
			
		} else { // landscape
			axisRect.right -= this.bounds.width() / 3;
			plot.landscape = true;
		}

		axisRect.left += this.getSideTitleSize();
		axisRect.bottom -= this.getTitleSize();

		plot.setBounds(axisRect); 
		// The plot is measured right away so that it is sized before the next draw.
		plot.measure(); // force quick measure
	}

	public final void setHeader(String title) {
		// An empty header is kept and drawn, while setTitle and setSideTitle treat an empty string
		// as no text.
		header = null;
		if (title != null) {
			header = new String(title);
		}
	}

	public final void setTitle(String title) {
		this.title = null;
		if (title != null && title.length() > 0) {
			this.title = new String(title);
		}
	}

	public final void setSideTitle(String title) {
		this.sideTitle = null;
		if (title != null && title.length() > 0) {
			this.sideTitle = new String(title);
		}
	}

  

}
