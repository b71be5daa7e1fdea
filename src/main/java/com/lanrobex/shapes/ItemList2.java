/*
 * Keeps a snapshot of property sets drawn from an iterator, with two boolean flags per item, and
 * serves them by index as a PropertySource. The three vectors stay parallel: reload clears them
 * all and appends one entry to each per item, so index i in each one refers to the same item. The
 * owner view's structure and the stored position drive updates of the paragraph format and the
 * property resolver.
 */
package com.lanrobex.shapes;

import java.util.Vector;

public final class ItemList2 implements PropertySource
{
    /**
     * The three vectors are not created in this class and must be assigned before reload runs.
     */
    public Vector secondFlags;
    public Vector firstFlags;
    public Vector items;
    public PropertyIterable source;
    public boolean reversed;
    public boolean sorted;
    public boolean ascending;
    public ParagraphFormat charRuns;
    public ParagraphPropertyResolver paraRuns;
    public DocumentModelView owner;
    public int position;

    public ItemList2(DocumentModelView documentmodel)
    {
        charRuns = new ParagraphFormat();
        paraRuns = new ParagraphPropertyResolver();
        owner = documentmodel;
    }

    /**
     * Both apply methods use the position field, so it must be set before they are called.
     */
    public void applyCharRuns()
    {
        charRuns.updateFor(owner.getStructure(), owner, position);
    }

    public void applyParaRuns()
    {
        paraRuns.attach(owner.getStructure(), owner, position);
    }

    public void reload()
    {
        items.removeAllElements();
        firstFlags.removeAllElements();
        secondFlags.removeAllElements();
        // A fresh iterator is taken from source on every reload.
        ResettableIterator iterator = (ResettableIterator) source.next();
        while (iterator.hasNext())
        {
            // Both flags are read before next(), so they describe the iterator's state before the
            // item is taken.
            firstFlags.add(Boolean.valueOf(iterator.isExhausted()));
            secondFlags.add(Boolean.valueOf(iterator.isOutsideFirst()));
            items.add(iterator.next());
        }
    }

    @Override
    public final PropertySet2 getProperties(int i)
    {
        return (PropertySet2)items.elementAt(i);
    }

    /**
     * A list that has never been loaded reports zero items instead of failing.
     */
    @Override
    public final int getCount()
    {
        int i;
        if (items != null)
        {
            i = items.size();
        } else
        {
            i = 0;
        }
        return i;
    }

    /**
     * Returns the second flag, the one recorded from isOutsideFirst.
     */
    @Override
    public final boolean hasProperty(int i)
    {
        return ((Boolean)secondFlags.elementAt(i)).booleanValue();
    }
}
