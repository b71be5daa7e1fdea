package com.lanrobex.shapes;

public class TrackedDeleteHandler {
}
