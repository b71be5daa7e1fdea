package com.lanrobex.shapes;

/**
 * Builds the runs of a story: appendRun starts a new run and gives the run before it the
 * properties passed, returning the new run's index.
 */
public interface RunBuilder extends ElementSink {
	int appendRun(PropertySet2 properties);
}
