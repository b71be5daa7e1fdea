package com.lanrobex.shapes;

public class RunFlagElement {
}
