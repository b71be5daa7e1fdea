/*
 * Builds an IndexedRunList's runs as text is appended: each appendRun gives the open run its
 * properties and opens a new run at the current end of the text.
 */
package com.lanrobex.shapes;

public final class RunAppender extends TableBuilder implements RunBuilder {

    IndexedRunList owner;

    RunAppender(IndexedRunList owner)
    {
        super(owner);
        this.owner = owner;
        appendRun((PropertySet2) null);  
    }

    /**
     * Returns the index of the run that received the properties, or -1 when there was no run yet;
     * null properties leave that run's node unchanged.
     */
    @Override
    public final int appendRun(PropertySet2 properties) {
        int lastIndex;
        if ((lastIndex = owner.runs.size() - 1) >= 0 && properties != null) {
            IndexedRunList.Run lastRun = owner.runs.get(lastIndex);
            lastRun.node = properties;
        }
        IndexedRunList.Run run = new IndexedRunList.Run();
        run.offset = owner.text.length();
        owner.runs.add(run);
        return lastIndex;
    }

    @Override
    public final void endTable() {
        super.endTable();
        int lastRunIndex = owner.runs.size() - 1;
        // A trailing run that starts at the text end holds no characters, so it is dropped.
        if (owner.runs.get(lastRunIndex).offset == owner.text.length()) {
            owner.runs.remove(lastRunIndex);
        }
    }
}
