/*
 * Paints a table row by row: for each cell it fills the background, strokes up to six borders,
 * then draws the cell's text through the inherited line renderer. drawCells walks a table cursor
 * and has TableCellBorders resolve the current cell's borders. It keeps an x/y pen that moves
 * right by each cell's width and down by each row's height. Cells covered by a merge paint nothing
 * but still move the pen. Drawing depends on state set in order: the canvas field, the current
 * cell as lines, and the stored lineLayout.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Renders table cells: their fill, borders and text.
 */
public final class CellBorderRenderer extends TextLineRenderer<ShapeProps> {

	private DocumentContext2 model;

	public CellBorderRenderer(Rect2 clipRect,
			ScalableUnitConverter converter, DocumentContext2 model,
			MathList text, ShapeProps props, ColorSource colorResolver,
			NumberingLevelLookup lookup) {
		super(null, converter, null, props, colorResolver, lookup);
		this.model = model;
	}

	public void drawCells(TableBox table, Canvas canvas,
			PropertyLookup tableStyleProperties,
			PropertyGroups tableGroupProperties) {
		// Stored in the field because drawCellBorders and the inherited draw both paint onto
		// this.canvas.
		this.canvas = canvas;
		TableBox.TableCursor cursor = table.findCursorAt(0);

		int x = 0;
		int y = 0;

		CellPosition rowStart = CellPositions.create(0);
		CellPosition rowEnd = CellPositions.create(0);
		int row;

		// One resolver is reused for all cells; its getters reflect only the cell last passed to
		// resolveBorders.
		TableCellBorders cellBordersRenderer = new TableCellBorders(
				tableStyleProperties, tableGroupProperties);
		while (cursor.hasNext()) {
			table.getRowBounds(cursor, rowStart, rowEnd);
			// i starts at the cursor's next cell index, and the loop runs through rowEnd.index,
			// with each nextCell call advancing the cursor.
			int i = cursor.nextIndex();
			row = table.rowOf(cursor);

			// Draw each cell of the row.
			for (; i <= rowEnd.index; i = cursor
					.nextIndex()) {
				TableCellBox cell = (TableCellBox) cursor.nextCell();
				// Must run before the getters below so they return this cell's borders and
				// shading.
				cellBordersRenderer.resolveBorders((TableShape) this.text,
						cursor.getOffset());
				// The inherited draw renders the text held in lines, so the current cell is set
				// first.
				this.lines = cell;

				int width = 0;
				// Unmerged cells use cachedWidth and the row's own height for the box, but advance
				// the pen by getWidth.
				if (!cell.isMerged()) {
					drawCellBorders(x, y, cell.cachedWidth, table.getRowHeight(row),
							cellBordersRenderer.getShading(),
							cellBordersRenderer.getLeftBorder(),
							cellBordersRenderer.getRightBorder(),
							cellBordersRenderer.getTopBorder(),
							cellBordersRenderer.getBottomBorder(),
							cellBordersRenderer.getDiagonalDownBorder(),
							cellBordersRenderer.getDiagonalUpBorder());
					
					draw(x + cell.leftPad, y + cell.topPad, cursor.getOffset(), this.canvas);
					width = cell.getWidth();
				} else if (cell.getMergeStart() == i) {
					// The first cell of a merge gets a box spanning every merged row; for rows
					// with heights 20, 30 and 25 the box is 75 tall.
					int mergeStart = table.findRow(cell.getMergeStart());
					int mergeEnd = table.findRow(cell.getMergeEnd());

					int totalHeight = 0;
					for (int a = mergeStart; a <= mergeEnd; a++) {
						totalHeight += table.getRowHeight(a);
					}
					
					drawCellBorders(x, y, cell.getWidth(), totalHeight,
							cellBordersRenderer.getShading(),
							cellBordersRenderer.getLeftBorder(),
							cellBordersRenderer.getRightBorder(),
							cellBordersRenderer.getTopBorder(),
							cellBordersRenderer.getBottomBorder(),
							cellBordersRenderer.getDiagonalDownBorder(),
							cellBordersRenderer.getDiagonalUpBorder());
							
					draw(x + cell.leftPad, y + cell.topPad, cursor.getOffset(), this.canvas);
					width = cell.getWidth();
				} else {
					// A cell covered by a merge paints nothing, but the pen still moves by the
					// width of the cell that starts the merge.
					int mergeStartId = cell.getMergeStart();
					width = table.getCell(mergeStartId).getWidth();
				}

				x += width;
			}

			x = 0;
			y += table.getRowHeight(row);
		}
	}
	
	/**
	 * The first two parameters are used as the rectangle's left and top, rowHeight as its width
	 * and column as its height.
	 */
	private void drawCellBorders(int width, int height, int rowHeight, int column,
			ComplexValue shading, ElementHolder<Border2> leftBorder, ElementHolder<Border2> rightBorder,
			ElementHolder<Border2> topBorder, ElementHolder<Border2> bottomBorder,
			ElementHolder<Border2> diagonalDown, ElementHolder<Border2> diagonalUp){
		// Draw the background first.
		Paint p = new Paint();
		// The fill is painted first so the borders stroke over it.
		Rect r = new Rect(width, height, width + rowHeight, height + column);
		new ShaderPainter().applyFill(p, shading, textStyle, 
				r.width(), r.height(), model, textMetrics);
		canvas.drawRect(r, p);
		
		// Draw the borders.
		Border2 left = leftBorder.getElement();
		Border2 top = topBorder.getElement();
		Border2 right = rightBorder.getElement();
		Border2 bottom = bottomBorder.getElement();
		Border2 topToBottom = diagonalDown.getElement();
		Border2 bottomToTop = diagonalUp.getElement();
	
		// Stroke paint shared by all borders.
		p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.STROKE);
		
		// A side is drawn only when its element exists, property 1801 is present and the 1804
		// value is not a NoValue. The same test guards each of the six lines.
		if(left != null){
			IntProperty leftStyle = (IntProperty) left.getProperty(1801);
			ComplexValue leftColor = (ComplexValue) left.getProperty(1804);
			if(leftStyle != null && !ComplexValue.NoValue.class.isInstance(leftColor)){
				configureBorderPaint(p, left, rowHeight, column);
				canvas.drawLine(width, height, width, height + column, p);
			}
		}
		if(top != null){
			IntProperty topStyle = (IntProperty) top.getProperty(1801);
			ComplexValue topColor = (ComplexValue) top.getProperty(1804);
			if(topStyle != null && !ComplexValue.NoValue.class.isInstance(topColor)){
				configureBorderPaint(p, top, rowHeight, column);
				canvas.drawLine(width, height, width + rowHeight, height, p);
			}
		}
		if(right != null){
			IntProperty rightStyle = (IntProperty) right.getProperty(1801);
			ComplexValue rightColor = (ComplexValue) right.getProperty(1804);
			if(rightStyle != null && !ComplexValue.NoValue.class.isInstance(rightColor)){
				configureBorderPaint(p, right, rowHeight, column);
				canvas.drawLine(width + rowHeight, height, width + rowHeight, height + column, p);
			}
		}
		if(bottom != null){
			IntProperty bottomStyle = (IntProperty) bottom.getProperty(1801);
			ComplexValue bottomColor = (ComplexValue) bottom.getProperty(1804);
			if(bottomStyle != null && !ComplexValue.NoValue.class.isInstance(bottomColor)){
				configureBorderPaint(p, bottom, rowHeight, column);
				canvas.drawLine(width, height + column, width + rowHeight, height + column, p);
			}
		}
		// The down diagonal runs from top-left to bottom-right; the up diagonal below runs from
		// top-right to bottom-left.
		if(topToBottom != null){
			IntProperty topToBottomStyle = (IntProperty) topToBottom.getProperty(1801);
			ComplexValue topToBottomColor = (ComplexValue) topToBottom.getProperty(1804);
			if(topToBottomStyle != null && !ComplexValue.NoValue.class.isInstance(topToBottomColor)){
				configureBorderPaint(p, topToBottom, rowHeight, column);
				canvas.drawLine(width, height, width + rowHeight, height + column, p);
			}
		}
		
		if(bottomToTop != null){
			IntProperty bottomToTopStyle = (IntProperty) bottomToTop.getProperty(1801);
			ComplexValue bottomToTopColor = (ComplexValue) bottomToTop.getProperty(1804);
			if(bottomToTopStyle != null && !ComplexValue.NoValue.class.isInstance(bottomToTopColor)){
				configureBorderPaint(p, bottomToTop, rowHeight, column);
				canvas.drawLine(width + rowHeight, height, width, height + column, p);
			}
		}
		
		// Records the rectangle of the cell just painted in the inherited lineLayout.
		this.lineLayout = new Rect2(width, height, width + rowHeight, height
				+ column);
	}
	
	/**
	 * Each call builds a fresh LineStyleResolver for the border and passes the cell's width and
	 * height to BorderPainter.
	 */
	private void configureBorderPaint(Paint p, Border2 borders, float rowHeight, float column){
		LineStyleResolver resolver = new LineStyleResolver(borders);
		new BorderPainter().applyBorder(p, resolver, textStyle, rowHeight,
				column, textMetrics, model);
	}

}
