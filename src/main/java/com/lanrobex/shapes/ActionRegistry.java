package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;

/**
 * The names under which edits are written to the undo log, one per edit class.
 */
public abstract class ActionRegistry {

	protected final Map<Class<? extends Action>, String> names = new HashMap<Class<? extends Action>, String>();

	protected ActionRegistry() {
		register(TextInsertEdit.class);
		register(TextReplaceEdit.class);
		register(RangeDeleteEdit.class);
		register(RangeDeleteWithMarkEdit.class);
		register(RangeStyleEdit.class);
		register(RunStyleEdit.class);
		register(NamedStyleEdit.class);
		register(LineSpacingEdit.class);
		register(DuplicateEdit.class);
		register(ImageInsertEdit.class);
		register(InsertMarkerEdit.class);
		register(InsertShapeEdit.class);
		register(MoveItemEdit.class);
		register(FlipEdit.class);
		register(RotateEdit.class);
		register(SetBoundsAction.class);
		register(SetCellAction.class);
		register(PatternAction.class);
		register(NamedEntryAction.class);
	}

	private void register(Class<? extends Action> type) {
		names.put(type, type.getSimpleName());
	}
}
