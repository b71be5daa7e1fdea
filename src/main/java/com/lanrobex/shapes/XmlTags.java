package com.lanrobex.shapes;

public class XmlTags {
}
