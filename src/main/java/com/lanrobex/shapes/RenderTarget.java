/*
 * Declares a drawing surface built on Android graphics types. It exposes the current Canvas,
 * Paint, Path, Matrix, clip path and Bitmap, and it accepts calls to draw, fill, stroke and clip
 * paths and rectangles. It also declares save and restore calls and an int-indexed table of
 * MetafileObject entries. The interface holds no state of its own; each implementer decides how
 * these calls combine.
 */
package com.lanrobex.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;

public interface RenderTarget {
  void appendPath(Path path);

  void clipRect(Rect rect);

  void drawGlyph(RasterData rasterImages, int index, float f, float g);

  void clipPath(Path path);

  void drawPath(Path p, boolean b);

  int getAlpha();

  Bitmap getBitmap();

  Paint getPaint();

  Canvas getCanvas();

  Path getPath();

  Path.FillType getFillType();

  int getArcDirection();

  MapMode getStroke();

  Path getClipPath();

  Matrix getMatrix();

  RenderConfig getFill();

  void drawBitmap(Bitmap bitmap);

  boolean isVisible();

  /**
   * getItem, setItem and indexOf read, store and look up MetafileObject entries by int slot.
   */
  MetafileObject getItem(int index);

  void flush();

  void reset();

  void restore();

  void save();

  int indexOf(MetafileObject child);

  void setItem(int index, MetafileObject child);

  void setAlpha(int i);

  void setColor(int c);

  void setFlags(int i);

  void drawRect(Rect rect);

  void drawWithPaint(Paint paint);

  void setBitmap(Bitmap bitmap);

  void fillPath(Path path);

  void setFillType(Path.FillType fillType);

  void setAntiAlias(boolean b);

  void setLayer(int i);

  void setStroke(MapMode stroke);

  void fillPathOnly(Path path);

  void setMatrix(Matrix matrix);

  void setDither(boolean b);

  void setPaint(Paint paint);

  void setPen(RasterOp pen);

  void setMode(int i);

  void setStrokeCap(int i);

  void setScale(float s);

  void setTextPaint(TextPaint textPaint);

  void setStrokeWidth(float width);

  /**
   * moveTo and lineTo take android.graphics.Point, so the coordinates given here are whole
   * numbers.
   */
  void moveTo(Point p);

  void fillRect(Rect rect);

  void lineTo(Point p);

  void strokeRect(Rect rect);

  void strokePath(Path path);

  void drawPathWithFlag(Path p, boolean b);
}
