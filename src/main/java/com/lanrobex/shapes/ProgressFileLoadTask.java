package com.lanrobex.shapes;

/**
 * Scales progress into ranges that are moved on by advanceRange. Values
 * up to 999 are reported while loading.
 */
public abstract class ProgressFileLoadTask extends FileLoadTask {
	
	protected int rangeStart;
	protected int rangeEnd;
	protected int progress;

	protected final void reportProgressRatio(long completed, long total) {
		if (total == 0) {
			return;
		}
		// Maps into [rangeStart, rangeEnd]: range 200 to 500 with 50 of 100 done gives 350. Zero
		// total is ignored and only increases are reported.
		int newProgress = (int) (completed * (rangeEnd - rangeStart) / total + rangeStart);
		if (newProgress == 1000) {
			newProgress = 999;
		}
		if (newProgress > progress) {
			progress = newProgress;
			reportProgress(progress);
		}
	}

	public void advanceRange(int newRangeEnd) throws XmlParseException {
		rangeStart = rangeEnd;
		progress = rangeEnd;
		reportProgress(progress);
		rangeEnd = newRangeEnd;
	}
}
