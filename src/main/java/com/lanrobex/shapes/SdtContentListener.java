package com.lanrobex.shapes;

public interface SdtContentListener {
	void accept(InlineContainer2 content);
}
