/*
 * Reports the document as writable only when the license features word lacks the bit with value 2.
 */
package com.lanrobex.shapes;

public final class DocumentFlags
{
    public static final boolean isWritable()
    {
        LicenseManager lm = LicenseManager.INSTANCE;
        long word = lm.getFeaturesWord();
        return ((word & 2L) == 0);
    }
}
