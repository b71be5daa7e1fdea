package com.lanrobex.shapes;

public interface TableConsumer {
	void accept(TableNode table);
}
