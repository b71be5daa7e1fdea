package com.lanrobex.shapes;

public class XmlNamespace {
}
