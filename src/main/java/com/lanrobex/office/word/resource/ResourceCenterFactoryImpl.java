package com.lanrobex.office.word.resource;

/**
 * Anchor of the Word viewer's class-path images: they are read with this class's
 * getResourceAsStream, so they sit in this package.
 */
public final class ResourceCenterFactoryImpl {

	private ResourceCenterFactoryImpl() {
	}
}
