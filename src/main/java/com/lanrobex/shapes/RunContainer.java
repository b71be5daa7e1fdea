package com.lanrobex.shapes;

/**
 * A story whose runs can be built through an editor.
 */
public interface RunContainer {
	RunBuilder getEditor();
}
