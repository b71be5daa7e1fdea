/*
 * Reads the user edit chain of a binary presentation: the "Current User" entry gives the offset of
 * the first UserEditAtom, and each edit's last-edit offset leads to the next, each one stored with
 * the PersistDirectoryAtom it points to. With exactly one edit, its encryption persist id becomes
 * currentOffset; otherwise the sentinel 1048575 marks that there is no document to open. open
 * looks that id up across the directories to find the key record and derives a CipherKey from it
 * with the password.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import javax.annotation.Nonnull;

public final class PersistDirectory {
    public OleFile ole;
    private CurrentUserAtom userPtr;
    public LinkedList<Entry<UserEditAtom, PersistDirectoryAtom>> entries;
    public int currentOffset;
    public CipherKey document;

    public PersistDirectory(OleFile ole) throws IOException {
        this.ole = ole;
        SeekableInputStream currentUser = ole.openEntry("Current User");
        try {
            this.userPtr = new CurrentUserAtom(currentUser);
        } finally {
            // Closed in finally so a bad Current User record still releases the entry stream.
            currentUser.close();
        }
        this.entries = new LinkedList();
        this.readRecords(this.userPtr.getOffset());
        if (this.entries.size() == 1) {
            this.currentOffset = ((UserEditAtom) this.entries.getFirst().key).getEncryptionPersistId();
        } else {
            this.currentOffset = 1048575;
        }

    }

    private void readRecords(int offset) throws IOException {
        PersistDirectory.Entry e;
        int next;
        // Offsets already visited; an edit whose last-edit offset leads back to one of them, e.g.
        // 500 to 500, throws instead of looping forever.
        Set<Integer> visited = new HashSet<Integer>();
        ChainStream psr = this.ole.openEntry("PowerPoint Document");
        try {
            while (true) {
                if (!visited.add(offset)) {
                    throw new IOException("Cyclic user edit chain");
                }
                psr.seek((long) offset);
                UserEditAtom header = new UserEditAtom(psr);
                header.setOffset(offset);
                next = header.getPersistPointersOffset();
                psr.seek((long) next);
                PersistDirectoryAtom pda = new PersistDirectoryAtom(psr);
                pda.setOffset(next);
                e = new PersistDirectory.Entry();
                e.key = header;
                e.value = pda;
                this.entries.add(e);
                next = header.getLastEditOffset();
                // A last-edit offset of 0 or less ends the chain.
                if (next <= 0) {
                    return;
                }
                offset = next;
            }
        } finally {
            psr.close();
        }
    }

    public final boolean hasDocument() {
        return this.currentOffset != 1048575;
    }

    /**
     * Allowed while a document id is known and no key exists yet; otherwise IllegalStateException.
     */
    public final boolean open(@Nonnull String password) throws CryptoException, EndOfStreamException, IOException {
        if (hasDocument() && document == null) {
            ChainStream in = ole.openEntry("PowerPoint Document");
            try {
                int offset = findOffset(currentOffset);
                // An id found in no directory is reported as EndOfStreamException.
                if(offset == -1) {
                    throw new EndOfStreamException();
                }
                // Skips the first 8 bytes of the record before the cipher reads from it.
                in.seek((long) (offset + 8));
                document = CipherFactory.createCipher(in, password).getKey();
                return true;
            } catch (WrongPasswordException ex) {
                // A wrong password leaves document null, so open may be called again.
                return false;
            } finally {
                in.close();
            }
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Returns the first match in the order the chain was read, or -1 when no directory knows the
     * id.
     */
    public final int findOffset(int offset) {
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            PersistDirectory.Entry e = (PersistDirectory.Entry) iterator.next();
            int pos = ((PersistDirectoryAtom) e.value).findPersistOffset(offset);
            if (pos != -1) {
                return pos;
            }
        }

        return -1;
    }

    /**
     * Pair whose key holds a UserEditAtom and whose value holds the PersistDirectoryAtom it points
     * to.
     */
    public static final class Entry<K, V> {
        K key;
        public V value;

        Entry() {
        }
    }
}
