/*
 * Converts a document record in the entity registry into writer content in a fixed sequence: named
 * paragraph styles, pictures, text styles and document properties, then slide masters, layouts,
 * the notes master, notes slides and finally slides, reporting progress from 0 to 10000. The
 * instance maps translate persist ids into generated keys and record, per referenced slide id,
 * which master, layout or notes slide was added. Later phases read what earlier ones stored, so
 * masters must come before layouts, and layouts and notes before slides. Each phase repeats its
 * own lookup of the document container and skips anything absent or of another record type.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Responsible for parsing out the initial document.
 */
public final class PresentationBuilder extends ConvertTask {
	
	/**
	 * Generated keys looked up by integer id for masters, layouts, notes slides and notes masters;
	 * pictures is passed to the ParseState and to every loader.
	 */
	private Map<Integer, CompositeKey> slideMasters;
	private Map<Integer, CompositeKey> slideLayouts;
	private Map<Integer, CompositeKey> notes;
	private Map<Integer, CompositeKey> notesMasters;
	private Map<Integer, CompositeKey> notesBySlideId;
	private Map<Integer, CompositeKey> pictures;
	
	/**
	 * Maps Masters to their Layouts
	 */
	private Map<CompositeKey, CompositeKey> layoutMasters;
	
	/**
	 * Retrieves Master Slides by their referenced slide ID
	 */
	private Map<Integer, CompositeKey> masterBySlideId;
	
	/**
	 * Retrieves Layouts by their referenced slide ID
	 */
	private Map<Integer, CompositeKey> layoutBySlideId;
	
	/**
	 * Stores Master persist IDs by their referenced slide ID
	 */
	private Map<Integer, Integer> masterIdBySlideId;
	
	/**
	 * Creates a new instance of {@link PresentationBuilder}.
	 */
	public PresentationBuilder() {
		// The maps are never cleared, so a second populate call on the same instance finds the
		// keys from the first and reuses them.
		this.slideMasters = new HashMap<>();
		this.slideLayouts = new HashMap<>();
		this.notes = new HashMap<>();
		this.notesMasters = new HashMap<>();
		this.notesBySlideId = new HashMap<>();
		this.pictures = new HashMap<>();
		this.layoutMasters = new HashMap<>();
		this.masterBySlideId = new HashMap<>();
		this.layoutBySlideId = new HashMap<>();
		this.masterIdBySlideId = new HashMap<>();
	}
	
	@Override
	public final void populate(PresentationWriter writer, EntityRegistry registry) throws Exception {
		// Progress starts at zero before prepare; the null checks below return without further
		// progress reports and without writing anything.
		reportProgress(0);
		
		prepare();
		
		if(writer == null) 
			return;
		if(registry == null) 
			return;
	
		
		DocumentContext2 context = writer.documentContext;
		if (context == null) 
			return;
		
		// Collects the named styles
		StyleCollector styleCollector = new StyleCollector(context);
				
		// The style list is read here to build named styles keyed by label; collectTextStyles
		// later reads the same list again to key the properties by style id.
		ResourceKey documentKey = new ResourceKey("/", "DocumentContainer");
		
		if (registry.containsKey(documentKey))
		{
			// The cast expects a StorageEntry under this key; its record is used only if it is a
			// DocumentRecord.
			BaseRecord parser = ((StorageEntry) registry.getEntity(documentKey)).getRecord();
			if (parser instanceof DocumentRecord)
			{
				DocumentRecord docRecord = (DocumentRecord)parser;
				EnvironmentContainer doc = docRecord.getEnvironment();
				if(doc != null)
				{
					StyleListContainer docDataContainer = doc.getStyleList();
					if (docDataContainer != null) 
					{
						StyleEntry[] styles = docDataContainer.getStyles();
						
						for(int i = 0; i != styles.length; i++)
						{
							StyleEntry heading = styles[i];
							StyleHeader textHeading = heading.header;
							
							ParagraphProperties properties = new ParagraphProperties();
							String label = textHeading.getLabel();
							properties.setProperty(1701, new TextValue(label));
							properties.setProperty(1702, IntValue2.valueOf(textHeading.getIndex()));
							
							BulletFormat.BulletSizeType sizeType;
					     	// Bullet size codes 0, 1 and 2 map to DEFAULT, FIXED and VARIABLE; any
					     	// other code, for example 7, falls back to DEFAULT.
					     	switch (textHeading.getBulletSizeType()) {
					     	case 0:
					         	sizeType = BulletFormat.BulletSizeType.DEFAULT;
					         	break;
					     	case 1:
					         	sizeType = BulletFormat.BulletSizeType.FIXED;
					         	break;
					     	case 2:
					         	sizeType = BulletFormat.BulletSizeType.VARIABLE;
					         	break;
					     	default:
					     		sizeType = BulletFormat.BulletSizeType.DEFAULT;
					     	}
					
							properties.setProperty(1704, EnumValue.of(sizeType));
							
							int depth = 0;
							// Depths 0 to 5 pass through unchanged; anything outside that range,
							// such as 6 or -1, becomes 0.
							switch (textHeading.getDepth()) {
						    	case 0:
						              depth = 0;
						              break;
						    	case 1:
						              depth = 1;
						              break;
						    	case 2:
						              depth = 2;
						              break;
						      	case 3:
						              depth = 3;
						              break;
						      	case 4:
						              depth = 4;
						              break;
						      	case 5:
						              depth = 5;
						              break;
						       	default:
						       		  depth = 0;
							}
						       
							properties.setProperty(1705, IntValue2.valueOf(depth));
							properties.setProperty(1708, BooleanValue.of(textHeading.isNumberSlide()));
							
							NamedTextStyle namedStyle = new NamedTextStyle(styleCollector.document,properties);
							
							// Each optional sub-record of the entry is loaded before the style is
							// registered; absent ones are skipped.
							if (styles[i].getParagraphRecord() != null) {
								styles[i].getParagraphRecord().load();
							}
							if (styles[i].getCharacterRecord() != null) {
								styles[i].getCharacterRecord().load();
							}
							if (styles[i].getRulerRecord() != null) {
								styles[i].getRulerRecord().load();
							}
							if (styles[i].getExtraRecord() != null) {
								styles[i].getExtraRecord().load();
							}
							
							// Keyed by label, so a later entry with an already seen label replaces
							// the earlier style.
							styleCollector.shapeStyles.put(label, namedStyle);
						}
					}
				}
			}
		}
				
		// adds Named Styles to document
		Map<String, NamedTextStyle> shapeStyles_ = styleCollector.shapeStyles;
		if (shapeStyles_ != null)
		{
			if (shapeStyles_.size() > 0) 
			{
				Iterator<String> iter = shapeStyles_.keySet().iterator();
				while(iter.hasNext()) 
				{
					String id_ = iter.next();
					NamedTextStyle ns2 = (NamedTextStyle)shapeStyles_.get(id_);
					// Each addition holds the context's lock object.
					synchronized (writer.documentContext.getLock()) {
						writer.documentContext.addNamedStyle(ns2);
					}
				}
			}
		}
		
		reportProgress(1000);
		
		// Picture map, parse out all of the pictures in the document
		ParseState parseState = new ParseState(context, this.pictures);
		
		ResourceKey documentKey2 = new ResourceKey("/", "DocumentContainer");
		if (registry.containsKey(documentKey2))
		{
			BaseRecord parser = ((StorageEntry) registry.getEntity(documentKey2)).getRecord();
			if (parser instanceof DocumentRecord)
			{
				DocumentRecord docRecord = (DocumentRecord)parser;
				
				if (docRecord.getDrawingGroup() != null) 
				{
					DrawingGroupContainer drawingGroupContainer = docRecord.getDrawingGroup();
					
					if (drawingGroupContainer.getContainer() != null) 
					{
						OfficeArtContainer contRecord = drawingGroupContainer.getContainer();
						
						if (contRecord.getBlipStore() != null) 
						{
							OfficeArtContainer blipStore = contRecord.getBlipStore();
							java.util.List<?> blips = blipStore.getChildren();
							if (blips != null) 
							{
								// The position i in the blip store, not the picture's offset, is
								// the key in partsById; the offset only builds the registry key,
								// and a picture missing from the registry or without a primary
								// file gets no key.
								for (int i = 0; i != blips.size(); i++) 
								{
									PictureRecord picRec_ = (PictureRecord)blips.get(i);
									int offset_ = picRec_.getOffset();
									
									ResourceKey pictureKey = new ResourceKey("/", "OliveArtPicture", offset_);
									
									if (registry.containsKey(pictureKey)) 
									{
										PictureCacheEntry cacheEntry_ = (PictureCacheEntry)registry.getEntity(pictureKey);
										if (cacheEntry_.getPrimaryFile() != null) 
										{
											ImageFile imageFile_ = new ImageFile(parseState.document, cacheEntry_.getPrimaryFile(), cacheEntry_.getLabel());
											
											CompositeKey imageKey_ = null;
											// Reuses the key already held for this position;
											// otherwise draws the next image key, and if the image
											// generator is absent imageKey_ stays null.
											if (parseState.partsById.get(i) == null) 
											{
												if (parseState.document.getCacheManager().getGenerator(DocumentContext2.imageKey) != null) 
												{
													imageKey_ = parseState.document.getCacheManager().getGenerator(DocumentContext2.imageKey).nextKey();
													parseState.partsById.put(new Integer(i), imageKey_);
												}
											}
											else
											{
												imageKey_ = (CompositeKey)parseState.partsById.get(i);
											}
											
											// The first image stored under a key is kept.
											if (parseState.partStyles.get(imageKey_) == null)
											{
												parseState.partStyles.put(imageKey_, imageFile_);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		Map<CompositeKey, ImageFile> pictureParts_ = parseState.partStyles;
		if (pictureParts_ != null) {
			if (pictureParts_.size() > 0) {
				Iterator<CompositeKey> iter = pictureParts_.keySet().iterator();
				while(iter.hasNext()) {
					CompositeKey id_ = iter.next();
					ImageFile picture_ = pictureParts_.get(id_);
					// Every collected picture is passed to the writer under its generated key.
					writer.addImage(id_, picture_);
				}
			}
		}
		
		reportProgress(2000); 
		
		// Collect Text Styles
		Map<Integer, ParagraphProperties> map = styleCollector.collectTextStyles(registry);

		// Document Properties reader
		DocumentPropsReader docPropsReader = new DocumentPropsReader(map);
		
		RelationshipTable relTable = docPropsReader.readDocument(registry);		
        if (relTable != null) 
        {
        	writer.addRelationships(relTable);
        }				
    	
		// Slides are numbered from the table's value under 2201 when it is an IntValue2, else from
		// 1; for a value of 5 the counter starts at 4 and the first slide written gets number 5.
		int offset_ = 1;			
		if (relTable != null) {
			offset_ = relTable.get(2201) instanceof IntValue2 ? ((IntValue2) relTable.get(2201)).getValue() : 1;
		}
		
		reportProgress(3000);
		
		// Add Slide Masters First (all of them)
		ResourceKey documentKey3 = new ResourceKey("/", "DocumentContainer");
			
		if (registry.containsKey(documentKey3)) {
			StorageEntry storageEntry = (StorageEntry) registry.getEntity(documentKey3);
						
			if (storageEntry != null) {
				BaseRecord recordParser = storageEntry.getRecord();
				if (recordParser instanceof DocumentRecord) 
				{
					DocumentRecord docRecord = (DocumentRecord)recordParser;
					
					// All four lists come from the same document record; the master list feeds
					// both the master phase and the layout phase.
					SlideListContainer slideList = docRecord.getSlideList();
					SlideListContainer slideMasterList = docRecord.getMasterList();
					SlideListContainer notesList = docRecord.getNotesList();
					DocumentAtom notesIdAtom = docRecord.getDocumentAtom();
					
					// Master Slides
					if (slideMasterList != null) 
					{
						SlideListContainer.Entry[] slideMasters = slideMasterList.getEntries();
						
						for(int i = 0; i != slideMasters.length; i++) {
							SlideListContainer.Entry slideMaster = slideMasters[i];
							SlidePersistRecord slideMasterListItem = slideMaster.reference;
							
							// The persist id names the MainMasterContainer in the registry, while
							// the slide id is the value other slides use to refer to this master.
							int masterId = slideMasterListItem.getPersistId();
							int offset = slideMasterListItem.getSlideId();
														
							// Skip masters that are not in the registry
							ResourceKey masterSlideKey = new ResourceKey("/", "MainMasterContainer", masterId);	        
					        if (registry.containsKey(masterSlideKey)) {
					        	GeneratorRegistry.GeneratorKey masterGeneratorKey = DocumentContext2.slideMasterKey;
					        	// A key is allocated once per persist id and only when the slide
					        	// master generator exists; the duplicate check throws
					        	// IllegalArgumentException rather than overwrite an entry.
					        	if (this.getSlideMaster(masterId) == null && context.getCacheManager().getGenerator(masterGeneratorKey) != null) {
					        		CompositeKey newKey = context.getCacheManager().getGenerator(masterGeneratorKey).nextKey();
					        		if (this.slideMasters.get(new Integer(masterId)) != null) {
					        			throw new IllegalArgumentException("SlideMaster persistId : Key [" + masterId + " : " + newKey.value + "] already exists!");
					        		}
					        		this.slideMasters.put(new Integer(masterId), newKey);
					        	}
					        	
								CompositeKey key = this.getSlideMaster(masterId);
								Object oValue = writer.documentContext.findSlideMaster(key);
								// The master is loaded and added only when the context has none
								// for the key, and only then are its slide id mappings recorded;
								// the first mapping for a slide id wins.
								if (oValue == null) {
									writer.addSlideMaster(key, new MasterLoader(masterId, context, this.pictures, map, registry, EnumMapper.ContainerKind.SlideMaster).load());
									// Adds Master Slide ID to Slide ID map
									if (masterBySlideId.get(new Integer(offset)) == null) {
										masterBySlideId.put(new Integer(offset), key);
									}
									
									if (masterIdBySlideId.get(new Integer(offset)) == null) {
										masterIdBySlideId.put(new Integer(offset), new Integer(masterId));
									}
								}
							}
						}
						
						reportProgress(5000);
					}
					
					// Slide Layouts
					
					if (slideMasterList != null) {
						// Second pass over the master list entries, this time reading each persist
						// id as a SlideContainer; an entry becomes a layout only when its slide
						// show atom's left value names a master recorded in the first pass.
						SlideListContainer.Entry[] slideLayouts = slideMasterList.getEntries();
						
						for(int i = 0; i != slideLayouts.length; i++) {
							SlideListContainer.Entry slideLayout = slideLayouts[i];
							SlidePersistRecord slideLayoutItem = slideLayout.reference;
							
							int layoutId = slideLayoutItem.getPersistId();
							int offset = slideLayoutItem.getSlideId();
							
							ResourceKey slideMasterKey = new ResourceKey("/", "SlideContainer", layoutId);
					
					        if (registry.containsKey(slideMasterKey)) {
								StorageEntry entry = (StorageEntry) registry.getEntity(slideMasterKey);
								BaseRecord rec = entry.getRecord();
								if (rec instanceof PptSlideContainer) {
									PptSlideContainer content = (PptSlideContainer)rec;
									
									int slideIdMasterAssociation = content.getSlideShowAtom().getLeft();
									
					                if (masterBySlideId.get(new Integer(slideIdMasterAssociation)) != null) {
					                	// fetch corresponding Master Slide
					                	CompositeKey masterKey = (CompositeKey)masterBySlideId.get(new Integer(slideIdMasterAssociation));
	
										// The layout key is drawn from the generator named by the
										// master's key and stored under the master's slide id, so
										// every entry pointing at the same master shares one
										// layout key and only the first is loaded.
										CompositeKey key = this.getOrCreateSlideLayout(slideIdMasterAssociation, context, writer.documentContext.findSlideMaster((CompositeKey)masterKey).getKey());
										Object oValue = writer.documentContext.findSlideLayout(key);
										if (oValue == null) {
											writer.addSlideLayout(key, new SlideInfoLoader(layoutId, masterKey, context, this.pictures, registry, EnumMapper.ContainerKind.SlideLayout).load());
											
											// The layout is then findable by this entry's own
											// slide id, which the slide phase matches against;
											// layoutMasters keeps only the first layout per
											// master.
											if (layoutBySlideId.get(new Integer(offset)) == null) {
												layoutBySlideId.put(new Integer(offset), key);
											}
											
											if (layoutMasters.get(masterKey) == null) {
												layoutMasters.put(masterKey, key);
											}
										}
					                }
								}
					        }
						}
					}
									
					reportProgress(7000);
					
					// Notes Master, referenced by the notes id record of the document
					CompositeKey notesMasterKey = null;
					// The notes id in the document atom names the notes master container; its key
					// comes from the notes generator and is allocated once per id.
					if (notesIdAtom != null) {
				       	int notesId = notesIdAtom.getNotesId();
				       	
				       	ResourceKey notesKey = new ResourceKey("/", "NotesContainer", notesId);
				       	
				       if (registry.containsKey(notesKey)) {
								StorageEntry entry = (StorageEntry) registry.getEntity(notesKey);
								BaseRecord rec = entry.getRecord();
								if (rec instanceof NotesContainer)						
								{
									GeneratorRegistry.GeneratorKey notesMasterGeneratorKey = DocumentContext2.notesKey;
									if (this.getNotesMaster(notesId) == null && context.getCacheManager().getGenerator(notesMasterGeneratorKey) != null) {
										CompositeKey newKey = context.getCacheManager().getGenerator(notesMasterGeneratorKey).nextKey();
										if (this.notesMasters.get(new Integer(notesId)) != null) {
											throw new IllegalArgumentException("NotesMaster persistId : Key [" + notesId + " : " + newKey.value + "] already exists!");
										}
										this.notesMasters.put(new Integer(notesId), newKey);
									}
									
									notesMasterKey = this.getNotesMaster(notesId);
									Object oValue = writer.documentContext.findNotes(notesMasterKey);
									// Loaded only if the context holds no notes entry for the key;
									// notesMasterKey stays set either way, which enables the notes
									// slide phase.
									if (oValue == null) {
										writer.addNotes(notesMasterKey, new NotesThemeLoader(notesId, context, this.pictures, registry, EnumMapper.ContainerKind.NotesMaster).load());
									}
								}					
				       }
					}
			            
		            // Notes Slide
		            // This only works if the Notes Master has been successfully parsed
		            if (notesList != null && notesMasterKey != null) {
		            	// Notes slides are processed only when a notes master key was obtained,
		            	// because each one draws its key from the generator named by that master.
		            	SlideListContainer.Entry[] noteSlides = notesList.getEntries();
		            	
		            	for(int i = 0; i != noteSlides.length; i++) {
							SlideListContainer.Entry slideNote = noteSlides[i];
							SlidePersistRecord slideNoteItem = slideNote.reference;
							
							int notesSlideId = slideNoteItem.getPersistId();
							int offset = slideNoteItem.getSlideId();
							
							ResourceKey notesKey = new ResourceKey("/", "NotesContainer", notesSlideId);
							
					        if (registry.containsKey(notesKey)) {
								StorageEntry entry = (StorageEntry) registry.getEntity(notesKey);
								BaseRecord rec = entry.getRecord();
								if (rec instanceof NotesContainer)						
								{
									// The generator is whatever key the notes master in the
									// context reports, so notes slide keys follow that master's
									// sequence.
									GeneratorRegistry.GeneratorKey notesGeneratorKey = writer.documentContext.findNotes((CompositeKey)notesMasterKey).getKey();
									if (this.getNotes(notesSlideId) == null && context.getCacheManager().getGenerator(notesGeneratorKey) != null) {
										CompositeKey newKey = context.getCacheManager().getGenerator(notesGeneratorKey).nextKey();
										if (this.notes.get(new Integer(notesSlideId)) != null) {
											throw new IllegalArgumentException("Notes persistId : Key [" + notesSlideId + " : " + newKey.value + "] already exists!");
										}
										this.notes.put(new Integer(notesSlideId), newKey);
									}
									
									CompositeKey key = this.getNotes(notesSlideId);
									// Notes slides are checked and added through the handout
									// methods of the context and writer; only newly added ones are
									// recorded under their slide id for the slide phase.
									Object oValue = writer.documentContext.findHandout(key);
									if (oValue == null) {
										writer.addHandout(key, new NotesMasterLoader(notesSlideId, (CompositeKey)notesMasterKey, context, this.pictures, registry, EnumMapper.ContainerKind.Notes).load());
										
										if (notesBySlideId.get(new Integer(offset)) == null) {
											notesBySlideId.put(new Integer(offset), key);
										}
									}
								}
					        }
		            	}
		            }	
		            
		            reportProgress(8000);
		            
					// parse out the Slide(s)
					
					if (slideList != null) {
						SlideListContainer.Entry[] slideLayouts = slideList.getEntries();
						// The counter advances only right before a slide is written, so skipped
						// entries use up no number.
						int slideNumber = (offset_ - 1);
						
						for(int i = 0; i != slideLayouts.length; i++) {
							SlideListContainer.Entry slideLayout = slideLayouts[i];
							SlidePersistRecord slideLayoutItem = slideLayout.reference;
							
							int slideId = slideLayoutItem.getPersistId();
							
							ResourceKey slideMasterKey = new ResourceKey("/", "SlideContainer", slideId);
					         if (registry.containsKey(slideMasterKey)) {
									StorageEntry entry = (StorageEntry) registry.getEntity(slideMasterKey);
									BaseRecord rec = entry.getRecord();
									if (rec instanceof PptSlideContainer) {
										PptSlideContainer content = (PptSlideContainer)rec;
										
										// The atom's left value links a slide to a layout or
										// master by slide id, and its top value links it to a
										// notes slide by slide id.
										int slideIdMasterAssociation = content.getSlideShowAtom().getLeft();
										int slideIdNotesAssociation = content.getSlideShowAtom().getTop();
										
						                // A layout registered under that id wins; only without one
						                // does the slide fall back to a master referenced
						                // directly.
						                if (layoutBySlideId.get(new Integer(slideIdMasterAssociation)) != null) {
						                	// fetch corresponding Layout
						                	CompositeKey layoutKey = (CompositeKey)layoutBySlideId.get(new Integer(slideIdMasterAssociation));
						        			
						        			// notesKey is null when no notes slide was recorded
						        			// for that id, and the slide is still written.
						        			CompositeKey notesKey = (CompositeKey)notesBySlideId.get(new Integer(slideIdNotesAssociation));
							                slideNumber++;
						        			
							        		writer.addSlide(new SlideLoader(slideId, layoutKey, notesKey, context, this.pictures, registry, EnumMapper.ContainerKind.Slide, slideNumber).load());
						                }
						                else if (masterBySlideId.get(new Integer(slideIdMasterAssociation)) != null) {
						                	CompositeKey masterKey = (CompositeKey)masterBySlideId.get(new Integer(slideIdMasterAssociation));
						                	// This path needs the master's persist id, under which
						                	// getOrCreateSlideLayout keys the layout this time,
						                	// rather than under a slide id as in the layout phase.
						                	if (masterIdBySlideId.get(new Integer(slideIdMasterAssociation)) != null) {
						                		int realMasterId = ((Integer)masterIdBySlideId.get(new Integer(slideIdMasterAssociation))).intValue();		
						                		
												CompositeKey key = this.getOrCreateSlideLayout(realMasterId, context, writer.documentContext.findSlideMaster((CompositeKey)masterKey).getKey()); 
												Object oValue = writer.documentContext.findSlideLayout(key);
												// If the context has no layout for the key yet, a
												// layout holding only an empty root group shape is
												// added so the slide has a layout to refer to.
												if (oValue == null) {
													// Creates an empty root shape for the layout
													GeneratorRegistry.GeneratorKey nextShapeKey = GeneratorRegistry.GeneratorKey.create(Shape.class, "03_Slide_Shape");
													
													// The shape key generator is registered once,
													// starting at 1, and the root shape key is parsed
													// from the master persist id rather than drawn from
													// the sequence.
													if(context.getCacheManager().getGenerator(nextShapeKey) == null) {
														context.getCacheManager().addGenerator(nextShapeKey, new GeneratorRegistry.SequenceGenerator(1L));
													}
													
													CompositeKey rootShapeKey = context.getCacheManager().getGenerator(nextShapeKey).parseKey(String.valueOf(realMasterId));
													SimpleGroupShape.Builder rootShapeBuilder = new SimpleGroupShape.Builder(rootShapeKey, "EmptyRootShape");

													SlideLayoutSpec layoutSpec_ = new SlideLayoutSpec(context, (SimpleGroupShape)rootShapeBuilder.build(context), masterKey);
													
													writer.addSlideLayout(key, layoutSpec_);
												}
						                		
						                		// A slide is written here only when a layout key was
						                		// obtained; without the master's generator the key
						                		// is null and the slide is skipped.
						                		if (key != null) {
						                			CompositeKey notesKey = (CompositeKey)notesBySlideId.get(new Integer(slideIdNotesAssociation));
							                        slideNumber++;
							        			 
								        			// Now Write the actual Slide ...
								        			writer.addSlide(new SlideLoader(slideId, key, notesKey, context, this.pictures, registry, EnumMapper.ContainerKind.Slide, slideNumber).load());
						                		}
						                	}			                	
						                }
									}
							    }
						}
					}
				}
			}
		}
		
		// Reported even when no document container was found.
		reportProgress(10000);
	}
    
    /**
     * These lookups return null for ids without an allocated key.
     */
    private CompositeKey getSlideMaster(int id)
    {
    	return (CompositeKey)this.slideMasters.get(new Integer(id));
    }
    
    private CompositeKey getSlideLayout(int id)
    {
    	return (CompositeKey)this.slideLayouts.get(new Integer(id));
    }
    
    private CompositeKey getNotesMaster(int id)
    {
    	return (CompositeKey)this.notesMasters.get(new Integer(id));
    }
    
    private CompositeKey getNotes(int id)
    {
    	return (CompositeKey)this.notes.get(new Integer(id));
    }
    
    /**
     * Returns the key already stored for id; otherwise draws one from the generator named by
     * nextShapeKey, and returns null when that generator is not registered.
     */
    private CompositeKey getOrCreateSlideLayout(int id, DocumentContext2 context, GeneratorRegistry.GeneratorKey nextShapeKey) {
    	if(getSlideLayout(id) == null) {
			if(context.getCacheManager().getGenerator(nextShapeKey) != null) {
        
        	CompositeKey key = context.getCacheManager().getGenerator(nextShapeKey).nextKey();
        	
        	if(this.slideLayouts.get(new Integer(id)) == null) {
            	this.slideLayouts.put(new Integer(id), key);
            } else {
            	throw new IllegalArgumentException("SlideLayout persistId : Key [" + id + " : " + key.value + "] already exists!");
            }
			}
        }
    	return getSlideLayout(id);
    }
	
	/**
	 * Forwards to the progress monitor; this class reports values from 0 to 10000.
	 */
	private void reportProgress(int progress) 
    {
        getProgressMonitor().setProgress(progress);
    }
    
}
