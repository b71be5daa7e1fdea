/*
 * Paints a spreadsheet cell's background fill and its borders onto an Android Canvas for a
 * TableView. bind has to run first. It stores the cell, its cell style, row style and palette,
 * finds the cell's merged region, and keeps the styles it was given in the copy fields. For a cell
 * in the region's first column below its first row, it also swaps the working styles for those of
 * the region's first cell. drawOverlay uses the working styles to build a fill paint once and
 * paint the cell rectangle. drawCell and drawBorders use the copy styles to stroke side, double
 * and diagonal lines through drawLine, and to mark hyperlinks.
 */
package com.lanrobex.shapes;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;

import com.lanrobex.sdk.view.excel.view.TableView;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * Each instance holds the state of one cell, set by bind, and every draw call reads that state, so
 * bind must be called again before this renderer draws another cell.
 */
public class BorderRenderer implements CellContent {

	private static final int BORDER_DOUBLE = 6;

	/**
	 * Working style for the fill; bind may replace it with the style of the region's first cell.
	 */
	protected CellStyle cellFormat;
	/**
	 * Style exactly as passed to bind, never replaced; drawBorders reads side and diagonal borders
	 * from it.
	 */
	CellStyle cellFormatCopy;
	Palette palette;
	/**
	 * Merged region containing the cell, or null; bind sets it only from a non-null cell, so any
	 * code that finds it set can also use cell.
	 */
	CellRange region = null;
	/**
	 * Fill paint, built on the first drawOverlay call that gets past the early returns and reused
	 * on later calls; bind does not rebuild it.
	 */
	Paint borderPaint;

	Cell cell;
	/**
	 * Row-level working style, used for the fill when the cell style has none; rowFormatCopy keeps
	 * the value passed to bind for borders.
	 */
	CellStyle rowFormat;
	CellStyle rowFormatCopy;

	@Override
	public CharSequence getText() {
		// The renderer only draws, so it supplies no text.
		return "";
	}

	@Override
	public void drawCell(Canvas g, Paint mBorderPaint, Rect cellRect,
			TableView mTableView) {
		// The test uses the working styles while drawBorders reads the copies, so when bind
		// cleared both working styles because the region's first row or first cell is missing,
		// this cell gets no borders.
		if (cellFormat != null || rowFormat != null) {
			drawBorders(g, mBorderPaint, cellRect, mTableView);
		}
	}

	/**
	 * Fills the cell with its fill pattern. Grid lines around the cell are
	 * covered, except along the outer edges of a merged region.
	 */
	@Override
	public final void drawOverlay(Canvas canvas, Rect cellRect) {
		if (cellFormat == null && rowFormat == null && region == null) {
			return;
		}
		// fmt picks the style whose fill is used: the cell style when it has a pattern, otherwise
		// the row style when that has one.
		CellStyle fmt = cellFormat;
		short fillPattern = 0;
		if (cellFormat != null) {
			fillPattern = CellStyleUtils.getFillPattern(cellFormat);
		}
		// With no fill anywhere the method stops, except for a merged cell with no row style,
		// which goes on and is painted white so the grid lines inside the region are hidden. A
		// cell whose row style exists but has no fill returns here even inside a region.
		if (fillPattern == 0) {
			if (rowFormat == null) {
				if (region == null) {
					return;
				}
			} else {
				if (CellStyleUtils.getFillPattern(rowFormat) == 0) {
					return;
				}
				fmt = rowFormat;
			}
		}

		// Init.
		if (borderPaint == null) {
			// Defaults are pattern 1, drawn as a flat color, and white for both colors; a merged
			// cell without any fill ends up painted with these.
			short pattern = 1;
			int foregroundColor = Color.WHITE;
			int backColor = Color.WHITE;

			borderPaint = new Paint();
			borderPaint.setStyle(Style.FILL);
			// The assignment in the condition sets pattern to 0 when fmt exists but has no fill.
			// fmt is then cleared, 0 reaches the switch default and the paint fills with white
			// backColor. When fmt is null, pattern stays 1 and the paint uses white
			// foregroundColor.
			if (fmt != null
					&& (pattern = CellStyleUtils.getFillPattern(fmt)) != 0) {
				// Pattern 1 is painted as one flat color converted with Palette.fillColor; the
				// foreground of every other pattern goes through Palette.lineColor.
				if (pattern != 1) {
					foregroundColor = Palette.lineColor(palette
							.getColor(CellStyleUtils.getFillForegroundColor(fmt)));
				} else {
					foregroundColor = Palette.fillColor(palette
							.getColor(CellStyleUtils.getFillForegroundColor(fmt)));
				}
			} else {
				fmt = null;
			}

			if (pattern != 1) {
				if (fmt != null) {
					HSSFColor bc = palette.getColor(CellStyleUtils.getFillBackgroundColor(fmt));
					// An automatic background color is shown as white instead of being converted
					// through the palette.
					if (bc == HSSFColor.AUTOMATIC.getInstance()) {
						backColor = Color.WHITE;
					} else {
						backColor = Palette.fillColor(palette.getColor(
								CellStyleUtils.getFillBackgroundColor(fmt)));
					}
				}

				// Tile bitmaps for the fill patterns.
				Bitmap b = null;
				// Each array is one tile listed row by row, width times height pixels, each pixel
				// being either the foreground or the background color. For example, case 2 is a
				// 2x2 tile with the foreground on its main diagonal.
				switch (pattern) {
				case 2:
					b = Bitmap
							.createBitmap(
									new int[] {
											foregroundColor, backColor,
											backColor, foregroundColor },
									2, 2,
									Config.ARGB_8888);
					break;
				case 3:
					b = Bitmap
							.createBitmap(
									new int[] {
											foregroundColor, foregroundColor, backColor, foregroundColor,
											backColor, foregroundColor, foregroundColor, foregroundColor,
											foregroundColor, foregroundColor, backColor, foregroundColor,
											backColor, foregroundColor, foregroundColor, foregroundColor },
									4, 4,
									Config.ARGB_8888);
					break;
				case 4:
					b = Bitmap
							.createBitmap(
									new int[] {
											backColor, backColor, foregroundColor, backColor,
											foregroundColor, backColor, backColor, backColor },
									4, 2,
									Config.ARGB_8888);
					break;
				// Width 1 and height 4: the single column repeats sideways, giving horizontal
				// bands of two background rows and then two foreground rows.
				case 5:
					b = Bitmap
							.createBitmap(
									new int[] { backColor,
											backColor,
											foregroundColor,
											foregroundColor },
									1, 4,
									Config.ARGB_8888);
					break;
				// Width 4 and height 1: the single row repeats downward, giving vertical bands.
				case 6:
					b = Bitmap
							.createBitmap(
									new int[] { foregroundColor,
											backColor,
											backColor,
											foregroundColor },
									4, 1,
									Config.ARGB_8888);
					break;
				case 7:
					b = Bitmap
							.createBitmap(
									new int[] {
											backColor, foregroundColor, foregroundColor, backColor,
											backColor, backColor, foregroundColor, foregroundColor,
											foregroundColor, backColor, backColor, foregroundColor,
											foregroundColor, foregroundColor, backColor, backColor },
									4, 4,
									Config.ARGB_8888);
					break;
				case 8:
					b = Bitmap
							.createBitmap(
									new int[] {
											foregroundColor, backColor, backColor, foregroundColor,
											backColor, backColor, foregroundColor, foregroundColor,
											backColor, foregroundColor, foregroundColor, backColor,
											foregroundColor, foregroundColor, backColor, backColor },
									4, 4,
									Config.ARGB_8888);
					break;
				case 9:
					b = Bitmap
							.createBitmap(
									new int[] {
											foregroundColor, foregroundColor, backColor, backColor,
											backColor, backColor, foregroundColor, foregroundColor,
											backColor, backColor, foregroundColor, foregroundColor,
											foregroundColor, foregroundColor, backColor, backColor },
									4, 4,
									Config.ARGB_8888);
					break;
				case 10:
					b = Bitmap
							.createBitmap(
									new int[] {
											foregroundColor, foregroundColor, foregroundColor, foregroundColor,
											backColor, backColor, foregroundColor, foregroundColor,
											foregroundColor, foregroundColor, foregroundColor, foregroundColor,
											foregroundColor, foregroundColor, backColor, backColor },
									4, 4,
									Config.ARGB_8888);
					break;
				// Only one of the four rows is foreground, so the tile makes thin horizontal
				// lines; case 12 does the same with one column in four.
				case 11:
					b = Bitmap
							.createBitmap(
									new int[] { backColor,
											foregroundColor,
											backColor,
											backColor, },
									1, 4,
									Config.ARGB_8888);
					break;
				case 12:
					b = Bitmap
							.createBitmap(
									new int[] { backColor,
											backColor,
											backColor,
											foregroundColor, },
									4, 1,
									Config.ARGB_8888);
					break;
				case 13:
					b = Bitmap
							.createBitmap(
									new int[] {
											backColor, backColor, foregroundColor, backColor,
											backColor, backColor, backColor, foregroundColor,
											foregroundColor, backColor, backColor, backColor,
											backColor, foregroundColor, backColor, backColor },
									4, 4,
									Config.ARGB_8888);
					break;
				case 14:
					b = Bitmap
							.createBitmap(
									new int[] {
											backColor, backColor, backColor, foregroundColor,
											backColor, backColor, foregroundColor, backColor,
											backColor, foregroundColor, backColor, backColor,
											foregroundColor, backColor, backColor, backColor },
									4, 4,
									Config.ARGB_8888);
					break;
				case 15:
					b = Bitmap
							.createBitmap(
									new int[] {
											backColor, backColor, backColor, foregroundColor,
											foregroundColor, foregroundColor, foregroundColor, foregroundColor,
											backColor, backColor, backColor, foregroundColor,
											backColor, backColor, backColor, foregroundColor },
									4, 4,
									Config.ARGB_8888);
					break;
				case 16:
					b = Bitmap
							.createBitmap(
									new int[] {
											foregroundColor, backColor, foregroundColor, backColor,
											backColor, backColor, backColor, foregroundColor,
											foregroundColor, backColor, foregroundColor, backColor,
											backColor, foregroundColor, backColor, backColor },
									4, 4,
									Config.ARGB_8888);
					break;
				case 17:
					b = Bitmap
							.createBitmap(
									new int[] {
											backColor, backColor, backColor, backColor,
											backColor, foregroundColor, backColor, backColor,
											backColor, backColor, backColor, backColor,
											backColor, backColor, backColor, foregroundColor },
									4, 4,
									Config.ARGB_8888);
					break;
				// The only 8-pixel-wide tile, with two foreground pixels among 32.
				case 18:
					b = Bitmap
							.createBitmap(
									new int[] {
											backColor, backColor, backColor, backColor,
											backColor, backColor, backColor, backColor,
											backColor, backColor, backColor, foregroundColor,
											backColor, backColor, backColor, backColor,
											backColor, backColor, backColor, backColor,
											backColor, backColor, backColor, backColor,
											backColor, backColor, backColor, backColor,
											backColor, backColor, backColor, foregroundColor },
									8, 4,
									Config.ARGB_8888);
					break;
				default:
					break;
				}

				// Pattern numbers outside 2 to 18, and the 0 set above, have no tile and fill with
				// the background color alone.
				if (b == null) {
					borderPaint.setFlags(0);
					borderPaint.setShader(null);
					borderPaint.setStyle(Style.FILL);
					borderPaint.setColor(backColor);
				} else {
					// REPEAT on both axes tiles the small bitmap across the whole rectangle drawn
					// below.
					BitmapShader shader = new BitmapShader(b,
							TileMode.REPEAT,
							TileMode.REPEAT);
					borderPaint.setShader(shader);
				}
			} else {
				// Pattern 1, or no fill at all, gives a flat color with any shader removed.
				borderPaint.setFlags(0);
				borderPaint.setShader(null);
				borderPaint.setColor(foregroundColor);
			}
		}
		// Init end.

		if (region != null) {
			// For a merged cell the rectangle grows by 1 px only toward neighbouring cells of the
			// same region. For example, a middle-row cell of a region spanning rows 2 to 4 gets
			// top-1 and bottom+1, which covers the grid lines between merged cells while the
			// region's outline stays visible.
			if (cell != null) {
				int top = cellRect.top;
				int left = cellRect.left;
				int right = cellRect.right;
				int bottom = cellRect.bottom;

				int rowIndex = cell.getRowIndex();
				int colIndex = cell.getColumnIndex();
				if (rowIndex != region.firstRow) {
					top--;
				}
				if (colIndex != region.firstCol) {
					left--;
				}
				if (colIndex != region.lastCol) {
					right++;
				}
				if (rowIndex != region.lastRow) {
					bottom++;
				}
				canvas.drawRect(left, top, right, bottom,
						borderPaint);
			}
		} else {
			// A cell outside any region grows by 1 px on every side, so all four grid lines around
			// it are painted over.
			canvas.drawRect(cellRect.left - 1,
					cellRect.top - 1,
					cellRect.right + 1,
					cellRect.bottom + 1, borderPaint);
		}
	}

	/**
	 * Draws the cell's borders, diagonal lines and hyperlink marker.
	 */
	public final void drawBorders(Canvas g, Paint mBorderPaint,
			Rect cellRect, TableView mTableView) {

		// single cell.
		if (region == null) {
			// Each side's style comes from the cell style, falling back to the row style when the
			// cell's value is 0. Every color, though, is read from fmt, which is the cell style
			// whenever one exists.
			CellStyle fmt = cellFormatCopy != null ? cellFormatCopy
					: rowFormatCopy;
			if (fmt != null) {
				short topBorder = cellFormatCopy != null ? CellStyleUtils.getBorderTop(cellFormatCopy) : 0;
				if (topBorder == 0 && rowFormatCopy != null) {
					topBorder = CellStyleUtils.getBorderTop(rowFormatCopy);
				}
				if (topBorder != 0) {
					int topColor = Palette
							.lineColor(palette
									.getColor(CellStyleUtils.getTopBorderColor(fmt)));
					drawLine(g, mBorderPaint,
							cellRect.left - 1,
							cellRect.top - 1,
							cellRect.right,
							cellRect.top - 1,
							topColor, topBorder);
					if (topBorder == BORDER_DOUBLE) {
						drawLine(g, mBorderPaint,
								cellRect.left - 1,
								cellRect.top - 1 + 2,
								cellRect.right,
								cellRect.top - 1 + 2,
								topColor, topBorder);
					}
				}

				short bottomBorder = cellFormatCopy != null ? CellStyleUtils.getBorderBottom(cellFormatCopy) : 0;
				if (bottomBorder == 0 && rowFormatCopy != null) {
					bottomBorder = CellStyleUtils.getBorderBottom(rowFormatCopy);
				}
				// The bottom line is at y = bottom; the second line of a double border sits 2 px
				// above it, at bottom-2.
				if (bottomBorder != 0) {
					int bottomColor = Palette
							.lineColor(palette
									.getColor(CellStyleUtils.getBottomBorderColor(fmt)));
					drawLine(g, mBorderPaint,
							cellRect.left - 1,
							cellRect.bottom,
							cellRect.right,
							cellRect.bottom,
							bottomColor,
							bottomBorder);
					if (bottomBorder == BORDER_DOUBLE) {
						drawLine(g, mBorderPaint,
								cellRect.left - 1,
								cellRect.bottom - 2,
								cellRect.right,
								cellRect.bottom - 2,
								bottomColor,
								bottomBorder);
					}
				}

				short leftBorder = cellFormatCopy != null ? CellStyleUtils.getBorderLeft(cellFormatCopy) : 0;
				if (leftBorder == 0 && rowFormatCopy != null) {
					leftBorder = CellStyleUtils.getBorderLeft(rowFormatCopy);
				}
				if (leftBorder != 0) {
					int leftColor = Palette
							.lineColor(palette
									.getColor(CellStyleUtils.getLeftBorderColor(fmt)));
					// A single left line sits at x = left, but a double border replaces it with
					// two lines at left-1 and left+1.
					if (leftBorder != BORDER_DOUBLE) {
						drawLine(g, mBorderPaint,
								cellRect.left,
								cellRect.top - 1,
								cellRect.left,
								cellRect.bottom,
								leftColor,
								leftBorder);
					} else {
						drawLine(g, mBorderPaint,
								cellRect.left + 1,
								cellRect.top - 1,
								cellRect.left + 1,
								cellRect.bottom,
								leftColor,
								leftBorder);
						drawLine(g, mBorderPaint,
								cellRect.left - 1,
								cellRect.top - 1,
								cellRect.left - 1,
								cellRect.bottom,
								leftColor,
								leftBorder);
					}
				}

				short rightBorder = cellFormatCopy != null ? CellStyleUtils.getBorderRight(cellFormatCopy) : 0;
				if (rightBorder == 0 && rowFormatCopy != null) {
					rightBorder = CellStyleUtils
							.getBorderRight(rowFormatCopy);
				}
				if (rightBorder != 0) {
					int rightColor = Palette
							.lineColor(palette
									.getColor(CellStyleUtils.getRightBorderColor(fmt)));
					// Right lines run from top-1 to bottom+1, 1 px further down than the left
					// ones; a double border gives lines at right-1 and right+1 with none at right.
					if (rightBorder != BORDER_DOUBLE) {
						drawLine(g, mBorderPaint,
								cellRect.right,
								cellRect.top - 1,
								cellRect.right,
								cellRect.bottom + 1,
								rightColor,
								rightBorder);
					} else {
						drawLine(g, mBorderPaint,
								cellRect.right - 1,
								cellRect.top - 1,
								cellRect.right - 1,
								cellRect.bottom + 1,
								rightColor,
								rightBorder);
						drawLine(g, mBorderPaint,
								cellRect.right + 1,
								cellRect.top - 1,
								cellRect.right + 1,
								cellRect.bottom + 1,
								rightColor,
								rightBorder);
					}
				}

				// The diagonal style comes only from the cell style, and only when its record has
				// the own-border flag set or it has no parent style; the row style never supplies
				// one.
				short diagonalBorder = 0;
				if (cellFormatCopy != null) {
					CellStyle fmt2 = cellFormatCopy;
					if (fmt2.record.isIndentNotParentBorder()) {
						diagonalBorder = fmt2.record
								.getAdtlDiagLineStyle();
					} else {
						CellStyle fmt22 = fmt2.getParentStyle();
						if (fmt22 == null || fmt2.getParentStyle() == null) {
							diagonalBorder = fmt2.record
									.getAdtlDiagLineStyle();
						}
					}
				}
				if (diagonalBorder != 0) {
					// The diagonal color is only read from a style with its own border.
					if (!fmt.record.isIndentNotParentBorder() && fmt.getParentStyle() != null
							&& fmt.getParentStyle() != null) {
						// diagonalBorder is non-zero only when cellFormatCopy exists, which makes
						// fmt that same style, and only when the own-border flag or a null parent
						// was found, which is the reverse of this condition.
						throw new AssertionError();
					}
					int diagColor = Palette
							.lineColor(palette
									.getColor(fmt
											.record
											.getAdtlDiag()));
					// diagFlag is read under the same condition that set diagonalBorder. Bit 0x01
					// draws top-left to bottom-right and bit 0x02 top-right to bottom-left; with
					// both set the cell gets an X, each line reaching 1 px past the corners.
					short diagFlag = 0;
					if (cellFormatCopy.record.isIndentNotParentBorder()
							|| cellFormatCopy.getParentStyle() == null
							|| cellFormatCopy.getParentStyle() == null) {
						diagFlag = cellFormatCopy.record.getDiag();
					}
					if ((diagFlag & 0x01) != 0) {
						drawLine(g, mBorderPaint,
								cellRect.left - 1,
								cellRect.top - 1,
								cellRect.right + 1,
								cellRect.bottom + 1,
								diagColor,
								diagonalBorder);
					}
					if ((diagFlag & 0x02) != 0) {
						drawLine(g, mBorderPaint,
								cellRect.right + 1,
								cellRect.top - 1,
								cellRect.left - 1,
								cellRect.bottom + 1,
								diagColor,
								diagonalBorder);
					}
				}

				// The marker is a 5 by 5 px square inside the cell's top right corner, drawn with
				// the caller's paint, whose color stays blue after this call.
				if (cell != null
						&& cell.getHyperlink() != null) {
					// hyperlink marker: a blue square at the top right of the cell.
					mBorderPaint.setColor(Color.BLUE);
					g.drawRect(cellRect.right - 5,
							cellRect.top,
							cellRect.right,
							cellRect.top + 5,
							mBorderPaint);
				}
			}
		} else {
			CellStyle fmt = cellFormatCopy != null ? cellFormatCopy
					: rowFormatCopy;
			if (fmt != null) {
				// In a merged cell, only the sides lying on the region's outline are drawn, each
				// from this cell's own styles. For example, in a 2x2 region the top edge comes
				// from the two first-row cells and the left edge from the two first-column cells.
				int rowIndex = cell.getRowIndex();
				int colIndex = cell.getColumnIndex();
				if (region.firstRow == rowIndex) {
					// top border.
					short topBorder = cellFormatCopy != null ? CellStyleUtils.getBorderTop(cellFormatCopy) : 0;
					if (topBorder == 0 && rowFormatCopy != null) {
						topBorder = CellStyleUtils.getBorderTop(rowFormatCopy);
					}
					if (topBorder != 0) {
						int topColor = Palette
								.lineColor(palette
										.getColor(CellStyleUtils.getTopBorderColor(fmt)));
						drawLine(g, mBorderPaint,
								cellRect.left - 1,
								cellRect.top - 1,
								cellRect.right,
								cellRect.top - 1,
								topColor,
								topBorder);
						if (topBorder == BORDER_DOUBLE) {
							drawLine(g, mBorderPaint,
									cellRect.left - 1,
									cellRect.top - 1 + 2,
									cellRect.right,
									cellRect.top - 1 + 2,
									topColor,
									topBorder);
						}
					}
				}
				if (region.lastRow == rowIndex) {
					// bottom border.
					short bottomBorder = cellFormatCopy != null ? CellStyleUtils.getBorderBottom(cellFormatCopy) : 0;
					if (bottomBorder == 0 && rowFormatCopy != null) {
						bottomBorder = CellStyleUtils.getBorderBottom(rowFormatCopy);
					}
					if (bottomBorder != 0) {
						int bottomColor = Palette
								.lineColor(palette
										.getColor(CellStyleUtils.getBottomBorderColor(fmt)));
						drawLine(g, mBorderPaint,
								cellRect.left - 1,
								cellRect.bottom,
								cellRect.right,
								cellRect.bottom,
								bottomColor,
								bottomBorder);
						if (bottomBorder == BORDER_DOUBLE) {
							drawLine(g, mBorderPaint,
									cellRect.left - 1,
									cellRect.bottom - 2,
									cellRect.right,
									cellRect.bottom - 2,
									bottomColor,
									bottomBorder);
						}
					}
				}
				if (region.firstCol == colIndex) {
					// left border.
					short leftBorder = cellFormatCopy != null ? CellStyleUtils.getBorderLeft(cellFormatCopy) : 0;
					if (leftBorder == 0 && rowFormatCopy != null) {
						leftBorder = CellStyleUtils.getBorderLeft(rowFormatCopy);
					}
					if (leftBorder != 0) {
						int leftColor = Palette
								.lineColor(palette
										.getColor(CellStyleUtils.getLeftBorderColor(fmt)));
						// Unlike the single-cell case, the first left line is at left-1, and a
						// double border adds a second one at left+1.
						drawLine(g, mBorderPaint,
								cellRect.left - 1,
								cellRect.top - 1,
								cellRect.left - 1,
								cellRect.bottom,
								leftColor,
								leftBorder);
						if (leftBorder == BORDER_DOUBLE) {
							drawLine(g, mBorderPaint,
									cellRect.left + 1,
									cellRect.top - 1,
									cellRect.left + 1,
									cellRect.bottom,
									leftColor,
									leftBorder);
						}
					}
				}
				if (region.lastCol == colIndex) {
					// right border.
					short rightBorder = cellFormatCopy != null ? CellStyleUtils.getBorderRight(cellFormatCopy) : 0;
					if (rightBorder == 0 && rowFormatCopy != null) {
						rightBorder = CellStyleUtils
								.getBorderRight(rowFormatCopy);
					}
					if (rightBorder != 0) {
						int rightColor = Palette
								.lineColor(palette
										.getColor(CellStyleUtils.getRightBorderColor(fmt)));
						// The first right line stays at x = right, and a double border adds a
						// second one at right-2, an offset that differs from the single-cell case.
						drawLine(g, mBorderPaint,
								cellRect.right,
								cellRect.top - 1,
								cellRect.right,
								cellRect.bottom + 1,
								rightColor,
								rightBorder);
						if (rightBorder == BORDER_DOUBLE) {
							drawLine(g, mBorderPaint,
									cellRect.right - 2,
									cellRect.top - 1,
									cellRect.right - 2,
									cellRect.bottom + 1,
									rightColor,
									rightBorder);
						}
					}
				}
				// For a merged cell, the hyperlink marker is drawn only in the
				// top right cell of the region.
				if (region.firstRow == rowIndex && region.lastCol == colIndex) {
					// The link is checked on the region's first cell, fetched through the table
					// view, not on this cell.
					Cell topCell = mTableView
							.getCell(region.firstRow, region.firstCol);
					if (topCell != null && topCell.getHyperlink() != null) {
						// a red square at the top right.
						mBorderPaint.setColor(0xffff0000);
						g.drawRect(cellRect.right - 5,
								cellRect.top,
								cellRect.right,
								cellRect.top + 5,
								mBorderPaint);
					}
				}
			}
		}
	}

	/**
	 * Strokes one line in the given color on the caller's paint, leaving that color set afterward.
	 * The style value only switches the line on or off, with 0 drawing nothing; the width is
	 * whatever the caller set on the paint.
	 */
	private static void drawLine(Canvas g, Paint mBorderPaint, int x1,
			int y1, int x2, int y2, int rgb, short borderMeta) {
		if (borderMeta == 0) {
			return;
		}

		mBorderPaint.setColor(rgb);
		g.drawLine(x1, y1, x2, y2, mBorderPaint);
	}

	/**
	 * Binds the style.
	 * 
	 * @param cell
	 *            the cell in which this style is binded, used to evaluate cell
	 *            style.
	 * @param cellFormat
	 *            the cell format if it is not null, this will be used in
	 *            drawing.
	 * @param rowFormat
	 *            the row format if it is not null, this will be used in
	 *            drawing. and if the cell format exists, the later will
	 *            override this one.
	 * @param palette
	 *            color palette.
	 * @param host
	 *            the sheet used to look up the first cell of a merged region.
	 */
	public final void bind(Cell cell, CellStyle cellFormat,
			CellStyle rowFormat, Palette palette, Worksheet host) {
		// The copies are taken before any replacement below, so borders follow the styles handed
		// in while the fill may follow the region's first cell.
		this.cell = cell;
		this.cellFormat = cellFormat;
		this.rowFormat = rowFormat;
		this.palette = palette;

		rowFormatCopy = this.rowFormat;
		cellFormatCopy = this.cellFormat;
		region = null;
		if (this.cell != null) {
			region = this.cell.getMergedRegion();
		}

		// A cell below the first row of a merged region, in its first column,
		// takes the formats of the region's first cell.
		if (region != null && host != null) {
			// cell is non-null here because region comes only from it. For example, in a region
			// spanning rows 2 to 5 and columns 1 to 3, the cell at row 4, column 1 takes its fill
			// styles from row 2 and the cell at row 2, column 1, while the cell at row 4, column 2
			// keeps its own.
			int rowIndex = cell.getRowIndex();
			int colIndex = cell.getColumnIndex();
			if (rowIndex == region.firstRow || colIndex != region.firstCol) {
				// Other cells keep the ingoing formats.
			} else {
				// If the region's first row is missing, both formats are
				// cleared.
				Row row = host.getRow(region.firstRow);
				// Returning early leaves both working styles null, while the copy fields still
				// hold the styles passed in.
				if (row == null) {
					this.rowFormat = null;
					this.cellFormat = null;
					return;
				} else {
					this.rowFormat = row.getRowStyle();
				}
				Cell firstCell = row.getCell(region.firstCol);
				// rowFormat keeps the first row's style even when the region's first cell is
				// missing.
				if (firstCell == null) {
					this.cellFormat = null;
					return;
				} else {
					this.cellFormat = firstCell.getCellStyle();
				}
			}
		}
	}
}
