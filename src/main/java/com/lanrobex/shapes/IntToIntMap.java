package com.lanrobex.shapes;

import android.util.SparseIntArray;

/**
 * An int to int map kept sorted by key.
 */
public final class IntToIntMap extends SparseIntArray {
}
