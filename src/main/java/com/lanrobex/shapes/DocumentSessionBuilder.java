/*
 * Collects what a DocumentSession needs into one DocumentContext2, which the constructor creates
 * from the base directory and the Android context. Each fluent setter stores one piece on that
 * context and returns the builder so calls can be chained. build() checks that the theme, temp
 * files, font manager and presentation info are set and that the base directory exists. It then
 * hands the shared context, with the stored status listener, to a new DocumentSession.
 */
package com.lanrobex.shapes;

import android.content.Context;

import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.DocumentSession;
import com.lanrobex.office.powerpoint.DocumentSessionStatusListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.annotation.Nonnull;

import proguard.annotation.Keep;

/**
 * Builder for a {@link DocumentSession} on a file.
 */
public class DocumentSessionBuilder {
	/**
	 * Filled in by the setters; every session made by build() receives this same instance.
	 */
	protected DocumentContext2 context;
	private DocumentSessionStatusListener statusListener;

	public DocumentSessionBuilder(@Nonnull File basedir, @Nonnull Context androidContext) {
		Preconditions.checkNotNull(basedir);
		Preconditions.checkNotNull(androidContext);
		this.context = new DocumentContext2(basedir, androidContext);
	}
	
	/**
	 * The filter is stored as the context theme, which build() requires and from which it takes
	 * the missing-file message.
	 */
	public final DocumentSessionBuilder addFilter(DocumentFilter theme) {
		context.setTheme(theme);
		return this;
	}

	/**
	 * One storage provider backs both the temp-file manager and the font manager, so this single
	 * call satisfies two of the checks in build().
	 */
	public final DocumentSessionBuilder useStorageProvider(FileStorageProvider storageProvider) {
		context.setTempFiles(new TempFileManager(storageProvider));
		context.setFontManager(new FontManager(storageProvider));
		return this;
	}

	/**
	 * Stored as the presentation info, which build() requires.
	 */
	public final DocumentSessionBuilder addHandler(DocumentHandler handler) {
		context.setPresentationInfo(handler);
		return this;
	}

	/**
	 * Set a session status listener
	 **/
	@Keep
	public DocumentSessionBuilder setSessionStatusListener(DocumentSessionStatusListener statusListener) {
		this.statusListener = statusListener;
		return this;
	}

	/**
	 * Finish building the session by checking that all the elements are set and that the file exists.
	 */
	@Keep
	public DocumentSession build() throws IOException {
		File basedir = context.getBaseDir();
		Preconditions.checkNotNull(basedir);
		// All parts are checked before the existence test, so an unset part is reported ahead of a
		// missing directory.
		Preconditions.checkNotNull(context.getTheme());
		Preconditions.checkNotNull(context.getTempFiles());
		Preconditions.checkNotNull(context.getFontManager());
		Preconditions.checkNotNull(context.getPresentationInfo());
		if (!basedir.exists()) {
			throw new FileNotFoundException(context.getTheme().getString(101));
		}
		if (basedir.canRead()) {
			basedir.canWrite();
		}
		DocumentSession session = new DocumentSession(context);
		// The listener is attached only after construction, so the session constructor runs
		// without one, and it may be null.
		session.statusListener = statusListener;
		return session;
	}
}
