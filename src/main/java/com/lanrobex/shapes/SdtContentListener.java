package com.lanrobex.shapes;

public interface SdtContentListener {
	void accept(SdtBlockContent content);
}
