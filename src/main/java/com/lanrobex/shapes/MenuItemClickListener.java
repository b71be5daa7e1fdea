package com.lanrobex.shapes;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The actions behind the items of a document view's context menus, by menu.
 */
public final class MenuItemClickListener {

	private MenuItemClickListener() {
	}

	private static void showKeyboard(WordView view) {
		view.requestFocus();
		view.inputMethodManager.showSoftInput(view, 0);
	}

	private static void copy(WordView view) {
		view.setScrollPosition(view.getSelectionStart(), view.getSelectionEnd());
	}

	private static void selectWordAtTag(ContextMenuView menu, WordView view) {
		Object tag = menu.getTag();
		if (tag instanceof Integer) {
			view.selectWordAt((Integer) tag);
		}
	}

	/**
	 * Selection menu of an editable document: copy, cut, paste, keyboard, input method.
	 */
	public static final class WordMenuListener1 implements ContextMenuView.OnItemClickListener {
		private final WordView view;
		private final Context context;

		public WordMenuListener1(WordView view, Context context) {
			this.view = view;
			this.context = context;
		}

		@Override
		public void onItemClick(int index) {
			switch (index) {
			case 0:
				copy(view);
				break;
			case 1:
				view.commitSelection();
				break;
			case 2:
				view.pasteFromClipboard();
				break;
			case 3:
				showKeyboard(view);
				break;
			case 4:
				((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
				break;
			default:
				break;
			}
			view.hideContextMenu();
		}
	}

	/**
	 * Selection menu of a read-only document: copy.
	 */
	public static final class WordMenuListener2 implements ContextMenuView.OnItemClickListener {
		private final WordView view;

		public WordMenuListener2(WordView view) {
			this.view = view;
		}

		@Override
		public void onItemClick(int index) {
			if (index == 0) {
				copy(view);
			}
			view.hideContextMenu();
		}
	}

	/**
	 * Caret menu of an editable document: select the word, paste, keyboard.
	 */
	public static final class WordMenuListener3 implements ContextMenuView.OnItemClickListener {
		private final ContextMenuView menu;
		private final WordView viewer;
		private final WordView view;

		public WordMenuListener3(ContextMenuView menu, WordView viewer, WordView view) {
			this.menu = menu;
			this.viewer = viewer;
			this.view = view;
		}

		@Override
		public void onItemClick(int index) {
			switch (index) {
			case 0:
				selectWordAtTag(menu, viewer);
				break;
			case 1:
				viewer.pasteFromClipboard();
				break;
			case 2:
				showKeyboard(viewer);
				break;
			default:
				break;
			}
			view.hideContextMenu();
		}
	}

	/**
	 * Caret menu of a read-only document: select the word.
	 */
	public static final class WordMenuListener4 implements ContextMenuView.OnItemClickListener {
		private final ContextMenuView menu;
		private final WordView viewer;

		public WordMenuListener4(ContextMenuView menu, WordView viewer) {
			this.menu = menu;
			this.viewer = viewer;
		}

		@Override
		public void onItemClick(int index) {
			if (index == 0) {
				selectWordAtTag(menu, viewer);
			}
			viewer.hideContextMenu();
		}
	}

	/**
	 * Menu over a shape's text: paste, keyboard, input method.
	 */
	public static final class WordMenuListener5 implements ContextMenuView.OnItemClickListener {
		private final WordView view;

		public WordMenuListener5(WordView view) {
			this.view = view;
		}

		@Override
		public void onItemClick(int index) {
			switch (index) {
			case 0:
				view.pasteFromClipboard();
				break;
			case 1:
				showKeyboard(view);
				break;
			case 2:
				view.inputMethodManager.showInputMethodPicker();
				break;
			default:
				break;
			}
			view.hideContextMenu();
		}
	}
}
