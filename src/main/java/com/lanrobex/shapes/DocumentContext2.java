/*
 * Holds the parts of one loaded document: images, slide masters, layouts, notes and handouts in
 * maps keyed by CompositeKey, slides in a list, plus styles, relationships, a bitmap loader and id
 * generators. The package-private add methods are called through PresentationWriter, which wraps
 * each in a synchronized block on the single lock returned by getLock; findImage, findByUuid,
 * findSlideLayout and findSlide take the same lock. Adds must follow an order: a layout is
 * rejected until it has common data, and a slide until it has a master layout. Theme, fonts, temp
 * files and presentation info stay null until their setters run.
 */
package com.lanrobex.shapes;

import android.content.Context;

import com.lanrobex.office.TempFileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import com.lanrobex.shapes.GeneratorRegistry.GeneratorKey;

/**
 * Shared state of a loaded document: directories, caches, styles, masters,
 * layouts and slides.
 */
public class DocumentContext2 {

	/**
	 * Each key pairs this class with a class name; the constructor registers a sequence generator
	 * under each of these three keys.
	 */
	public final static GeneratorKey slideMasterKey =
			GeneratorKey.create(DocumentContext2.class, SlideCommonData.class.getName());

	public final static GeneratorKey notesKey =
			GeneratorKey.create(DocumentContext2.class, SlideLayout.class.getName());

	public final static GeneratorKey imageKey =
			GeneratorKey.create(DocumentContext2.class, ImageFile.class.getName());

	/**
	 * Base directory of this drawing.
	 */
	@Nonnull
	private File baseDir;

	/**
	 * Android context.
	 */
	@Nonnull
	private Context context;

	/**
	 * Registry of the id generators.
	 */
	@Nonnull
	private GeneratorRegistry cacheManager;

	/**
	 * Slides in the order they were added.
	 */
	private List<SlideEntry> slides;

	/**
	 * Each of the maps below rejects a second entry under the same key with
	 * IllegalArgumentException.
	 */
	private Map<CompositeKey, ImageFile> images;

	private Map<CompositeKey, SlideLayoutSpec> slideLayouts;

	private Map<CompositeKey, SlideCommonData> slideMasters;

	private Map<CompositeKey, SlideLayout> notes;
	private Map<CompositeKey, LayoutReference> handouts;

	private BitmapLoader bitmapLoader;

	/**
	 * Lock guarding access to the collections from several threads.
	 */
	private final Object lock;

	/**
	 * Theme info.
	 */
	private DocumentFilter theme;

	private FontProvider fontManager;

	private DocumentHandler presentationInfo;

	private RelationshipTable relationships;

	private Map<String, NamedTextStyle> namedStyles;

	/**
	 * Properties keyed by their UUID.
	 */
	private Map<UUID, DocumentProperties> stylesByUuid;

	private TempFileManager tempFiles;

	public DocumentContext2(@Nonnull File source, @Nonnull Context context) {

		this.baseDir = source;
		this.context = context;

		cacheManager = new GeneratorRegistry();
		bitmapLoader = new BitmapLoader();
		// This single lock is shared through getLock, and PresentationWriter holds it around every
		// add.
		lock = new Object();

		namedStyles = new HashMap<String, NamedTextStyle>();
		stylesByUuid = new HashMap<UUID, DocumentProperties>();

		images = new HashMap<CompositeKey, ImageFile>();
		slideMasters = new HashMap<CompositeKey, SlideCommonData>();
		slideLayouts = new HashMap<CompositeKey, SlideLayoutSpec>();
		slides = new ArrayList<SlideEntry>();
		notes = new HashMap<CompositeKey, SlideLayout>();
		handouts = new HashMap<CompositeKey, LayoutReference>();

		// Init CacheManager
		cacheManager.addGenerator(slideMasterKey, new GeneratorRegistry.SequenceGenerator(1L));
		cacheManager.addGenerator(notesKey, new GeneratorRegistry.SequenceGenerator(1L));
		cacheManager.addGenerator(imageKey, new GeneratorRegistry.SequenceGenerator(1L));
	}

	/**
	 * Getter for base input directory of the drawing.
	 */
	@Nonnull
	public final File getBaseDir() {
		return baseDir;
	}

	public final Context getContext() {
		return context;
	}

	/**
	 * Lock object that all members accessing by cross threads should protected
	 * on it.
	 */
	@Nonnull
	public final Object getLock() {
		return lock;
	}

	/**
	 * Returns the registry of the id generators.
	 */
	@Nonnull
	public final GeneratorRegistry getCacheManager() {
		return cacheManager;
	}

	/**
	 * Get context font provider.
	 */
	@Nonnull
	public final FontProvider getFontManager() {
		return fontManager;
	}

	final void setFontManager(FontProvider fontManager) {
		this.fontManager = fontManager;
	}

	@Nonnull
	public final DocumentFilter getTheme() {
		return theme;
	}

	final void setTheme(@Nonnull DocumentFilter theme) {
		this.theme = theme;
	}

	@Nonnull
	public final TempFileManager getTempFiles() {
		return tempFiles;
	}

	final void setTempFiles(@Nonnull TempFileManager tempFiles) {
		this.tempFiles = tempFiles;
	}

	/**
	 * Get presentation info.
	 */
	@Nonnull
	public final DocumentHandler getPresentationInfo() {
		return presentationInfo;
	}

	final void setPresentationInfo(DocumentHandler presentation) {
		this.presentationInfo = presentation;
	}

	@Nonnull
	public final BitmapLoader getBitmapLoader() {
		return bitmapLoader;
	}

	public final SectionPropertiesGetter getRelationshipsWriter() {
		// Lazily creates an empty table so callers get a usable getter even before
		// setRelationships; a new SectionPropertiesGetter wraps the same table on every call.
		if (this.relationships == null) {
			this.relationships = new RelationshipTable();
		}
		return new SectionPropertiesGetter(this.relationships);
	}

	final void setRelationships(RelationshipTable relationships) {
		// The held table is reused and cleared on later calls, so entries from an earlier call are
		// dropped before copyTo fills it from the argument.
		if (this.relationships == null) {
			this.relationships = new RelationshipTable();
		} else {
			this.relationships.clear();
		}
		relationships.copyTo(this.relationships);
	}

	/**
	 * Adds a named style, keyed by its name.
	 */
	public final void addNamedStyle(NamedTextStyle namedStyle) {
		Preconditions.checkNotNull(namedStyle);
		// A style with the same name replaces the earlier one.
		namedStyles.put(namedStyle.getName(), namedStyle);
	}

	@CheckForNull
	public final DocumentProperties findByUuid(UUID uuid) {
		synchronized (lock) {
			return stylesByUuid.get(uuid);
		}
	}

	public final void addByUuid(DocumentProperties properties) {
		// Property 2401 must hold a UuidHolder; a value of another type makes the cast throw
		// ClassCastException, and a missing one throws IllegalArgumentException. An existing entry
		// with the same UUID is replaced.
		final UuidHolder uuid = (UuidHolder) properties.getProperty(2401);
		if (uuid == null) {
			throw new IllegalArgumentException("Must has uuid.");
		}
		stylesByUuid.put(uuid.getUuid(), properties);
	}

	@CheckForNull
	public final ImageFile findImage(CompositeKey key) {
		synchronized (lock) {
			return images.get(key);
		}
	}

	/**
	 * Duplicate keys throw instead of overwriting, so each image key keeps the first image added
	 * under it.
	 */
	final void addImage(CompositeKey key, ImageFile image) {
		if (images.containsKey(key)) {
			throw new IllegalArgumentException();
		}
		images.put(key, image);
	}

	@CheckForNull
	public final SlideCommonData findSlideMaster(CompositeKey key) {
		return slideMasters.get(key);
	}

	final void addSlideMaster(CompositeKey key, SlideCommonData master) {
		if (slideMasters.containsKey(key)) {
			throw new IllegalArgumentException();
		}
		slideMasters.put(key, master);
	}

	@CheckForNull
	public final SlideLayoutSpec findSlideLayout(CompositeKey key) {

		synchronized (lock) {
			return slideLayouts.get(key);
		}
	}

	final void addSlideLayout(CompositeKey key, SlideLayoutSpec layout) {
		if (slideLayouts.containsKey(key)) {
			throw new IllegalArgumentException();
		}
		// The layout must already carry its common data, so masters have to be set up before their
		// layouts are added.
		if (layout.getCommonData() == null) {
			throw new IllegalStateException("Add SlideMaster before add layouts.");
		}
		slideLayouts.put(key, layout);
	}

	@CheckForNull
	public final SlideEntry findSlide(int position) {
		// The list index is the position minus getPageWidth of the relationships getter; for
		// example, if that returns 1, position 1 maps to slides.get(0) and position 0 returns
		// null. Any index outside the list returns null rather than throwing.
		int i = position - getRelationshipsWriter().getPageWidth();
		if (i >= 0 && i < slides.size()) {
			synchronized (lock) {
				return slides.get(i);
			}
		} else {
			return null;
		}
	}

	public final int getSlideCount() {
		return slides.size();
	}

	final void addSlide(@Nonnull SlideEntry slide) {
		// Slides keep insertion order, and each one must already reference its master layout.
		if (slide.getMasterLayout() == null) {
			throw new IllegalStateException("Add layout before add slides.");
		}
		slides.add(slide);
	}

	final void addNotes(CompositeKey key, SlideLayout element) {
		if (notes.containsKey(key)) {
			throw new IllegalArgumentException();
		}
		notes.put(key, element);
	}

	/**
	 * Returns null when no notes were added under the key.
	 */
	public final SlideLayout findNotes(CompositeKey key) {
		return notes.get(key);
	}

	final void addHandout(CompositeKey key, LayoutReference element) {
		if (handouts.containsKey(key)) {
			throw new IllegalArgumentException();
		}
		handouts.put(key, element);
	}

	/**
	 * Returns null when no handout was added under the key.
	 */
	public final LayoutReference findHandout(CompositeKey key) {
		return handouts.get(key);
	}
}
