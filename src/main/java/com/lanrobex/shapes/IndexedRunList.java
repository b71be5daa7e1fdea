/*
 * Splits one text story into consecutive runs. Each run records the text offset where it starts,
 * an optional property set and a view created on first request. Runs are kept sorted by start
 * offset, and a run ends where the next one starts, or at the end of the text for the last run.
 * findRunIndex finds the run covering a position by binary search, and the insert and delete
 * notifications use it to shift the start offsets of all later runs. Runs are added through the
 * RunAppender returned by getEditor.
 */
package com.lanrobex.shapes;

import com.lanrobex.office.wio.docmodel.ITextDocumentListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import junit.framework.Assert;

public final class IndexedRunList extends TextStory implements SectionList {

    /**
     * One entry per run: offset is the story position where the run starts, node holds its
     * properties once the appender assigns them, and view is created by isInTable on first
     * request.
     */
    static final class Run implements Serializable {
        int offset;
        SubRange view;
        PropertySet2 node;
    }

    /**
     * Orders runs by ascending start offset, which is the order runs must keep for the binary
     * search in findRunIndex.
     */
    static final class RunPositionComparator
            implements Comparator {

        private RunPositionComparator() {
        }

        @Override
        public final int compare(Object a, Object b) {
            Run ra = (Run) a;
            Run rb = (Run) b;
            return ra.offset - rb.offset;
        }

    }

    /**
     * Run-relative view of the story. Each method adds the current start offset of run base to the
     * positions it is given, and the offset-returning finders subtract it again so callers see
     * positions within the run.
     */
    final class SubRange implements HeaderFooterPart, Serializable {

        ArrayList<ITextDocumentListener> listeners = 
                new ArrayList<ITextDocumentListener>();
        /**
         * An index into runs, not a text offset, so each call re-reads the run's start and the
         * view follows its run as edits earlier in the story move it.
         */
        int base;

        SubRange(int base) {
            this.base = base;
        }

        private int baseOffset() {
            return runs.get(base).offset;
        }

        @Override
        public final int findOffset(int pos, PropertyType type) {
            int b = baseOffset();
            return getPropertyEnd(b + pos, type) - b;
        }

        @Override
        public final int findOffsetInRange(int pos, int extent, PropertyType type) {
            int b = baseOffset();
            return findPreviousProperty(b + pos, extent, type) - b;
        }

        @Override
        public final PartitionedList.Entry findNamed(String name) {
            return findCell(name);
        }

        @Override
        public final PartitionedList.Entry<Attribute> getTagAt(
                Attribute attribute, int endAt) {
            int b = baseOffset();
            return addTableProperty(attribute, b + endAt);
        }

        @Override
        public final CharSequence getText(int start, int stop) {
            int b = baseOffset();
            return IndexedRunList.this.getText(b + start, stop);
        }

        @Override
        public final PropertyIterable<Attribute> getTagRange(int start, int end) {
            int b = baseOffset();
            return tablePropertyMap.iteratorRange(b + start, b + end);
        }

        @Override
        public final PropertySet2 getProperties(int b, PropertyType type) {
            b += baseOffset();
            return getProperty(b, type);
        }

		@Override
        public final PropertySet2 getPropertiesRange(int pos, int extent, 
		        PropertyType type) {
			int b = baseOffset();
			return getTableProperty(b + pos, extent, type);
		}


        @Override
        public final int length() {
        	// The run ends at the next run's start, or at the end of the story for the last run.
        	// For example, with runs starting at 0, 10 and 25 in a 32-character story, run 1 has
        	// length 15 and run 2 has length 7.
        	int b = baseOffset();
        	int end;
            if (base + 1 >= runs.size())
            {	
            	end = IndexedRunList.this.length();
            }
            else
            {
            	end = runs.get(base + 1).offset;
            }
        	
        	return end - b;
        }

        @Override
        public final DocumentContext getStructure() {
            return getDocument();
        }

        @Override
        public final int getEnd(int startAt) {
            int b = baseOffset();
            return getTableStart(b + startAt);
        }


        @Override
        public final int getLength(int start, PropertyType type) {
            int b = baseOffset();
            return getRunLength(b + start, type);
        }


        @Override
        public final int getLengthRange(int start, int n, PropertyType type) {
            int b = baseOffset();
            return findNextProperty(b + start, n, type);
        }

        @Override
        public final PropertyIterable getAllChildren() {
            int b = baseOffset();
            return spanPropertyMap.iteratorRange(b, b + length());
        }

		@Override
		public final boolean hasChildren(int startAt) {
            int b = baseOffset();
            return hasSpanProperty(b + startAt);
		}

		@Override
		public final boolean isDirty() {
			return hasCells();
		}

		@Override
		public final PropertyIterator getChildren(int startAt) {
            int b = baseOffset();
            return iterateSpanPropertiesFrom(b + startAt);
		}

		@Override
		public final Collection listNamed() {
			return cellPropertyMap.ranges();
		}

		@Override
		public final int getParentIndex(int startAt) {
            int b = baseOffset();
            return getSpanEnd(b + startAt);
		}

		@Override
		public final PropertyIterable getNamedItems() {
            int b = baseOffset();
            return cellPropertyMap.iteratorRange(b, b + length());
		}

		@Override
		public final PropertyIterator getTags(int startAt) {
            int b = baseOffset();
            return tablePropertiesFrom(b + startAt);
		}

		@Override
		public final Object getRoot() {
			return tablePropertyMap;
		}

		@Override
		public final PropertyIterable<Attribute> getAllTags() {
            int b = baseOffset();
			return tablePropertyMap.iteratorRange(b, b + length());
		}

    }

    List<Run> runs;
    /**
     * Transient, so both are null after deserialization; findRunIndex recreates them on demand and
     * reuses the same searchKey for every lookup.
     */
    private transient Run searchKey;
    private transient RunPositionComparator comparator;

    public IndexedRunList(DocumentModel shared, int id) throws IOException {
        super(shared, id, true);
        runs = new ArrayList<Run>();
        searchKey = null;
        comparator = null;
    }

    // Index of the run that contains the given text position.
    private int findRunIndex(int pos) {
        int i;
        if (searchKey == null) {
            searchKey = new Run();
        }
        if (comparator == null) {
            comparator = new RunPositionComparator();
        }
        searchKey.offset = pos;

        // An exact start match gives that run; a miss gives the run just before the insertion
        // point, the last run starting before pos.
        if ((i = Collections.binarySearch(runs, searchKey, comparator)) < 0) {
            // With runs starting at 0, 10 and 25, pos 12 misses with insertion point 2, so
            // binarySearch returns -3 and i becomes 1, the run starting at 10; pos 10 matches run
            // 1 exactly.
            i = -i - 2;
        }

        if (i == runs.size())
            --i;

        Assert.assertTrue(i >= 0);
        Assert.assertTrue(i < runs.size());
        Assert.assertTrue(runs.get(i).offset <= pos);
        Assert.assertTrue((i == runs.size() - 1) || (pos <= runs.get(i + 1).offset));

        return i;
    }

    @Override
    public final PropertySet2 nodeAt(int i) {
        return runs.get(i).node;
    }

    /**
     * Caches the view on the run, so later calls for the same index return the same SubRange and
     * the same listener list.
     */
    @Override
    public final HeaderFooterPart isInTable(int i) {
        Run run = (Run) runs.get(i);
        if (run.view == null) {
            run.view = new SubRange(i);
        }

        return run.view;
    }

    /**
     * Creates the appender once and keeps it in the inherited reader field; building it appends an
     * initial run at the current end of the text.
     */
    public final RunAppender getEditor()
    {
        if (reader == null) 
        {
            reader = new RunAppender(this);
        }
        return (RunAppender)reader;
    }

    @Override
    public final TableBuilder getReader() {
        return getEditor();
    }

    @Override
    public final int size() {
        return runs.size();
    }

    @Override
    public final void notifyListeners()
    {
        Run run;
        if ((run = runs.get(runs.size() - 1)).view != null) 
        {
            // The listeners are walked but not called.
            for (ITextDocumentListener listener : run.view.listeners) 
            {
            }
        }
    }

    @Override
    public final void notifyInsert(int pos, int len) {
        // Only runs after the one containing pos move, so the inserted text lengthens that run. An
        // insert exactly at a run's start is found as that run, so it grows that run rather than
        // the run before. For example, inserting 5 characters at 12 into runs starting at 0, 10
        // and 25 moves the last start to 30.
        int runIndex = findRunIndex(pos);
        int nRuns = runs.size();
        for (int run = runIndex + 1; run < nRuns; run++) {
            runs.get(run).offset += len;
        }

        Run rn;
        if ((rn = runs.get(runIndex)).view != null) {
            // The listeners are walked but not called.
            for (ITextDocumentListener listener : rn.view.listeners) {
                int offset = rn.offset;
            }
        }
    }

    @Override
    public final void notifyDelete(int pos, int len) {
        // Moves every later run start back by len, which shortens the run containing pos by the
        // same amount.
        int runIndex = findRunIndex(pos);
        int nRuns = runs.size();
        for (int run = runIndex + 1; run < nRuns; run++) {
            runs.get(run).offset -= len;
        }
        Run rn;
        if ((rn = runs.get(runIndex)).view != null) {
            // The listeners are walked but not called.
            for (ITextDocumentListener listener : rn.view.listeners) {
                int offset = rn.offset;
            }
        }
    }

    @Override
    public final void notifyChange(int pos, int len) {
        // A change keeps text lengths the same, so no run offsets are adjusted.
        int runIndex = findRunIndex(pos);

        Run rn;
        if ((rn = runs.get(runIndex)).view != null) {
            // The listeners are walked but not called.
            for (ITextDocumentListener listener : rn.view.listeners) {
                int offset = rn.offset;
            }
        }
    }
}
