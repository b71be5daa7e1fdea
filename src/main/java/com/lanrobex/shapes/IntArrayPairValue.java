/*
 * Property value holding two int arrays, values and indices, compared element by element with
 * Arrays.equals.
 */
package com.lanrobex.shapes;

import java.io.Serializable;
import java.util.Arrays;

public class IntArrayPairValue implements Property2 {
    public static final class ArrayPair implements Serializable {
        public int[] values;
        public int[] indices;
    }

    private ArrayPair pair;

    @Override
    public final boolean isEqualTo(Property2 o) {
        if (o instanceof IntArrayPairValue) {
            ArrayPair o1 = ((IntArrayPairValue) o).pair;
            // Both arrays must match in length and content; two null arrays also count as equal.
            return Arrays.equals(o1.values, pair.values)
                    && Arrays.equals(o1.indices, pair.indices);
        }
        return false;
    }
}
