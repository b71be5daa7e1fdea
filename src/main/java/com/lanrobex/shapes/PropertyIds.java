package com.lanrobex.shapes;

public class PropertyIds {
}
