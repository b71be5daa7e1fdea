/*
 * Pairs an open step with a close step, each able to throw IOException.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public interface StreamReader3 {

    void close() throws IOException;

    void open() throws IOException;

}
