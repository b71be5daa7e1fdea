/*
 * Finds the first horizontal strip, moving down one pixel at a time from a start y, where floating
 * boxes leave a free span at least a minimum width wide. It then records that strip's top and the
 * vertical run until the next box below. layoutBoxes does the search for both line and table-block
 * nodes, and layoutCallout is its line-mode entry point. On each pass, filterIntersecting keeps
 * the padded boxes that cross the strip, findFreeSpans splits the strip into the gaps between
 * them, and findNearestBelow bounds the result's length.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

// line box layout
final class LineBoxLayout {
    static Line layoutCallout(int lineWidth, int left, int top, int right, int minWidth, int lineHeight,
                              int spacing, int topPadding, int verticalShift,
                              List<LayoutItem> floatingItems) {
        // Line mode is used here, so the returned group already carries the free segments of the
        // strip that was found.
        ShapeNode shapeNode = layoutBoxes(true, lineWidth, left, top, right, minWidth, lineHeight,
                spacing, topPadding, verticalShift, floatingItems);
        return shapeNode.asGroup();
    }

    static ShapeNode layoutBoxes(boolean lineMode, int lineWidth, int left, int top, int right, int minWidth,
                                 int lineHeight, int spacing, int topPadding, int verticalShift,
                                 List<LayoutItem> floatingItems) {
        int maxWidth = right - left;
        if (maxWidth <= 0) {
            throw new IllegalArgumentException("wrong arguments: left [" + left + "] >= " +
                    "right [" + right + "]");
        }
        // Clamping guarantees the search loop ends: once the strip lies below every box,
        // findFreeSpans yields one span of maxWidth, which then passes the width test.
        if (minWidth > maxWidth) {
            minWidth = maxWidth;
        }
        int height = lineHeight + spacing;

        ShapeNode shapeNode;
        if (lineMode) {
            shapeNode = new Line(lineWidth, left);
        } else {
            shapeNode = new TableBlockLayout();
        }
        Line wrap = shapeNode.asGroup();
        shapeNode.spacing = spacing;

        // The test strip spans the full left-to-right range and is lineHeight plus spacing tall;
        // it only ever moves down.
        Rect testRect = new Rect(left, top, right, top + height);
        List<RectF> boxes = new ArrayList<RectF>();
        for (LayoutItem a : floatingItems) {
            RectF box = a.getBoundsCopy();
            // Each box's top is raised by topPadding and the whole box is shifted up by
            // verticalShift, so a box blocks the strip a little before its real top is reached.
            box.top -= topPadding;
            box.offset(0, -verticalShift);
            boxes.add(box);
        }
        boolean success = false;
        while (!success) {
            List<LineSegment> segments;
            List<RectF> relevantBoxes =
                    filterIntersecting(testRect, boxes);
            segments = findFreeSpans(testRect, relevantBoxes);
            Iterator<LineSegment> iter = segments.iterator();
            // Only leading segments that are too narrow are dropped; the scan stops at the first
            // wide-enough one, so narrower segments after it stay in the list. For example, with
            // left 0, right 100, minWidth 40 and one box over 30..70, the segments (0,30) and
            // (70,30) are both removed and the strip moves down by one pixel.
            while (iter.hasNext()) {
                LineSegment span = iter.next();
                if (span.maxWidth < minWidth) {
                    iter.remove();
                } else {
                    break;
                }
            }
            if (segments.isEmpty()) {
                testRect.offset(0, 1);
            } else {
                shapeNode.top = testRect.top;
                RectF next = findNearestBelow(testRect, boxes);
                // With no box below the strip, the length runs up to a fixed large bound less the
                // strip's top.
                if (next == null) {
                    shapeNode.length = 1000000000 - testRect.top;
                } else {
                    shapeNode.length = (int) (next.top - testRect.top);
                }
                if (lineMode) {
                    wrap.setSegments(segments);
                }
                success = true;
            }
        }
        return shapeNode;
    }

    /**
     * Counts only boxes whose top lies strictly below the strip's bottom and returns the one with
     * the smallest gap; on a tie, the first box found wins.
     */
    private static RectF findNearestBelow(Rect testRect, List<RectF> boxes) {
        int y = testRect.bottom;
        RectF best = null;
        float bestY = Integer.MAX_VALUE;
        for (RectF box : boxes) {
            if (box.top > y) {
                float diff = box.top - y;
                if (diff < bestY) {
                    bestY = diff;
                    best = box;
                }
            }
        }
        return best;
    }

    /**
     * RectF.intersects uses strict comparisons, so a box that only touches an edge of the strip is
     * not returned.
     */
    private static List<RectF> filterIntersecting(Rect testRect, List<RectF> boxes) {
        List<RectF> result = new ArrayList<RectF>();
        for (RectF a : boxes) {
            if (a.intersects(testRect.left, testRect.top, testRect.right,
                    testRect.bottom)) {
                result.add(a);
            }
        }
        return result;
    }

    /**
     * Returns segments as (offset from inputRect.left, width) and sorts the given list in place by
     * left edge. Example: for a strip 0..100 with boxes 20..40 and 60..80, it returns (0,20),
     * (40,20) and (80,20).
     */
    private static List<LineSegment> findFreeSpans(Rect inputRect, List<RectF> impactBoxes) {
        List<LineSegment> result = new ArrayList<LineSegment>();
        if (impactBoxes.size() == 0) {
            result.add(new LineSegment(inputRect.left - inputRect.left, inputRect.width()));
            return result;
        }
        Collections.sort(impactBoxes, new Comparator<RectF>() {
            @Override
            public int compare(RectF a, RectF b) {
                return Float.compare(a.left, b.left);
            }
        });

        int left = inputRect.left;
        for (RectF box : impactBoxes) {
            // Box edges are rounded half up to whole pixels.
            int gap = (int) (0.5F + box.left);
            if (gap > left) {
                result.add(new LineSegment(left - inputRect.left, gap - left));
            } else if (box.right < left) {
                continue;
            }
            left = (int) (0.5F + box.right);
            // Once a box reaches the strip's right edge, no trailing span is left to add.
            if (left >= inputRect.right) {
                return result;
            }
        }
        if (left < inputRect.right) {
            result.add(new LineSegment(left - inputRect.left, inputRect.right - left));
        }
        return result;
    }
}
