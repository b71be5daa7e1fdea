/*
 * Layers several property sets, each tagged with a position, into one property set whose visible
 * content depends on a cursor. Entries live in parallel offsets and nodes arrays kept in
 * non-decreasing offset order, and count says how many are in use. seekTo sets current to the
 * entry in force at a position; getRaw, isEmpty, copy and copyTo then consult only entries 0
 * through current.
 */
package com.lanrobex.shapes;

public final class OffsetNodeList extends PropertySet2 {

    int count;
    int offsets[];
    PropertySet2 nodes[];
    int current;

    public OffsetNodeList(PropertySet2 node, int index) {
        offsets = new int[1];
        nodes = new PropertySet2[1];
        nodes[0] = node;
        offsets[0] = index;
        count = 1;
        current = 0;
    }

    /**
     * An index smaller than the last stored one is dropped without notice, which keeps offsets
     * sorted; the arrays grow by exactly one slot per append.
     */
    public final void add(PropertySet2 node, int index) {
        int n;
        if ((n = count) != 0 && offsets[n - 1] > index) {
            return;
        }
        if (offsets.length < n + 1) {
            int offsets2[] = new int[n + 1];
            PropertySet2 nodes2[] = new PropertySet2[n + 1];
            System.arraycopy(offsets, 0, offsets2, 0, count);
            System.arraycopy(nodes, 0, nodes2, 0, count);
            offsets = offsets2;
            nodes = nodes2;
        }
        nodes[n] = node;
        offsets[n] = index;
        count++;
    }

    /**
     * Cuts the list at the position found for endOfRun and clears the dropped node references. If
     * nothing remains, current becomes -1 and every loop up to current does nothing.
     */
    public final void truncate(int endOfRun) {
        int j = ArraySearch.binarySearch(offsets, endOfRun, 0, count);
        for (int i = j; i < count; i++) {
            nodes[i] = null;
        }

        count = j;
        if (current >= count) {
            current = count - 1;
        }
    }

    @Override
    public final PropertySet2 copy() {
        SparsePropertySet PropertySet2;
        try {
            int i;
            PropertySet2 = new SparsePropertySet();
            if (count > 0) {
                for (i = 0; i <= current; i++) {
                    nodes[i].copyTo(PropertySet2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return PropertySet2;
    }

    @Override
    public final void copyTo(SparsePropertySet sparseset) {
        for (int i = 0; i <= current; i++) {
            nodes[i].copyTo(sparseset);
        }

    }

    @Override
    public final Property getRaw(int id) {
        int j;
        if (count == 0) {
            return null;
        }
        Property prop = null;
        // Searches from current back to the first entry, so a property in a later node hides the
        // same id in earlier ones.
        for (j = current; j >= 0; j--) {
            if ((prop = nodes[j].getRaw(id)) != null) {
                break;
            }
        }

        return prop;
    }

    @Override
    public final boolean isEmpty() {
        if (count == 0) {
            return true;
        }
        boolean flag = true;
        for (int j = current; j >= 0; j--) {
            if (!nodes[j].isEmpty()) {
                flag = false;
                break;
            }
        }

        return flag;
    }

    /**
     * Steps back one entry when the search lands past the end or past pos. It then moves forward
     * over entries starting exactly at pos, so current ends on the last of several nodes sharing
     * that offset.
     */
    final void seekTo(int pos) {
        int n = ArraySearch.binarySearch(offsets, pos, 0, count);
        if (n == count || offsets[n] > pos) {
            n--;
        }

        while (n < count - 1 && offsets[n + 1] == pos) {
            n++;
        }

        current = n;
    }

    @Override
    public final String toString() {
        return copy().toString();
    }

	@Override
	public final SparsePropertySet difference(SparsePropertySet properties) 
	{
        // Unlike copy, this merges every stored node, not only those up to current.
        SparsePropertySet result = new SparsePropertySet();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                nodes[i].copyTo(result);
            }

            return result.difference(properties);
        } else {
            return result;
        }
	}
}
