/*
 * Turns the parsed drawing records of one slide, notes page or master into shape objects with
 * fills, outlines, transforms, geometry and text. The records are looked up by id in an
 * EntityRegistry. loadContainers must run first: it walks the document, slide, master and notes
 * containers and stores the color scheme, text style tables, background container, header and
 * footer trees and picture list in fields. It also creates the TextStyler that all text shapes are
 * written through. createRootShape then walks the slide's shape tree, sending single shapes
 * through createShape to the connector, picture or text builders and nested groups through
 * createGroupShape, while createBackground derives a background from the stored background
 * container. Shape keys come from per-slide sequence generators held by the document's cache
 * manager, and picture keys go through the caller's fillCache, so a picture index that already has
 * a key reuses it.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Converts the drawing records of a slide, notes page or master into shape objects.
 */
public abstract class SlideShapeBuilder {

    /**
     * Id of the container being converted. It is the last part of each ResourceKey looked up in
     * loadContainers and prefixes every generator name (slide 5 gives "503_Slide_TextShape").
     * mapSlideIndex maps it for the style override lookup.
     */
    protected int slideId;
    /**
     * Chooses which container chain loadContainers reads: notes, notes master, or slide and
     * master. For Slide it also turns on the master header and footer shapes in createRootShape
     * and the placeholder exclusions in isPlaceholderVisible and createPlaceholder.
     */
    protected EnumMapper.ContainerKind containerKind;
    /**
     * Passed to the TextStyler constructor. Nothing in this class assigns it, so it is 0 unless a
     * subclass sets it before loadContainers runs.
     */
    protected int sourceIndex;
    /**
     * Supplies the cache manager whose generators issue shape and picture keys, and is passed to
     * every builder's build call.
     */
    protected DocumentContext2 document;
    /**
     * Registry of parsed containers keyed by ResourceKey. Each lookup checks containsKey before
     * getEntity and casts the result to StorageEntry.
     */
    protected EntityRegistry partStore;
    /**
     * Maps a zero-based picture index (the property value minus one) to the image key issued for
     * it, so fills and pictures using the same index share one key. The map belongs to the caller
     * and is written to here.
     */
    protected Map<Integer, CompositeKey> fillCache;

    /**
     * Color scheme of the slide, notes or master. resolveColor reads scheme colors 0 to 7 from it,
     * and it is handed to the TextStyler and to StyleMapBuilder. It stays null when no branch of
     * loadContainers finds one.
     */
    protected ColorSchemeAtom defaultTextStyle;
    /**
     * Container whose children createConnectionShape searches for the ConnectorRule linking a
     * connector to its start and end shapes.
     */
    protected OfficeArtContainer slideTree;
    /**
     * Background shape container. createBackground reads its property table, not the passed
     * shape's, to build the background fill.
     */
    protected OfficeArtContainer masterTree;
    /**
     * Text style tables of the master, told apart by getType(). createListStyle takes type 0 as
     * title, 1 as body and 4 as other.
     */
    protected ObjectTable[] colorSchemes;
    /**
     * Document-level text style table, kept only when its type is 4. createListStyle uses it when
     * the master has no type 4 table.
     */
    protected ObjectTable colorMap;
    /**
     * Body style table of the main master reached from a notes page or notes master. It is given
     * to the TextStyler as bodyStyle and is set only in the two notes branches.
     */
    protected ObjectTable themeColorMap;
    /**
     * Notes list of the document. mapSlideIndex searches its entries, and createListStyle reads
     * its text entries for this slide.
     */
    protected SlideListContainer layoutInfo;
    /**
     * Master list of the document. mapNotesIndex searches its entries to turn a master id into the
     * persist id used as a MainMasterContainer or SlideContainer key.
     */
    protected SlideListContainer masterInfo;
    /**
     * Header and footer flags, first taken from the document and then replaced by the slide's own
     * record when it has one. createRootShape reads them to decide which master header and footer
     * shapes to add.
     */
    private SpacingInfo headerFooterFlags;
    /**
     * Date, footer, slide number and header containers taken from the master, or, for a
     * slide-based master, from that slide with gaps filled from its own master. createRootShape
     * adds them to a slide's root group.
     */
    private OfficeArtContainer dateTree;
    private OfficeArtContainer footerTree;
    private OfficeArtContainer slideNumTree;
    private OfficeArtContainer headerTree;
    /**
     * Text style override table. createTextShape asks it for the entry matching a text header's
     * shape id and the slide's mapped id.
     */
    private ExRecordContainer colorLookup;
    /**
     * Text styles collected from the whole registry by StyleCollector at the end of
     * loadContainers. They are shared with the TextStyler and StyleMapBuilder.
     */
    protected Map<Integer, ParagraphProperties> loadedStyles;

    /**
     * Created in loadContainers and reused for every text shape. createTextShape points its sinks
     * at each new shape's text before calling applyTextProperties, so text shapes have to be built
     * one at a time.
     */
    protected TextStyler outputBuilder;
    /**
     * Picture entries of the document's blip store. Pattern fills index it with a one-based
     * property value that is checked against 1..size before use.
     */
    protected List<PictureRecord> imageParts;

    /**
     * Only stores its arguments. loadContainers must be called before any shape is built, because
     * outputBuilder and all style fields are set there.
     */
    public SlideShapeBuilder(int slideId, DocumentContext2 document, Map<Integer, CompositeKey> fillCache, EntityRegistry partStore, EnumMapper.ContainerKind containerKind) {
        this.slideId = slideId;
        this.document = document;
        this.partStore = partStore;
        this.fillCache = fillCache;
        this.containerKind = containerKind;
    }

    /**
     * Load the records corresponding to this slide and its masters from the document
     */
    public final void loadContainers() {

        // Retrieve various options from the document container record
        StorageEntry documentContainerEntry;
        // Document-level settings come from the container stored under "/" and
        // "DocumentContainer". When it is missing or of another record type, the notes branches
        // below are skipped too and masterInfo stays null, so every mapNotesIndex call returns -1.
        ResourceKey documentKey = new ResourceKey("/", "DocumentContainer");
        if (partStore.containsKey(documentKey)) {
            // The cast expects a StorageEntry under this key; the record inside is then
            // type-checked before it is used.
            documentContainerEntry = (StorageEntry) partStore.getEntity(documentKey);
            BaseRecord parser = documentContainerEntry.getRecord();
            if (parser instanceof DocumentRecord) {
                DocumentRecord document = (DocumentRecord) parser;
                // docInfo is used only for the notes master id in the Notes branch.
                DocumentAtom docInfo = document.getDocumentAtom();
                if (document.getMasterList() != null) {
                    masterInfo = document.getMasterList();
                }
                if (document.getNotesList() != null) {
                    layoutInfo = document.getNotesList();
                }
                // This value may be replaced later by the slide container's own header/footer
                // record.
                if (document.getColorRef() != null) {
                    headerFooterFlags = document.getColorRef();
                }
                // The override table sits four levels deep, and each level is null-checked.
                // Without it, colorLookup stays null, and text shapes with a text header get no
                // override.
                if (document.getDocumentInfo() != null
                        && document.getDocumentInfo().getSlideShowAtom() != null
                        && document.getDocumentInfo().getSlideShowAtom().getEnvironment() != null
                        && document.getDocumentInfo().getSlideShowAtom().getEnvironment().getRecords() != null) {
                    colorLookup = document.getDocumentInfo().getSlideShowAtom().getEnvironment().getRecords().getColorLookup();
                }
                if (document.getEnvironment() != null
                        && document.getEnvironment().getTextStyles() != null) {
                    ObjectTable tree = document.getEnvironment().getTextStyles();
                    // Only a table whose type is 4 is kept; any other type leaves colorMap null.
                    if (4 == tree.getType()) {
                        colorMap = tree;
                    }
                }
                // The blip store list becomes imageParts. Without it, pattern fills in readFill,
                // createBackground and readLineStyle are skipped.
                if (document.getDrawingGroup() != null
                        && document.getDrawingGroup().getContainer() != null
                        && document.getDrawingGroup().getContainer().getBlipStore() != null
                        && document.getDrawingGroup().getContainer().getBlipStore() != null) {
                    OfficeArtContainer tree = document.getDrawingGroup().getContainer().getBlipStore();
                    if (tree != null) {
                        imageParts = tree.getBlipEntries();
                    }
                }
                // Notes page: its scheme and background come from the notes container itself or
                // from the notes master named by the document atom. The notes master's main master
                // supplies themeColorMap.
                if (EnumMapper.ContainerKind.Notes == containerKind) {
                    ResourceKey notesKey = new ResourceKey("/", "NotesContainer", slideId);
                    StorageEntry notesContainerEntry;
                    // useSlideTree records that defaultTextStyle has been chosen, so later
                    // fallbacks in this branch do not overwrite it.
                    boolean useSlideTree = false;
                    if (partStore.containsKey(notesKey)) {
                        notesContainerEntry = (StorageEntry) partStore.getEntity(notesKey);

                        // parser is reused for every record fetched along the chain; each record
                        // is type-checked before it is cast.
                        parser = notesContainerEntry.getRecord();
                        if (parser instanceof NotesContainer) {
                            NotesContainer notes = (NotesContainer) parser;
                            NotesAtom notesInfo = notes.getNotesAtom();
                            // A notes atom without the color flag uses the notes page's own
                            // scheme, which takes priority over the notes master's.
                            if (!notesInfo.getHasColor()) {
                                defaultTextStyle = notes.getColorScheme();
                                useSlideTree = true;
                            }
                            // The notes master is itself stored as a NotesContainer, under the id
                            // taken from the document atom.
                            int masterId = docInfo.getNotesId();
                            // notesKey is replaced here; the local notes variable still holds the
                            // notes page for the checks further down.
                            notesKey = new ResourceKey("/", "NotesContainer", masterId);
                            StorageEntry masterContainerEntry;

                            if (partStore.containsKey(notesKey)) {
                                notesContainerEntry = (StorageEntry) partStore.getEntity(notesKey);
                                parser = notesContainerEntry.getRecord();
                                if (parser instanceof NotesContainer) {
                                    NotesContainer master = (NotesContainer) parser;
                                    // The master's scheme is used only when the notes page did not
                                    // already supply one.
                                    if (!useSlideTree) {
                                        defaultTextStyle = master.getColorScheme();
                                        useSlideTree = true;
                                    }
                                    NotesAtom masterInfo = master.getNotesAtom();
                                    // The master index from the atom is mapped through masterInfo
                                    // to a persist id. With no matching entry, -1 is used as the
                                    // key.
                                    int styleId = masterInfo.getMasterIndex();
                                    int key = mapNotesIndex(styleId);
                                    ResourceKey mainMasterKey = new ResourceKey("/", "MainMasterContainer", key);
                                    if (partStore.containsKey(mainMasterKey)) {
                                        masterContainerEntry = (StorageEntry) partStore.getEntity(mainMasterKey);
                                        parser = masterContainerEntry.getRecord();
                                        if (parser instanceof MainMasterContainer) {
                                            MainMasterContainer style = (MainMasterContainer) parser;
                                            // themeColorMap is set only here and in the notes
                                            // master branch, so for slides and masters the
                                            // TextStyler gets null as bodyStyle.
                                            themeColorMap = style.getBodyStyleTable();
                                        }
                                    }
                                }
                            }
                            // If the original notes slide tree is being used, read it
                            if (!notesInfo.getHasMaster()) {
                                // Inside this branch the notes page takes its own scheme, if none
                                // was chosen yet, and its own background shape.
                                if (!useSlideTree) {
                                    defaultTextStyle = notes.getColorScheme();
                                    useSlideTree = true;
                                }
                                if (notes.getTreeRef() != null
                                        && notes.getTreeRef().getRoot() != null
                                        && notes.getTreeRef().getRoot().getBackground() != null) {
                                    // Only the notes page's own background is read in this branch;
                                    // the notes master's background is not taken.
                                    masterTree = notes.getTreeRef().getRoot().getBackground();
                                }
                            }
                        }
                    }
                } else if (EnumMapper.ContainerKind.NotesMaster == containerKind) {
                    // Notes master: its container is stored under slideId itself. It supplies the
                    // scheme, the background and, through its main master, themeColorMap.
                    ResourceKey notesKey = new ResourceKey("/", "NotesContainer", slideId);
                    StorageEntry masterContainerEntry;
                    if (partStore.containsKey(notesKey)) {
                        masterContainerEntry = (StorageEntry) partStore.getEntity(notesKey);
                        BaseRecord record = masterContainerEntry.getRecord();
                        if (record instanceof NotesContainer) {
                            NotesContainer master = (NotesContainer) record;
                            defaultTextStyle = master.getColorScheme();
                            if (master.getTreeRef() != null
                                    && master.getTreeRef().getRoot() != null
                                    && master.getTreeRef().getRoot().getBackground() != null) {
                                // Unlike the notes page, a notes master always supplies its own
                                // background when its tree has one.
                                masterTree = master.getTreeRef().getRoot().getBackground();
                            }
                            NotesAtom masterInfo = master.getNotesAtom();
                            // Same master id mapping as in the Notes branch.
                            int styleId = masterInfo.getMasterIndex();
                            int key = mapNotesIndex(styleId);
                            ResourceKey mainMasterKey = new ResourceKey("/", "MainMasterContainer", key);
                            if (partStore.containsKey(mainMasterKey)) {
                                StorageEntry entry = (StorageEntry) partStore.getEntity(mainMasterKey);
                                parser = entry.getRecord();
                                if (parser instanceof MainMasterContainer) {
                                    MainMasterContainer style = (MainMasterContainer) parser;
                                    themeColorMap = style.getBodyStyleTable();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs for every container kind after the document branch. When a slide container exists
        // under slideId, it supplies the values below and may replace the scheme and background
        // set above. Otherwise the else branch reads a main master with that id.
        ResourceKey slideKey = new ResourceKey("/", "SlideContainer", slideId);
        if (partStore.containsKey(slideKey)) {
            StorageEntry slideContainerEntry = (StorageEntry) partStore.getEntity(slideKey);
            BaseRecord parser = slideContainerEntry.getRecord();
            if (parser instanceof PptSlideContainer) {
                PptSlideContainer slide = (PptSlideContainer) parser;
                if (slide.getMasterInfo() != null
                        && slide.getMasterInfo().getRoot() != null) {
                    // Only the text body of the slide's tree is kept here, for the connector rule
                    // search; the background is handled further down.
                    slideTree = slide.getMasterInfo().getRoot().getTextBody();
                }
                // The slide's own header/footer record replaces the document's.
                if (slide.getHeaderFooterFlags() != null) {
                    headerFooterFlags = slide.getHeaderFooterFlags();
                }
                // The atom's getLeft() value is treated as the master id, and mapNotesIndex turns
                // it into the persist id of the master container.
                ShapeFlagsAtom slideInfo = slide.getSlideShowAtom();
                int id = slideInfo.getLeft();
                int styleId = mapNotesIndex(id);
                ResourceKey mainMasterKey = new ResourceKey("/", "MainMasterContainer", styleId);
                // A main master supplies the text style tables and the four header/footer trees.
                if (partStore.containsKey(mainMasterKey)) {
                    StorageEntry styleContainerEntry = (StorageEntry) partStore.getEntity(mainMasterKey);
                    parser = styleContainerEntry.getRecord();
                    if (parser instanceof MainMasterContainer) {
                        MainMasterContainer style = (MainMasterContainer) parser;
                        if (style.getTextStyles() != null) {
                            // createListStyle returns null for every shape while colorSchemes is
                            // null or empty.
                            colorSchemes = style.getTextStyles();
                        }
                        if (style.getTreeRef() != null) {
                            DocumentTree tree = style.getTreeRef();
                            // Each of these trees may be null; createRootShape checks each one
                            // before use.
                            dateTree = tree.getDate();
                            footerTree = tree.getFooter();
                            slideNumTree = tree.getSlideNumber();
                            headerTree = tree.getHeader();
                        }
                    }
                } else {
                    // No main master under that id: the master is looked up as a slide container.
                    // Its trees are taken first, and its own master then supplies the style tables
                    // and fills only the trees that are still null.
                    mainMasterKey = new ResourceKey("/", "SlideContainer", styleId);
                    if (partStore.containsKey(mainMasterKey)) {
                        StorageEntry styleContainerEntry = (StorageEntry) partStore.getEntity(mainMasterKey);
                        parser = styleContainerEntry.getRecord();
                        if (parser instanceof PptSlideContainer) {
                            PptSlideContainer style = (PptSlideContainer) parser;
                            if (style.getMasterInfo() != null) {
                                DocumentTree tree = style.getMasterInfo();
                                dateTree = tree.getDate();
                                footerTree = tree.getFooter();
                                slideNumTree = tree.getSlideNumber();
                                headerTree = tree.getHeader();
                            }
                            if (style.getSlideShowAtom() != null) {
                                // This second hop reassigns id and styleId, which is why the
                                // isPlaceholder branch below recomputes them.
                                id = style.getSlideShowAtom().getLeft();
                                styleId = mapNotesIndex(id);
                                mainMasterKey = new ResourceKey("/", "MainMasterContainer", styleId);
                                if (partStore.containsKey(mainMasterKey)) {
                                    StorageEntry entry = (StorageEntry) partStore.getEntity(mainMasterKey);
                                    parser = entry.getRecord();
                                    if (parser instanceof MainMasterContainer) {
                                        MainMasterContainer styles = (MainMasterContainer) parser;
                                        if (styles.getTextStyles() != null) {
                                            colorSchemes = styles.getTextStyles();
                                        }
                                        if (styles.getTreeRef() != null) {
                                            DocumentTree tree2 = styles.getTreeRef();
                                            // Only gaps are filled, so trees from the slide-based
                                            // master win over those of its main master.
                                            if (dateTree == null) {
                                                dateTree = tree2.getDate();
                                            }
                                            if (footerTree == null) {
                                                footerTree = tree2.getFooter();
                                            }
                                            if (slideNumTree == null) {
                                                slideNumTree = tree2.getSlideNumber();
                                            }
                                            if (headerTree == null) {
                                                headerTree = tree2.getHeader();
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                // If the original slide tree is being used, read it
                boolean useSlideTree = false;
                // An unlocked slide uses its own color scheme. An isPlaceholder value of false
                // does the same below; otherwise the master's scheme is taken.
                if (!slideInfo.isLocked()) {
                    defaultTextStyle = slide.getColorInfo();
                    useSlideTree = true;
                }
                // A slide whose atom reports isPlaceholder as false draws its own background.
                // Otherwise the background comes from its master, either a main master or a slide
                // container, found through the same id mapping as above.
                if (!slideInfo.isPlaceholder()) {
                    if (!useSlideTree) {
                        defaultTextStyle = slide.getColorInfo();
                        useSlideTree = true;
                    }
                    if (slide.getMasterInfo() != null
                            && slide.getMasterInfo().getRoot() != null
                            && slide.getMasterInfo().getRoot().getBackground() != null) {
                        masterTree = slide.getMasterInfo().getRoot().getBackground();
                    }
                } else {
                    // The slide's master id is read again because styleId may have been replaced
                    // by the second hop above.
                    id = slideInfo.getLeft();
                    styleId = mapNotesIndex(id);
                    mainMasterKey = new ResourceKey("/", "MainMasterContainer", styleId);
                    if (partStore.containsKey(mainMasterKey)) {
                        StorageEntry styleContainerEntry = (StorageEntry) partStore.getEntity(mainMasterKey);
                        parser = styleContainerEntry.getRecord();
                        if (parser instanceof MainMasterContainer) {
                            MainMasterContainer style = (MainMasterContainer) parser;
                            if (!useSlideTree) {
                                defaultTextStyle = style.getColorScheme();
                                useSlideTree = true;
                            }
                            if (style.getTreeRef() != null
                                    && style.getTreeRef().getRoot() != null
                                    && style.getTreeRef().getRoot().getBackground() != null) {
                                masterTree = style.getTreeRef().getRoot().getBackground();
                            }
                        }
                    } else {
                        mainMasterKey = new ResourceKey("/", "SlideContainer", styleId);
                        if (partStore.containsKey(mainMasterKey)) {
                            StorageEntry styleContainerEntry = (StorageEntry) partStore.getEntity(mainMasterKey);
                            parser = styleContainerEntry.getRecord();
                            if (parser instanceof PptSlideContainer) {
                                PptSlideContainer style = (PptSlideContainer) parser;
                                if (!useSlideTree) {
                                    defaultTextStyle = style.getColorInfo();
                                    useSlideTree = true;
                                }
                                if (style.getMasterInfo() != null
                                        && style.getMasterInfo().getRoot() != null
                                        && style.getMasterInfo().getRoot().getBackground() != null) {
                                    masterTree = style.getMasterInfo().getRoot().getBackground();
                                }
                            }
                        }
                    }
                }
                // a slide that does not follow its master's background (flag 4 of its atom) has its own
                if (!slideInfo.isDeleted() && slide.getMasterInfo() != null && slide.getMasterInfo().getRoot() != null
                        && slide.getMasterInfo().getRoot().getBackground() != null) {
                    // This runs last, so it replaces a background taken from the master above.
                    masterTree = slide.getMasterInfo().getRoot().getBackground();
                }
            }
        } else {
            // No slide container under slideId: the id is treated as a main master, which supplies
            // its own shape tree, style tables, scheme and background.
            ResourceKey mainMasterKey = new ResourceKey("/", "MainMasterContainer", slideId);
            StorageEntry masterContainerEntry;
            if (partStore.containsKey(mainMasterKey)) {
                masterContainerEntry = (StorageEntry) partStore.getEntity(mainMasterKey);
                BaseRecord parser = masterContainerEntry.getRecord();
                if (parser instanceof MainMasterContainer) {
                    MainMasterContainer master = (MainMasterContainer) parser;
                    if (master.getTreeRef() != null
                            && master.getTreeRef().getRoot() != null) {
                        // A master's own shape tree supplies connector rules just as a slide's
                        // does.
                        slideTree = master.getTreeRef().getRoot().getTextBody();
                    }
                    if (master.getTextStyles() != null) {
                        colorSchemes = master.getTextStyles();
                    }
                    // Unlike the slide branch, the master's scheme is set unconditionally.
                    defaultTextStyle = master.getColorScheme();
                    if (master.getTreeRef() != null
                            && master.getTreeRef().getRoot() != null
                            && master.getTreeRef().getRoot().getBackground() != null) {
                        masterTree = master.getTreeRef().getRoot().getBackground();
                    }
                }
            }
        }

        // Text styles are collected across the whole registry, not only for this slide.
        loadedStyles = new StyleCollector(document).collectTextStyles(partStore);

        // Instantiate the text style builder
        outputBuilder = new TextStyler(slideId, sourceIndex, loadedStyles);
        // The styler receives the current field references at this point. A field reassigned later
        // is not seen by it.
        outputBuilder.styleTable = this.layoutInfo;
        // Only these six style fields are passed. masterTree, the header and footer trees and
        // imageParts stay in this class.
        outputBuilder.fontTable = this.defaultTextStyle;
        outputBuilder.bodyStyle = this.themeColorMap;
        outputBuilder.otherStyle = this.colorMap;
        outputBuilder.paragraphStyles = this.colorSchemes;
        outputBuilder.spacingInfo = this.headerFooterFlags;
    }

    /**
     * Builds a background only when the shape's property 831 is above zero; the fill itself comes
     * from masterTree's table, selected by its property 384 (absent means 0). Returns null when
     * the shape or masterTree is null or the flag is not positive. Otherwise it returns a
     * ShapeFormat, which carries no value when the fill type is unknown or its data is missing.
     */
    protected final ShapeFormat createBackground(OfficeArtContainer shape) {
        if (shape == null) {
            return null;
        }
        if (this.masterTree == null) {
            return null;
        }
        // Only the flag is read from the shape's own table.
        PropertyTableRecord masterProperties = this.masterTree.getProperties();
        PropertyTableRecord properties = shape.getProperties();
        // A missing property, 0 or a negative value all lead to the null return at the end.
        NumberProperty backgroundFlags = (NumberProperty) properties.getProperty(831);
        if (backgroundFlags != null && backgroundFlags.getValue() > 0) {
            ComplexValue fill = null;
            NumberProperty fillTypeProperty = (NumberProperty) masterProperties.getProperty(384);
            int fillType = fillTypeProperty == null ? 0 : fillTypeProperty.getValue();
            // Fill types are handled as follows: 0 is solid, 1 is a pattern from the picture list,
            // 2 and 3 are pictures, 4 and 7 are linear gradients, and 5, 6 and 8 are rectangular
            // path gradients. Any other value leaves fill null.
            switch (fillType) {
                case 0: {
                    ColorEntry color = readFillColor(masterProperties);
                    ColorChoice choice;
                    // readFillColor returns null when the fill flags turn the fill off, which
                    // gives a transparent background.
                    if (color == null) {
                        choice = ColorChoice.TRANSPARENT;
                    } else {
                        choice = ColorChoice.fromArgb(color.color);
                    }
                    fill = new ComplexValue.SolidFill(choice);
                    break;
                }
                case 1: {
                    NumberProperty patternIndex = (NumberProperty) masterProperties.getProperty(390);
                    // The index is one-based: a value of 3 selects imageParts.get(2). A value of 0
                    // or one past the list end leaves no fill.
                    if (patternIndex != null && imageParts != null
                            && patternIndex.getValue() > 0 && patternIndex.getValue() <= imageParts.size()) {
                        int index = patternIndex.getValue() - 1;
                        PictureRecord imageRef = imageParts.get(index);
                        // EnumMapper turns the stored picture bytes into a pattern.
                        FillPattern pattern = EnumMapper.toFillPattern(imageRef.getData());
                        NumberProperty backColorRef = (NumberProperty) masterProperties.getProperty(387);
                        NumberProperty foreColorRef = (NumberProperty) masterProperties.getProperty(385);
                        // Missing back and fore color references default to white and black.
                        // Present ones go through resolveColor, so scheme references are resolved.
                        ColorChoice backColorChoice = backColorRef == null ? ColorChoice.WHITE
                                : ColorChoice.fromArgb(resolveColor(backColorRef.getValue(), 255).color);
                        ColorChoice foreColorChoice = foreColorRef == null ? ColorChoice.BLACK
                                : ColorChoice.fromArgb(resolveColor(foreColorRef.getValue(), 255).color);
                        fill = new ComplexValue.ShadowValue(pattern, backColorChoice, foreColorChoice);
                    }
                    break;
                }
                case 2:
                case 3: {
                    NumberProperty blipProperty = (NumberProperty) masterProperties.getProperty(390);
                    if (blipProperty != null) {
                        // Picture indexes are one-based as well, and the zero-based index is the
                        // fillCache key. The first use draws a new key from the image generator,
                        // and later uses reuse it. Without an image generator, blipKey stays null
                        // and nothing is cached.
                        int blipIndex = blipProperty.getValue() - 1;
                        CompositeKey blipKey = null;
                        if (fillCache.get(blipIndex) == null) {
                            if (document.getCacheManager().getGenerator(DocumentContext2.imageKey) != null) {
                                blipKey = document.getCacheManager().getGenerator(DocumentContext2.imageKey).nextKey();
                                fillCache.put(new Integer(blipIndex), blipKey);
                            }
                        } else {
                            blipKey = fillCache.get(blipIndex);
                        }
                        RelativeInsets cropValue = new RelativeInsets(0, 0, 0, 0);
                        RelativeInsets insetValue = new RelativeInsets(0, 0, 0, 0);
                        // Type 2 passes the extra true flag to BorderValue; type 3 uses the
                        // three-argument constructor.
                        if (2 == fillType) {
                            fill = new ComplexValue.BorderValue(blipKey, cropValue, insetValue, true);
                            break;
                        }
                        fill = new ComplexValue.BorderValue(blipKey, cropValue, insetValue);
                    }
                    break;
                }
                case 4:
                    // Both gradient builders read the background container's table, not the
                    // shape's.
                    fill = createLinearGradient(this.masterTree);
                    break;
                case 5:
                    fill = createPathGradient(this.masterTree, PathShape2.Rectangle, fillType);
                    break;
                case 6:
                    fill = createPathGradient(this.masterTree, PathShape2.Rectangle, fillType);
                    break;
                case 7:
                    fill = createLinearGradient(this.masterTree);
                    break;
                case 8:
                    fill = createPathGradient(this.masterTree, PathShape2.Rectangle, fillType);
                    break;
                default:
                    break;
            }
            // The ShapeFormat is created even when fill is null; it then carries no value.
            ShapeFormat background = new ShapeFormat(document, false);
            if (fill != null) {
                background.setValue(fill);
            }
            return background;
        }
        return null;
    }

    /**
     * Builds the hidden, fully locked root group for a shape tree. Its key and name come from the
     * tree's background shape or the group's own container, and it holds the converted child
     * shapes and groups. On slides it also gets the master header and footer shapes the slide
     * lacks. It relies on loadContainers having set the trees and flags.
     */
    protected final SimpleGroupShape createRootShape(DocumentTree root) {

        // The tree's root container supplies both the id source and the group whose children
        // become shapes.
        OfficeArtContainer rootProps = root.getRoot();
        // Create new group shape into which we add all ungrouped shapes
        GeneratorRegistry.GeneratorKey groupKey = GeneratorRegistry.GeneratorKey.create(SimpleGroupShape.class, slideId + "03_Slide_RootShape");

        // Initialize the id generator
        if (document.getCacheManager().getGenerator(groupKey) == null) {
            // The generator is registered once per name and then reused, so repeated calls for the
            // same slide share one sequence that starts at 1.
            document.getCacheManager().addGenerator(groupKey, new GeneratorRegistry.SequenceGenerator(1L));
        }

        // Get the shape id, just to be consistent
        OfficeArtContainer shapeInfo = rootProps.getBackground();
        // When the tree has no background shape, the group's own container provides the id and
        // name.
        if (shapeInfo == null
                && rootProps.getGroupContainer() != null
                && rootProps.getGroupContainer().getContainer() != null) {
            shapeInfo = rootProps.getGroupContainer().getContainer();
        }
        // Generate an id for the shape
        CompositeKey shapeKey = document.getCacheManager().getGenerator(groupKey).parseKey(String.valueOf(shapeInfo.getShapeId()));
        // The record's shape id is parsed into a key and registered with the generator, so the
        // output keeps the record's id rather than drawing a fresh sequence value.
        document.getCacheManager().getGenerator(groupKey).addKey(shapeKey);
        // Create group builder
        SimpleGroupShape.Builder rootShape = new SimpleGroupShape.Builder(shapeKey, shapeInfo.getName());
        // The root group gets a marker fill, is hidden and has every lock set.
        rootShape.fill = ComplexValue.MarkerValue.getInstance();
        rootShape.hidden = true;
        rootShape.locked = true;
        rootShape.lockAspect = true;
        rootShape.lockGroup = true;
        rootShape.lockMove = true;
        rootShape.lockMove = true;
        rootShape.lockSelection = true;
        OfficeArtContainer group = rootProps.getGroupContainer();
        Iterator iterator = group.getChildIterator();
        // The first child is read before the check. The remaining children are converted only when
        // it is a -4092 container.
        Record2 first = (Record2) iterator.next();
        // The first child describes the group itself, the following ones are its shapes
        if (first instanceof OfficeArtContainer && -4092 == first.getRecordType()) {
            while (iterator.hasNext()) {
                Record2 child = (Record2) iterator.next();
                // -4092 children are single shapes sent through createShape, and -4093 children
                // are nested groups. Records of any other type are skipped, and a null result is
                // not added.
                if (-4092 == child.getRecordType()) {
                    Shape shape = createShape((OfficeArtContainer) child);
                    if (shape != null) {
                        rootShape.addChild(shape);
                    }
                } else if (-4093 == child.getRecordType()) {
                    Shape shape = createGroupShape((OfficeArtContainer) child);
                    if (shape != null) {
                        rootShape.addChild(shape);
                    }
                }
            }
        }
        // For slides, each master tree is added only when three conditions hold: the slide's group
        // has no placeholder with the matching id (7 for date, 9 for footer, 8 for slide number,
        // 10 for header), the flags record enables it, and the master supplied the tree. The
        // footer is tested through the flags' entry record.
        if (EnumMapper.ContainerKind.Slide == containerKind) {
            if (group.findPlaceholder(7) == null
                    && headerFooterFlags != null
                    && headerFooterFlags.isDate()
                    && dateTree != null) {
                // The master's shape goes through the same createShape dispatch as the slide's own
                // shapes, so it gets keys from this slide's generators.
                Shape shape = createShape(dateTree);
                if (shape != null) {
                    rootShape.addChild(shape);
                }
            }
            if (group.findPlaceholder(9) == null
                    && headerFooterFlags != null
                    && headerFooterFlags.getEntry() != null && headerFooterFlags.getEntry().isFooter()
                    && footerTree != null) {
                Shape shape = createShape(footerTree);
                if (shape != null) {
                    rootShape.addChild(shape);
                }
            }
            if (group.findPlaceholder(8) == null
                    && headerFooterFlags != null
                    && headerFooterFlags.isSlideNumber()
                    && slideNumTree != null) {
                Shape shape = createShape(slideNumTree);
                if (shape != null) {
                    rootShape.addChild(shape);
                }
            }
            if (group.findPlaceholder(10) == null
                    && headerFooterFlags != null
                    && headerFooterFlags.isHeader()
                    && headerTree != null) {
                Shape shape = createShape(headerTree);
                if (shape != null) {
                    rootShape.addChild(shape);
                }
            }
        }
        // build returns a general shape type, which is cast back to SimpleGroupShape.
        return (SimpleGroupShape) rootShape.build(document);
    }

    /**
     * Chooses a builder from the shape type in the shape record. Types 32 to 40 become connectors,
     * 75 and 201 become pictures, and every other type, including 0 and 100, becomes a text shape.
     */
    private Shape createShape(OfficeArtContainer shape) {
        EscherSimpleProperty flags = shape.getShapeRecord();
        switch (flags.getShapeType()) {
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
                return createConnectionShape(shape);
            case 75:
            case 201:
                return createPictureShape(shape);
            default:
                return createTextShape(shape);
        }
    }

    /**
     * Builds a connector with locks, color mode, outline, transform and preset geometry. When
     * slideTree holds a ConnectorRule for this connector's id, the start and end shape keys and
     * connection sites are attached. Returns null when there is no property table.
     */
    private Shape createConnectionShape(OfficeArtContainer connector) {
        PropertyTableRecord properties = connector.getProperties();
        if (properties == null) {
            return null;
        }
        // Each shape kind uses its own per-slide generator name, so the kinds keep separate key
        // sequences.
        GeneratorRegistry.GeneratorKey connectorKey = GeneratorRegistry.GeneratorKey.create(ConnectionShape.class, slideId + "03_Slide_ConnectionShape");
        if (document.getCacheManager().getGenerator(connectorKey) == null) {
            document.getCacheManager().addGenerator(connectorKey, new GeneratorRegistry.SequenceGenerator(1L));
        }
        int connectorId = connector.getShapeId();
        // The connector's record id becomes its key, and the same id is matched against the
        // ConnectorRule entries below.
        CompositeKey connectorCompKey = document.getCacheManager().getGenerator(connectorKey).parseKey(String.valueOf(connectorId));
        document.getCacheManager().getGenerator(connectorKey).addKey(connectorCompKey);
        ConnectionShape.ConnectionShapeBuilder result = new ConnectionShape.ConnectionShapeBuilder(connectorCompKey, connector.getName());
        // Requests the ten lock kinds that connectors support; readLockFlags answers each one with
        // true or false.
        List<LockType> lockProperties = new ArrayList<LockType>();
        lockProperties.add(LockType.noAdjustHandles);
        lockProperties.add(LockType.noChangeArrowheads);
        lockProperties.add(LockType.noChangeAspect);
        lockProperties.add(LockType.noChangeShapeType);
        lockProperties.add(LockType.noEditPoints);
        lockProperties.add(LockType.noGroup);
        lockProperties.add(LockType.noMove);
        lockProperties.add(LockType.noResize);
        lockProperties.add(LockType.noRotation);
        lockProperties.add(LockType.noSlection);
        // The table is non-null here, so the map holds an entry for every requested kind.
        Map<LockType, Boolean> lockTypeBooleanMap = readLockFlags(lockProperties, properties);
        for (LockType lock : lockTypeBooleanMap.keySet()) {
            switch (lock) {
                case noAdjustHandles:
                    result.lockAdjustHandles = lockTypeBooleanMap.get(lock);
                    break;
                case noChangeArrowheads:
                    result.lockArrowheads = lockTypeBooleanMap.get(lock);
                    break;
                case noChangeAspect:
                    result.lockAspect = lockTypeBooleanMap.get(lock);
                    break;
                case noChangeShapeType:
                    result.lockShapeType = lockTypeBooleanMap.get(lock);
                    break;
                case noEditPoints:
                    result.lockEditPoints = lockTypeBooleanMap.get(lock);
                    break;
                case noGroup:
                    // The group lock is set to true whatever the table says.
                    lockTypeBooleanMap.get(lock).booleanValue();
                    result.lockGroup = true;
                    break;
                case noMove:
                    result.lockMove = lockTypeBooleanMap.get(lock);
                    break;
                case noResize:
                    result.lockMove = lockTypeBooleanMap.get(lock);
                    break;
                case noRotation:
                    result.lockRotation = lockTypeBooleanMap.get(lock);
                    break;
                case noSlection:
                    result.lockSelection = lockTypeBooleanMap.get(lock);
                    break;
                default:
                    break;
            }
        }
        // The color mode comes from property 772 and is Automatic when that property is absent.
        result.colorMode = readAutoFitType(properties);
        // readLineStyle also resolves pattern lines through imageParts and line colors through the
        // scheme.
        result.textBody = readLineStyle(properties);
        result.transform = readGeometryTransform(properties, connector);
        // canonicalName maps the record's name to a preset name. readAdjustments may return null
        // (arrow and callout presets) or an empty map, and both give a preset without adjustments.
        String presetName = ShapeNameTable.canonicalName(connector.getName());
        Map<String, Double> adjustments = readAdjustments(properties, presetName);
        if (adjustments != null && adjustments.size() > 0) {
            result.textRef = new PresetDefinition(presetName, adjustments);
        } else {
            result.textRef = new PresetDefinition(presetName);
        }
        // Look up the rule that describes which shapes this connector joins
        ConnectorRule rule = null;
        // Rules are matched by connector id, and the first matching child wins; without a match no
        // sites are set.
        if (slideTree != null && slideTree.getChildren().size() > 0) {
            int size = slideTree.getChildren().size();
            for (int index = 0; index != size; index++) {
                Record2 record = slideTree.getChildren().get(index);
                if (record instanceof ConnectorRule && ((ConnectorRule) record).getConnectorId() == connectorId) {
                    rule = (ConnectorRule) record;
                    break;
                }
            }
            if (rule != null) {
                int startShapeId = rule.getStartShapeId();
                int startSite = rule.getStartSite();
                int endShapeId = rule.getEndShapeId();
                int endSite = rule.getEndSite();
                // Start and end keys come from the per-slide "Shape" generator and are only parsed
                // from the rule's ids, not registered, so they name the connected shapes by their
                // record ids.
                GeneratorRegistry.GeneratorKey shapeKey = GeneratorRegistry.GeneratorKey.create(Shape.class, slideId + "03_Slide_Shape");
                if (document.getCacheManager().getGenerator(shapeKey) == null) {
                    document.getCacheManager().addGenerator(shapeKey, new GeneratorRegistry.SequenceGenerator(1L));
                }
                CompositeKey startKey = document.getCacheManager().getGenerator(shapeKey).parseKey(String.valueOf(startShapeId));
                CompositeKey endKey = document.getCacheManager().getGenerator(shapeKey).parseKey(String.valueOf(endShapeId));
                // withSite sets the start; the end is assigned directly.
                result.withSite(startKey, startSite);
                result.end = new ConnectionShape.ConnectionSite(endKey, endSite);
            }
        }
        return result.build(document);
    }

    /**
     * Converts a group container whose first child is a -4092 container describing the group, and
     * returns null otherwise. That child gives the key, name, rotation and flips. The group's
     * bounds and child coordinate box come from EnumMapper, and the remaining children are
     * converted recursively.
     */
    private Shape createGroupShape(OfficeArtContainer group) {
        Iterator iterator = group.getChildIterator();
        Record2 first = (Record2) iterator.next();
        if (first instanceof OfficeArtContainer && -4092 == first.getRecordType()) {
            OfficeArtContainer anchor = (OfficeArtContainer) first;
            GeneratorRegistry.GeneratorKey groupKey = GeneratorRegistry.GeneratorKey.create(GroupShape.class, slideId + "03_Slide_GroupShape");
            if (document.getCacheManager().getGenerator(groupKey) == null) {
                document.getCacheManager().addGenerator(groupKey, new GeneratorRegistry.SequenceGenerator(1L));
            }
            CompositeKey groupCompKey = document.getCacheManager().getGenerator(groupKey).parseKey(String.valueOf(anchor.getShapeId()));
            document.getCacheManager().getGenerator(groupKey).addKey(groupCompKey);
            GroupShape.Builder result = new GroupShape.Builder(groupCompKey, anchor.getName());
            ShapeTransform transform = new ShapeTransform();
            int rotation = 0;
            PropertyTableRecord anchorProperties = anchor.getProperties();
            if (anchorProperties != null) {
                // Without a property table the rotation stays 0.
                rotation = readRotation(anchorProperties);
            }
            EscherSimpleProperty flags = anchor.getShapeRecord();
            boolean flipH = flags.isFlipHorizontal();
            boolean flipV = flags.isFlipVertical();
            transform.set(ShapeTransform.FLIP_H, flipH);
            transform.set(ShapeTransform.FLIP_V, flipV);
            // With exactly one flip the rotation is mirrored, so 30 becomes 330. Both flips, or
            // neither, keep it.
            if (flipH && !flipV) {
                rotation = 360 - rotation;
            } else if (!flipH && flipV) {
                rotation = 360 - rotation;
            }
            // The rotation is stored multiplied by 60000, so 330 gives 19800000.
            transform.set(ShapeTransform.ROTATION, rotation * 60000);
            // The child box is computed from the whole group container, not from the anchor.
            ShapeGeometry childGeometry = EnumMapper.getChildBounds(group);
            // Bounds are scaled by 1587.5 and truncated, so 100 becomes 158750 and 0.5 becomes
            // 793.
            long childX = (long) (childGeometry.x * 1587.5F);
            long childY = (long) (childGeometry.y * 1587.5F);
            long childWidth = (long) (childGeometry.width * 1587.5F);
            long childHeight = (long) (childGeometry.height * 1587.5F);
            transform.set(ShapeTransform.CHILD_OFFSET, LongPair.of(childX, childY));
            transform.set(ShapeTransform.CHILD_EXTENT, UnsignedLongPair.of(childWidth, childHeight));
            ShapeGeometry geometry = EnumMapper.getShapeBounds(group);
            long x = (long) (geometry.x * 1587.5F);
            long y = (long) (geometry.y * 1587.5F);
            long width = (long) (geometry.width * 1587.5F);
            long height = (long) (geometry.height * 1587.5F);
            // The center is taken from the unswapped box, so the swap below keeps it fixed.
            long centerX = x + width / 2;
            long centerY = y + height / 2;
            // A quarter turn swaps width and height around the center
            if ((45 <= rotation && rotation < 135)
                    || (225 <= rotation && rotation < 315)) {
                // height first becomes the old width, so width = swap - height then yields the old
                // height. For example, x 0, y 0, width 200, height 100 and rotation 90 give center
                // (100, 50), width 100, height 200, x 50 and y -50.
                long swap = width + height;
                height = swap - height;
                width = swap - height;
                x = centerX - width / 2;
                y = centerY - height / 2;
            }
            transform.set(ShapeTransform.OFFSET, LongPair.of(x, y));
            transform.set(ShapeTransform.EXTENT, UnsignedLongPair.of(width, height));
            result.transform = transform;
            while (iterator.hasNext()) {
                Record2 child = (Record2) iterator.next();
                // Each child is linked to this group before it is converted.
                child.setParent(group);
                if (-4092 == child.getRecordType()) {
                    // Nested groups recurse through this method.
                    Shape shape = createShape((OfficeArtContainer) child);
                    if (shape != null) {
                        result.addChild(shape);
                    }
                } else if (-4093 == child.getRecordType()) {
                    Shape shape = createGroupShape((OfficeArtContainer) child);
                    if (shape != null) {
                        result.addChild(shape);
                    }
                }
            }
            return result.build(document);
        }

        return null;
    }

    /**
     * Builds a picture shape only when the property table exists and has property 260, whose
     * one-based value names the picture; the picture's key comes from fillCache. Locks, border
     * flag, crop, color mode, outline and transform are added.
     */
    private PictureShape createPictureShape(OfficeArtContainer picture) {
        PropertyTableRecord shapeProperties = picture.getProperties();
        if (shapeProperties == null) {
            return null;
        } else if ((NumberProperty) shapeProperties.getProperty(260) == null) {
            return null;
        }
        GeneratorRegistry.GeneratorKey pictureKey = GeneratorRegistry.GeneratorKey.create(PictureShape.class, slideId + "03_Slide_PictureShape");
        if (document.getCacheManager().getGenerator(pictureKey) == null) {
            document.getCacheManager().addGenerator(pictureKey, new GeneratorRegistry.SequenceGenerator(1L));
        }
        int pictureId = picture.getShapeId();
        CompositeKey pictureCompKey = document.getCacheManager().getGenerator(pictureKey).parseKey(String.valueOf(pictureId));
        document.getCacheManager().getGenerator(pictureKey).addKey(pictureCompKey);
        PictureShape.Builder result = new PictureShape.Builder(pictureCompKey, picture.getName());
        List<LockType> lockProperties = new ArrayList<LockType>();
        lockProperties.add(LockType.noAdjustHandles);
        lockProperties.add(LockType.noChangeArrowheads);
        lockProperties.add(LockType.noChangeAspect);
        lockProperties.add(LockType.noChangeShapeType);
        lockProperties.add(LockType.noEditPoints);
        lockProperties.add(LockType.noGroup);
        lockProperties.add(LockType.noMove);
        lockProperties.add(LockType.noResize);
        lockProperties.add(LockType.noRotation);
        lockProperties.add(LockType.noSlection);
        lockProperties.add(LockType.noCrop);
        // Pictures also request noCrop, which connectors do not.
        Map<LockType, Boolean> lockTypeBooleanMap = readLockFlags(lockProperties, shapeProperties);
        for (LockType lock : lockTypeBooleanMap.keySet()) {
            switch (lock) {
                case noChangeAspect:
                    result.lockAspect = lockTypeBooleanMap.get(lock);
                    break;
                case noChangeArrowheads:
                    result.lockArrowheads = lockTypeBooleanMap.get(lock);
                    break;
                case noGroup:
                    result.lockGroup = lockTypeBooleanMap.get(lock);
                    // Whatever the table says, the group lock ends up true.
                    result.lockGroup = true;
                    break;
                case noChangeShapeType:
                    result.lockShapeType = lockTypeBooleanMap.get(lock);
                    break;
                case noSlection:
                    result.lockSelection = lockTypeBooleanMap.get(lock);
                    break;
                case noAdjustHandles:
                    result.lockAdjustHandles = lockTypeBooleanMap.get(lock);
                    break;
                case noResize:
                    result.lockMove = lockTypeBooleanMap.get(lock);
                    break;
                case noMove:
                    result.lockMove = lockTypeBooleanMap.get(lock);
                    break;
                case noRotation:
                    result.lockRotation = lockTypeBooleanMap.get(lock);
                    break;
                case noEditPoints:
                    result.lockEditPoints = lockTypeBooleanMap.get(lock);
                    break;
                case noCrop:
                    result.lockCrop = lockTypeBooleanMap.get(lock);
                    break;
                default:
                    break;
            }
        }
        // hasBorder is true when property 831 is missing. Otherwise bit 0x08000000 decides, so a
        // value of 0 means no border.
        NumberProperty flags = (NumberProperty) shapeProperties.getProperty(831);
        boolean hasBorder = (flags == null ? true :
                (flags.getValue() & 0x08000000) != 0);
        result.hasBorder = hasBorder;
        NumberProperty fillImageBlip = (NumberProperty) shapeProperties.getProperty(260);
        ComplexValue.BorderValue blip = null;
        if (fillImageBlip != null) {
            // A value of 1 gives key 0 in fillCache, the same key createBackground and readFill
            // use for that picture.
            int blipIndex = fillImageBlip.getValue() - 1;
            CompositeKey blipKey = null;
            if (fillCache.get(blipIndex) == null) {
                if (document.getCacheManager().getGenerator(DocumentContext2.imageKey) != null) {
                    blipKey = document.getCacheManager().getGenerator(DocumentContext2.imageKey).nextKey();
                    // Keys are stored under the zero-based index, which is also what
                    // createBackground and readFill look up.
                    fillCache.put(new Integer(blipIndex), blipKey);
                }
            } else {
                blipKey = fillCache.get(blipIndex);
            }
            // Gather crop if any, otherwise don't specify it
            NumberProperty cropL = (NumberProperty) shapeProperties.getProperty(258);
            NumberProperty cropT = (NumberProperty) shapeProperties.getProperty(256);
            NumberProperty cropR = (NumberProperty) shapeProperties.getProperty(259);
            NumberProperty cropB = (NumberProperty) shapeProperties.getProperty(257);

            RelativeInsets cropValue = null;
            if (cropL != null || cropT != null || cropR != null || cropB != null) {
                // Each present side is converted with toDrawingUnits and truncated; missing sides
                // count as 0. For example, 65536 gives 99995. The sides map to properties in this
                // order: left 258, top 256, right 259, bottom 257.
                int left = (cropL == null ? 0 : (int) toDrawingUnits((float) cropL.getValue()));
                int top = (cropT == null ? 0 : (int) toDrawingUnits((float) cropT.getValue()));
                int right = (cropR == null ? 0 : (int) toDrawingUnits((float) cropR.getValue()));
                int bottom = (cropB == null ? 0 : (int) toDrawingUnits((float) cropB.getValue()));
                // The crop is passed only when at least one side was given; otherwise BorderValue
                // receives null.
                cropValue = new RelativeInsets(left, top, right, bottom);
            }
            RelativeInsets insetValue = new RelativeInsets(0, 0, 0, 0);
            blip = new ComplexValue.BorderValue(blipKey, cropValue, insetValue);
        }
        result.blip = blip;
        result.colorMode = readAutoFitType(shapeProperties);
        result.textBody = readLineStyle(shapeProperties);
        // Picture shapes get no fill and no text, only the picture, outline and transform.
        result.transform = readGeometryTransform(shapeProperties, picture);

        return result.buildPicture(document);
    }

    /**
     * Answers each requested lock with a Boolean, mostly from bits of property 127: 127 =
     * 0x01800000 makes noChangeAspect and noRotation true and the rest false. noChangeArrowheads
     * reads bit 0x08000000 of property 511, noChangeShapeType reads bit 0x10000000 of property
     * 831, and noResize is always false. A null table returns an empty map, so callers set no
     * locks; otherwise every requested kind gets an entry.
     */
    private static Map<LockType, Boolean> readLockFlags(List<LockType> lockTypes, PropertyTableRecord propertyTable) {
        Map<LockType, Boolean> map = new HashMap<LockType, Boolean>();
        if (propertyTable != null) {
            NumberProperty group = (NumberProperty) propertyTable.getProperty(127);
            for (int index = 0; index != lockTypes.size(); index++) {
                LockType type = lockTypes.get(index);
                boolean flag = false;
                switch (type) {
                    case noAdjustHandles: {
                        if (group != null && (group.getValue() & 0x40000000) != 0)
                            flag = true;
                        break;
                    } case noChangeArrowheads: {
                        NumberProperty lineProperties = (NumberProperty) propertyTable.getProperty(511);
                        if (lineProperties != null && (lineProperties.getValue() & 0x08000000) != 0)
                            flag = true;
                        break;
                    } case noChangeAspect: {
                        if (group != null && (group.getValue() & 0x01000000) != 0)
                            flag = true;
                        break;
                    } case noChangeShapeType: {
                        NumberProperty lineProperties = (NumberProperty) propertyTable.getProperty(831);
                        if (lineProperties != null && (lineProperties.getValue() & 0x10000000) != 0)
                            flag = true;
                        break;
                    } case noEditPoints: {
                        if (group != null && (group.getValue() & 0x10000000) != 0)
                            flag = true;
                        break;
                    } case noGroup: {
                        if (group != null && (group.getValue() & 0x02000000) != 0)
                            flag = true;
                        break;
                    } case noMove: {
                        if (group != null && (group.getValue() & 0x02000000) != 0)
                            flag = true;
                        break;
                    } case noResize: {
                        flag = false;
                        break;
                    } case noRotation: {
                        if (group != null && (group.getValue() & 0x00800000) != 0)
                            flag = true;
                        break;
                    } case noSlection: {
                        if (group != null && (group.getValue() & 0x04000000) != 0)
                            flag = true;
                        break;
                    } case noCrop: {
                        if (group != null && (group.getValue() & 0x08000000) != 0)
                            flag = true;
                        break;
                    } case noTextEdit: {
                        if (group != null && (group.getValue() & 0x20000000) != 0)
                            flag = true;
                        break;
                    }
                    default:
                        break;
                }
                map.put(type, new Boolean(flag));
            }
            return map;
        }
        return map;
    }

    /**
     * Linear scale used for crop values: 65536 gives about 99995.55, which the caller truncates to
     * 99995.
     */
    private static float toDrawingUnits(float size) {
        return 1.5258033F * size + 0.50146484F;
    }

    /**
     * Returns Automatic when property 772 is absent; otherwise EnumMapper maps its value.
     */
    private static ColorMode readAutoFitType(PropertyTableRecord propertyTable) {
        NumberProperty property = (NumberProperty) propertyTable.getProperty(772);
        if (property == null) {
            return ColorMode.Automatic;
        }
        return EnumMapper.toPositionType(property.getValue());
    }

    /**
     * Builds the outline entries keyed 1801 to 1813 from the line properties. Property 511 with
     * bit 0x00080000 set and bit 0x8 clear means no line: only key 1804 is set, to NoValue, and
     * the method returns at once. Otherwise the width goes into 1801, and only a positive width
     * adds compound type, dash, line fill, arrow ends, join, cap and miter limit.
     */
    private Border2 readLineStyle(PropertyTableRecord propertyTable) {
        Border2 result = new Border2();
        NumberProperty flags = (NumberProperty) propertyTable.getProperty(511);
        if (flags != null && (flags.getValue() & 0x00080000) != 0 && (flags.getValue() & 0x00000008) == 0) {
            // no line, as a DrawingML outline without fill says: the stroke does not fall back to the default black
            result.put(1804, ComplexValue.NoValue.getInstance());
            return result;
        }
        // Width rules: property 459 is used as given, with 0 replaced by 9525. Without 459, 9525
        // is used when 511 has bits 0x80000 and 0x8, when 511 has bits 0x100000 and 0x10 and
        // property 769 is absent, or, without 511, when neither 769 nor 260 is present. In every
        // other case the width is 0 and only key 1801 is written.
        NumberProperty widthProperty = (NumberProperty) propertyTable.getProperty(459);
        int width = 0;
        if (widthProperty == null) {
            if (flags != null) {
                if ((flags.getValue() & 0x00080000) != 0 && (flags.getValue() & 0x00000008) != 0) {
                    width = 9525;
                } else if ((flags.getValue() & 0x00100000) != 0 && (flags.getValue() & 0x00000010) != 0
                        && (NumberProperty) propertyTable.getProperty(769) == null) {
                    width = 9525;
                }
            } else if ((NumberProperty) propertyTable.getProperty(769) == null) {
                if ((NumberProperty) propertyTable.getProperty(260) == null) {
                    width = 9525;
                }
            }
        } else {
            width = widthProperty.getValue();
            if (width == 0) {
                width = 9525;
            }
        }
        result.put(1801, IntProperty.of(2, width));

        if (width > 0) {
            NumberProperty numberProperty = (NumberProperty) propertyTable.getProperty(461);
            result.put(1802, EnumValue.of(numberProperty == null ? CompoundLineType.SINGLE_LINE : EnumMapper.toLineBreakType(numberProperty.getValue())));
            numberProperty = (NumberProperty) propertyTable.getProperty(462);
            result.put(1803, numberProperty == null ? LineDash.SOLID : EnumMapper.toDashStyle(numberProperty.getValue()));
            NumberProperty property = (NumberProperty) propertyTable.getProperty(449);
            // opacity2 is property 449's opacity on a 0 to 100000 scale (see readOpacity), and it
            // is applied only when 449 is present.
            int opacity2 = readOpacity(propertyTable, (short) 449);

            NumberProperty fillTypeProperty = (NumberProperty) propertyTable.getProperty(452);
            // Type 1 in property 452 takes a pattern from the picture list by the one-based index
            // in 453. An index out of range leaves key 1804 unset.
            if (fillTypeProperty != null && fillTypeProperty.getValue() == 1) {
                NumberProperty bitmapIndexProperty = (NumberProperty) propertyTable.getProperty(453);
                if (bitmapIndexProperty != null && imageParts != null
                        && bitmapIndexProperty.getValue() > 0 && bitmapIndexProperty.getValue() <= imageParts.size()) {
                    int index = bitmapIndexProperty.getValue() - 1;
                    PictureRecord imageRef = imageParts.get(index);
                    FillPattern pattern = EnumMapper.toFillPattern(imageRef.getData());
                    NumberProperty backColorRef = (NumberProperty) propertyTable.getProperty(450);
                    NumberProperty foreColorRef = (NumberProperty) propertyTable.getProperty(448);
                    ColorChoice backColorChoice = backColorRef == null ? ColorChoice.WHITE
                            : ColorChoice.fromArgb(resolveColor(backColorRef.getValue(), 0xFF).color);
                    ColorChoice foreColorChoice = foreColorRef == null ? ColorChoice.BLACK
                            : ColorChoice.fromArgb(resolveColor(foreColorRef.getValue(), 0xFF).color);
                    result.put(1804, new ComplexValue.ShadowValue(pattern, backColorChoice, foreColorChoice));
                }
            } else if ((NumberProperty) propertyTable.getProperty(448) != null) {
                NumberProperty lineColorProperty = (NumberProperty) propertyTable.getProperty(448);
                NumberProperty lineOpacityProperty = (NumberProperty) propertyTable.getProperty(449);
                int lineColor1 = 0;
                if (lineColorProperty != null) {
                    lineColor1 = lineColorProperty.getValue();
                }
                // The opacity is the value shifted right by 8: 0x8000 gives 128, and 0xFF00 or
                // more gives 255. This alpha goes to resolveColor, but when 449 is present the
                // color then gets opacity2 through an alpha filter instead.
                int lineOpacity = (lineOpacityProperty == null ? 0xFF : lineOpacityProperty.getValue() >> 8);
                lineOpacity = (lineOpacity >= 0xFF ? 0xFF : lineOpacity & 0xff);
                ColorEntry lineColor = resolveColor(lineColor1, lineOpacity);
                if (property != null) {
                    result.put(1804, new ComplexValue.SolidFill(
                            ColorChoice.fromHex(lineColor.color, ColorUtil.of(new AlphaSetFilter(opacity2)))));
                } else {
                    result.put(1804, new ComplexValue.SolidFill(
                            ColorChoice.fromArgb(lineColor.color)));
                }
            } else if (property != null) {
                // With no line color but 449 present, the line is black (0xFF000000) with that
                // opacity. With neither present, it is plain black.
                result.put(1804, new ComplexValue.SolidFill(
                        ColorChoice.fromHex(0xFF000000, ColorUtil.of(new AlphaSetFilter(opacity2)))));
            } else {
                result.put(1804, new ComplexValue.SolidFill(ColorChoice.BLACK));
            }

            // Arrow settings fall back to no arrow and medium sizes. Join falls back to Round, cap
            // to Flat, and miter limit to PercentValue.DEFAULT.
            NumberProperty headType = (NumberProperty) propertyTable.getProperty(464);
            result.put(1805, EnumValue.of(headType == null ? ArrowProperties.ArrowType.NONE : EnumMapper.toArrowType(headType.getValue())));
            NumberProperty headWidth = (NumberProperty) propertyTable.getProperty(468);
            result.put(1807, EnumValue.of(headWidth == null ? ArrowProperties.ArrowWidthSize.Medium : EnumMapper.toArrowWidth(headWidth.getValue())));
            NumberProperty headLength = (NumberProperty) propertyTable.getProperty(469);
            result.put(1806, EnumValue.of(headLength == null ? ArrowProperties.ArrowLengthSize.Medium : EnumMapper.toArrowLength(headLength.getValue())));
            NumberProperty tailType = (NumberProperty) propertyTable.getProperty(465);
            result.put(1808, EnumValue.of(tailType == null ? ArrowProperties.ArrowType.NONE : EnumMapper.toArrowType(tailType.getValue())));
            NumberProperty tailWidth = (NumberProperty) propertyTable.getProperty(468);
            result.put(1810, EnumValue.of(tailWidth == null ? ArrowProperties.ArrowWidthSize.Medium : EnumMapper.toArrowWidth(tailWidth.getValue())));
            NumberProperty tailLength = (NumberProperty) propertyTable.getProperty(469);
            result.put(1809, EnumValue.of(tailLength == null ? ArrowProperties.ArrowLengthSize.Medium : EnumMapper.toArrowLength(tailLength.getValue())));
            NumberProperty groupEntry = (NumberProperty) propertyTable.getProperty(470);
            result.put(1811, EnumValue.of(groupEntry == null ? ArrowProperties.LineJoin.Round : EnumMapper.toLineJoin(groupEntry.getValue())));
            NumberProperty lineCap = (NumberProperty) propertyTable.getProperty(471);
            result.put(1813, EnumValue.of(lineCap == null ? ArrowProperties.LineCap.Flat : EnumMapper.toLineCap(lineCap.getValue())));
            NumberProperty miterLimit = (NumberProperty) propertyTable.getProperty(460);
            result.put(1812, miterLimit == null ? PercentValue.DEFAULT : PercentValue.of(miterLimit.getValue()));

        }
        return result;
    }

    /**
     * Builds flips, rotation (multiplied by 60000), offset and extent for a shape from its
     * rotation property, shape record flags and EnumMapper's bounds. For a shape named "Trapezoid"
     * the vertical flip is inverted before it is stored. In both cases the rotation becomes 360
     * minus itself exactly when the record's two flips differ.
     */
    private ShapeTransform readGeometryTransform(PropertyTableRecord record, OfficeArtContainer shape) {
        ShapeTransform transform = new ShapeTransform();
        int rotation = readRotation(record);
        EscherSimpleProperty shapeRef = shape.getShapeRecord();
        boolean hFlip = shapeRef.isFlipHorizontal();
        boolean vFlip = shapeRef.isFlipVertical();
        if ("Trapezoid".equals(shape.getName())) {
            if (vFlip) {
                vFlip = false;
            } else {
                vFlip = true;
            }
        }
        transform.set(ShapeTransform.FLIP_H, hFlip);
        transform.set(ShapeTransform.FLIP_V, vFlip);
        // The Trapezoid test uses the inverted vFlip, so it mirrors for the same record flips as
        // the other branch: horizontal only or vertical only.
        if ("Trapezoid".equals(shape.getName())) {
            if (hFlip && vFlip) {
                rotation = 360 - rotation;
            } else if (!hFlip && !vFlip) {
                rotation = 360 - rotation;
            }
        } else {
            if (hFlip && !vFlip) {
                rotation = 360 - rotation;
            } else if (!hFlip && vFlip) {
                rotation = 360 - rotation;
            }
        }
        // A rotation of 0 with one flip becomes 360 and is stored as 21600000, which lies outside
        // the swap ranges below.
        transform.set(ShapeTransform.ROTATION, rotation * 60000);
        ShapeGeometry geometry = EnumMapper.getGeometryBounds(shape);
        long x = (long) (geometry.x * 1587.5F);
        long y = (long) (geometry.y * 1587.5F);
        long width = (long) (geometry.width * 1587.5F);
        long height = (long) (geometry.height * 1587.5F);
        long centerX = x + width / 2;
        long centerY = y + height / 2;
        if ((45 <= rotation && rotation < 135)
                || (225 <= rotation && rotation < 315)) {
            // Each side is subtracted from the sum, so 200 and 100 become 100 and 200. The offset
            // is then recentered on the unchanged center.
            long swap = width + height;
            width = swap - width;
            height = swap - height;
            x = centerX - width / 2;
            y = centerY - height / 2;
        }
        transform.set(ShapeTransform.OFFSET, LongPair.of(x, y));
        transform.set(ShapeTransform.EXTENT, UnsignedLongPair.of(width, height));

        return transform;
    }

    /**
     * Builds a shape that can hold text. Types 0 and 100 without vertices or segment info return
     * null, and a shape without a property table goes to createDefaultTextShape. When property 192
     * exists, fill and outline are skipped and the text comes from the property table through
     * appendPropertyText. Otherwise text comes from the client textbox through the shared
     * TextStyler.
     */
    private TextBoxShape createTextShape(OfficeArtContainer shape) {
        short shapeType = shape.getShapeRecord().getShapeType();
        PropertyTableRecord properties = shape.getProperties();
        // Types 0 and 100 can be drawn from vertices and segments, so both arrays are required
        // before anything else is built.
        if (shapeType == 0 || 100 == shapeType) {
            byte[] vertices = properties.getVertices();
            byte[] segments = properties.getSegmentInfo();
            if (vertices == null) {
                return null;
            }
            if (segments == null) {
                return null;
            }
        }
        // A missing property table falls back to fixed defaults.
        if (properties == null) {
            return createDefaultTextShape(shape);
        }
        boolean hasTextProperty = false;
        // The same property also sets key 1914 in readBodyProperties.
        if ((ComplexProperty) properties.getProperty(192) != null) {
            hasTextProperty = true;
        }
        GeneratorRegistry.GeneratorKey textKey = GeneratorRegistry.GeneratorKey.create(TextShape.class, slideId + "03_Slide_TextShape");
        if (document.getCacheManager().getGenerator(textKey) == null) {
            document.getCacheManager().addGenerator(textKey, new GeneratorRegistry.SequenceGenerator(1L));
        }
        int shapeId = shape.getShapeId();
        CompositeKey shapeCompKey = document.getCacheManager().getGenerator(textKey).parseKey(String.valueOf(shapeId));
        document.getCacheManager().getGenerator(textKey).addKey(shapeCompKey);
        TextBoxShape.Builder result = new TextBoxShape.Builder(shapeCompKey, shape.getName());
        List<LockType> lockProperties = new ArrayList<LockType>();
        lockProperties.add(LockType.noAdjustHandles);
        lockProperties.add(LockType.noChangeArrowheads);
        lockProperties.add(LockType.noChangeAspect);
        lockProperties.add(LockType.noChangeShapeType);
        lockProperties.add(LockType.noEditPoints);
        lockProperties.add(LockType.noGroup);
        lockProperties.add(LockType.noMove);
        lockProperties.add(LockType.noResize);
        lockProperties.add(LockType.noRotation);
        lockProperties.add(LockType.noSlection);
        // Text shapes add noTextEdit to the lock list.
        lockProperties.add(LockType.noTextEdit);
        Map<LockType, Boolean> lockTypeBooleanMap = readLockFlags(lockProperties, properties);
        for (LockType lock : lockTypeBooleanMap.keySet()) {
            switch (lock) {
                case noAdjustHandles:
                    result.lockAdjustHandles = lockTypeBooleanMap.get(lock);
                    break;
                case noChangeArrowheads:
                    result.lockArrowheads = lockTypeBooleanMap.get(lock);
                    break;
                case noChangeAspect:
                    result.lockAspect = lockTypeBooleanMap.get(lock);
                    break;
                case noChangeShapeType:
                    result.lockShapeType = lockTypeBooleanMap.get(lock);
                    break;
                case noEditPoints:
                    result.lockEditPoints = lockTypeBooleanMap.get(lock);
                    break;
                case noGroup:
                    lockTypeBooleanMap.get(lock).booleanValue();
                    result.lockGroup = true;
                    break;
                case noMove:
                    result.lockMove = lockTypeBooleanMap.get(lock);
                    break;
                case noResize:
                    result.lockMove = lockTypeBooleanMap.get(lock);
                    break;
                case noRotation:
                    result.lockRotation = lockTypeBooleanMap.get(lock);
                    break;
                case noSlection:
                    result.lockSelection = lockTypeBooleanMap.get(lock);
                    break;
                case noTextEdit:
                    // setLockTextEdit takes a primitive, so the Boolean is unboxed here.
                    result.setLockTextEdit(lockTypeBooleanMap.get(lock).booleanValue());
                    break;
                default:
                    break;
            }
        }
        result.colorMode = readAutoFitType(properties);
        ComplexValue fill;
        // The fill goes into textStyle. It is skipped when property 192 is present or readFill
        // returns null.
        if (!hasTextProperty && (fill = readFill(shape)) != null) {
            result.textStyle = fill;
        }
        // Placeholder data is added only for placeholders this container kind keeps; see
        // isPlaceholderVisible.
        boolean placeholderVisible = isPlaceholderVisible(shape);
        if (placeholderVisible) {
            result.setBounds(createPlaceholder(shape));
        }
        if (!hasTextProperty) {
            result.textBody = readLineStyle(properties);
        }
        // Body properties are read for every shape with a property table, with or without text.
        result.defaultValues = readBodyProperties(properties);
        result.transform = readGeometryTransform(properties, shape);
        // Free-form shapes, and type 100 without adjust values, are drawn from their vertices
        if (shapeType == 0 || (100 == shapeType && !hasAdjustValues(properties))) {
            CustomPath path = createCustomPath(shape);
            if (path != null) {
                result.textRef = new CustomGeometry(path);
            }
        } else {
            String presetName = ShapeNameTable.canonicalName(shape.getName());
            Map<String, Double> adjustments = readAdjustments(properties, presetName);
            if (adjustments != null && adjustments.size() > 0) {
                result.textRef = new PresetDefinition(presetName, adjustments);
            } else {
                result.textRef = new PresetDefinition(presetName);
            }
        }
        // The list style is set only when three steps succeed: the shape has a client textbox,
        // EnumMapper finds its text container, and createListStyle finds a matching style table.
        // textContainer stays set even when the last step fails, so text is still applied below.
        SlideContainer textContainer = null;
        Defaults listStyle;
        if ((ClientTextboxRecord) shape.getClientTextbox() != null
                && (textContainer = EnumMapper.getTextContainer(shape)) != null
                && (listStyle = createListStyle(shape, textContainer)) != null) {
            result.defaults = listStyle;
        }
        // The shape is built before its text is written, so the styler writes into the built
        // shape's text and run lists.
        TextBoxShape textShape = result.buildTextBox(document);
        if (textContainer != null) {
            ClientData clientData = (ClientData) shape.getClientData();
            if (clientData != null) {
                RecordGroup masterStyle = null;
                // With a text header, the override comes from colorLookup using the header's shape
                // id and mapSlideIndex(slideId), and there is none when colorLookup is null.
                // Without a header, it comes from the client data. When nothing is found, the
                // styler keeps the override left by the previous text shape, since colorSchemeList
                // is only replaced here.
                ShapeIdRecord styleReference = textContainer.getHeader();
                if (styleReference != null) {
                    if (colorLookup != null) {
                        int styleIndex = styleReference.getShapeId();
                        masterStyle = colorLookup.findEntry(styleIndex, mapSlideIndex(slideId));
                    }
                } else {
                    masterStyle = clientData.getStyleOverride();
                }
                if (masterStyle != null) {
                    outputBuilder.colorSchemeList = masterStyle;
                }
            }
            // The three sinks are replaced for each shape, so the styler writes into the shape
            // built just above.
            outputBuilder.textSink = textShape.getText();
            outputBuilder.paragraphRuns = textShape.getSpanList();
            outputBuilder.characterRuns = textShape.getParagraphList();
            // placeholderVisible tells the styler whether the shape is a kept placeholder.
            outputBuilder.applyTextProperties(textContainer, placeholderVisible);
        }
        if (hasTextProperty) {
            // Property text is applied after any textbox text.
            appendPropertyText(shape, textShape);
        }
        return textShape;
    }

    /**
     * Used when a shape has no property table. Only the shape type and group locks are set. It
     * gets a white fill, a solid black line of width 9525, insets of 91440 and 45720 with wrapping
     * and ShapeFix autofit, and a transform built like readGeometryTransform with a base rotation
     * of 0. Text is applied with the placeholder flag false.
     */
    private TextBoxShape createDefaultTextShape(OfficeArtContainer shape) {
        short shapeType = shape.getShapeRecord().getShapeType();
        GeneratorRegistry.GeneratorKey textKey = GeneratorRegistry.GeneratorKey.create(TextShape.class, slideId + "03_Slide_TextShape");
        if (document.getCacheManager().getGenerator(textKey) == null) {
            document.getCacheManager().addGenerator(textKey, new GeneratorRegistry.SequenceGenerator(1L));
        }
        int shapeId = shape.getShapeId();
        CompositeKey shapeCompKey = document.getCacheManager().getGenerator(textKey).parseKey(String.valueOf(shapeId));
        document.getCacheManager().getGenerator(textKey).addKey(shapeCompKey);
        TextBoxShape.Builder result = new TextBoxShape.Builder(shapeCompKey, shape.getName());
        result.lockAdjustHandles = false;
        result.lockArrowheads = false;
        result.lockAspect = false;
        result.lockShapeType = true;
        result.lockEditPoints = false;
        result.lockGroup = true;
        result.lockMove = false;
        result.lockMove = false;
        result.lockRotation = false;
        result.lockSelection = false;
        result.setLockTextEdit(false);
        result.colorMode = ColorMode.Automatic;
        result.textStyle = new ComplexValue.SolidFill(ColorChoice.WHITE);
        Border2 lineProperties = new Border2();
        lineProperties.put(1801, IntProperty.of(2, 9525));
        lineProperties.put(1802, EnumValue.of(CompoundLineType.SINGLE_LINE));
        lineProperties.put(1803, LineDash.SOLID);
        lineProperties.put(1804, new ComplexValue.SolidFill(ColorChoice.BLACK));
        lineProperties.put(1805, EnumValue.of(ArrowProperties.ArrowType.NONE));
        lineProperties.put(1807, EnumValue.of(ArrowProperties.ArrowWidthSize.Medium));
        lineProperties.put(1807, EnumValue.of(ArrowProperties.ArrowLengthSize.Medium));
        lineProperties.put(1808, EnumValue.of(ArrowProperties.ArrowType.NONE));
        lineProperties.put(1810, EnumValue.of(ArrowProperties.ArrowWidthSize.Medium));
        lineProperties.put(1809, EnumValue.of(ArrowProperties.ArrowLengthSize.Medium));
        lineProperties.put(1811, EnumValue.of(ArrowProperties.LineJoin.Round));
        lineProperties.put(1813, EnumValue.of(ArrowProperties.LineCap.Flat));
        lineProperties.put(1812, PercentValue.DEFAULT);
        result.textBody = lineProperties;
        BodyProperties bodyProperties = new BodyProperties();
        // These insets are the same defaults readBodyProperties uses when its inset properties are
        // missing.
        bodyProperties.put(1905, EnumValue.of(TextLayout.TextDirection.Horizontal));
        bodyProperties.put(1906, BooleanValue.TRUE);
        bodyProperties.put(1907, IntProperty.of(2, 91440));
        bodyProperties.put(1908, IntProperty.of(2, 45720));
        bodyProperties.put(1909, IntProperty.of(2, 91440));
        bodyProperties.put(1910, IntProperty.of(2, 45720));
        bodyProperties.put(1914, BooleanValue.FALSE);
        bodyProperties.put(1918, BooleanValue.TRUE);
        bodyProperties.put(1919, EnumValue.of(TextLayout.AutoFit.ShapeFix));
        result.defaultValues = bodyProperties;
        ShapeTransform transform = new ShapeTransform();
        int rotation = 0;
        EscherSimpleProperty shapeRef = shape.getShapeRecord();
        boolean hFlip = shapeRef.isFlipHorizontal();
        boolean vFlip = shapeRef.isFlipVertical();
        if ("Trapezoid".equals(shape.getName())) {
            if (vFlip) {
                vFlip = false;
            } else {
                vFlip = true;
            }
        }
        transform.set(ShapeTransform.FLIP_H, hFlip);
        transform.set(ShapeTransform.FLIP_V, vFlip);
        // With a base rotation of 0, mirroring gives 360, stored as 21600000. The same flip rules
        // as readGeometryTransform apply, including the Trapezoid inversion.
        if ("Trapezoid".equals(shape.getName())) {
            if (hFlip && vFlip) {
                rotation = 360;
            } else if (!hFlip && !vFlip) {
                rotation = 360;
            }
        } else if (hFlip && !vFlip) {
            rotation = 360;
        } else if (!hFlip && vFlip) {
            rotation = 360;
        }
        transform.set(ShapeTransform.ROTATION, rotation * 60000);
        ShapeGeometry geometry = EnumMapper.getGeometryBounds(shape);
        long x = (long) (geometry.x * 1587.5F);
        long y = (long) (geometry.y * 1587.5F);
        long width = (long) (geometry.width * 1587.5F);
        long height = (long) (geometry.height * 1587.5F);
        long centerX = x + width / 2;
        long centerY = y + height / 2;
        if ((45 <= rotation && rotation < 135)
                || (225 <= rotation && rotation < 315)) {
            long swap = width + height;
            height = swap - height;
            width = swap - height;
            x = centerX - width / 2;
            y = centerY - height / 2;
        }
        transform.set(ShapeTransform.OFFSET, LongPair.of(x, y));
        transform.set(ShapeTransform.EXTENT, UnsignedLongPair.of(width, height));
        result.transform = transform;
        // Only type 0 gets a custom path here. Every other type, including 100, gets a preset
        // without adjustments.
        if (shapeType == 0) {
            CustomPath path = createCustomPath(shape);
            if (path != null) {
                result.textRef = new CustomGeometry(path);
            }
        } else {
            String presetName = ShapeNameTable.canonicalName(shape.getName());
            result.textRef = new PresetDefinition(presetName);
        }
        SlideContainer textContainer = null;
        Defaults listStyle;
        if ((ClientTextboxRecord) shape.getClientTextbox() != null
                && (textContainer = EnumMapper.getTextContainer(shape)) != null
                && (listStyle = createListStyle(shape, textContainer)) != null) {
            result.defaults = listStyle;
        }
        TextBoxShape textShape = result.buildTextBox(document);
        if (textContainer != null) {
            outputBuilder.textSink = textShape.getText();
            outputBuilder.paragraphRuns = textShape.getSpanList();
            outputBuilder.characterRuns = textShape.getParagraphList();
            // No style override is looked up for these shapes, so the styler keeps whatever
            // colorSchemeList the last text shape left.
            outputBuilder.applyTextProperties(textContainer, false);
        }
        return textShape;
    }

    /**
     * Returns false for any shape without client data or without a placeholder atom.
     */
    private boolean isPlaceholderVisible(OfficeArtContainer shape) {
        ClientData clientData;
        PlaceholderAtom placeholder;
        if (shape.getClientData() != null
                && (clientData = (ClientData) shape.getClientData()).getPlaceholder() != null
                && (placeholder = clientData.getPlaceholder()) != null) {
            Kind type = EnumMapper.toPlaceholderType(placeholder.getType());
            // Date, footer and slide number placeholders of a slide are added from the master
            return EnumMapper.ContainerKind.Slide != containerKind
                    || Kind.DateTime != type && Kind.Footer != type
                    && Kind.SlideNumber != type;
        }
        return false;
    }

    /**
     * Puts the mapped placeholder kind in key 2101, its position in 2103 and its mapped size in
     * 2104. It returns null for date, footer and slide number placeholders on slides, the same
     * cases isPlaceholderVisible rejects. createTextShape calls it only after that check, so it
     * does not receive null from that rule.
     */
    private PlaceholderProperties createPlaceholder(OfficeArtContainer shape) {
        ClientData clientData;
        PlaceholderAtom placeholder;
        if ((clientData = (ClientData) shape.getClientData()) != null
                && (placeholder = clientData.getPlaceholder()) != null) {
            PlaceholderProperties result = new PlaceholderProperties();
            Kind type = EnumMapper.toPlaceholderType(placeholder.getType());
            if (EnumMapper.ContainerKind.Slide == containerKind
                    && (Kind.DateTime == type || Kind.Footer == type
                    || Kind.SlideNumber == type)) {
                return null;
            }
            result.put(2101, EnumValue.of(type));
            result.put(2103, IntValue2.valueOf(placeholder.getPosition()));
            result.put(2104, EnumValue.of(EnumMapper.toPlaceholderSize(placeholder.getSize())));
            return result;
        }
        return null;
    }

    /**
     * Maps text body properties to keys 1905 to 1919 and fills in defaults for missing ones.
     * Direction is horizontal, wrapping is on unless property 133 is 2, and the insets from
     * properties 129 to 132 default to 91440 for left and right and 45720 for top and bottom.
     */
    private static BodyProperties readBodyProperties(PropertyTableRecord properties) {
        BodyProperties result = new BodyProperties();
        NumberProperty direction = (NumberProperty) properties.getProperty(137);
        // EnumMapper maps the value of property 137 to a direction.
        result.put(1905, EnumValue.of(direction == null ? TextLayout.TextDirection.Horizontal : EnumMapper.toTextDirection(direction.getValue())));
        NumberProperty wrap = (NumberProperty) properties.getProperty(133);
        if (wrap != null && 2 == wrap.getValue()) {
            result.put(1906, BooleanValue.FALSE);
        } else {
            result.put(1906, BooleanValue.TRUE);
        }
        NumberProperty left = (NumberProperty) properties.getProperty(129);
        result.put(1907, IntProperty.of(2, left == null ? 91440 : left.getValue()));
        NumberProperty top = (NumberProperty) properties.getProperty(130);
        result.put(1908, IntProperty.of(2, top == null ? 45720 : top.getValue()));
        NumberProperty right = (NumberProperty) properties.getProperty(131);
        result.put(1909, IntProperty.of(2, right == null ? 91440 : right.getValue()));
        NumberProperty bottom = (NumberProperty) properties.getProperty(132);
        result.put(1910, IntProperty.of(2, bottom == null ? 45720 : bottom.getValue()));
        // Key 1914 records whether property 192 exists.
        if ((ComplexProperty) properties.getProperty(192) != null) {
            result.put(1914, BooleanValue.TRUE);
        } else {
            result.put(1914, BooleanValue.FALSE);
        }
        // A positive property 191 turns key 1918 off.
        NumberProperty fitFlags = (NumberProperty) properties.getProperty(191);
        if (fitFlags != null && fitFlags.getValue() > 0) {
            result.put(1918, BooleanValue.FALSE);
        } else {
            result.put(1918, BooleanValue.TRUE);
        }
        // The autofit kind needs bits 0x40000 and 0x20000: 0x60002 gives ShapeFix and 0x60000
        // gives NormalScaleFix. A positive value missing either bit, such as 0x1, sets no key 1919
        // at all. A missing or non-positive value gives NoFix.
        NumberProperty autoFit = (NumberProperty) properties.getProperty(191);
        if (autoFit != null && autoFit.getValue() > 0) {
            int value = autoFit.getValue();
            if ((value & 0x40000) != 0 && (value & 0x20000) != 0 && (value & 2) != 0) {
                result.put(1919, EnumValue.of(TextLayout.AutoFit.ShapeFix));
            } else if ((value & 0x40000) != 0 && (value & 0x20000) != 0 && (value & 2) == 0) {
                result.put(1919, EnumValue.of(TextLayout.AutoFit.NormalScaleFix));
            }
        } else {
            result.put(1919, EnumValue.of(TextLayout.AutoFit.NoFix));
        }
        return result;
    }

    /**
     * True when any of the eight adjust properties 327 to 334 exists. createTextShape uses it to
     * decide whether a type 100 shape keeps a preset.
     */
    private static boolean hasAdjustValues(PropertyTableRecord properties) {
        NumberProperty adjust1 = (NumberProperty) properties.getProperty(327);
        NumberProperty adjust2 = (NumberProperty) properties.getProperty(328);
        NumberProperty adjust3 = (NumberProperty) properties.getProperty(329);
        NumberProperty adjust4 = (NumberProperty) properties.getProperty(330);
        NumberProperty adjust5 = (NumberProperty) properties.getProperty(331);
        NumberProperty adjust6 = (NumberProperty) properties.getProperty(332);
        NumberProperty adjust7 = (NumberProperty) properties.getProperty(333);
        NumberProperty adjust8 = (NumberProperty) properties.getProperty(334);
        return !(adjust1 == null && adjust2 == null && adjust3 == null && adjust4 == null && adjust5 == null
                && adjust6 == null && adjust7 == null && adjust8 == null);
    }

    /**
     * Sets the shape's text from the property table's text data, read as data.length / 2
     * characters, then inserts one run style and one paragraph style at the last character index.
     * The font size is the high 16 bits of property 195, or 36 when it is absent, stored
     * multiplied by 100: 0x00180000 gives 24 and then 2400. The run also gets the shape's fill
     * (key 107) and outline (key 108).
     */
    private void appendPropertyText(OfficeArtContainer shape, TextBoxShape textShape) {
        PropertyTableRecord properties = shape.getProperties();
        byte[] data = properties.getTextData();
        if (data != null) {
            String text = data.length == 0 ? "" : UnicodeText.read(data, 0, data.length / 2);
            int length = text.length();
            textShape.getText().setText(text);
            PropertyRegistry runProperties = new PropertyRegistry();
            int fontSize = 36;
            NumberProperty sizeProperty = (NumberProperty) properties.getProperty(195);
            if (sizeProperty != null) {
                fontSize = sizeProperty.getValue() >> 16;
            }
            runProperties.put(104, IntProperty.of(3, fontSize * 100));
            ComplexValue fill;
            if ((fill = readFill(shape)) != null) {
                runProperties.put(107, fill);
            }
            runProperties.put(108, ElementHolder.of(readLineStyle(properties)));
            textShape.getSpanList().insert(runProperties, length - 1);
            textShape.getParagraphList().insert(new PropertySet3(), length - 1);
        }
    }

    /**
     * Maps a raw adjust value linearly, with a slope and offset chosen by preset. Presets not
     * named here keep the value unchanged, and zero returns 1e-08 before any mapping.
     */
    private static double convertAdjustValue(double value, String presetName) {
        if (value == 0.0) {
            return 1e-08;
        }
        // The star presets map in decreasing order: 5400 gives about 25000.2.
        if (!"Star4".equals(presetName) && !"Star8".equals(presetName) && !"Star16".equals(presetName)
                && !"Star24".equals(presetName) && !"Star32".equals(presetName)) {
            if ("Parallelogram".equals(presetName)) {
                return 6.146583750605718 * value + 0.38079470199591015;
            }
            if ("Trapezoid".equals(presetName)) {
                return 9.965583173996176 * value + -0.6271510516235139;
            }
            // For RoundRect, 5400 gives about 24999.5.
            if ("RoundRect".equals(presetName)) {
                return 4.629621229303697 * value + -0.4282150147446373;
            }
            // The presets from Octagon to Plaque share one slope and offset, so 5400 gives about
            // 24999.9.
            if (!"Octagon".equals(presetName) && !"Hexagon".equals(presetName) && !"Plus".equals(presetName)
                    && !"Can".equals(presetName) && !"Cube".equals(presetName) && !"Bevel".equals(presetName)
                    && !"Donut".equals(presetName) && !"NoSmoking".equals(presetName)
                    && !"Triangle".equals(presetName) && !"Sun".equals(presetName) && !"Moon".equals(presetName)
                    && !"BentConnector3".equals(presetName) && !"CurvedConnector3".equals(presetName)
                    && !"Plaque".equals(presetName)) {
                // FoldedCorner also maps in decreasing order from an offset near 100000.
                if ("FoldedCorner".equals(presetName)) {
                    return -4.629606099110546 * value + 99999.7458703939;
                }
                if ("SmileyFace".equals(presetName)) {
                    return 4.631304347826087 * value + -76486.69217391305;
                }
                // Bracket pairs, braces and scrolls share one map; the two single brackets and the
                // four callouts checked below have their own.
                if (!"BracketPair".equals(presetName) && !"BracePair".equals(presetName)
                        && !"LeftBrace".equals(presetName) && !"RightBrace".equals(presetName)
                        && !"VerticalScroll".equals(presetName) && !"HorizontalScroll".equals(presetName)) {
                    if (!"LeftBracket".equals(presetName) && !"RightBracket".equals(presetName)) {
                        if (!"WedgeRectCallout".equals(presetName) && !"WedgeRoundRectCallout".equals(presetName)
                                && !"WedgeEllipseCallout".equals(presetName) && !"CloudCallout".equals(presetName)) {
                            // Any preset not named above returns the value unchanged.
                            return value;
                        }
                        return 4.629697372796808 * value + -50000.44812105088;
                    }
                    return 11.365243004418263 * value + 0.43888070691900793;
                }
                return 4.629601963504428 * value + 0.29879415217146743;
            }
            return 4.629738899542706 * value + -0.6526036288560135;
        }
        return 49999.68346595933 - 4.629531388152078 * value;
    }

    /**
     * Returns null for arrow and callout presets and for a null table, so those presets keep their
     * default adjustments. Otherwise it returns a map of guide names, possibly empty, holding
     * properties 327 to 334 converted by convertAdjustValue.
     */
    private Map<String, Double> readAdjustments(PropertyTableRecord properties, String presetName) {
        // the preset's name as ShapeFactory keys it ("triangle" is "Triangle"), which the names below are
        presetName = Character.toUpperCase(presetName.charAt(0)) + presetName.substring(1);
        if (!"RightArrow".equals(presetName) && !"LeftArrow".equals(presetName) && !"UpArrow".equals(presetName)
                && !"DownArrow".equals(presetName) && !"LeftRightArrow".equals(presetName)
                && !"UpDownArrow".equals(presetName) && !"QuadArrow".equals(presetName)
                && !"LeftRightUpArrow".equals(presetName) && !"BentArrow".equals(presetName)
                && !"UturnArrow".equals(presetName) && !"LeftUpArrow".equals(presetName)
                && !"BentUpArrow".equals(presetName) && !"CurvedRightArrow".equals(presetName)
                && !"CurvedLeftArrow".equals(presetName) && !"CurvedUpArrow".equals(presetName)
                && !"CurvedDownArrow".equals(presetName) && !"StripedRightArrow".equals(presetName)
                && !"NotchedRightArrow".equals(presetName) && !"HomePlate".equals(presetName)
                && !"Chevron".equals(presetName) && !"RightArrowCallout".equals(presetName)
                && !"LeftArrowCallout".equals(presetName) && !"UpArrowCallout".equals(presetName)
                && !"DownArrowCallout".equals(presetName) && !"LeftRightArrowCallout".equals(presetName)
                && !"UpDownArrowCallout".equals(presetName) && !"QuadArrowCallout".equals(presetName)
                && !"CircularArrow".equals(presetName) && !"Arc".equals(presetName)
                && !"BlockArc".equals(presetName) && !"Ribbon2".equals(presetName) && !"Ribbon".equals(presetName)
                && !"EllipseRibbon2".equals(presetName) && !"EllipseRibbon".equals(presetName)
                && !"Wave".equals(presetName) && !"DoubleWave".equals(presetName)
                && !"BorderCallout1".equals(presetName) && !"BorderCallout2".equals(presetName)
                && !"BorderCallout3".equals(presetName) && !"AccentCallout1".equals(presetName)
                && !"AccentCallout2".equals(presetName) && !"AccentCallout3".equals(presetName)
                && !"Callout1".equals(presetName) && !"Callout2".equals(presetName)
                && !"Callout3".equals(presetName) && !"AccentBorderCallout1".equals(presetName)
                && !"AccentBorderCallout2".equals(presetName) && !"AccentBorderCallout3".equals(presetName)) {
            if (properties != null) {
                NumberProperty adjust1 = (NumberProperty) properties.getProperty(327);
                NumberProperty adjust2 = (NumberProperty) properties.getProperty(328);
                NumberProperty adjust3 = (NumberProperty) properties.getProperty(329);
                NumberProperty adjust4 = (NumberProperty) properties.getProperty(330);
                NumberProperty adjust5 = (NumberProperty) properties.getProperty(331);
                NumberProperty adjust6 = (NumberProperty) properties.getProperty(332);
                NumberProperty adjust7 = (NumberProperty) properties.getProperty(333);
                NumberProperty adjust8 = (NumberProperty) properties.getProperty(334);
                Map<String, Double> map = new HashMap<String, Double>();
                // With both 327 and 328 present, the names are adj1, adj2 and whichever of adj3 to
                // adj8 exist. With 327 alone the value is named "adj", except for BentConnector3
                // and CurvedConnector3, which use "adj1". With only 328 it is "adj2". Properties
                // 329 to 334 are ignored unless 327 and 328 both exist.
                if (adjust1 != null) {
                    if (adjust2 != null) {
                        map.put("adj1", new Double(convertAdjustValue(adjust1.getValue(), presetName)));
                        map.put("adj2", new Double(convertAdjustValue(adjust2.getValue(), presetName)));
                        if (adjust3 != null) {
                            map.put("adj3", new Double(convertAdjustValue(adjust3.getValue(), presetName)));
                        }
                        if (adjust4 != null) {
                            map.put("adj4", new Double(convertAdjustValue(adjust4.getValue(), presetName)));
                        }
                        if (adjust5 != null) {
                            map.put("adj5", new Double(convertAdjustValue(adjust5.getValue(), presetName)));
                        }
                        if (adjust6 != null) {
                            map.put("adj6", new Double(convertAdjustValue(adjust6.getValue(), presetName)));
                        }
                        if (adjust7 != null) {
                            map.put("adj7", new Double(convertAdjustValue(adjust7.getValue(), presetName)));
                        }
                        if (adjust8 != null) {
                            map.put("adj8", new Double(convertAdjustValue(adjust8.getValue(), presetName)));
                        }
                    } else if (!"BentConnector3".equals(presetName) && !"CurvedConnector3".equals(presetName)) {
                        map.put("adj", new Double(convertAdjustValue(adjust1.getValue(), presetName)));
                    } else {
                        map.put("adj1", new Double(convertAdjustValue(adjust1.getValue(), presetName)));
                    }
                } else if (adjust2 != null) {
                    map.put("adj2", new Double(convertAdjustValue(adjust2.getValue(), presetName)));
                }
                return map;
            }
            return null;
        }
        return null;
    }

    /**
     * Builds a single path from the vertex and segment arrays. Each array starts with a short
     * count, and each segment consumes the vertices its kind needs. Vertices are read as two ints
     * for 8-byte elements or as two shorts for 4-byte elements. Returns null when either array is
     * missing.
     */
    private static CustomPath createCustomPath(OfficeArtContainer shape) {
        PropertyTableRecord properties = shape.getProperties();
        byte[] vertices = properties.getVertices();
        byte[] segments = properties.getSegmentInfo();
        if (vertices == null) {
            return null;
        }
        if (segments == null) {
            return null;
        }
        CustomPath.Builder path = new CustomPath.Builder();
        short vertexCount = ByteReader.getShort(vertices, 0);
        short segmentCount = ByteReader.getShort(segments, 0);
        path.newPath();
        path.setFillMode(Path2.FillMode.Norm);
        path.setStroke(true);
        NumberProperty leftProperty = (NumberProperty) properties.getProperty(320);
        NumberProperty topProperty = (NumberProperty) properties.getProperty(321);
        NumberProperty rightProperty = (NumberProperty) properties.getProperty(322);
        NumberProperty bottomProperty = (NumberProperty) properties.getProperty(323);
        // The path box comes from properties 320 to 323, with missing sides counted as 0. When
        // both width and height are zero or negative, the box defaults to 21600 by 21600; a
        // positive width with a zero height is kept as it is.
        double left = leftProperty == null ? 0 : leftProperty.getValue();
        double top = topProperty == null ? 0 : topProperty.getValue();
        double right = rightProperty == null ? 0 : rightProperty.getValue();
        double bottom = bottomProperty == null ? 0 : bottomProperty.getValue();
        double width = right - left;
        double height = bottom - top;
        if (width <= 0.0 && height <= 0.0) {
            width = 21600.0;
            height = 21600.0;
        }
        path.setWidth(width);
        path.setHeight(height);
        // The element size decides how each vertex is decoded. With a size other than 4 or 8,
        // vertices are still consumed but nothing is drawn.
        int vertexSize = SegmentTypes.getElementSize(vertices);
        int vertex = 0;
        // The loop stops when segments run out or all vertices are used, whichever comes first.
        // Escape segments below advance segment themselves to consume their extra elements.
        for (int segment = 0; segment < segmentCount && vertex < vertexCount; segment++) {
            byte[] type = SegmentTypes.getElement(segment, segments);
            // Line and move segments take one vertex each, and a quad segment takes two.
            if (Arrays.equals(type, SegmentTypes.LINE_TO)) {
                byte[] point = SegmentTypes.getElement(vertex++, vertices);
                if (8 == vertexSize) {
                    int x = ByteReader.getInt(point, 0);
                    int y = ByteReader.getInt(point, 4);
                    path.lineTo(new PathCoordinate(x), new PathCoordinate(y));
                } else if (4 == vertexSize) {
                    short x = ByteReader.getShort(point, 0);
                    short y = ByteReader.getShort(point, 2);
                    path.lineTo(new PathCoordinate(x), new PathCoordinate(y));
                }
            } else if (Arrays.equals(type, SegmentTypes.MOVE_TO)) {
                byte[] point = SegmentTypes.getElement(vertex++, vertices);
                if (8 == vertexSize) {
                    int x = ByteReader.getInt(point, 0);
                    int y = ByteReader.getInt(point, 4);
                    path.moveTo(new PathCoordinate(x), new PathCoordinate(y));
                } else if (4 == vertexSize) {
                    short x = ByteReader.getShort(point, 0);
                    short y = ByteReader.getShort(point, 2);
                    path.moveTo(new PathCoordinate(x), new PathCoordinate(y));
                }
            } else if (Arrays.equals(type, SegmentTypes.QUAD_TO)) {
                byte[] point1 = SegmentTypes.getElement(vertex++, vertices);
                byte[] point2 = SegmentTypes.getElement(vertex++, vertices);
                if (8 == vertexSize) {
                    int x1 = ByteReader.getInt(point1, 0);
                    int y1 = ByteReader.getInt(point1, 4);
                    int x2 = ByteReader.getInt(point2, 0);
                    int y2 = ByteReader.getInt(point2, 4);
                    path.quadTo(new PathCoordinate(x1), new PathCoordinate(y1), new PathCoordinate(x2), new PathCoordinate(y2));
                } else if (4 == vertexSize) {
                    short x1 = ByteReader.getShort(point1, 0);
                    short y1 = ByteReader.getShort(point1, 2);
                    short x2 = ByteReader.getShort(point2, 0);
                    short y2 = ByteReader.getShort(point2, 2);
                    path.quadTo(new PathCoordinate(x1), new PathCoordinate(y1), new PathCoordinate(x2), new PathCoordinate(y2));
                }
            } else if (!Arrays.equals(type, SegmentTypes.CURVE_SEQUENCE) && !Arrays.equals(type, SegmentTypes.CURVE_SEQUENCE_START)) {
                // Sequence segments are handled in the final else. The remaining kinds are tested
                // in turn, and an end or unknown segment draws nothing.
                if (Arrays.equals(type, SegmentTypes.CURVE_TO)) {
                    byte[] point1 = SegmentTypes.getElement(vertex++, vertices);
                    byte[] point2 = SegmentTypes.getElement(vertex++, vertices);
                    byte[] point3 = SegmentTypes.getElement(vertex++, vertices);
                    if (8 == vertexSize) {
                        int x1 = ByteReader.getInt(point1, 0);
                        int y1 = ByteReader.getInt(point1, 4);
                        int x2 = ByteReader.getInt(point2, 0);
                        int y2 = ByteReader.getInt(point2, 4);
                        int x3 = ByteReader.getInt(point3, 0);
                        int y3 = ByteReader.getInt(point3, 4);
                        path.cubicTo(new PathCoordinate(x1), new PathCoordinate(y1), new PathCoordinate(x2), new PathCoordinate(y2), new PathCoordinate(x3), new PathCoordinate(y3));
                    } else if (4 == vertexSize) {
                        short x1 = ByteReader.getShort(point1, 0);
                        short y1 = ByteReader.getShort(point1, 2);
                        short x2 = ByteReader.getShort(point2, 0);
                        short y2 = ByteReader.getShort(point2, 2);
                        short x3 = ByteReader.getShort(point3, 0);
                        short y3 = ByteReader.getShort(point3, 2);
                        path.cubicTo(new PathCoordinate(x1), new PathCoordinate(y1), new PathCoordinate(x2), new PathCoordinate(y2), new PathCoordinate(x3), new PathCoordinate(y3));
                    }
                } else if (Arrays.equals(type, SegmentTypes.CURVE_ESCAPE)) {
                    // An escape is followed by its payload. A curve-to payload draws one cubic.
                    // Otherwise, when the element after the payload is another curve escape, the
                    // payload's first byte is a repeat count, so a count of 2 draws two cubics
                    // from six vertices. Any other pattern draws nothing.
                    segment++;
                    byte[] next = SegmentTypes.getElement(segment, segments);
                    if (Arrays.equals(next, SegmentTypes.CURVE_TO)) {
                        byte[] point1 = SegmentTypes.getElement(vertex++, vertices);
                        byte[] point2 = SegmentTypes.getElement(vertex++, vertices);
                        byte[] point3 = SegmentTypes.getElement(vertex++, vertices);
                        if (8 == vertexSize) {
                            int x1 = ByteReader.getInt(point1, 0);
                            int y1 = ByteReader.getInt(point1, 4);
                            int x2 = ByteReader.getInt(point2, 0);
                            int y2 = ByteReader.getInt(point2, 4);
                            int x3 = ByteReader.getInt(point3, 0);
                            int y3 = ByteReader.getInt(point3, 4);
                            path.cubicTo(new PathCoordinate(x1), new PathCoordinate(y1), new PathCoordinate(x2), new PathCoordinate(y2), new PathCoordinate(x3), new PathCoordinate(y3));
                        } else if (4 == vertexSize) {
                            short x1 = ByteReader.getShort(point1, 0);
                            short y1 = ByteReader.getShort(point1, 2);
                            short x2 = ByteReader.getShort(point2, 0);
                            short y2 = ByteReader.getShort(point2, 2);
                            short x3 = ByteReader.getShort(point3, 0);
                            short y3 = ByteReader.getShort(point3, 2);
                            path.cubicTo(new PathCoordinate(x1), new PathCoordinate(y1), new PathCoordinate(x2), new PathCoordinate(y2), new PathCoordinate(x3), new PathCoordinate(y3));
                        }
                    } else {
                        byte[] following = SegmentTypes.getElement(segment + 1, segments);
                        if (Arrays.equals(following, SegmentTypes.CURVE_ESCAPE)) {
                            segment++;
                            byte count = next[0];
                            for (int repeat = 0; repeat != count; repeat++) {
                                byte[] point1 = SegmentTypes.getElement(vertex++, vertices);
                                byte[] point2 = SegmentTypes.getElement(vertex++, vertices);
                                byte[] point3 = SegmentTypes.getElement(vertex++, vertices);
                                if (8 == vertexSize) {
                                    int x1 = ByteReader.getInt(point1, 0);
                                    int y1 = ByteReader.getInt(point1, 4);
                                    int x2 = ByteReader.getInt(point2, 0);
                                    int y2 = ByteReader.getInt(point2, 4);
                                    int x3 = ByteReader.getInt(point3, 0);
                                    int y3 = ByteReader.getInt(point3, 4);
                                    path.cubicTo(new PathCoordinate(x1), new PathCoordinate(y1), new PathCoordinate(x2), new PathCoordinate(y2), new PathCoordinate(x3), new PathCoordinate(y3));
                                } else if (4 == vertexSize) {
                                    short x1 = ByteReader.getShort(point1, 0);
                                    short y1 = ByteReader.getShort(point1, 2);
                                    short x2 = ByteReader.getShort(point2, 0);
                                    short y2 = ByteReader.getShort(point2, 2);
                                    short x3 = ByteReader.getShort(point3, 0);
                                    short y3 = ByteReader.getShort(point3, 2);
                                    path.cubicTo(new PathCoordinate(x1), new PathCoordinate(y1), new PathCoordinate(x2), new PathCoordinate(y2), new PathCoordinate(x3),
                                            new PathCoordinate(y3));
                                }
                            }
                        }
                    }
                } else if (Arrays.equals(type, SegmentTypes.MOVE_ESCAPE)) {
                    // A move escape followed by move-to moves once if a vertex remains. Followed
                    // by close, it closes the path. Followed by an element whose second byte is 0,
                    // it repeats move-to as many times as that element's first byte.
                    segment++;
                    byte[] next = SegmentTypes.getElement(segment, segments);
                    if (Arrays.equals(next, SegmentTypes.MOVE_TO)) {
                        if (vertex + 1 <= vertexCount) {
                            byte[] point = SegmentTypes.getElement(vertex++, vertices);
                            if (8 == vertexSize) {
                                int x = ByteReader.getInt(point, 0);
                                int y = ByteReader.getInt(point, 4);
                                path.moveTo(new PathCoordinate(x), new PathCoordinate(y));
                            } else if (4 == vertexSize) {
                                short x = ByteReader.getShort(point, 0);
                                short y = ByteReader.getShort(point, 2);
                                path.moveTo(new PathCoordinate(x), new PathCoordinate(y));
                            }
                        }
                    } else if (Arrays.equals(next, SegmentTypes.CLOSE)) {
                        path.close();
                    } else if (next[1] == 0) {
                        byte count = next[0];
                        for (int repeat = 0; repeat != count; repeat++) {
                            byte[] point = SegmentTypes.getElement(vertex++, vertices);
                            if (8 == vertexSize) {
                                int x = ByteReader.getInt(point, 0);
                                int y = ByteReader.getInt(point, 4);
                                path.moveTo(new PathCoordinate(x), new PathCoordinate(y));
                            } else if (4 == vertexSize) {
                                short x = ByteReader.getShort(point, 0);
                                short y = ByteReader.getShort(point, 2);
                                path.moveTo(new PathCoordinate(x), new PathCoordinate(y));
                            }
                        }
                    }
                } else if (Arrays.equals(type, SegmentTypes.END)) {
                    // nothing to draw
                }
            } else {
                // For a curve sequence or sequence start, the next element is read as a payload.
                // When the element after it is a curve sequence, the payload's first byte gives
                // the number of cubics to draw. Otherwise a single cubic is drawn from the next
                // three vertices.
                segment++;
                byte[] next = SegmentTypes.getElement(segment, segments);
                byte[] following = SegmentTypes.getElement(segment + 1, segments);
                if (Arrays.equals(following, SegmentTypes.CURVE_SEQUENCE)) {
                    segment++;
                    byte count = next[0];
                    for (int repeat = 0; repeat != count; repeat++) {
                        byte[] point1 = SegmentTypes.getElement(vertex++, vertices);
                        byte[] point2 = SegmentTypes.getElement(vertex++, vertices);
                        byte[] point3 = SegmentTypes.getElement(vertex++, vertices);
                        if (8 == vertexSize) {
                            int x1 = ByteReader.getInt(point1, 0);
                            int y1 = ByteReader.getInt(point1, 4);
                            int x2 = ByteReader.getInt(point2, 0);
                            int y2 = ByteReader.getInt(point2, 4);
                            int x3 = ByteReader.getInt(point3, 0);
                            int y3 = ByteReader.getInt(point3, 4);
                            path.cubicTo(new PathCoordinate(x1), new PathCoordinate(y1), new PathCoordinate(x2), new PathCoordinate(y2), new PathCoordinate(x3), new PathCoordinate(y3));
                        } else if (4 == vertexSize) {
                            short x1 = ByteReader.getShort(point1, 0);
                            short y1 = ByteReader.getShort(point1, 2);
                            short x2 = ByteReader.getShort(point2, 0);
                            short y2 = ByteReader.getShort(point2, 2);
                            short x3 = ByteReader.getShort(point3, 0);
                            short y3 = ByteReader.getShort(point3, 2);
                            path.cubicTo(new PathCoordinate(x1), new PathCoordinate(y1), new PathCoordinate(x2), new PathCoordinate(y2), new PathCoordinate(x3), new PathCoordinate(y3));
                        }
                    }
                } else {
                    byte[] point1 = SegmentTypes.getElement(vertex++, vertices);
                    byte[] point2 = SegmentTypes.getElement(vertex++, vertices);
                    byte[] point3 = SegmentTypes.getElement(vertex++, vertices);
                    if (8 == vertexSize) {
                        int x1 = ByteReader.getInt(point1, 0);
                        int y1 = ByteReader.getInt(point1, 4);
                        int x2 = ByteReader.getInt(point2, 0);
                        int y2 = ByteReader.getInt(point2, 4);
                        int x3 = ByteReader.getInt(point3, 0);
                        int y3 = ByteReader.getInt(point3, 4);
                        path.cubicTo(new PathCoordinate(x1), new PathCoordinate(y1), new PathCoordinate(x2), new PathCoordinate(y2), new PathCoordinate(x3), new PathCoordinate(y3));
                    } else if (4 == vertexSize) {
                        short x1 = ByteReader.getShort(point1, 0);
                        short y1 = ByteReader.getShort(point1, 2);
                        short x2 = ByteReader.getShort(point2, 0);
                        short y2 = ByteReader.getShort(point2, 2);
                        short x3 = ByteReader.getShort(point3, 0);
                        short y3 = ByteReader.getShort(point3, 2);
                        path.cubicTo(new PathCoordinate(x1), new PathCoordinate(y1), new PathCoordinate(x2), new PathCoordinate(y2), new PathCoordinate(x3), new PathCoordinate(y3));
                    }
                }
            }
            // All vertices used: close the path if the next segment asks for it
            if (segment < segmentCount && vertex == vertexCount) {
                // Once all vertices are used the loop ends after this iteration, so a trailing
                // close has to be read here.
                segment++;
                byte[] next = SegmentTypes.getElement(segment, segments);
                if (Arrays.equals(next, SegmentTypes.CLOSE)) {
                    path.close();
                }
            }
        }
        return path.build();
    }

    /**
     * Works out a fill type and builds the matching fill. Property 384 gives the type directly.
     * Without it, type 0 (solid) follows from property 385, from property 772 being 8 or 9, from
     * property 447 having bits 0x100000 and 0x10, or, when none of these exist, from property 769
     * being absent. When no rule applies (-1) the fill is a transparent solid; an unknown type
     * returns null.
     */
    private ComplexValue readFill(OfficeArtContainer shape) {
        ComplexValue fill = null;
        PropertyTableRecord properties = shape.getProperties();
        short shapeType = shape.getShapeRecord().getShapeType();
        NumberProperty opacityProperty = (NumberProperty) properties.getProperty(386);
        int opacity = readOpacity(properties, (short) 386);
        NumberProperty fillTypeProperty = (NumberProperty) properties.getProperty(384);
        int fillType = -1;
        NumberProperty fillColorProperty = (NumberProperty) properties.getProperty(385);
        if (fillTypeProperty == null) {
            if (fillColorProperty != null) {
                fillType = 0;
            } else {
                NumberProperty modeProperty = (NumberProperty) properties.getProperty(772);
                if (modeProperty != null) {
                    if (9 == modeProperty.getValue() || 8 == modeProperty.getValue()) {
                        fillType = 0;
                    }
                } else {
                    NumberProperty fillFlags = (NumberProperty) properties.getProperty(447);
                    if (fillFlags != null) {
                        if ((fillFlags.getValue() & 0x100000) != 0 && (fillFlags.getValue() & 0x10) != 0) {
                            fillType = 0;
                        }
                    } else if ((NumberProperty) properties.getProperty(769) == null) {
                        fillType = 0;
                    }
                }
            }
        } else {
            fillType = fillTypeProperty.getValue();
        }
        if (fillType == -1) {
            fill = new ComplexValue.SolidFill(ColorChoice.TRANSPARENT);
        } else {
            switch (fillType) {
                case 0: {
                    ColorEntry color;
                    // A null from readFillColor means the fill flags turn the fill off. fill then
                    // stays null, so createTextShape sets no fill and appendPropertyText adds no
                    // run fill.
                    if ((color = readFillColor(properties)) != null) {
                        // With property 386 present, the opacity is applied through an alpha
                        // filter on the 0 to 100000 scale. Without it, the resolved color is used
                        // as it is.
                        if (opacityProperty != null) {
                            ColorChoice choice;
                            if (color == null) {
                                choice = ColorChoice.TRANSPARENT;
                            } else {
                                choice = ColorChoice.fromHex(color.color, ColorUtil.of(new AlphaSetFilter(opacity)));
                            }
                            fill = new ComplexValue.SolidFill(choice);
                            break;
                        }
                        ColorChoice choice;
                        if (color == null) {
                            choice = ColorChoice.TRANSPARENT;
                        } else {
                            choice = ColorChoice.fromArgb(color.color);
                        }
                        fill = new ComplexValue.SolidFill(choice);
                    }
                    break;
                }
                case 1: {
                    // This pattern fill works as in createBackground, with two differences: a null
                    // pattern from EnumMapper leaves the fill unset, and when 386 is present the
                    // four-argument ShadowValue is used.
                    NumberProperty patternIndex = (NumberProperty) properties.getProperty(390);
                    if (patternIndex != null && imageParts != null
                            && patternIndex.getValue() > 0 && patternIndex.getValue() <= imageParts.size()) {
                        int index = patternIndex.getValue() - 1;
                        PictureRecord imageRef = imageParts.get(index);
                        FillPattern pattern = EnumMapper.toFillPattern(imageRef.getData());
                        NumberProperty backColorRef = (NumberProperty) properties.getProperty(387);
                        NumberProperty foreColorRef = (NumberProperty) properties.getProperty(385);
                        ColorChoice backColorChoice = backColorRef == null ? ColorChoice.WHITE
                                : ColorChoice.fromArgb(resolveColor(backColorRef.getValue(), 255).color);
                        ColorChoice foreColorChoice = foreColorRef == null ? ColorChoice.BLACK
                                : ColorChoice.fromArgb(resolveColor(foreColorRef.getValue(), 255).color);
                        if (pattern != null) {
                            if (opacityProperty != null) {
                                PercentValue.of(opacity);
                                fill = new ComplexValue.ShadowValue(pattern, backColorChoice, foreColorChoice, (byte) 0);
                                break;
                            }
                            fill = new ComplexValue.ShadowValue(pattern, backColorChoice, foreColorChoice);
                        }
                    }
                    break;
                }
                case 2:
                case 3: {
                    NumberProperty blipProperty = (NumberProperty) properties.getProperty(390);
                    if (blipProperty != null) {
                        int blipIndex = blipProperty.getValue() - 1;
                        CompositeKey blipKey = null;
                        if (fillCache.get(blipIndex) == null) {
                            if (document.getCacheManager().getGenerator(DocumentContext2.imageKey) != null) {
                                blipKey = document.getCacheManager().getGenerator(DocumentContext2.imageKey).nextKey();
                                fillCache.put(new Integer(blipIndex), blipKey);
                            }
                        } else {
                            blipKey = fillCache.get(blipIndex);
                        }
                        RelativeInsets cropValue = new RelativeInsets(0, 0, 0, 0);
                        RelativeInsets insetValue = new RelativeInsets(0, 0, 0, 0);
                        // With 386 present, type 3 uses the byte-argument constructor. Type 2
                        // always passes true.
                        if (opacityProperty != null) {
                            if (2 == fillType) {
                                PercentValue.of(opacity);
                                fill = new ComplexValue.BorderValue(blipKey, cropValue, insetValue, true);
                                break;
                            }
                            PercentValue.of(opacity);
                            fill = new ComplexValue.BorderValue(blipKey, cropValue, insetValue, (byte) 0);
                            break;
                        }
                        if (2 == fillType) {
                            fill = new ComplexValue.BorderValue(blipKey, cropValue, insetValue, true);
                            break;
                        }
                        fill = new ComplexValue.BorderValue(blipKey, cropValue, insetValue);
                    }
                    break;
                }
                case 4:
                    fill = createLinearGradient(shape);
                    break;
                case 5:
                    fill = createPathGradient(shape, PathShape2.Rectangle, fillType);
                    break;
                case 6:
                    // Type 6 uses a circle path for every shape type except 1 and 2, which get a
                    // rectangle.
                    if (1 != shapeType && 2 != shapeType) {
                        if (3 == shapeType) {
                            fill = createPathGradient(shape, PathShape2.Circle, fillType);
                            break;
                        }
                        fill = createPathGradient(shape, PathShape2.Circle, fillType);
                        break;
                    }
                    fill = createPathGradient(shape, PathShape2.Rectangle, fillType);
                    break;
                case 7:
                    fill = createLinearGradient(shape);
                    break;
                case 8:
                    fill = createPathGradient(shape, PathShape2.Rectangle, fillType);
                    break;
                default:
                    break;
            }
        }
        return fill;
    }

    /**
     * Resolves list styles, and only for placeholder shapes. The text type comes from the notes
     * list's text entry at the header's shape id, or from the container's slide atom when there is
     * no header; it stays -1 when neither gives one. The master's tables of type 0, 1 and 4 serve
     * as title, body and other schemes (4 falls back to colorMap), and the first table whose type
     * equals the text type goes to StyleMapBuilder with them. Returns null without tables or
     * without a match.
     */
    private Defaults createListStyle(OfficeArtContainer shape, SlideContainer textContainer) {
        if (shape.getClientData() != null && ((ClientData) shape.getClientData()).getPlaceholder() != null) {
            int textType = -1;
            ShapeIdRecord styleReference = textContainer.getHeader();
            if (styleReference != null) {
                int styleIndex = styleReference.getShapeId();
                if (layoutInfo != null) {
                    SlideListContainer.TextEntry[] entries = layoutInfo.getTextEntries(slideId);
                    // An index at or past the end of the entries leaves textType at -1.
                    if (styleIndex < entries.length) {
                        SlideListContainer.TextEntry entry = entries[styleIndex];
                        TextHeaderAtom header;
                        if ((header = entry.header) != null) {
                            textType = header.getValue();
                        }
                    }
                }
            } else if (textContainer.getSlideAtom() != null) {
                textType = textContainer.getSlideAtom().getValue();
            }
            ObjectTable titleScheme = null;
            ObjectTable bodyScheme = null;
            ObjectTable otherScheme = null;
            if (colorSchemes != null && colorSchemes.length > 0) {
                boolean titleFound = false;
                boolean bodyFound = false;
                // The scan stops once both a title and a body table are found. Until then, a later
                // table of the same type replaces an earlier one.
                for (int index = 0; index != colorSchemes.length; index++) {
                    if (colorSchemes[index].getType() == 0) {
                        titleScheme = colorSchemes[index];
                        titleFound = true;
                    } else if (1 == colorSchemes[index].getType()) {
                        bodyScheme = colorSchemes[index];
                        bodyFound = true;
                    }
                    if (titleFound && bodyFound) {
                        break;
                    }
                }
                for (int index = 0; index != colorSchemes.length; index++) {
                    if (4 == colorSchemes[index].getType()) {
                        otherScheme = colorSchemes[index];
                        break;
                    }
                }
                if (otherScheme == null) {
                    otherScheme = colorMap;
                }
                for (int index = 0; index != colorSchemes.length; index++) {
                    if (colorSchemes[index].getType() == textType) {
                        ObjectTable scheme = colorSchemes[index];
                        StyleMapBuilder resolver = new StyleMapBuilder(loadedStyles, defaultTextStyle);
                        // A new StyleMapBuilder is created for each shape that matches.
                        return resolver.buildStyleMap(textType, scheme, titleScheme, bodyScheme, otherScheme);
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Builds a path gradient of the given path kind. The stops come from the gradient table in
     * property 407, where each entry is an int color followed by a position divided by 65536.
     * Without that table, they come from start color 385 and end color 387 at positions 0 and 1,
     * with -16777216 and -1 used when the colors are missing.
     */
    private ComplexValue.GradientValue createPathGradient(OfficeArtContainer shape, PathShape2 pathType, int fillType) {
        PropertyTableRecord properties = shape.getProperties();
        ComplexValue.GradientValue.GradientValueBuilder result = new ComplexValue.GradientValue.GradientValueBuilder();
        ComplexProperty gradientColors = (ComplexProperty) properties.getProperty(407);
        int[] alphas = null;
        int count;
        int[] colors;
        float[] positions;
        if (gradientColors != null && !gradientColors.empty) {
            count = gradientColors.size();
            colors = new int[count];
            positions = new float[count];
            for (int index = 0; index != count; index++) {
                byte[] element = gradientColors.entry(index);
                int color = ByteReader.getInt(element, 0);
                // For example, a stored 32768 gives 0.5, which becomes 50000 when added as a stop.
                float position = ByteReader.getInt(element, 4) / 65536.0F;
                colors[index] = color;
                positions[index] = position;
            }
            // Opacities 386 and 388 are read only for two-stop tables, and readAlpha turns a
            // missing value into 255.
            if (2 == count) {
                NumberProperty startOpacity = (NumberProperty) properties.getProperty(386);
                NumberProperty endOpacity = (NumberProperty) properties.getProperty(388);
                alphas = new int[count];
                alphas[0] = readAlpha(startOpacity);
                alphas[1] = readAlpha(endOpacity);
            }
        } else {
            NumberProperty startColor = (NumberProperty) properties.getProperty(385);
            NumberProperty endColor = (NumberProperty) properties.getProperty(387);
            NumberProperty startOpacity = (NumberProperty) properties.getProperty(386);
            NumberProperty endOpacity = (NumberProperty) properties.getProperty(388);
            count = 2;
            colors = new int[2];
            positions = new float[2];
            alphas = new int[2];
            colors[0] = startColor == null ? -16777216 : startColor.getValue();
            NumberProperty fillFlags = (NumberProperty) properties.getProperty(412);
            if (fillFlags != null) {
                if ((fillFlags.getValue() & 8) != 0) {
                    colors[1] = endColor == null ? -1 : endColor.getValue();
                } else {
                    colors[1] = endColor == null ? -1 : endColor.getValue();
                }
            } else {
                colors[1] = endColor == null ? -1 : endColor.getValue();
            }
            positions[0] = 0.0F;
            positions[1] = 1.0F;
            alphas[0] = readAlpha(startOpacity);
            alphas[1] = readAlpha(endOpacity);
        }
        if (count > 0) {
            NumberProperty focus = (NumberProperty) properties.getProperty(396);
            // With a focus property, only the value 100 adds stops, in table order; any other
            // focus leaves the gradient without stops. Without a focus, positions ascend while
            // colors are added last to first, so with two stops the end color sits at position 0.
            if (focus != null) {
                if (100 == focus.getValue()) {
                    if (2 != count) {
                        for (int index = 0; index != count; index++) {
                            // Positions are multiplied by 100000, so 0.25 gives 25000.
                            result.addPosition((int) (positions[index] * 1000.0F * 100.0F));
                            result.addColor(ColorChoice.fromArgb(resolveColor(colors[index], 255).color));
                        }
                    } else {
                        result.addPosition((int) (positions[0] * 1000.0F * 100.0F));
                        result.addPosition((int) (positions[1] * 1000.0F * 100.0F));
                        // Two-stop gradients carry the opacities read above. Longer tables use the
                        // resolved colors at alpha 255.
                        result.addColor(ColorChoice.withAlpha(alphas[0], resolveColor(colors[0], 255).color));
                        result.addColor(ColorChoice.withAlpha(alphas[1], resolveColor(colors[1], 255).color));
                    }
                }
            } else if (2 != count) {
                for (int index = 0; index != count; index++) {
                    result.addPosition((int) (positions[index] * 1000.0F * 100.0F));
                }
                for (int index = count - 1; index >= 0; index--) {
                    result.addColor(ColorChoice.fromArgb(resolveColor(colors[index], 255).color));
                }
            } else {
                result.addPosition((int) (positions[0] * 1000.0F * 100.0F));
                result.addPosition((int) (positions[1] * 1000.0F * 100.0F));
                result.addColor(ColorChoice.withAlpha(alphas[1], resolveColor(colors[1], 255).color));
                result.addColor(ColorChoice.withAlpha(alphas[0], resolveColor(colors[0], 255).color));
            }
            NumberProperty focusLeft = (NumberProperty) properties.getProperty(397);
            NumberProperty focusTop = (NumberProperty) properties.getProperty(398);
            NumberProperty focusRight = (NumberProperty) properties.getProperty(399);
            NumberProperty focusBottom = (NumberProperty) properties.getProperty(400);
            float left = 0.0F;
            float top = 0.0F;
            float right = 0.0F;
            float bottom = 0.0F;
            // The fill rectangle (left, top, right, bottom) depends on which of properties 397 to
            // 400 exist. None gives 0,0,1,1. Left and right only give 1,0,0,1. Top and bottom only
            // give 0,1,1,0. All four give 0.5 on every side for type 6, or left and top 1 for type
            // 5. Any other combination leaves all four sides at 0.
            if (focusLeft == null && focusTop == null && focusRight == null && focusBottom == null) {
                right = 1.0F;
                bottom = 1.0F;
            } else if (focusLeft != null && focusTop == null && focusRight != null && focusBottom == null) {
                left = 1.0F;
                bottom = 1.0F;
            } else if (focusLeft == null && focusTop != null && focusRight == null && focusBottom != null) {
                top = 1.0F;
                right = 1.0F;
            } else if (focusLeft != null && focusTop != null && focusRight != null && focusBottom != null) {
                NumberProperty backgroundFlags = (NumberProperty) properties.getProperty(831);
                if (backgroundFlags != null && backgroundFlags.getValue() > 0) {
                    if (6 == fillType) {
                        left = 0.5F;
                        top = 0.5F;
                        right = 0.5F;
                        bottom = 0.5F;
                    } else if (5 == fillType) {
                        left = 1.0F;
                        top = 1.0F;
                    }
                } else if (6 == fillType) {
                    left = 0.5F;
                    top = 0.5F;
                    right = 0.5F;
                    bottom = 0.5F;
                } else if (5 == fillType) {
                    left = 1.0F;
                    top = 1.0F;
                }
            }
            // Each side is multiplied by 100000, so 0.5 gives 50000. The tile mode is always
            // Clamp.
            result.fillLeft = PercentValue.of((int) (left * 1000.0F * 100.0F));
            result.fillTop = PercentValue.of((int) (top * 1000.0F * 100.0F));
            result.fillRight = PercentValue.of((int) (right * 1000.0F * 100.0F));
            result.fillBottom = PercentValue.of((int) (bottom * 1000.0F * 100.0F));
            // The path kind comes from the caller; createBackground always passes Rectangle.
            result.path = EnumValue.of(pathType);
            result.setMode(EnumValue.of(TileMode.Clamp));
            return result.build();
        }
        return null;
    }

    /**
     * Builds a linear gradient with the same stop sources as createPathGradient, except that a
     * two-color fallback whose property 412 has bit 8 derives the end color with
     * applyColorModifier. The angle comes from property 395, the stop layout from the focus in
     * 396, and the scaled flag from property 447 of the secondary property table.
     */
    private ComplexValue.PictureValue createLinearGradient(OfficeArtContainer shape) {
        PropertyTableRecord properties = shape.getProperties();
        ComplexValue.PictureValue.PictureValueBuilder result = new ComplexValue.PictureValue.PictureValueBuilder();
        ComplexProperty gradientColors = (ComplexProperty) properties.getProperty(407);
        int[] alphas = null;
        int count;
        int[] colors;
        float[] positions;
        if (gradientColors != null && !gradientColors.empty) {
            count = gradientColors.size();
            colors = new int[count];
            positions = new float[count];
            for (int index = 0; index != count; index++) {
                byte[] element = gradientColors.entry(index);
                int color = ByteReader.getInt(element, 0);
                float position = ByteReader.getInt(element, 4) / 65536.0F;
                colors[index] = color;
                positions[index] = position;
            }
            if (2 == count) {
                NumberProperty startOpacity = (NumberProperty) properties.getProperty(386);
                NumberProperty endOpacity = (NumberProperty) properties.getProperty(388);
                alphas = new int[count];
                alphas[0] = readAlpha(startOpacity);
                alphas[1] = readAlpha(endOpacity);
            }
        } else {
            NumberProperty startColor = (NumberProperty) properties.getProperty(385);
            NumberProperty endColor = (NumberProperty) properties.getProperty(387);
            NumberProperty startOpacity = (NumberProperty) properties.getProperty(386);
            NumberProperty endOpacity = (NumberProperty) properties.getProperty(388);
            count = 2;
            colors = new int[2];
            positions = new float[2];
            alphas = new int[2];
            colors[0] = startColor == null ? -16777216 : startColor.getValue();
            NumberProperty fillFlags = (NumberProperty) properties.getProperty(412);
            if (fillFlags != null) {
                if ((fillFlags.getValue() & 8) != 0) {
                    // The end color is derived from the start color
                    colors[1] = endColor == null ? -1 : applyColorModifier(endColor.getValue(), properties);
                } else {
                    colors[1] = endColor == null ? -1 : endColor.getValue();
                }
            } else {
                colors[1] = endColor == null ? -1 : endColor.getValue();
            }
            positions[0] = 0.0F;
            positions[1] = 1.0F;
            alphas[0] = readAlpha(startOpacity);
            alphas[1] = readAlpha(endOpacity);
        }
        if (count > 0) {
            NumberProperty angleProperty = (NumberProperty) properties.getProperty(395);
            int packedAngle = angleProperty == null ? 0 : angleProperty.getValue();
            // The angle is the high 16 bits modulo 360, so negative angles stay negative:
            // 0xFFA60000 gives -90, which the remapping below turns into 0.
            int angle = (packedAngle >> 16) % 360;
            // The remapping is: 0 to 90, -90 and 90 to 0, -135 to 45, -45 to 315, and 180 to 270.
            // Any other angle passes through unchanged to toAngleUnits.
            if (angle == 0) {
                angle = 90;
            } else if (angle == -90) {
                angle = 0;
            } else if (angle == -135) {
                angle = 45;
            } else if (angle == -45) {
                angle = 315;
            } else if (angle == 180) {
                angle = 270;
            } else if (angle == 90) {
                angle = 0;
            }
            // The converted value becomes the stored angle and decides the direction = 90 cases
            // below.
            int direction = (int) EnumMapper.toAngleUnits((float) angle);
            NumberProperty focusProperty = (NumberProperty) properties.getProperty(396);
            if (focusProperty != null) {
                int focus = focusProperty.getValue();
                // A focus of 100 keeps the stops in table order.
                if (100 == focus) {
                    if (2 != count) {
                        for (int index = 0; index != count; index++) {
                            result.addPosition((int) (positions[index] * 1000.0F * 100.0F));
                            result.addColor(ColorChoice.fromArgb(resolveColor(colors[index], 255).color));
                        }
                    } else {
                        result.addPosition((int) (positions[0] * 1000.0F * 100.0F));
                        result.addPosition((int) (positions[1] * 1000.0F * 100.0F));
                        result.addColor(ColorChoice.withAlpha(alphas[0], resolveColor(colors[0], 255).color));
                        result.addColor(ColorChoice.withAlpha(alphas[1], resolveColor(colors[1], 255).color));
                    }
                } else if (50 == focus) {
                    // Focus 50 and -50 mirror the gradient around the middle. Two stops become
                    // three, at 0, half the second position and the second position, with the same
                    // color at both ends: for stops at 0 and 1, focus 50 and direction 90, the
                    // positions are 0, 50000 and 100000 and the colors are start, end, start.
                    // Longer tables are compressed into the first half and repeated in the second.
                    // The focus sign and whether the direction is 90 decide which color sits at
                    // the ends.
                    if (90 == direction) {
                        if (2 != count) {
                            for (int index = 0; index != count; index++) {
                                result.addPosition((int) (positions[index] / 2.0F * 1000.0F * 100.0F));
                                result.addColor(ColorChoice.fromArgb(resolveColor(colors[index], 255).color));
                            }
                            for (int index = 0; index != count; index++) {
                                // Second-half positions are offset by 0.5, so a stop at 0.5
                                // becomes 75000.
                                result.addPosition((int) ((positions[index] / 2.0F + 0.5) * 1000.0 * 100.0));
                            }
                            for (int index = count - 1; index >= 0; index--) {
                                result.addColor(ColorChoice.fromArgb(resolveColor(colors[index], 255).color));
                            }
                        } else {
                            result.addPosition((int) (positions[0] * 1000.0F * 100.0F));
                            result.addPosition((int) (positions[1] / 2.0F * 1000.0F * 100.0F));
                            result.addPosition((int) (positions[1] * 1000.0F * 100.0F));
                            result.addColor(ColorChoice.withAlpha(alphas[0], resolveColor(colors[0], 255).color));
                            result.addColor(ColorChoice.withAlpha(alphas[1], resolveColor(colors[1], 255).color));
                            result.addColor(ColorChoice.withAlpha(alphas[0], resolveColor(colors[0], 255).color));
                        }
                    } else if (2 != count) {
                        for (int index = 0; index != count; index++) {
                            result.addPosition((int) (positions[index] / 2.0F * 1000.0F * 100.0F));
                        }
                        for (int index = count - 1; index >= 0; index--) {
                            result.addColor(ColorChoice.fromArgb(resolveColor(colors[index], 255).color));
                        }
                        for (int index = 0; index != count; index++) {
                            result.addPosition((int) ((positions[index] / 2.0F + 0.5) * 1000.0 * 100.0));
                            result.addColor(ColorChoice.fromArgb(resolveColor(colors[index], 255).color));
                        }
                    } else {
                        result.addPosition((int) (positions[0] * 1000.0F * 100.0F));
                        result.addPosition((int) (positions[1] / 2.0F * 1000.0F * 100.0F));
                        result.addPosition((int) (positions[1] * 1000.0F * 100.0F));
                        result.addColor(ColorChoice.withAlpha(alphas[1], resolveColor(colors[1], 255).color));
                        result.addColor(ColorChoice.withAlpha(alphas[0], resolveColor(colors[0], 255).color));
                        result.addColor(ColorChoice.withAlpha(alphas[1], resolveColor(colors[1], 255).color));
                    }
                } else if (-50 == focus) {
                    if (90 == direction) {
                        if (2 != count) {
                            for (int index = 0; index != count; index++) {
                                result.addPosition((int) (positions[index] / 2.0F * 1000.0F * 100.0F));
                            }
                            for (int index = count - 1; index >= 0; index--) {
                                result.addColor(ColorChoice.fromArgb(resolveColor(colors[index], 255).color));
                            }
                            for (int index = 0; index != count; index++) {
                                result.addPosition((int) ((positions[index] / 2.0F + 0.5) * 1000.0 * 100.0));
                                result.addColor(ColorChoice.fromArgb(resolveColor(colors[index], 255).color));
                            }
                        } else {
                            result.addPosition((int) (positions[0] * 1000.0F * 100.0F));
                            result.addPosition((int) (positions[1] / 2.0F * 1000.0F * 100.0F));
                            result.addPosition((int) (positions[1] * 1000.0F * 100.0F));
                            result.addColor(ColorChoice.withAlpha(alphas[1], resolveColor(colors[1], 255).color));
                            result.addColor(ColorChoice.withAlpha(alphas[0], resolveColor(colors[0], 255).color));
                            result.addColor(ColorChoice.withAlpha(alphas[1], resolveColor(colors[1], 255).color));
                        }
                    } else if (2 != count) {
                        for (int index = 0; index != count; index++) {
                            result.addPosition((int) (positions[index] / 2.0F * 1000.0F * 100.0F));
                            result.addColor(ColorChoice.fromArgb(resolveColor(colors[index], 255).color));
                        }
                        for (int index = 0; index != count; index++) {
                            result.addPosition((int) ((positions[index] / 2.0F + 0.5) * 1000.0 * 100.0));
                        }
                        for (int index = count - 1; index >= 0; index--) {
                            result.addColor(ColorChoice.fromArgb(resolveColor(colors[index], 255).color));
                        }
                    } else {
                        result.addPosition((int) (positions[0] * 1000.0F * 100.0F));
                        result.addPosition((int) (positions[1] / 2.0F * 1000.0F * 100.0F));
                        result.addPosition((int) (positions[1] * 1000.0F * 100.0F));
                        result.addColor(ColorChoice.withAlpha(alphas[0], resolveColor(colors[0], 255).color));
                        result.addColor(ColorChoice.withAlpha(alphas[1], resolveColor(colors[1], 255).color));
                        result.addColor(ColorChoice.withAlpha(alphas[0], resolveColor(colors[0], 255).color));
                    }
                } else if (2 == count) {
                    // Any other focus value adds stops only for two-stop gradients, in table
                    // order; longer tables get none.
                    result.addPosition((int) (positions[0] * 1000.0F * 100.0F));
                    result.addPosition((int) (positions[1] * 1000.0F * 100.0F));
                    result.addColor(ColorChoice.withAlpha(alphas[0], resolveColor(colors[0], 255).color));
                    result.addColor(ColorChoice.withAlpha(alphas[1], resolveColor(colors[1], 255).color));
                }
            } else if (2 != count) {
                // Without a focus, positions ascend but colors are added last to first, as in
                // createPathGradient.
                for (int index = 0; index != count; index++) {
                    result.addPosition((int) (positions[index] * 1000.0F * 100.0F));
                }
                for (int index = count - 1; index >= 0; index--) {
                    result.addColor(ColorChoice.fromArgb(resolveColor(colors[index], 255).color));
                }
            } else {
                result.addPosition((int) (positions[0] * 1000.0F * 100.0F));
                result.addPosition((int) (positions[1] * 1000.0F * 100.0F));
                result.addColor(ColorChoice.withAlpha(alphas[1], resolveColor(colors[1], 255).color));
                result.addColor(ColorChoice.withAlpha(alphas[0], resolveColor(colors[0], 255).color));
            }
            // The direction is stored multiplied by 60000, so 90 gives 5400000.
            result.angle = new AngleValue(direction * 60000);
            PropertyTableRecord secondaryProperties = shape.getSecondaryProperties();
            boolean scaled = false;
            NumberProperty fillFlags;
            // scaled is true only when the secondary table's property 447 has both bits 0x20 and
            // 0x200000.
            if (secondaryProperties != null && (fillFlags = (NumberProperty) secondaryProperties.getProperty(447)) != null
                    && (fillFlags.getValue() & 0x20) != 0 && (fillFlags.getValue() & 0x200000) != 0) {
                scaled = true;
            }
            result.scaled = BooleanValue.of(scaled);
            result.setMode(EnumValue.of(TileMode.Clamp));
            return result.build();
        }
        return null;
    }

    /**
     * Derives an RGB color from a packed reference. Bits 16 to 23 give the amount, bits 8 to 11
     * the operation, and bits 12 to 15 the flags, shifted so they are tested as 0x80, 0x40 and
     * 0x20. The low byte is a base index: 0 to 19 select a fixed color, 240 to 247 and 255 take
     * the color of another property in the same table through resolveColor, and any other index
     * starts from 16777215.
     */
    private int applyColorModifier(int colorRef, PropertyTableRecord properties) {
        int color = 16777215;
        int amount = colorRef >> 16 & 0xff;
        int operation = (colorRef & 0xf00) >> 8;
        int flags = (0xf000 & colorRef) >> 8;
        int index = colorRef & 0xff;
        int baseColorRef = 0;
        int propertyId = 0;
        switch (index) {
            case 0:
                color = 13160660;
                break;
            case 1:
                color = 0;
                break;
            case 2:
                color = 13160660;
                break;
            case 3:
                color = 6956042;
                break;
            case 4:
                color = 16777215;
                break;
            case 5:
                color = 16777215;
                break;
            case 6:
                color = 6956042;
                break;
            case 7:
                color = 16777215;
                break;
            case 8:
                color = 8421504;
                break;
            case 9:
                color = 0;
                break;
            case 10:
                color = 8421504;
                break;
            case 11:
                color = 8421504;
                break;
            case 12:
                color = 13160660;
                break;
            case 13:
                color = 14811135;
                break;
            case 14:
                color = 0;
                break;
            case 15:
                color = 0;
                break;
            case 16:
                color = 13160660;
                break;
            case 17:
                color = 16777215;
                break;
            case 18:
                color = 0;
                break;
            case 19:
                color = 13160660;
                break;
            case 240:
                baseColorRef = colorRef;
                propertyId = 385;
                break;
            case 241:
                baseColorRef = colorRef;
                propertyId = 385;
                break;
            case 242:
                baseColorRef = colorRef;
                propertyId = 448;
                break;
            case 243:
                baseColorRef = colorRef;
                propertyId = 513;
                break;
            case 244:
                baseColorRef = colorRef;
                propertyId = 385;
                break;
            case 245:
                baseColorRef = colorRef;
                propertyId = 387;
                break;
            case 246:
                baseColorRef = colorRef;
                propertyId = 450;
                break;
            case 247:
                baseColorRef = colorRef;
                propertyId = 385;
                break;
            case 255:
                baseColorRef = colorRef;
                propertyId = 385;
                break;
            default:
                break;
        }
        // Indexes 240 to 247 and 255 read properties 385, 448, 513, 387 or 450 from the same
        // table.
        if (propertyId != 0) {
            NumberProperty baseColor = (NumberProperty) properties.getProperty(propertyId);
            if (baseColor != null) {
                // A missing property keeps the starting color 16777215.
                color = resolveColor(baseColor.getValue(), 255).color;
            }
        }
        if ((flags & 0x80) != 0) {
            // Convert to gray
            int gray = 28 * (color & 0xff) + 151 * extractGreen(color) + 77 * extractRed(color) >> 8;
            color = packRgb(gray, gray, gray);
        }
        // Operations, shown with amount 128 and a channel of 200: 1 scales (200 × 128 >> 8 = 100).
        // 2 blends toward 255 ((200 × 128 + 127 × 255) >> 8 = 226). 3 adds with a cap at 255
        // (255). 4 subtracts with a floor at 0 (72). 5 takes amount minus channel with a floor at
        // 0 (0). 6 gives 255 when the channel is at least the amount, else 0 (255). Any other
        // operation leaves the color unchanged.
        switch (operation) {
            case 1: {
                int red = extractRed(color) * amount >> 8;
                int green = extractGreen(color) * amount >> 8;
                color = packRgb(red, green, (color & 0xff) * amount >> 8);
                break;
            }
            case 2: {
                int offset = (255 - amount) * 255;
                int red = extractRed(color) * amount + offset >> 8;
                int green = extractGreen(color) * amount + offset >> 8;
                color = packRgb(red, green, (color & 0xff) * amount + offset >> 8);
                break;
            }
            case 3: {
                int red = extractRed(color) + amount;
                int green = extractGreen(color) + amount;
                int blue = (color & 0xff) + amount;
                if (red > 255) {
                    red = 255;
                }
                if (green > 255) {
                    green = 255;
                }
                if (blue > 255) {
                    blue = 255;
                }
                color = packRgb(red, green, blue);
                break;
            }
            case 4: {
                int red = extractRed(color) - amount;
                int green = extractGreen(color) - amount;
                int blue = (color & 0xff) - amount;
                if (red < 0) {
                    red = 0;
                }
                if (green < 0) {
                    green = 0;
                }
                if (blue < 0) {
                    blue = 0;
                }
                color = packRgb(red, green, blue);
                break;
            }
            case 5: {
                int red = amount - extractRed(color);
                int green = amount - extractGreen(color);
                int blue = amount - (color & 0xff);
                if (red < 0) {
                    red = 0;
                }
                if (green < 0) {
                    green = 0;
                }
                if (blue < 0) {
                    blue = 0;
                }
                color = packRgb(red, green, blue);
                break;
            }
            case 6: {
                int red;
                if (extractRed(color) >= amount) {
                    red = 255;
                } else {
                    red = 0;
                }
                int green;
                if (extractGreen(color) >= amount) {
                    green = 255;
                } else {
                    green = 0;
                }
                int blue;
                if ((color & 0xff) >= amount) {
                    blue = 255;
                } else {
                    blue = 0;
                }
                color = packRgb(red, green, blue);
                break;
            }
            default:
                break;
        }
        // Flag 0x40 (bit 0x4000 of the reference) flips the top bit of each channel, so 200
        // becomes 72.
        if ((flags & 0x40) != 0) {
            int red = extractRed(color) ^ 0x80;
            int green = extractGreen(color) ^ 0x80;
            color = packRgb(red, green, color & 0xff ^ 0x80);
        }
        // Flag 0x20 (bit 0x2000 of the reference) inverts each channel, so 200 becomes 55.
        if ((flags & 0x20) == 0) {
            return color;
        }
        int red = 255 - extractRed(color);
        int green = 255 - extractGreen(color);
        return packRgb(red, green, 255 - (color & 0xff));
    }

    /**
     * Works out the solid fill color and its alpha, and returns null when property 447 has bit
     * 0x100000 set and bit 0x10 clear. The color is property 385 when present. Otherwise it is -1
     * when 447 has both bits; -1 or -16777216 when 772 is 9 or 8; -1 when none of 447, 772 and 769
     * exists; and 0 in the remaining cases. Alpha comes from property 386, and both go through
     * resolveColor.
     */
    private ColorEntry readFillColor(PropertyTableRecord properties) {
        NumberProperty fillColor = (NumberProperty) properties.getProperty(385);
        NumberProperty fillFlags = (NumberProperty) properties.getProperty(447);
        NumberProperty fillOpacity = (NumberProperty) properties.getProperty(386);
        if (fillFlags != null && (fillFlags.getValue() & 0x100000) != 0 && (fillFlags.getValue() & 0x10) == 0) {
            return null;
        }
        if (fillFlags != null) {
            fillFlags.getValue();
        }
        int color = 0;
        if (fillColor == null) {
            if (fillFlags != null) {
                if ((fillFlags.getValue() & 0x100000) != 0 && (fillFlags.getValue() & 0x10) != 0) {
                    color = -1;
                }
            } else {
                NumberProperty modeProperty = (NumberProperty) properties.getProperty(772);
                if (modeProperty != null) {
                    if (9 == modeProperty.getValue()) {
                        color = -1;
                    } else if (8 == modeProperty.getValue()) {
                        color = -16777216;
                    }
                } else if ((NumberProperty) properties.getProperty(769) == null) {
                    color = -1;
                }
            }
        } else {
            color = fillColor.getValue();
        }
        // For example, 386 = 0x8000 gives 128, while 0x10000 gives 256, which is kept at 255.
        int opacity = fillOpacity == null ? 255 : fillOpacity.getValue() >> 8;
        int alpha;
        if (opacity >= 255) {
            alpha = 255;
        } else {
            alpha = 0xff & opacity;
        }
        return resolveColor(color, alpha);
    }

    /**
     * Replaces a scheme reference by the scheme color, then builds the ColorEntry with its
     * channels passed in blue, green, red order plus the given alpha. References 0x08000000 to
     * 0x08000007 use defaultTextStyle colors 0 to 7. With no scheme, or an index past 7, the value
     * is used as it stands.
     */
    private ColorEntry resolveColor(int color, int alpha) {
        int schemeIndex;
        // Values from 0x08000000 on refer to the color scheme
        if (color >= 134217728 && (schemeIndex = color - 134217728) >= 0 && schemeIndex <= 7 && defaultTextStyle != null) {
            color = defaultTextStyle.getColorAt(schemeIndex);
        }
        ColorEntry source = new ColorEntry(color, true);
        return new ColorEntry(source.getBlue(), source.getGreen(), source.getRed(), alpha);
    }

    /**
     * Alpha is the property value shifted right by 8, so 0x4000 gives 64. A missing property, or a
     * result of 255 or more, gives 255.
     */
    private static int readAlpha(NumberProperty property) {
        int alpha = 255;
        int opacity;
        if (property != null && (opacity = property.getValue() >> 8) < 255) {
            alpha = 0xff & opacity;
        }
        return alpha;
    }

    /**
     * Applies the same opacity rule as readAlpha to the given property, rescaled to 0 to 100000.
     * For example, 0x8000 gives 128 and then 50196, and a missing property gives 100000.
     */
    private static int readOpacity(PropertyTableRecord propertyTable,
                                   short propertyId) {
        NumberProperty property = (NumberProperty) propertyTable.getProperty(propertyId);
        int opacityRef = 0xFF;
        int opacity;
        if (property != null && (opacity = property.getValue() >> 8) < 0xFF) {
            opacityRef = 0xff & opacity;
        }
        return (int) (opacityRef / 255.0F * 1000.0F * 100.0F);
    }

    // Read the rotation in degrees
    private static int readRotation(PropertyTableRecord record) {

        // Only the high 16 bits are used: 0x005A0000 gives 90, and 450 would also give 90 after
        // the modulo. A missing property is treated as 0.
        NumberProperty p = (NumberProperty) record.getProperty(4);
        int packedRotation = p == null ? 0 : p.getValue();
        int rotation = packedRotation >> 16;
        return (int) EnumMapper.toAngleUnits((float) (rotation % 360));
    }

    /**
     * Maps a slide id to its notes id using the layout entries.
     *
     * @param masterId slide id
     * @return notes id, or -1 if there is none
     */
    private int mapSlideIndex(int masterId) {
        if (layoutInfo != null) {
            SlideListContainer.Entry[] entries = layoutInfo.getEntries();
            // Entries are scanned in order, and the first matching slide id wins.
            for (int index = 0; index != entries.length; ++index) {
                if (entries[index].reference.getSlideId() == masterId) {
                    return entries[index].reference.getPersistId();
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * Maps a master's slide id, as a slide or notes atom refers to it, to its persist id using the
     * master entries.
     *
     * @param masterId master slide id
     * @return persist id, or -1 if there is none
     */
    private int mapNotesIndex(int masterId) {
        if (masterInfo != null) {
            SlideListContainer.Entry[] entries = masterInfo.getEntries();
            // Entries are scanned in order, and the first matching slide id wins.
            for (int index = 0; index != entries.length; ++index) {
                if (entries[index].reference.getSlideId() == masterId) {
                    return entries[index].reference.getPersistId();
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * For example, 0x00123456 gives 0x12. Blue is taken inline by callers as color & 0xff.
     */
    private static int extractRed(int color) {
        return 0xff & color >> 16;
    }

    /**
     * For example, 0x00123456 gives 0x34.
     */
    private static int extractGreen(int color) {
        return 0xff & color >> 8;
    }

    /**
     * For example, packRgb(0x12, 0x34, 0x56) gives 0x123456. Each call in this class passes
     * channels within 0 to 255.
     */
    private static int packRgb(int red, int green, int blue) {
        return blue | (red << 16 | green << 8);
    }

    /**
     * Lock kinds readLockFlags can answer. Each shape builder passes the subset it supports and
     * copies the answers into its builder fields.
     */
    enum LockType {
        noAdjustHandles,
        noChangeArrowheads,
        noChangeAspect,
        noChangeShapeType,
        noEditPoints,
        noGroup,
        noMove,
        noResize,
        noRotation,
        noSlection,
        noCrop,
        noTextEdit
    }

}
