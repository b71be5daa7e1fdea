package com.lanrobex.shapes;

public class XmlPart {
}
