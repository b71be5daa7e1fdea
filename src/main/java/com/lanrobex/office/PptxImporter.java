/*
 * Imports a PPTX package from an EntityRegistry into a PresentationWriter. populate reads the root
 * and presentation relationships, gathers presentation, presProps and viewProps settings into one
 * table of numbered properties, registers every media file as an image, then converts the slides
 * in slide-id order. Each slide loads its layout and notes slide on demand; a layout loads its
 * slide master, a notes slide loads its notes master, and both kinds of master load their theme.
 * The four path-to-key caches and the media map are shared by these loaders, so each part is
 * converted at most once per importer.
 */
package com.lanrobex.office;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.lanrobex.shapes.DrawingAttributeParser;
import com.lanrobex.shapes.BooleanValue;
import com.lanrobex.shapes.ColorConverter;
import com.lanrobex.shapes.ColorScheme;
import com.lanrobex.shapes.CompositeKey;
import com.lanrobex.shapes.Defaults;
import com.lanrobex.shapes.DocumentContext2;
import com.lanrobex.shapes.ConvertTask;
import com.lanrobex.shapes.DocumentProperties;
import com.lanrobex.shapes.PresentationWriter;
import com.lanrobex.shapes.EffectListConverter;
import com.lanrobex.shapes.ElementHolder;
import com.lanrobex.shapes.EntityRegistry;
import com.lanrobex.shapes.EnumValue;
import com.lanrobex.shapes.FontScheme;
import com.lanrobex.shapes.ImageFile;
import com.lanrobex.shapes.IntProperty;
import com.lanrobex.shapes.IntValue2;
import com.lanrobex.shapes.ItemList;
import com.lanrobex.shapes.ListStyle;
import com.lanrobex.shapes.LocaleValue;
import com.lanrobex.shapes.MediaFile;
import com.lanrobex.shapes.NotesMaster;
import com.lanrobex.shapes.NotesSlide;
import com.lanrobex.shapes.ShapeOutlineLoader;
import com.lanrobex.shapes.ShapeTextLoader;
import com.lanrobex.shapes.PackagePart;
import com.lanrobex.shapes.ParagraphStyle2;
import com.lanrobex.shapes.PercentValue;
import com.lanrobex.shapes.Presentation;
import com.lanrobex.shapes.PresentationProperties;
import com.lanrobex.shapes.PresentationViewProperties;
import com.lanrobex.shapes.Property2;
import com.lanrobex.shapes.PropertyRegistry;
import com.lanrobex.shapes.PropertySet3;
import com.lanrobex.shapes.Relationship;
import com.lanrobex.shapes.RelationshipTable;
import com.lanrobex.shapes.Relationships;
import com.lanrobex.shapes.ResourceKey;
import com.lanrobex.shapes.ShapeOptionsBuilder;
import com.lanrobex.shapes.ShowType;
import com.lanrobex.shapes.Slide;
import com.lanrobex.shapes.SlideCommonData;
import com.lanrobex.shapes.SlideLayout;
import com.lanrobex.shapes.SlideEntry;
import com.lanrobex.shapes.SlideIdList;
import com.lanrobex.shapes.SlideIdListEntry;
import com.lanrobex.shapes.SlideLayoutElement;
import com.lanrobex.shapes.SlideLayoutSpec;
import com.lanrobex.shapes.LineStyleState;
import com.lanrobex.shapes.SlideMaster;
import com.lanrobex.shapes.StyleState;
import com.lanrobex.shapes.TableStyleDefinition;
import com.lanrobex.shapes.TableStyleList;
import com.lanrobex.shapes.TextValue;
import com.lanrobex.shapes.ThemeColorMap;
import com.lanrobex.shapes.BaseStyles;
import com.lanrobex.shapes.ChartBuilder;
import com.lanrobex.shapes.ColorSource;
import com.lanrobex.shapes.LayoutReference;

/**
 * Converts a PPTX package into a PresentationWriter. Masters, layouts and notes slides are cached by
 * package path, so parts shared by several slides are converted and added once. The caches live as
 * long as the importer.
 */
public final class PptxImporter extends ConvertTask {
	/**
	 * slideMasterPath -> slideMasterFile (compositeKey)
	 */
	private Map<ResourceKey, CompositeKey> slideMasters = new HashMap<ResourceKey, CompositeKey>();

	/**
	 * slideLayoutPath -> slideLayoutFile (compositeKey)
	 */
	private Map<ResourceKey, CompositeKey> slideLayouts = new HashMap<ResourceKey, CompositeKey>();

	/**
	 * notesSlidePath -> notesSlideFile (compositeKey)
	 */
	private Map<ResourceKey, CompositeKey> notesSlides = new HashMap<ResourceKey, CompositeKey>();

	/**
	 * notesMasterPath -> notesMasterFile (compositeKey)
	 */
	private Map<ResourceKey, CompositeKey> notesMasters = new HashMap<ResourceKey, CompositeKey>();

	/**
	 * mediaPath -> mediaFile (compositeKey)
	 */
	public HashMap<ResourceKey, CompositeKey> slides = new HashMap<ResourceKey, CompositeKey>();

	/**
	 * Target of the presentation's tableStyles relationship, resolved against the main part's path
	 * in populate. It stays null when there is no such relationship, and loadTableStyles then adds
	 * nothing.
	 */
	private ResourceKey tableStylesPart = null;

	/**
	 * Set after the first slide master is converted, so table styles reach the document context
	 * only once per importer, however many masters follow.
	 */
	private boolean tableStylesLoaded = false;

	/**
	 * Progress runs on a 0 to 10000 scale. It reports 1000 after presentation.xml is read, 3000
	 * after its relationships, 4000 after settings and media, and then spreads the remaining 6000
	 * evenly over the slides. With no slide-id list, only progress is reported and it jumps
	 * straight to 10000.
	 */
	@Override
	public final void populate(PresentationWriter context,
			EntityRegistry reader) throws Exception {
		reportProgress(0);

		// 打开根对象关系文件
		final PackagePart rootPart = (PackagePart) reader.getEntity(new ResourceKey("/_rels/", ".rels"));
		final Relationships rootRel = (Relationships) rootPart.getContent();

		// 查找主PPT关系文件
		String mainPPTXPart = null;
		// Only the first officeDocument relationship is used; its target names the package path of
		// the main presentation part.
		for (final Relationship rel : rootRel.relationships) {
			if (rel.relationshipType.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument")) {
				mainPPTXPart = rel.target;
				break;
			}
		}

		final String presPath = mainPPTXPart;

		final ResourceKey mainPPTXKey = new ResourceKey("/",
				mainPPTXPart);
		final PackagePart mainPPTXPackagePart = (PackagePart) reader.getEntity(mainPPTXKey);

		// 获取presentation.xml
		final Presentation presentationDoc = (Presentation) mainPPTXPackagePart.getContent();

		final SlideIdList idList = presentationDoc.slideIdList;
		reportProgress(1000);
		if (idList != null) {
			final List<SlideIdListEntry> entries = idList.slideIds;

			// The presentation's relationships file is found using the main part's target as the
			// base path; slide relationship ids from the id list are resolved through it later.
			final PackagePart pptxRelPackagePart = (PackagePart) reader.getEntity(new ResourceKey(presPath,
					"_rels/presentation.xml.rels"));
			final Relationships presentationRel = (Relationships) pptxRelPackagePart
					.getContent();

			ResourceKey viewPropsPath = null;
			ResourceKey presPropsPath = null;

			// The scan does not break, so if a type appears more than once, the last target wins.
			// The tableStyles path is kept on the instance because it is only used later, when the
			// first slide master is loaded.
			for (final Relationship relationship : presentationRel.relationships) {

				if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps"
						.equals(relationship.relationshipType)) {
					viewPropsPath = new ResourceKey(mainPPTXKey.path,
							relationship.target);
				}
				if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps"
						.equals(relationship.relationshipType)) {
					presPropsPath = new ResourceKey(mainPPTXKey.path,
							relationship.target);
				}
				if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles"
						.equals(relationship.relationshipType)) {
					tableStylesPart = new ResourceKey(
							mainPPTXKey.path, relationship.target);
				}
			}

			reportProgress(3000);

			// 解析   文件
			final EffectListConverter element = new EffectListConverter();
			// All document-level settings collect in this one table under numeric codes. They are
			// handed to the writer in a single addRelationships call after presProps and viewProps
			// are read.
			element.effects = new RelationshipTable();

			// --------- presentation ----------
			if (reader.containsKey(mainPPTXKey)) {
				final PackagePart presentationPart = (PackagePart) reader.getEntity(mainPPTXKey);
				final Presentation props = (Presentation) presentationPart
						.getContent();

				element.effects.put(2201,
						IntValue2.valueOf(props.firstSlideNum));

				// Width and height are stored only when slideSize exists; the paper size type also
				// needs sizeType to be set.
				if (props.slideSize != null) {
					element.effects.put(
							2202,
							IntProperty.of(
									2, props.slideSize.width));
					element.effects.put(
							2203,
							IntProperty.of(
									2, props.slideSize.height));

					if (props.slideSize.sizeType != null) {
						element.effects.put(
								2204,
								EnumValue
										.of(DrawingAttributeParser
												.parsePaperSize(props.slideSize.sizeType)));
					}
				}

				element.effects.put(
						2205,
						IntProperty.of(
								2, props.notesSize.cx.intValue()));
				element.effects.put(
						2206,
						IntProperty.of(
								2, props.notesSize.cy.intValue()));

				element.effects.put(
						2207,
						BooleanValue
								.of(props.embedTrueTypeFonts));

				element.effects.put(
						2208,
						BooleanValue
								.of(props.saveSubsetFonts));

				element.effects.put(
						2209,
						PercentValue
								.of(props.serverZoom));

				element.effects.put(
						2210,
						BooleanValue
								.of(props.rtl));

				element.effects.put(
						2212,
						BooleanValue
								.of(props.showSpecialPlsOnTitleSld));

				element.effects.put(
						2213,
						BooleanValue
								.of(props.compatMode));

				element.effects.put(
						2214,
						BooleanValue
								.of(props.strictFirstAndLastChars));

				element.effects.put(
						2215,
						BooleanValue
								.of(props.removePersonalInfoOnSave));

				element.effects.put(
						2216,
						BooleanValue
								.of(props.autoCompressPictures));

				element.effects.put(
						2217,
						IntValue2.valueOf((int) props.bookmarkIdSeed));

				// The language entry is optional, but the two character lists are wrapped as text
				// whenever the kinsoku element is present.
				if (props.kinsoku != null) {
					if (props.kinsoku.language != null) {
						element.effects
								.put(2218, new LocaleValue(props.kinsoku.language));
					}

					element.effects.put(2219, new TextValue(
							props.kinsoku.invalidStartChars));
					element.effects.put(2220, new TextValue(
							props.kinsoku.invalidEndChars));
				}

				// Builds a Defaults set from the default text style. Each present level becomes a
				// PropertySet3 of paragraph properties, with its default run properties nested
				// under 220. The default level is stored under 804 and levels 1 to 9 under 805 to
				// 813. Absent levels get no entry; a style with only level1 and level3 yields just
				// 805 and 807.
				if (props.defaultTextStyle != null) {
					final Defaults tap = new Defaults();

					final ListStyle dts = props.defaultTextStyle;
					// One ParagraphStyle2 converter is reused for all ten levels; each level
					// writes into its own fresh PropertySet3 and PropertyRegistry.
					final ParagraphStyle2 tas = new ParagraphStyle2();

					if (dts.defaultLevel != null) {
						final PropertySet3 tpl = new PropertySet3();
						tas.applyParagraphProperties(dts.defaultLevel, tpl);

						if (dts.defaultLevel.defaultRunProperties != null) {
							final PropertyRegistry ecl = new PropertyRegistry();
							tas.applyRunProperties(
									dts.defaultLevel.defaultRunProperties,
									ecl);
							tpl.put(220,
									ElementHolder.of(ecl));
						}

						tap.put(804,
								ElementHolder.of(tpl));
					}

					if (dts.level1 != null) {
						final PropertySet3 tpl = new PropertySet3();
						tas.applyParagraphProperties(dts.level1, tpl);

						if (dts.level1.defaultRunProperties != null) {
							final PropertyRegistry ecl = new PropertyRegistry();
							tas.applyRunProperties(
									dts.level1.defaultRunProperties,
									ecl);
							tpl.put(220,
									ElementHolder.of(ecl));
						}

						tap.put(805,
								ElementHolder.of(tpl));
					}

					if (dts.level2 != null) {
						final PropertySet3 tpl = new PropertySet3();
						tas.applyParagraphProperties(dts.level2, tpl);

						if (dts.level2.defaultRunProperties != null) {
							final PropertyRegistry ecl = new PropertyRegistry();
							tas.applyRunProperties(
									dts.level2.defaultRunProperties,
									ecl);
							tpl.put(220,
									ElementHolder.of(ecl));
						}

						tap.put(806,
								ElementHolder.of(tpl));
					}

					if (dts.level3 != null) {
						final PropertySet3 tpl = new PropertySet3();
						tas.applyParagraphProperties(dts.level3, tpl);

						if (dts.level3.defaultRunProperties != null) {
							final PropertyRegistry ecl = new PropertyRegistry();
							tas.applyRunProperties(
									dts.level3.defaultRunProperties,
									ecl);
							tpl.put(220,
									ElementHolder.of(ecl));
						}

						tap.put(807,
								ElementHolder.of(tpl));
					}

					if (dts.level4 != null) {
						final PropertySet3 tpl = new PropertySet3();
						tas.applyParagraphProperties(dts.level4, tpl);

						if (dts.level4.defaultRunProperties != null) {
							final PropertyRegistry ecl = new PropertyRegistry();
							tas.applyRunProperties(
									dts.level4.defaultRunProperties,
									ecl);
							tpl.put(220,
									ElementHolder.of(ecl));
						}

						tap.put(808,
								ElementHolder.of(tpl));
					}

					if (dts.level5 != null) {
						final PropertySet3 tpl = new PropertySet3();
						tas.applyParagraphProperties(dts.level5, tpl);

						if (dts.level5.defaultRunProperties != null) {
							final PropertyRegistry ecl = new PropertyRegistry();
							tas.applyRunProperties(
									dts.level5.defaultRunProperties,
									ecl);
							tpl.put(220,
									ElementHolder.of(ecl));
						}

						tap.put(809,
								ElementHolder.of(tpl));
					}

					if (dts.level6 != null) {
						final PropertySet3 tpl = new PropertySet3();
						tas.applyParagraphProperties(dts.level6, tpl);

						if (dts.level6.defaultRunProperties != null) {
							final PropertyRegistry ecl = new PropertyRegistry();
							tas.applyRunProperties(
									dts.level6.defaultRunProperties,
									ecl);
							tpl.put(220,
									ElementHolder.of(ecl));
						}

						tap.put(810,
								ElementHolder.of(tpl));
					}

					if (dts.level7 != null) {
						final PropertySet3 tpl = new PropertySet3();
						tas.applyParagraphProperties(dts.level7, tpl);

						if (dts.level7.defaultRunProperties != null) {
							final PropertyRegistry ecl = new PropertyRegistry();
							tas.applyRunProperties(
									dts.level7.defaultRunProperties,
									ecl);
							tpl.put(220,
									ElementHolder.of(ecl));
						}

						tap.put(811,
								ElementHolder.of(tpl));
					}

					if (dts.level8 != null) {
						final PropertySet3 tpl = new PropertySet3();
						tas.applyParagraphProperties(dts.level8, tpl);

						if (dts.level8.defaultRunProperties != null) {
							final PropertyRegistry ecl = new PropertyRegistry();
							tas.applyRunProperties(
									dts.level8.defaultRunProperties,
									ecl);
							tpl.put(220,
									ElementHolder.of(ecl));
						}

						tap.put(812,
								ElementHolder.of(tpl));
					}

					if (dts.level9 != null) {
						final PropertySet3 tpl = new PropertySet3();
						tas.applyParagraphProperties(dts.level9, tpl);

						if (dts.level9.defaultRunProperties != null) {
							final PropertyRegistry ecl = new PropertyRegistry();
							tas.applyRunProperties(
									dts.level9.defaultRunProperties,
									ecl);
							tpl.put(220,
									ElementHolder.of(ecl));
						}

						tap.put(813,
								ElementHolder.of(tpl));
					}

					// The complete Defaults set is stored as a single element.
					element.effects.put(2229, ElementHolder.of(tap));
				}
			}

			// --------- presProps ----------
			if (reader.containsKey(presPropsPath)) {
				final PackagePart presPropsPart = (PackagePart) reader.getEntity(presPropsPath);
				final PresentationProperties presProps = (PresentationProperties) presPropsPart
						.getContent();

				// htmlPublishProps, webProps and printProps are recorded only as presence markers;
				// their contents are not converted.
				if (presProps.htmlPublishProps != null) {
					element.effects.put(2221,
							Property2.PRESENT);
				}
				if (presProps.webProps != null) {
					element.effects.put(2222,
							Property2.PRESENT);
				}

				if (presProps.printProps != null) {
					element.effects.put(2223,
							Property2.PRESENT);
				}

				if (presProps.showProps != null) {
					// Show type is chosen by precedence: present mode, then browse mode, then
					// kiosk mode. If showProps has none of the three, no show type is written, but
					// a pen color is still stored when set.
					if (presProps.showProps.presentMode != null) {
						element.effects.put(
								2224,
								EnumValue.of(ShowType.Present));
					} else if (presProps.showProps.browseMode != null) {
						element.effects.put(
								2224,
								EnumValue.of(ShowType.Browse));
					} else if (presProps.showProps.kioskMode != null) {
						element.effects.put(
								2224,
								EnumValue.of(ShowType.Kiosk));
					}

					if (presProps.showProps.penColor != null) {
						element.effects.put(
								2226,
								ColorConverter.convert(presProps.showProps.penColor));
					}

				}

				// The most-recently-used colors are converted into a plain list and stored as one
				// ItemList.
				if (presProps.colorMru != null) {
					final ArrayList effects = new ArrayList();
					EffectListConverter.addEffects(effects, presProps.colorMru);
					element.effects.put(2225,
							new ItemList(effects));
				}

			}

			// --------- viewProps ----------
			if (viewPropsPath != null && reader.containsKey(viewPropsPath)) {
				final PackagePart vpPart = (PackagePart) reader.getEntity(viewPropsPath);

				final PresentationViewProperties vp = (PresentationViewProperties) vpPart
						.getContent();

				// lastView is stored only when set, while showComments is written whenever the
				// viewProps part exists.
				if (vp.lastView != null) {
					element.effects.put(
							2228,
							EnumValue
									.of(DrawingAttributeParser
											.parseViewType(vp.lastView)));
				}

				element.effects.put(
						2211,
						BooleanValue.of(vp.showComments));
			}

			// Settings go to the writer before media and slides. convertNotesAndMedia then fills
			// this.slides before any slide, layout or master loader is given that map.
			context.addRelationships(element.effects);

			// 加载媒体文件
			convertNotesAndMedia(context, reader);
			reportProgress(4000);

			// 加载幻灯片
			final int slidesCount = entries.size();
			// i counts converted slides and only drives progress; the slide's position comes from
			// indexOfSlide.
			int i = 0;

			for (final SlideIdListEntry slideIdListEntry : entries) {
				final String relationshipId = slideIdListEntry.relationshipId;

				final int slideId = (int) (slideIdListEntry.slideId);
				final int index = indexOfSlide(relationshipId, entries);
				// The relationship id is resolved to a relative target, which is then made
				// absolute against the main part's path.
				final String path = findRelationshipTarget(pptxRelPackagePart,
						relationshipId);
				final ResourceKey pptxSlidePath = new ResourceKey(
						mainPPTXKey.path, path);

				loadSlide(reader, pptxSlidePath, context, slideId, index);
				i++;
				// Maps the slide count onto the 4000 to 10000 range. With three slides, 10000 ×
				// (0.4 + 1 × 0.2) gives 6000 after the first slide, 8000 after the second and
				// 10000 after the third. The int cast truncates; with seven slides, the first
				// gives 4857.
				reportProgress((int) (10000 * (0.4 + i * (0.6 / slidesCount))));
			}

		}

		reportProgress(10000);

	}

	/**
	 * 加载和轉換 Media Files
	 */
	private void convertNotesAndMedia(final PresentationWriter context, final EntityRegistry reader) {
		// Walks every registered entity and keeps only MediaFile instances, so images are keyed in
		// the key-set iteration order of the registry.
		for (final Iterator<ResourceKey> it = reader.entities.keySet().iterator(); it
				.hasNext();) {
			final ResourceKey p = it.next();

			if (reader.getEntity(p) instanceof MediaFile) {
				final MediaFile mf = (MediaFile) (reader.getEntity(p));

				final File f = mf.getFile();
				final String n = f.getName();
				// The extension is the text after the last dot. photo.png gives png, a name ending
				// in a dot gives an empty string, and a name without a dot leaves ex null.
				final int i = n.lastIndexOf('.');
				String ex = null;
				if (i >= 0) {
					ex = n.substring(1 + i, n.length());
				}

				final ImageFile imf = new ImageFile(
						context.documentContext, f, ex);
				// Each media file gets a fresh key from the document's image generator. The same
				// key is recorded under the package path in this.slides and used to add the image,
				// which lets loaders map a path to its image key.
				final CompositeKey imfK = context.documentContext.getCacheManager()
						.getGenerator(DocumentContext2.imageKey).nextKey();
				this.slides.put(p, imfK);
				context.addImage(imfK, imf);
			}
		}
	}

	/**
	 * 加载表格样式的映射
	 */
	private static void loadTableStyles(final EntityRegistry reader, final ResourceKey itemPath,
			final PresentationWriter dw) {
		// A null path means the presentation had no tableStyles relationship, and nothing is
		// added.
		if (itemPath != null) {
			final ShapeOptionsBuilder builder = new ShapeOptionsBuilder();

			// When the part is registered, each table style definition is built into a
			// DocumentProperties and appended to the builder's list.
			if (reader.containsKey(itemPath)) {
				final PackagePart ic = (PackagePart) reader.getEntity(itemPath);
				final TableStyleList tds = (TableStyleList) ic.getContent();

				for (final TableStyleDefinition td : tds.tableStyles) {
					final DocumentProperties style = builder.buildShape(td);
					builder.shapes.add(style);
				}
			}

			// Every entry in builder.shapes is added by its UUID, and each addition holds the
			// document context's lock.
			for (final DocumentProperties tableStyle : builder.shapes) {
				synchronized (dw.documentContext.getLock()) {
					dw.documentContext.addByUuid(tableStyle);
				}

			}
		}
	}

	/**
	 * 加载幻灯片
	 */
	private void loadSlide(final EntityRegistry reader, final ResourceKey tpmPath,
			final PresentationWriter dw, final int slideId, final int index) {
		prepare();

		CompositeKey layoutKey = null;
		CompositeKey notesKey = null;
		// Slide relationships sit in the sibling _rels folder; for a slide named slide1.xml, the
		// key is its path with _rels/slide1.xml.rels.
		final PackagePart slideRel = (PackagePart) reader
				.getEntity(new ResourceKey(tpmPath.path, "_rels/"
						+ tpmPath.getName() + ".rels"));
		final Relationships rel = (Relationships) (slideRel)
				.getContent();

		// Layout and notes slide are converted before the slide because SlideEntry is built with
		// their keys; other relationship types are skipped. The loop does not break, so with
		// several layout relationships, the last one's key is used. notesKey stays null when there
		// is no notes relationship.
		for (final Relationship r : rel.relationships) {
			final String val = r.relationshipType;
			if (!"http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout"
					.equals(val)) {
				if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide"
						.equals(val)) {
					final ResourceKey d = new ResourceKey(
							tpmPath.path, r.target);

					loadNotesSlide(reader, d, dw);
					// The key is read from the cache rather than returned by the call.
					// loadNotesSlide returns early both for paths already converted and for notes
					// without a master, and in the latter case this lookup gives null.
					notesKey = this.notesSlides.get(d);

				}

				continue;
			}
			final ResourceKey d = new ResourceKey(tpmPath.path,
					r.target);

			loadSlideLayout(reader, d, dw);
			layoutKey = this.slideLayouts.get(d);

		}

		// The loader receives the slide id, the 1-based position, the relationships part and the
		// media map. After load it exposes the shapes, name, flags, transition and background used
		// to build the slide.
		final ParagraphStyle2 tas = new ParagraphStyle2(slideId,
				index, dw.documentContext, SlideEntry.class,
				tpmPath.getName(), tpmPath, slideRel,
				this.slides, reader);

		tas.load(reader, tpmPath);

		// A slide without a name is built with the unnamed constructor; both forms take the same
		// shapes, layout key and notes key.
		final SlideEntry slide = (
				tas.name == null ?
				new SlideEntry(dw
							.documentContext,
						tas.shapes, layoutKey,
						notesKey, (byte) 0) :
				new SlideEntry(tas.name, dw.documentContext,
						tas.shapes, layoutKey,
						notesKey));
		slide.setShowMasterAnimation(tas.showMasterAnimation);
		slide.setShowMaster(tas.showMasterShapes);
		slide.setTransition(tas.transition);

		if (tas.background != null) {
			slide.setBackground(tas.background);
		}

		// The color map is fetched from the built slide and then overridden in place from the
		// slide part's colorMapOverride, if any. The slide is added to the writer only after that.
		final ThemeColorMap colorMap = slide.getColorMapLazy();

		if (reader.containsKey(tpmPath)) {
			final PackagePart ic = (PackagePart) reader
					.getEntity(tpmPath);
			final Slide mp = (Slide) (ic)
					.getContent();

			if (mp.colorMapOverride != null) {
				ParagraphStyle2.applyColorMapOverride(colorMap,
						mp.colorMapOverride);
			}

		}

		dw.addSlide(slide);
	}

	/**
	 * create a notes slide, base on NotesSlide
	 */
	private void loadNotesSlide(EntityRegistry reader, ResourceKey mnPath,
			PresentationWriter dw) {
		prepare();
		// Each notes slide path is converted at most once; a repeated path returns here.
		if (this.notesSlides.containsKey(mnPath)) {
			return;
		}
		CompositeKey nmp = null;
		final PackagePart nsr = (PackagePart) reader.getEntity(new ResourceKey(mnPath.path, "_rels/" + mnPath.getName() + ".rels"));
		final Relationships rel = (Relationships) nsr.getContent();

		// Only the first notesMaster relationship counts. The master is converted, or found in the
		// cache, before its key is read.
		for (Relationship r : rel.relationships) {
			if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster".equals(r.relationshipType)) {
				final ResourceKey key = new ResourceKey(mnPath.path, r.target);
				loadNotesMaster(reader, key, dw);
				nmp = this.notesMasters.get(key);
				break;
			}
		}

		// Without a notes master, the notes slide is neither converted nor cached, so a later call
		// for the same path repeats the lookup and returns here again.
		if (nmp == null) {
			return;
		}

		// The loader gets the notes slide's relationships and the media map; its name, shapes and
		// master flags shape the LayoutReference built next.
		final ShapeOutlineLoader tas = new ShapeOutlineLoader(dw.documentContext, NotesSlide.class, mnPath.getName(), mnPath, nsr, this.slides,
				reader);

		tas.load(reader, mnPath);

		final LayoutReference notes = tas.name == null ? new LayoutReference(dw.documentContext, tas.shapes, nmp) : new LayoutReference(
				tas.name, dw.documentContext, tas.shapes, nmp);
		notes.setShowMaster(tas.showMasterShapes);
		notes.setShowMasterAnimation(tas.showMasterAnimation);

		final ThemeColorMap colorMap = notes.getColorMapLazy();

		if (reader.containsKey(mnPath)) {
			final PackagePart ic = (PackagePart) reader.getEntity(mnPath);
			final NotesSlide sn = (NotesSlide) ic.getContent();

			if (sn.colorMapOverride != null) {
				ShapeOutlineLoader.applyColorMapOverride(colorMap, sn.colorMapOverride);
			}
		}

		// The notes slide key is drawn from the generator of its notes master's key, so the master
		// must already be in the writer. The path is cached with that key before the handout is
		// added.
		final SlideLayout nm = dw.documentContext.findNotes(nmp);
		final CompositeKey key = dw.documentContext.getCacheManager().getGenerator(nm.getKey()).nextKey();
		this.notesSlides.put(mnPath, key);

		dw.addHandout(key, notes);
	}

	/**
	 * create a NotesMaster, base on NotesMaster
	 */
	private void loadNotesMaster(final EntityRegistry reader, final ResourceKey mtPath,
			final PresentationWriter dw) {
		prepare();
		final CompositeKey nmk = dw.documentContext.getCacheManager().getGenerator(DocumentContext2.notesKey).nextKey();

		if (this.notesMasters.containsKey(mtPath)) {
			return;
		}
		// The key is cached before the theme and shapes are converted, so later calls for this
		// path return at the check above.
		this.notesMasters.put(mtPath, nmk);
		final PackagePart mtr = (PackagePart) reader
				.getEntity(new ResourceKey(mtPath.path, "_rels/"
						+ mtPath.getName() + ".rels"));
		final Relationships rel = (Relationships) (mtr)
				.getContent();
		ResourceKey themePath = null;

		// Only the first theme relationship is used, and its target is resolved against the
		// master's own path.
		for (final Relationship r : rel.relationships) {
			if (!"http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme"
					.equals(r.relationshipType)) {
				continue;
			}
			themePath = new ResourceKey(mtPath.path, r.target);

			break;
		}
		final FontScheme sc = loadTheme(reader,
				themePath, dw);

		final ShapeTextLoader tas = new ShapeTextLoader(dw.documentContext, mtPath, mtr, this.slides,
				SlideLayout.class, mtPath.getName());

		tas.load(reader, mtPath);

		// The notes master is built as a SlideLayout carrying the theme's FontScheme; an unnamed
		// master uses the constructor without a name.
		final SlideLayout ly = (
				tas.name == null ?
				new SlideLayout(dw.documentContext,
								sc, tas.shapes) :
				new SlideLayout(tas.name,
						dw.documentContext, sc,
						tas.shapes));
		final ThemeColorMap colorMap = ly.getColorMapLazy();

		if (reader.containsKey(mtPath)) {
			final PackagePart ic = (PackagePart) reader.getEntity(mtPath);
			final NotesMaster sm = (NotesMaster) ic.getContent();

			// Applies the master's base color map with applyColorMap, whereas slides, layouts and
			// notes slides apply an override.
			if (sm.colorMap != null) {
				ShapeTextLoader.applyColorMap(colorMap, sm.colorMap);
			}
		}

		// The notes text style, when present, becomes the master's body properties.
		if (tas.notesStyle != null) {
			ly.setBodyProps(tas.notesStyle);
		}

		dw.addNotes(nmk, ly);
	}

	/**
	 * 加载主题的配色和字体
	 */
	private FontScheme loadTheme(final EntityRegistry reader, final ResourceKey themePath,
			final PresentationWriter dw) {
		prepare();
		// The theme's own relationships are optional; without them, ChartBuilder is created from
		// the document context alone.
		final ResourceKey themeRelPath = new ResourceKey(themePath.path, "_rels/"
				+ themePath.getName() + ".rels");
		final ChartBuilder loader;
		if (reader.containsKey(themeRelPath)) {
			loader = new ChartBuilder(dw.documentContext, (PackagePart) reader.getEntity(themeRelPath), themePath,
					this.slides);
		} else {
			loader = new ChartBuilder(dw.documentContext);
		}

		final FontScheme.Builder builder = new FontScheme.Builder();
		// When the theme part is absent, no colors, fonts or format scheme are set, and the
		// builder is built with only the loader's context.
		if (reader.containsKey(themePath)) {
			final PackagePart themePart = (PackagePart) reader.getEntity(themePath);
			final BaseStyles elements = ((ThemeDocument) themePart.getContent()).themeElements;
			final ColorScheme colors = elements.colorScheme;

			// The twelve color scheme slots map one-to-one onto StyleKey values; followedHyperlink
			// goes to HyperlinkFollowed.
			builder.setColor(ColorSource.StyleKey.Dark1, ColorConverter.convert(colors.dark1));
			builder.setColor(ColorSource.StyleKey.Dark2, ColorConverter.convert(colors.dark2));
			builder.setColor(ColorSource.StyleKey.Light1, ColorConverter.convert(colors.light1));
			builder.setColor(ColorSource.StyleKey.Light2, ColorConverter.convert(colors.light2));
			builder.setColor(ColorSource.StyleKey.Accent1, ColorConverter.convert(colors.accent1));
			builder.setColor(ColorSource.StyleKey.Accent2, ColorConverter.convert(colors.accent2));
			builder.setColor(ColorSource.StyleKey.Accent3, ColorConverter.convert(colors.accent3));
			builder.setColor(ColorSource.StyleKey.Accent4, ColorConverter.convert(colors.accent4));
			builder.setColor(ColorSource.StyleKey.Accent5, ColorConverter.convert(colors.accent5));
			builder.setColor(ColorSource.StyleKey.Accent6, ColorConverter.convert(colors.accent6));
			builder.setColor(ColorSource.StyleKey.Hyperlink, ColorConverter.convert(colors.hyperlink));
			builder.setColor(ColorSource.StyleKey.HyperlinkFollowed, ColorConverter.convert(colors.followedHyperlink));

			// Fonts are written through a static helper, while the format scheme goes through the
			// loader instance, which holds the theme's relationships and the media map.
			ChartBuilder.writeFonts(builder, elements.fontScheme);
			loader.writeElements(builder, elements.formatScheme);
		}

		return builder.build(loader.context);
	}

	/**
	 * Converts one slide layout and caches its key by path. The layout's slide master is converted
	 * first, because the layout key comes from the master's key, and the master must already be
	 * found in the document context.
	 */
	private void loadSlideLayout(final EntityRegistry reader, final ResourceKey lyPath,
			final PresentationWriter dw) {
		prepare();
		// A repeated path returns at once, so a layout shared by several slides is added only
		// once.
		if (this.slideLayouts.containsKey(lyPath)) {
			return;
		}
		CompositeKey nmp = null;
		final PackagePart nsr = (PackagePart) reader
				.getEntity(new ResourceKey(lyPath.path, "_rels/"
						+ lyPath.getName() + ".rels"));
		final Relationships rel = (Relationships) (nsr)
				.getContent();

		// Only the first slideMaster relationship is followed; nmp stays null if there is none.
		for (final Relationship r : rel.relationships) {
			if (!"http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideMaster"
					.equals(r.relationshipType)) {
				continue;
			}
			final ResourceKey key = new ResourceKey(
					lyPath.path, r.target);

			loadSlideMaster(reader, key, dw);
			nmp = this.slideMasters.get(key);

			break;
		}

		final StyleState tas = new StyleState(dw.documentContext,
				SlideLayoutSpec.class, lyPath.getName(), lyPath, nsr,
				this.slides);

		tas.load(reader, lyPath);

		// Name, transition and color map override are applied only when present. Show-master,
		// type, master animation, background and header/footer are always copied from the loader.
		final SlideLayoutSpec layout = new SlideLayoutSpec(dw.documentContext, tas.shapes, nmp);
		layout.setShowMaster(tas.showMasterShapes);
		layout.setType(tas.layoutType);

		if (tas.matchingName != null) {
			layout.setName(tas.matchingName);
		}

		if (tas.transition != null) {
			layout.setTransition(tas.transition);
		}

		layout.setShowMasterAnimation(tas.showMasterAnimation);
		layout.setBackground(tas.background);
		layout.setHeaderFooter(tas.headerFooter);

		final ThemeColorMap colorMap = layout.getColorMapLazy();

		if (reader.containsKey(lyPath)) {
			final PackagePart ic = (PackagePart) reader
					.getEntity(lyPath);
			final SlideLayoutElement sn = (SlideLayoutElement) (ic)
					.getContent();

			if (sn.colorMapOverride != null) {
				StyleState.applyColorMapOverride(colorMap,
						sn.colorMapOverride);
			}

		}

		// The layout key comes from the generator of its master's key. It is cached under the
		// layout path before the layout goes to the writer.
		final SlideCommonData nm = dw.documentContext.findSlideMaster(nmp);
		final CompositeKey key = dw.documentContext.getCacheManager().getGenerator(nm.getKey()).nextKey();
		this.slideLayouts.put(lyPath, key);

		dw.addSlideLayout(key, layout);
	}

	/**
	 * Converts a slide master with its theme, and after the first master also the presentation's
	 * table styles. Unlike layouts, a master's key comes from the slide master generator and is
	 * cached before the part is converted.
	 */
	private void loadSlideMaster(final EntityRegistry reader, final ResourceKey smPath,
			final PresentationWriter dw) {
		prepare();
		final CompositeKey smk = dw.documentContext.getCacheManager().getGenerator(DocumentContext2.slideMasterKey).nextKey();

		if (this.slideMasters.containsKey(smPath)) {
			return;
		}
		// Caching before conversion makes any repeated call for this path return at the check
		// above.
		this.slideMasters.put(smPath, smk);
		final PackagePart smr = (PackagePart) reader
				.getEntity(new ResourceKey(smPath.path, "_rels/"
						+ smPath.getName() + ".rels"));
		final Relationships rel = (Relationships) (smr)
				.getContent();
		ResourceKey themePath = null;

		for (final Relationship r : rel.relationships) {
			if (!"http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme"
					.equals(r.relationshipType)) {
				continue;
			}
			themePath = new ResourceKey(smPath.path, r.target);

			break;
		}
		final FontScheme sc = loadTheme(reader,
				themePath, dw);

		final LineStyleState tas = new LineStyleState(dw.documentContext, smPath, smr, this.slides, SlideCommonData.class,
				smPath.getName());

		tas.load(reader, smPath);

		// headStyle, tailStyle and middleStyle become title, body and footer properties, each only
		// when not null. Timing, background, visibility, header/footer and transition are always
		// copied.
		final SlideCommonData ly = new SlideCommonData(dw.documentContext, sc, tas.shapes);
		ly.setTiming(tas.timing);
		ly.setBackground(tas.background);
		if (tas.headStyle != null) {
			ly.setTitleProps(tas.headStyle);
		}
		if (tas.tailStyle != null) {
			ly.setBodyProps(tas.tailStyle);
		}
		if (tas.middleStyle != null) {
			ly.setFooterProps(tas.middleStyle);
		}
		ly.setVisible(tas.visible);
		ly.setHeaderFooter(tas.headerFooter);
		ly.setTransition(tas.transition);

		final ThemeColorMap colorMap = ly.getColorMapLazy();

		if (reader.containsKey(smPath)) {
			final PackagePart ic = (PackagePart) reader
					.getEntity(smPath);
			final SlideMaster sm = (SlideMaster) (ic)
					.getContent();

			if (sm.colorMap != null) {
				LineStyleState.applyColorMap(colorMap,
						sm.colorMap);
			}

		}

		dw.addSlideMaster(smk, ly);

		// 表格样式
		if (!this.tableStylesLoaded) {
			// Runs once per importer, after the first master has been added, using the path
			// recorded in populate.
			loadTableStyles(reader, this.tableStylesPart, dw);
			this.tableStylesLoaded = true;
		}
	}

	/**
	 * Returns the 1-based position of the first entry whose relationship id matches. For entries
	 * rId2, rId3 and rId4 with id rId3, the count stops at 2. If no entry matches, the loop runs
	 * out and the result is the list size plus one.
	 */
	private static int indexOfSlide(final String relationshipId, final List<SlideIdListEntry> entries) {
		int r = 1;

		for (final Iterator<SlideIdListEntry> it = entries.iterator(); it.hasNext();) {
			final SlideIdListEntry pr = it.next();

			if (relationshipId.equals(pr.relationshipId)) {
				break;
			}
			++r;
		}

		return r;
	}

	/**
	 * Returns the target of the first relationship in pr whose id matches, or null when none does.
	 * pr must hold Relationships content.
	 */
	public static String findRelationshipTarget(final PackagePart pr, final String id) {
		String r = null;
		final Relationships rel = (Relationships) pr.getContent();

		for (final Relationship r2 : rel.relationships) {
			if (id.equals(r2.relationshipId)) {
				r = r2.target;

				break;
			}
		}
		return r;
	}

	/**
	 * Forwards to the task's progress monitor; populate passes values on a 0 to 10000 scale.
	 */
	private void reportProgress(final int progress) {
		getProgressMonitor().setProgress(progress);
	}
}
