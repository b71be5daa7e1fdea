package com.lanrobex.shapes;

public class SdtContentElement {
}
