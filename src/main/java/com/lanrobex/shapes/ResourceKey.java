package com.lanrobex.shapes;

/**
 * A resource identifier made of a normalized absolute path and an optional version.
 */
public final class ResourceKey {

    /**
     * Always absolute and starting with '/', because it is resolved from the root.
     */
    public String path;

    private Integer version;

    /**
     * Constructor.
     *
     * @param dir  The starting path.
     * @param name The name of the node, relative to the parent of the starting path.
     */
    public ResourceKey(final String dir, final String name) {
        // E.g. dir "/a/b.xml" with name "c.xml" gives "/a/c.xml". Name "../x" gives "/x", and a
        // name starting with '/' is resolved from the root. dir and name must not be null.
        final String v1 = resolvePath("/", dir);
        final String v3 = parentPath(v1);
        path = resolvePath(v3, name);
    }

    /**
     * Constructs a versioned resource address.
     *
     * @param dir      The starting path.
     * @param name     The name of the node, relative to the parent of the starting path.
     * @param version2 The version of the resource.
     */
    public ResourceKey(final String dir, final String name, final int version2) {
        this(dir, name);
        // A versioned key never equals an unversioned key with the same path.
        version = version2;
    }

    public final String getPath() {
        return path;
    }

    public final String getName() {
        String tempStr = path;
        // The root has no name.
        if ("/".equals(tempStr)) {
            tempStr = "";
        } else {
            // Take the part after the last '/'.
            final int pos = path.lastIndexOf('/');
            // E.g. "/a/c.xml" gives "c.xml".
            tempStr = path.substring(pos + 1);
        }
        return tempStr;
    }

    /**
     * Returns the path, followed by '_' and the version when one is set.
     */
    public final String getKey() {
        String k = null;
        if (version == null) {
            k = path;
        } else {
            // E.g. path "/a/c.xml" with version 2 gives "/a/c.xml_2".
            k = new StringBuilder(String.valueOf(path)).append('_').append(version).toString();
        }
        return k;
    }

    /**
     * Uses the same two fields as equals, so equal keys always hash alike.
     */
    @Override
    public final int hashCode() {
        int tempStr;
        final int prime = 31;
        int result = 1;
        result = prime * result + (path == null ? 0 : path.hashCode());
        tempStr = version == null ? 0 : version.hashCode();
        result = prime * result
                + tempStr;
        return result;
    }

    @Override
    public final String toString() {
        return getKey();
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ResourceKey other = (ResourceKey) obj;
        if (path == null) {
            if (other.path != null) {
                return false;
            }
        } else if (!path.equals(other.path)) {
            return false;
        }
        if (version == null) {
            if (other.version != null) {
                return false;
            }
        } else if (!version.equals(other.version)) {
            return false;
        }
        return true;
    }

    /**
     * Applies refer to current one segment at a time. A null or empty current means the root.
     */
    private static String resolvePath(final String current, final String refer) {
        String newDir = current;
        if (current == null || current.equals("")) {
            newDir = "/";
        }

        // Dots and other characters in the current segment, and where the segment starts.
        int len2 = 0;
        int len3 = 0;
        int start = 0;

        for (int j = 0; j < refer.length(); j++) {
            final char ch = refer.charAt(j);
            if (ch == '/') {
                if (len3 > 0) {
                    // A named segment: append it.
                    if (newDir.length() != 1) {
                        newDir += '/';
                    }
                    newDir += refer.substring(start, j);
                } else if (len2 == 0) {
                    // An empty segment: a leading slash goes back to the root.
                    if (j == 0) {
                        newDir = "/";
                    }
                } else if (len2 == 1) {
                    // A single dot keeps the current directory.
                } else {
                    // Two or more dots go up one level, and the root stays the root.
                    newDir = parentPath(newDir);
                }
                start = j + 1;
                len3 = len2 = 0;
            } else if (ch == '.') {
                len2++;
            } else {
                len3++;
                len2 = 0;
            }
        }
        final String suffix = refer.substring(start);
        if (!suffix.equals("")) {
            if (newDir.length() > 1) {
                newDir += '/' + suffix;
            } else {
                newDir += suffix;
            }
        }
        return newDir;
    }

    /**
     * E.g. "/a/b" gives "/a", while "/a" and "/" both give "/". A dir longer than one character
     * must contain a '/'.
     */
    private static String parentPath(final String dir) {
        if (dir.length() == 1) {
            return "/";
        } else {
            final String absVolU5 = dir.substring(0, dir.lastIndexOf('/'));
            if (absVolU5.length() <= 0) {
                return "/";
            }
            return absVolU5;
        }
    }
}
