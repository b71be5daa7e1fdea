/*
 * Two write steps, attributes then elements, each able to throw IOException.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public interface StreamWriter {

    void writeAttributes() throws IOException;

    void writeElements() throws IOException;

}
