package com.lanrobex.office.powerpoint;

import android.content.Context;

import com.lanrobex.shapes.DefaultFileStorage;
import com.lanrobex.shapes.DocumentFilter;
import com.lanrobex.shapes.DocumentHandler;
import com.lanrobex.shapes.DocumentSessionBuilder;

import java.io.File;

/**
 * A session builder with the Android defaults in place: messages, storage under the app's
 * directories and the app's context.
 */
public class AndroidDocumentSessionBuilder extends DocumentSessionBuilder {

	public AndroidDocumentSessionBuilder(File file, Context context) {
		super(file, context);
		addFilter(new DocumentFilter());
		useStorageProvider(new DefaultFileStorage(context));
		addHandler(new DocumentHandler(context));
	}
}
