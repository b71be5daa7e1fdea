package com.lanrobex.shapes;

public class ClientData {
}
