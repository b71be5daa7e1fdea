package com.lanrobex.shapes;

public interface TrackedDeleteListener {
}
