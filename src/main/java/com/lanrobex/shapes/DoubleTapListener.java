/*
 * On finger lift, maps the tap to a text offset and, when a motion listener is attached, checks
 * that offset for a hyperlink target, child tags, bulleting, numbering or a revised paragraph. If
 * any of these is found, it places an empty selection at the offset. Otherwise, or when there is
 * no listener, it selects the word there and shows the context menu if that selection is not
 * empty.
 */
package com.lanrobex.shapes;

import android.view.MotionEvent;

import java.util.EnumSet;

/**
 * 双击事件处理：若双击位置有超链接、批注、脚注、尾注或格式修订，则定位到该位置，否则选中该位置的单词。
 */
public final class DoubleTapListener implements TouchTool {

	@Override
	public final void handleTouch(MotionEvent e, WordView view) {
		if (e.getAction() == MotionEvent.ACTION_UP) {
			UsageLogger.logUsage("view-double-tap");

			view.requestFocus();
			// Touch coordinates are relative to the view; adding the scroll gives the document
			// coordinates that measureOffset expects.
			int x = (int) (e.getX() + view.getScrollX());
			int y = (int) (e.getY() + view.getScrollY());

			TextContent document = view.wordDoc;
			ImageLoader imageLoader = view.renderer;

			int pos = view.layoutEngine.measureOffset(x, y, document, imageLoader);
			boolean noteCreated = false;
			DocumentViewport.PageCallback listener = view.motionListener;
			if (listener != null) {
				EnumSet<DocumentViewport.NoteKind> kinds = EnumSet.noneOf(DocumentViewport.NoteKind.class);

				// 查找该位置上的超链接域
				PropertySet2 hyperlinkField = null;
				PropertyIterator it = document.textStore.getTags(pos);
				// Stops at the first tag whose field 700, once trimmed, starts with
				// Attribute.NAME.
				while (it.hasNext() && hyperlinkField == null) {
					PropertySet2 props = (PropertySet2) it.next();
					if (props.getString(700, "").trim().startsWith(Attribute.NAME)) {
						hyperlinkField = props;
					}
				}
				String target;
				if (hyperlinkField == null) {
					target = null;
				} else {
					HyperlinkInfo info = new HyperlinkInfo();
					info.load(hyperlinkField);
					target = info.getTarget();
				}
				// A hyperlink field with a null or empty target does not count.
				boolean hasHyperlink = !StringUtils.isEmpty(target);
				if (hasHyperlink) {
					kinds.add(DocumentViewport.NoteKind.HYPERLINK);
				}
				boolean hasComments = document.textStore.hasChildren(pos);
				if (hasComments) {
					kinds.add(DocumentViewport.NoteKind.COMMENTS);
				}
				boolean hasFootNote = document.isBulleted(pos);
				if (hasFootNote) {
					kinds.add(DocumentViewport.NoteKind.FOOT_NOTE);
				}
				boolean hasEndNote = document.isNumbered(pos);
				if (hasEndNote) {
					kinds.add(DocumentViewport.NoteKind.END_NOTE);
				}
				ParagraphPropertyResolver resolver = new ParagraphPropertyResolver();
				resolver.attach(document.document, document.textStore, pos);
				boolean b = resolver.isRevisedParagraph();
				if (b) {
					kinds.add(DocumentViewport.NoteKind.FORMAT_REVISION);
				}
				if (!kinds.isEmpty()) {
					// Collapsed selection at pos; setting noteCreated skips the word selection
					// below.
					view.selectWordsBetween(pos, pos);
					noteCreated = true;
				}
			}
			if (!noteCreated) {
				UsageLogger.logUsage("view-double-tap-select");
				view.selectWordAt(pos);
				if (!view.selectionRange.isEmpty2()) {
					view.showWordContextMenu();
				}
			}
		}
	}

}
