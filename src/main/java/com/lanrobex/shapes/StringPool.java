/*
 * Interns element names in an open-addressing hash table so each distinct name maps to one shared
 * ElementName. reset must run before intern, because capacity starts at 0 and intern takes the
 * hash modulo capacity. intern doubles the table through rehash once more than half the slots are
 * filled, then probes linearly with wrap-around to a free slot or to an entry whose matches
 * accepts the name.
 */
package com.lanrobex.shapes;

public final class StringPool {
    protected ElementName[] buckets = null;
    protected int capacity;
    protected int size;

    public StringPool() {
        capacity = 0;
        size = 0;
    }

    /**
     * Packs up to the first four characters, shifting eight bits after each, so "ab" gives
     * (97<<16)|(98<<8) = 6382080, which lands in slot 80 of 200; names whose first four characters
     * agree share a hash, and the empty string hashes to 0.
     */
    private long hash(String s) {
        long length = s.length();
        int i = 0;

        if (0 >= length) {
            return 0;
        }
        // Packs the first (up to four) characters into one value
        long b = 0;
        for (int pos = 0; (pos < 4) && (i < length); pos++, i++) {
            b = (b | s.charAt(i)) << 8;
        }
        return b;
    }

    public final void reset() {
        capacity = 200;
        buckets = new ElementName[capacity];
        for (int i = 0; i < capacity; i++) {
            buckets[i] = null;
        }
        size = 0;
    }

    private void rehash(int newCapacity) {
        int oldCapacity;
        int index;
        ElementName[] oldBuckets = buckets;

        buckets = new ElementName[newCapacity];
        oldCapacity = capacity;
        capacity = newCapacity;
        for (int i = 0; i < capacity; i++) {
            buckets[i] = null;
        }
        size = 0;
        for (int i = 0; i < oldCapacity; i++) {
            if (null != oldBuckets[i]) {
                ElementName ni = oldBuckets[i];

                if (size > capacity / 2) {
                    rehash(capacity * 2);
                }
                index = (int) (hash(ni.name) % capacity);
                while (true) {
                    if (null == buckets[index]) {
                        buckets[index] = ni;
                        size += 1;
                        break;
                    } else if (ni.matches(buckets[index].name)) {
                        break;
                    } else {
                        index += 1;
                        if (index >= capacity) {
                            index = 0;
                        }
                    }
                }
            }
        }
    }

    public final ElementName intern(String s) {
        int index;

        // Growing once more than half full keeps free slots in the table, so the probe loop below
        // always reaches an empty slot or a match.
        if (size > capacity / 2) {
            rehash(capacity * 2);
        }
        index = (int) (hash(s) % capacity);
        while (true) {
            if (null == buckets[index]) {
                buckets[index] = new ElementName(s);
                size += 1;
                break;
            } else if (buckets[index].matches(s)) {
                break;
            } else {
                index += 1;
                if (index >= capacity) {
                    index = 0;
                }
            }
        }
        return buckets[index];
    }
}
