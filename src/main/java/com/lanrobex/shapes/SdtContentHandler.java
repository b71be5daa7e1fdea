package com.lanrobex.shapes;

public class SdtContentHandler {
}
