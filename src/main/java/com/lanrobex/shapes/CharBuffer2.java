/*
 * Holds a char buffer allocated at 4096 slots, a used length starting at 0 and a mark starting at
 * -1.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

final class CharBuffer2
        implements Serializable
{
    int mark;
    int length;
    char[] buffer;

    CharBuffer2()
    {
        this.buffer = new char[4096];

        this.mark = -1;

        this.length = 0;
    }
}
