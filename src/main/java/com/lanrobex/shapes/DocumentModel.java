package com.lanrobex.shapes;

import android.util.SparseArray;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Word document while it is open: its stories and the tables they index into (paragraph
 * properties, fonts, styles, shapes, images, numbering, relationships).
 * <p>
 * Every change a story makes is written to a log in the session folder, so that a story can be
 * replayed from it. Edits are layered: each {@link #beginEdit()} opens a new level, the property
 * nodes made at that level are seen while the document stands at it or above, and the
 * {@link ChangeRecord} taken by {@link #captureState()} undoes and redoes the level.
 */
public class DocumentModel implements DocumentContext, StoryDocument {
	private static long revisions;

	/** State after a load has finished. */
	public static final int STATE_READY = 1;
	/** State of a model reopened on a session folder whose log still holds changes. */
	public static final int STATE_LOGGED = 2;

	public final CancelToken cancelToken;
	/** Marks the document a copy is taken from; copies within one document keep their indices. */
	public long revision;
	/** The edit level the document stands at. */
	public int defaultStyleTable;
	/** Number of edits begun and not yet ended. */
	public int editDepth;
	public boolean dirty;
	public int state;
	public int mode;
	/** Position in the main story where pasted content goes. */
	public int offset;
	/** The changes recorded since beginRecording or beginEdit, or null. */
	public ChangeRecord edits;

	public IndexedRunList mainStory;
	public final SparseArray<IndexedRunList> indexedRuns = new SparseArray<IndexedRunList>();
	private final List<TextStory> stories = new ArrayList<TextStory>();
	/** The store the text ranges of this document read through. */
	public DocumentModelView textStore;

	public StyleSheet styles = new StyleSheet();
	public FontTable fonts = new FontTable();
	public ArrayList<PropertySet2> properties = new ArrayList<PropertySet2>();
	public final Map<String, Short> fontCodes = new HashMap<String, Short>();
	public final ArrayList<PropertyIds> themes = new ArrayList<PropertyIds>();
	private final ArrayList<ColorScheme2> numberings = new ArrayList<ColorScheme2>();
	private final ArrayList<ShapeBase> shapes = new ArrayList<ShapeBase>();
	private final ArrayList<ImageSource2> images = new ArrayList<ImageSource2>();
	private final ArrayList<String> parts = new ArrayList<String>();
	private ColorScheme2 colorScheme;
	private PropertySet2 documentProperties;

	public DocumentWriterAdapter writerAdapter;
	public Object pendingWriter;
	public DocumentImporter sourceReader;
	/** Name of the part the document was read from. */
	public String referenceBase;
	/** Password the document is saved under, or null. */
	public String password;

	private transient RandomAccessFile log;

	/**
	 * A new document with empty stories, keeping its files in the given session folder.
	 */
	public DocumentModel(CancelToken cancelToken, boolean withStories) {
		this(cancelToken, withStories, false);
	}

	/**
	 * @param reopen open on a session folder that may hold a log from an earlier model; the state
	 *               is then {@link #STATE_LOGGED} when the log holds changes
	 */
	public DocumentModel(CancelToken cancelToken, boolean withStories, boolean reopen) {
		this.cancelToken = cancelToken;
		this.revision = ++revisions;
		try {
			log = new RandomAccessFile(cancelToken.getFile("story.log"), "rw");
			if (reopen && log.length() > 0) {
				state = STATE_LOGGED;
			} else {
				log.setLength(0);
			}
			if (withStories) {
				mainStory = new IndexedRunList(this, 0);
				// The document's text ranges read the main story.
				textStore = mainStory;
				for (int id = 1; id <= 4; id++) {
					new IndexedRunList(this, id);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Called by each story as it is made or attached; stories are numbered in that order.
	 */
	public final void register(TextStory story) {
		if (!stories.contains(story)) {
			stories.add(story);
			if (story instanceof IndexedRunList) {
				indexedRuns.put(stories.size() - 1, (IndexedRunList) story);
			}
		}
	}

	private TextStory story(int index) {
		return index < stories.size() ? stories.get(index) : null;
	}

	/**
	 * The text box stories written from shapes, by name; story 1024 + i holds the i-th.
	 */
	public final Sections getStory() {
		return sections;
	}

	private final Sections sections = new Sections();

	public final Object getMainRuns() {
		return story(0);
	}

	public final Object getFootnoteRuns() {
		return story(1);
	}

	public final Object getHeaderRuns() {
		return story(2);
	}

	public final Object getCommentRuns() {
		return story(3);
	}

	public final Object getEndnoteRuns() {
		return story(4);
	}

	/**
	 * Appends one change of a story to the log.
	 */
	public final void write(int storyId, byte[] buffer, int length) throws IOException {
		log.seek(log.length());
		log.writeInt(storyId);
		log.writeInt(length);
		log.write(buffer, 0, length);
		dirty = true;
	}

	/**
	 * Replays the logged changes of a story onto it.
	 */
	public final void loadPart(int storyId) throws IOException {
		TextStory story = story(storyId);
		log.seek(0);
		while (log.getFilePointer() < log.length()) {
			int id = log.readInt();
			byte[] buffer = new byte[log.readInt()];
			log.readFully(buffer);
			if (id == storyId && story != null) {
				long next = log.getFilePointer();
				story.applyCommand(buffer, buffer.length);
				log.seek(next);
			}
		}
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Ends loading: the document stands unchanged at level 0.
	 */
	public final void finish() {
		defaultStyleTable = 0;
		dirty = false;
	}

	public final void close() throws IOException {
		log.getFD().sync();
	}

	// Edits

	public final void beginEdit() {
		editDepth++;
		defaultStyleTable++;
		edits = new ChangeRecord(this, defaultStyleTable);
	}

	public final ChangeRecord captureState() {
		ChangeRecord record = edits;
		edits = null;
		return record;
	}

	public final void endEdit() {
		editDepth--;
		notifyChanged();
	}

	public final void beginRecording() {
		edits = new ChangeRecord(this, 0);
	}

	public final ChangeRecord endRecording() {
		return captureState();
	}

	public final void notifyChanged() {
		dirty = true;
	}

	// Paragraph property table

	public final int indexOfParagraphProperties(PropertySet2 paragraph) {
		properties.add(paragraph);
		return properties.size() - 1;
	}

	public final PropertySet2 getParagraph(int index) {
		return properties.get(index);
	}

	public final int getParagraphCount() {
		return properties.size();
	}

	/**
	 * The properties of a paragraph of the main story.
	 */
	public final PropertySet2 getParagraphProperties(int paragraphIndex) {
		return mainStory.getProperty(paragraphIndex, PropertyType.paragraphProperties);
	}

	public final void applyProperties(int paragraphIndex, PropertySet2 paragraph) {
		mainStory.applyProperties(paragraphIndex, paragraph);
	}

	public final void applyRunProperties(PropertySet2 runDefaults) {
		documentProperties = runDefaults;
	}

	// Fonts

	public final PropertySet2 getStyleProperties(int fontIndex) {
		return fonts.fontAt(fontIndex);
	}

	public final int indexOfStyle(PropertySet2 font) {
		return fonts.indexOf(font);
	}

	public final String getFontName(int fontIndex) {
		return fonts.getFontName(fontIndex);
	}

	// Shapes

	public final int addShape(ShapeBase shape) {
		shapes.add(shape);
		return shapes.size() - 1;
	}

	public final int indexOfStyle(ShapeBase shape) {
		return addShape(shape);
	}

	public final ShapeBase getShape(int index) {
		return shapes.get(index);
	}

	// Images

	public final int addImage(ImageSource2 image) {
		images.add(image);
		return images.size() - 1;
	}

	public final int indexOfObject(ImageSource2 image) {
		return addImage(image);
	}

	public final int addImageRecord(ImageRecord record) {
		return addImage((ImageSource2) record);
	}

	public final ImageSource2 getImage(int index) {
		return images.get(index);
	}

	public final ImageSource2 getImageSource(int index) {
		return getImage(index);
	}

	public final int getDrawingCount() {
		return images.size();
	}

	public final int getIndex() {
		return images.size();
	}

	public final void removeImage(int index) {
		images.set(index, null);
	}

	// Numbering and theme

	public final int indexOfColorScheme(ColorScheme2 numbering) {
		numberings.add(numbering);
		return numberings.size() - 1;
	}

	public final void setColorScheme(ColorScheme2 colorScheme) {
		this.colorScheme = colorScheme;
	}

	public final ColorScheme2 getColorScheme() {
		return colorScheme;
	}

	// DocumentContext

	@Override
	public final int getCurrentPosition() {
		return fonts.size();
	}

	@Override
	public final int getLength() {
		return images.size();
	}

	@Override
	public final String getTitle() {
		return password;
	}

	@Override
	public final StyleSheet getRelations() {
		return styles;
	}

	@Override
	public final ShapeBase getStyle(int index) {
		return getShape(index);
	}

	@Override
	public final ColorScheme2 getNumbering(int index) {
		return numberings.get(index);
	}

	@Override
	public final ImageSource2 getObject(int index) {
		return getImage(index);
	}

	@Override
	public final int getIndexCount() {
		return shapes.size();
	}

	@Override
	public final SectionList getMainPart() {
		return indexedRuns.get(0);
	}

	@Override
	public final SectionList getFootnotePart() {
		return indexedRuns.get(1);
	}

	@Override
	public final SectionList getSectionPart() {
		return indexedRuns.get(2);
	}

	@Override
	public final SectionList getHeaderPart() {
		return indexedRuns.get(3);
	}

	@Override
	public final SectionList getFooterPart() {
		return indexedRuns.get(4);
	}

	/** Number of relationship targets. */
	@Override
	public final int getPartCount() {
		return parts.size();
	}

	@Override
	public final int getObjectCount() {
		return images.size();
	}

	@Override
	public final PropertySet2 getDocumentProperties() {
		return documentProperties;
	}

	@Override
	public final PropertySet2 getRunProperties(int fontIndex) {
		return getStyleProperties(fontIndex);
	}

	@Override
	public final PropertySet2 getPartProperties(int index) {
		return properties.get(index);
	}

	/**
	 * The name of a font of the font table (list fonts are looked up this way).
	 */
	@Override
	public final String getPartName(int index) {
		return fonts.getFontName(index);
	}

	/**
	 * The index of a relationship target, added when it is new.
	 */
	@Override
	public final int indexOfPart(String partName) {
		int index = parts.indexOf(partName);
		if (index < 0) {
			parts.add(partName);
			index = parts.size() - 1;
		}
		return index;
	}

	@Override
	public final void removeObject(int index) {
		removeImage(index);
	}

	@Override
	public final void setObject(int index, ImageSource2 data) {
		images.set(index, data);
	}

	@Override
	public final HeaderFooterPart getPropertyReader() {
		return mainStory;
	}
}
