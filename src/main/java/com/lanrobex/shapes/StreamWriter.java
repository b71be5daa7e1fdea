package com.lanrobex.shapes;

import java.io.IOException;

public interface StreamWriter {

    void close() throws IOException;

    void open() throws IOException;

}
