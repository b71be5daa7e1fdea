/*
 * Shows a row of text menu items above a touch point in a host viewport and reports which item was
 * tapped. setMenuItems builds the items, and showAt places and lays out the row, so it must come
 * after setMenuItems. onDraw paints a rounded background and then each item. onTouchEvent turns a
 * press and a release on the same item into a listener call. Item rects, the row bounds and touch
 * points all use the host's scrolled coordinates.
 */
package com.lanrobex.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.shapes.TextItem.ItemState;
import com.lanrobex.shapes.TextItem.MenuItem;

import java.util.ArrayList;
import java.util.List;

public final class ContextMenuView extends View {
	public OnItemClickListener listener;
	private DocumentViewport host;
	
	public ContextMenuView(Context context, DocumentViewport host) {
		super(context);
		this.host = host;
		//
		// init
		//
		backgroundPaint = new Paint();
		backgroundPaint.setColor(0xFF2E2F34);
		backgroundPaint.setAntiAlias(true);
	}

	private List<MenuItem> items = new ArrayList<MenuItem>();

	private Paint backgroundPaint = new Paint();

	/**
	 * Fixed row height in pixels; showAt also uses it to lift the row above the touch point.
	 */
	private int itemHeight = 60;

	private int menuWidth = 0;

	private int top = 0;
	private Rect bounds = new Rect();
 
	     
	public final void setMenuItems(String[] itemTexts) {
		items.clear();

		for (String text : itemTexts) {
			MenuItem item = new MenuItem(text);
			item.index = items.size();
			items.add(item);
		}
		if (!items.isEmpty()) {
			items.get(items.size() - 1).markLast(true);
		}
	}

	/**
	 * Puts the row's bottom 10 pixels above y, so y=500 gives a row from 430 to 490. The width
	 * comes from the host's computeLayoutHeight(false), and layout runs directly rather than
	 * waiting for a layout pass.
	 */
	public final void showAt(int y) {
		top = y - itemHeight - 10;
		menuWidth = host.computeLayoutHeight(false);
		this.bounds = new Rect(0, top, menuWidth, top+itemHeight);
		onLayout( true, 0, top, menuWidth, top + itemHeight);
	}

	public final Rect getDrawRect() {
		return this.bounds;
	}

	public final boolean isShowing() {
		return getVisibility() == VISIBLE;
	}

	/**
	 * Lays the items out left to right from x=0 at the top set by showAt, then shifts them so the
	 * row is centred in right-left. A width of 720 with items totalling 300 gives an offset of 210
	 * and bounds from 210 to 510. A width of zero or less returns before any item is placed.
	 */
	@Override
	protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// layout items
		int x = 0;
		int y = this.top;
		int h = y + itemHeight;

		int drawableWidth = right - left;
		if (drawableWidth <= 0) {
			return;
		}

		for (MenuItem item : items) {
			item.layout(x, y, h);
			x += item.bounds.width();
		}

		int xOff = (drawableWidth - x) / 2;

		for (MenuItem item : items) {
			item.bounds.offset(xOff, 0);
		}

		this.bounds.set(xOff, this.top,
				 	    xOff + x,
				 	    this.top + itemHeight);
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Item under the finger at ACTION_DOWN; a click fires only when the ACTION_UP item is this
	 * same one.
	 */
	private MenuItem pressedItem = null;
	private MenuItem releasedItem = null;
	public final boolean onTouchEvent(MotionEvent evt) {
		if (!isShowing()) {
			return false;
		}

		// Adds the host's scroll to the raw position so it can be compared with bounds in document
		// space.
		int x = (int) (host.getScrollX() + evt.getX());
		int y = (int) (host.getScrollY() + evt.getY());
		
		if (!bounds.contains(x, y)) {
			if (evt.getAction() == MotionEvent.ACTION_UP && pressedItem != null) {
				pressedItem.state = ItemState.NORMAL;
				pressedItem = null;
				host.invalidate();
			}
			return false;
		}
		
		switch (evt.getAction()) {
		case MotionEvent.ACTION_DOWN: {

			for (MenuItem item : this.items) {
				boolean find = false;
				if (item.bounds.contains(x, y)) {
					item.state = ItemState.PRESSED;
					//
					find = true;
				} else {
					item.state = ItemState.NORMAL;
				}
				MenuItem p = find ? item : null;
				if (p != null) {
					pressedItem = p;
				}
			}

			if (pressedItem != null) {
			    host.invalidate();
			    return true;
			}
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			return true;
		}
		case MotionEvent.ACTION_UP: {

			for (MenuItem item : this.items) {
				item.state = ItemState.NORMAL;
				//
				if (item.bounds.contains(x, y)) {
					MenuItem p = item;
					if (p != null) {
						releasedItem = p;
					}
				}
			}
			
			if( releasedItem != null) {
			    //refresh
			    host.invalidate();
			}

			// The listener gets the item's position in the array given to setMenuItems; both
			// trackers are cleared on either branch.
			if (releasedItem != null && releasedItem == pressedItem) {
				int id = releasedItem.index;
				releasedItem = null;
				pressedItem = null;
				if (this.listener != null) {
					this.listener.onItemClick(id);
				} 
				//
				return true;
			} else {
				releasedItem = null;
				pressedItem = null;
			}
			
		}
			break;
		default:
			break;
		}

		return false;
	}
	 
	@Override
	protected final void onDraw(Canvas canvas) {
		if( this.bounds != null && !this.bounds.isEmpty() ) {
			final RectF rectF = new RectF(bounds);
			rectF.left -= 3;
			rectF.top -= 3;
			rectF.right += 3;
			rectF.bottom += 3;
			
			canvas.drawRoundRect(rectF, 5, 5, backgroundPaint);
		}
		
		for (MenuItem item : items) {
			item.draw(canvas);
		}

		super.onDraw(canvas);
	}

	public final void setOnWordContextMenuItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	//
	public static interface OnItemClickListener {
		void onItemClick(int index);
	}
}
