package com.lanrobex.shapes;

public class SharedXmlNames {
}
