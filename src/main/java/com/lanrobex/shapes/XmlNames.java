package com.lanrobex.shapes;

public class XmlNames {
}
