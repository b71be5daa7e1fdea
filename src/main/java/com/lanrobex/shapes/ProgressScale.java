/*
 * Maps a progress value in 0..maxValue onto scale plus offset and forwards the result to
 * onProgress.
 */
package com.lanrobex.shapes;

public abstract class ProgressScale {
	
	private int maxValue = 1000;
	
	private int offset = 0;
	
	private int current = 0;
	
	private int scale = 1000;
	
	public final void setProgress(int i) {
		if(i < 0 || i > this.maxValue)
			return;
		
		current = i;
		
		// Values outside the range are ignored. With the defaults, 250 becomes 250*1000/1000+0 =
		// 250, and multiplying first keeps integer precision.
		i *= scale;
		i /= maxValue;
		i += offset;
		
		
		onProgress(i);
		
	}
	
	protected abstract void onProgress(int i);
}
