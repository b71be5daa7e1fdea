/*
 * Loads a presentation package from a zip archive into an entity registry. It reads the content
 * types, the package relationships, the document properties, the thumbnail and the main
 * presentation part with its relationships. It then reads the masters, the handout master, comment
 * authors, presentation and view properties, themes and table styles. Last come the slides with
 * their layouts, notes, hyperlinks, comments, charts, custom XML and images. Each XML part is
 * parsed by a SAX handler through parseAndClose, and the handler is stored as the part's content
 * together with a PartType; images, the thumbnail and chart packages are copied to temp files and
 * stored as MediaFile entries. Every part is checked against the store before it is read, so parts
 * that several slides or masters share are read once. load must run first, because it fills the
 * fields the private methods rely on, and it reports progress from 0 to 10000.
 */
package com.lanrobex.shapes;

import com.lanrobex.office.TempFileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Holds one reader for each kind of part, all built over the same archive in load, plus the store,
 * the monitor and the temp file manager. Each private instance method reads these fields, so they
 * only hold meaningful values during and after a call to load.
 */
public final class PresentationLoader {
	/**
	 * Archive that every reader is built over; load closes it after the slides, which are the last
	 * stage to read entries.
	 */
	private ZipArchive zipArchive;
	private PresentationReader contentTypesReader;
	private RelationshipsReader relationshipsReader;
	private PresentationReader appPropertiesReader;
	private PresentationReader corePropertiesReader;
	private PresentationReader presentationReader;
	private SlideLayoutReader slideLayoutReader;
	private PresentationReader slideMasterReader;
	private ThemeReader themeReader;
	private PresentationReader notesMasterReader;
	private PresentationReader handoutMasterReader;
	private PresentationReader commentAuthorsReader;
	private PresentationReader tableStylesReader;
	private PresentationReader slideReader;
	private PresentationReader notesSlideReader;
	private PresentationReader commentsReader;
	private PresentationReader presentationPropertiesReader;
	private PresentationReader viewPropertiesReader;
	private PresentationReader chartReader;
    private PresentationReader customXmlReader;
	/**
	 * Registry that receives every part; its containsEntity and containsKey checks decide whether
	 * a part is read or skipped.
	 */
	private EntityRegistry partStore;
	/**
	 * Polled with checkCancelled before each part is read, and used through getListener to report
	 * progress.
	 */
	private ExtractorPpt progressMonitor;
	/**
	 * Creates the temp files that images, the thumbnail and chart packages are copied into.
	 */
	private TempFileManager tempFiles;

	/**
	 * Loads all the parts of the presentation into the part store.
	 */
	public final void load(ZipArchive archive, EntityRegistry partStore,
			ExtractorPpt progressMonitor, TempFileManager tempFiles) throws IOException,
			ParserConfigurationException, SAXException {
		
		// Initialize data
		this.zipArchive = archive;
		// Every reader is rebuilt over the archive passed in on each call, so the readers and
		// state of an earlier load are replaced.
		this.tempFiles = tempFiles;
		this.contentTypesReader = new PresentationReader(zipArchive);
		this.relationshipsReader = new RelationshipsReader(zipArchive);
		this.corePropertiesReader = new PresentationReader(zipArchive);
		this.appPropertiesReader = new PresentationReader(zipArchive);
		this.slideLayoutReader = new SlideLayoutReader(zipArchive);
		this.presentationReader = new PresentationReader(zipArchive);
		this.slideMasterReader = new PresentationReader(zipArchive);
		this.themeReader = new ThemeReader(zipArchive);
		this.notesMasterReader = new PresentationReader(zipArchive);
		this.commentAuthorsReader = new PresentationReader(zipArchive);
		this.tableStylesReader = new PresentationReader(zipArchive);
		this.handoutMasterReader = new PresentationReader(zipArchive);
		this.slideReader = new PresentationReader(zipArchive);
		this.notesSlideReader = new PresentationReader(zipArchive);
		this.commentsReader = new PresentationReader(zipArchive);
		this.chartReader = new PresentationReader(zipArchive);
		this.presentationPropertiesReader = new PresentationReader(
				zipArchive);
		this.viewPropertiesReader = new PresentationReader(zipArchive);
		this.customXmlReader = new PresentationReader(zipArchive);
		this.partStore = partStore;
		this.progressMonitor = progressMonitor;

		// Progress runs on a 0 to 10000 scale; the calls below raise it in fixed steps as each
		// stage finishes, ending at 10000 after the slides.
		reportProgress(0);
		reportProgress(1000);

		// Load [Content_Types].xml
		progressMonitor.checkCancelled();
		// The content types part sits at the package root under a fixed entry name, so its key
		// uses "/" with that name; it is parsed only when the store lacks it.
		ResourceKey params = new ResourceKey("/", "[Content_Types].xml");
		PackagePart contentTypesPart = new PackagePart(params);
		if (!partStore.containsEntity(contentTypesPart)) {
			// Namespace awareness is only switched on after the parser has
			// been created
			SAXParserFactory factory = newParserFactory();
			ContentTypesHandler contentTypes = new ContentTypesHandler();
			SAXParser parser = factory.newSAXParser();
			factory.setNamespaceAware(true);
			InputStream stream = contentTypesReader
					.getInputStream("[Content_Types].xml");
			parseAndClose(parser, stream, contentTypes);
			contentTypesPart.setContent(contentTypes);
			contentTypesPart.setType(PartType.ContentTypes);
			partStore.addEntity(contentTypesPart);
		}
		reportProgress(1500);
		// Load _rels/.rels
		progressMonitor.checkCancelled();
		// The handler comes from relationshipsReader.createHandler, and the loops below use it to
		// find the core, thumbnail, app and main document targets whether or not the part was
		// already stored.
		ResourceKey params2 = new ResourceKey("/_rels/", ".rels");
		PackagePart relationshipsPart = new PackagePart(params2);
		RelationshipsSaxHandler packageRels = (RelationshipsSaxHandler) relationshipsReader.createHandler();
		if (!partStore.containsEntity(relationshipsPart)) {
			relationshipsPart.setContent(packageRels);
			relationshipsPart.setType(PartType.Relationships);
			partStore.addEntity(relationshipsPart);

		}
		// Load docProps/core.xml
		progressMonitor.checkCancelled();
		// Each of these searches takes the first relationship of its type and stops. pathCore
		// stays null when no core-properties relationship exists.
		String pathCore = null;
		for (Relationship re : ((Relationships) packageRels
						.getRelationships()).relationships) {
			if (re.relationshipType.equals(
					"http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties")) {
				pathCore = re.target;
				break;
			}
		}
		params = new ResourceKey("/", pathCore);
		PackagePart corePart = new PackagePart(params);
		if (!partStore.containsEntity(corePart)) {
			CorePropertiesHandler coreProperties = new CorePropertiesHandler();
			SAXParserFactory factory = newParserFactory();
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			InputStream stream = corePropertiesReader.getInputStream(pathCore);
			parseAndClose(parser, stream, coreProperties);
			corePart.setContent(coreProperties);
			corePart.setType(PartType.CoreProperties);
			partStore.addEntity(corePart);
		}
		reportProgress(2500);

		// Load docProps/thumbnail
		progressMonitor.checkCancelled();
		String pathThumbnail = null;
		for (Relationship re : ((Relationships) packageRels
						.getRelationships()).relationships) {
			if (re.relationshipType.equals(
					"http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail")) {
				pathThumbnail = re.target;
				break;
			}
		}
		// The thumbnail is optional, so this step runs only when a thumbnail relationship was
		// found.
		if (pathThumbnail != null) {
			params = new ResourceKey("/", pathThumbnail);
			MediaFile thumbnailFile = new MediaFile(params);
			if (!partStore.containsEntity(thumbnailFile)) {
				// The temp file is named after the key's name and takes its suffix from the last
				// dot of the path, so "/docProps/thumbnail.jpeg" gives ".jpeg". A path without a
				// dot makes lastIndexOf return -1, and substring then throws.
				File thumbFile = tempFiles.createTempFile(
						"TempDirectory",
						params.getName(),
						params.path.substring(
								params.path.lastIndexOf(".")));
				// The archive entry name is the key path without its first character.
				extractToFile(thumbFile, params.path.substring(1));
				thumbnailFile.setFile(thumbFile);
				partStore.addEntity(thumbnailFile);
			}
		}

		// Load docProps/app.xml
		progressMonitor.checkCancelled();
		String pathApp = null;
		for (Relationship re : ((Relationships) packageRels
						.getRelationships()).relationships) {
			if (re.relationshipType
					.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties")) {
				pathApp = re.target;
				break;
			}
		}
		// App properties are optional and are skipped when no extended-properties relationship
		// exists.
		if (pathApp != null) {
			params = new ResourceKey("/", pathApp);
			PackagePart appPart = new PackagePart(params);
			if (!partStore.containsEntity(appPart)) {
				SAXParserFactory factory = newParserFactory();
				AppPropertiesHandler appProperties = new AppPropertiesHandler();
				SAXParser parser = factory.newSAXParser();
				InputStream stream = appPropertiesReader.getInputStream(pathApp);
				parseAndClose(parser, stream, appProperties);
				appPart.setContent(appProperties);
				appPart.setType(PartType.ApplicationProperties);
				partStore.addEntity(appPart);
			}
		}
		reportProgress(3500);
		// Load ppt/presentation.xml
		String presentationXML = null;
		// The officeDocument relationship names the main presentation part; its target is also the
		// base for locating the presentation's own relationships.
		for (Relationship re : ((Relationships) packageRels
						.getRelationships()).relationships) {
			if (re.relationshipType.equals(
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument")) {
				presentationXML = re.target;
				break;
			}
		}

		params = new ResourceKey("/", presentationXML);
		// These lists collect every master, theme and slide target in relationship order. Each
		// single key keeps the last matching relationship and stays null when there is none.
		List<ResourceKey> slideMasterKeys = new ArrayList<ResourceKey>();
		List<ResourceKey> themeKeys = new ArrayList<ResourceKey>();
		ResourceKey prsTableKey = null, commentauthorsKey = null, handoutMasterKey = null, presPropsKey = null, viewPropsKey = null;
		List<ResourceKey> slideKeys = new ArrayList<ResourceKey>();
		progressMonitor.checkCancelled();
		PackagePart presentationPart = new PackagePart(params);
		if (!partStore.containsEntity(presentationPart)) {
			PresentationHandler content = new PresentationHandler();
			SAXParserFactory factory = newParserFactory();
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			InputStream stream = presentationReader
					.getInputStream(presentationXML);
			parseAndClose(parser, stream, content);
			presentationPart.setContent(content);
			presentationPart.setType(PartType.Presentation);
			partStore.addEntity(presentationPart);
		}
		progressMonitor.checkCancelled();
		// Get rels of presentation
		ResourceKey resource = new ResourceKey(presentationXML,
				"_rels/presentation.xml.rels");
		PackagePart presentationRelsPart = new PackagePart(resource);
		RelationshipsSaxHandler rels = new RelationshipsSaxHandler();
		// The relationships entry sits in a _rels folder beside its part. For example
		// "ppt/presentation.xml" gives lastSlash 3, folder "ppt/", file "presentation.xml" and
		// entry "ppt/_rels/presentation.xml.rels".
		int lastSlash = presentationXML.lastIndexOf("/");
		CharSequence folder = presentationXML.subSequence(0, lastSlash + 1);
		CharSequence fileName = presentationXML.subSequence(lastSlash + 1,
				presentationXML.length());
		StringBuilder relsPath = new StringBuilder();
		relsPath.append(folder).append("_rels/").append(fileName)
				.append(".rels");
		SAXParserFactory relsFactory = newParserFactory();
		relsFactory.setNamespaceAware(true);
		SAXParser relsParser = relsFactory.newSAXParser();
		InputStream relsStream = presentationReader.getInputStream(relsPath
				.toString());
		// These relationships are parsed even when the store already holds the part, because the
		// loop below needs them to find every other part of the presentation.
		parseAndClose(relsParser, relsStream, rels);
		if (!partStore.containsEntity(presentationRelsPart)) {
			presentationRelsPart.setContent(rels);
			presentationRelsPart.setType(PartType.Relationships);
			partStore.addEntity(presentationRelsPart);
		}
		reportProgress(4500);
		// check all relationships for relationship type

		for (Relationship re : ((Relationships) rels.getRelationships()).relationships) {
			// commentAuthors is tested in its own if, and the remaining types form one else-if
			// chain. Every key is resolved against the presentation part's path.
			if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/commentAuthors"
					.equals(re.relationshipType)) {
				commentauthorsKey = new ResourceKey(params.path, re
						.target);

			}
			if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles"
					.equals(re.relationshipType)) {
				prsTableKey = new ResourceKey(params.path, re.target);
			} else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme"
					.equals(re.relationshipType)) {
				themeKeys
						.add(new ResourceKey(params.path, re.target));
			} else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/handoutMaster"
					.equals(re.relationshipType)) {
				handoutMasterKey = new ResourceKey(params.path, re.target);
			}

			else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideMaster"
					.equals(re.relationshipType)) {
				slideMasterKeys.add(new ResourceKey(params.path, re
						.target));
			} else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide"
					.equals(re.relationshipType)) {
				slideKeys.add(new ResourceKey(params.path, re.target));
			} else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps"
					.equals(re.relationshipType)) {
				presPropsKey = new ResourceKey(params.path, re.target);
			} else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps"
					.equals(re.relationshipType)) {
				viewPropsKey = new ResourceKey(params.path, re.target);
			}
		}
		reportProgress(5500);

		// Load the slideMasterRelated parts
		loadSlideMasters(slideMasterKeys);
		reportProgress(6000);

		// Masters load before the handout master, themes and slides. Each load method skips any
		// part the store already holds, so a theme part already read through a master is not
		// parsed again in loadThemes.
		loadHandoutMaster(handoutMasterKey);
		reportProgress(6500);

		// Comment authors, presentation properties and view properties are each optional and are
		// read only when the presentation relationships named them.
		if (commentauthorsKey != null) {
			progressMonitor.checkCancelled();
			// Load ppt/commentAuthors.xml
			PackagePart commentAuthorsPart = new PackagePart(commentauthorsKey);
			if (!partStore.containsEntity(commentAuthorsPart)) {
				CommentAuthorsHandler commentAuthors = new CommentAuthorsHandler();
				SAXParserFactory factory = newParserFactory();
				factory.setNamespaceAware(true);
				SAXParser parser = factory.newSAXParser();
				// The key path loses its first character to become the archive entry name, in the
				// same way as the other parts.
				InputStream stream = commentAuthorsReader
						.getInputStream(commentauthorsKey.path.substring(1));
				parseAndClose(parser, stream, commentAuthors);
				commentAuthorsPart.setContent(commentAuthors);
				commentAuthorsPart.setType(PartType.CommentAuthors);
				partStore.addEntity(commentAuthorsPart);
			}

		}
		reportProgress(7000);
		if (presPropsKey != null) {
			progressMonitor.checkCancelled();
			// Load ppt/presProps.xml
			PackagePart presPropsPart = new PackagePart(presPropsKey);
			if (!partStore.containsEntity(presPropsPart)) {
				SAXParserFactory factory = newParserFactory();
				PresentationSaxHandler presProps = new PresentationSaxHandler();
				SAXParser parser = factory.newSAXParser();
				factory.setNamespaceAware(true);
				InputStream stream = presentationPropertiesReader
						.getInputStream(presPropsKey.path.substring(1));
				parseAndClose(parser, stream, presProps);
				presPropsPart.setContent(presProps);
				presPropsPart.setType(PartType.PresentationProperties);
				partStore.addEntity(presPropsPart);
			}

		}
		reportProgress(7500);
		if (viewPropsKey != null) {
			progressMonitor.checkCancelled();
			// load ppt/viewProps.xml
			PackagePart viewPropsPart = new PackagePart(viewPropsKey);
			if (!partStore.containsEntity(viewPropsPart)) {
				SAXParserFactory factory = newParserFactory();
				ViewPrHandler viewProps = new ViewPrHandler();
				SAXParser parser = factory.newSAXParser();
				factory.setNamespaceAware(true);
				InputStream stream = viewPropertiesReader
						.getInputStream(viewPropsKey.path.substring(1));
				parseAndClose(parser, stream, viewProps);
				viewPropsPart.setContent(viewProps);
				viewPropsPart.setType(PartType.ViewProperties);
				partStore.addEntity(viewPropsPart);
			}
		}
		reportProgress(8000);
		// Loads the themes that the presentation relationships list directly, together with their
		// relationships and images.
		loadThemes(themeKeys);
		reportProgress(8500);

		progressMonitor.checkCancelled();
		// Table styles are optional; prsTableKey stays null when no tableStyles relationship
		// exists.
		if (prsTableKey != null) {
			PackagePart tablePart = new PackagePart(prsTableKey);
			if (!partStore.containsEntity(tablePart)) {
				TableStyleListHandler tableStyles = new TableStyleListHandler();
				SAXParserFactory factory = newParserFactory();
				factory.setNamespaceAware(true);
				SAXParser parser = factory.newSAXParser();
				InputStream stream = tableStylesReader
						.getInputStream(prsTableKey.path.substring(1));
				parseAndClose(parser, stream, tableStyles);
				tablePart.setContent(tableStyles);
				tablePart.setType(PartType.TableStyles);
				partStore.addEntity(tablePart);
			}
		}
		reportProgress(9000);
		// Load the slides and their related parts
		loadSlides(slideKeys);
		// No step after this reads from the archive, so the archive can be closed here before the
		// final progress report.
		zipArchive.close();
		reportProgress(10000);

	}

	/**
	 * Copies one archive entry byte for byte into outputFile through a 1024-byte buffer. The
	 * nested finally blocks close the output stream first and then the entry stream, even when
	 * reading or writing fails.
	 */
	private void extractToFile(File outputFile, String uri) throws IOException {
		ZipEntry entry = zipArchive.getEntry(uri);
		InputStream s_is = zipArchive.openStream(entry);
		try {
			OutputStream s_os = new FileOutputStream(outputFile);
			try {
				byte[] bytes = new byte[1024];
				int readLength = 0;

				// read returns -1 only at end of stream, and only readLength bytes are written
				// each time, so a short final read copies no stale bytes from the buffer.
				while ((readLength = s_is.read(bytes)) != -1) {
					s_os.write(bytes, 0, readLength);
				}
			} finally {
				s_os.close();
			}
		} finally {
			s_is.close();
		}

	}

	/**
	 * Makes the same buffered copy as extractToFile and closes both streams in the same order;
	 * loadSlides uses it for the embedded packages that chart relationships name.
	 */
	private void writeEntryToFile(File outputFile, String entryName)
			throws IOException {
		ZipEntry entry = zipArchive.getEntry(entryName);
		InputStream s_is = zipArchive.openStream(entry);
		try {
			OutputStream s_os = new FileOutputStream(outputFile);
			try {
				byte[] bytes = new byte[1024];
				int readLength = 0;

				while ((readLength = s_is.read(bytes)) != -1) {
					s_os.write(bytes, 0, readLength);
				}
			} finally {
				s_os.close();
			}
		} finally {
			s_is.close();
		}
	}

	/**
	 * For each master key, stores the master part first. Only when the master's relationships are
	 * not yet stored does it parse them and load the linked layouts with their relationships and
	 * images, the master's theme with its relationships and images, and the master's own images. A
	 * master whose relationships are already stored gets nothing past its own part.
	 */
	private void loadSlideMasters(List<ResourceKey> slideMasterKeys)
			throws ParserConfigurationException, SAXException, IOException {
		for (ResourceKey slideMaster : slideMasterKeys) {
			PackagePart slideMasterPart;
			ResourceKey params;
			progressMonitor.checkCancelled();
			slideMasterPart = new PackagePart(slideMaster);
			if (!partStore.containsEntity(slideMasterPart)) {
				params = slideMaster;
				SlideMasterHandler slideMasterContent = new SlideMasterHandler();
				SAXParserFactory factory = newParserFactory();
				factory.setNamespaceAware(true);
				SAXParser parser = factory.newSAXParser();
				InputStream stream = slideMasterReader.getInputStream(params
						.path.substring(1));
				parseAndClose(parser, stream, slideMasterContent);
				slideMasterPart.setContent(slideMasterContent);
				slideMasterPart.setType(PartType.SlideMaster);
				partStore.addEntity(slideMasterPart);
			}
			progressMonitor.checkCancelled();
			// Get rels of slideMaster
			params = new ResourceKey(slideMaster.path, "_rels/"
					+ slideMaster.getName() + ".rels");
			// The key is built from the master path plus "_rels/", its name and ".rels". The entry
			// read below comes from the path string itself, so "ppt/slideMasters/slideMaster1.xml"
			// becomes "ppt/slideMasters/_rels/slideMaster1.xml.rels".
			PackagePart slideMasterRels = new PackagePart(params);
			RelationshipsSaxHandler slideMasterReltns = null;
			if (!partStore.containsEntity(slideMasterRels)) {
				String masterPath = slideMaster.path.substring(1);
				slideMasterReltns = new RelationshipsSaxHandler();
				int lastSlash = masterPath.lastIndexOf("/");
				CharSequence folder = masterPath.subSequence(0, lastSlash + 1);
				CharSequence fileName = masterPath.subSequence(lastSlash + 1,
						masterPath.length());
				StringBuilder relsPath = new StringBuilder();
				relsPath.append(folder).append("_rels/").append(fileName)
						.append(".rels");
				SAXParserFactory factory = newParserFactory();
				factory.setNamespaceAware(true);
				SAXParser parser = factory.newSAXParser();
				InputStream stream = slideMasterReader.getInputStream(relsPath
						.toString());
				parseAndClose(parser, stream, slideMasterReltns);
				slideMasterRels.setContent(slideMasterReltns);
				slideMasterRels.setType(PartType.Relationships);
				partStore.addEntity(slideMasterRels);
				List<ResourceKey> slideLayoutKeys = new ArrayList<ResourceKey>();
				List<ResourceKey> images = new ArrayList<ResourceKey>();
				ResourceKey theme = null;
				// One pass sorts the relationships into layouts, images and the theme. Images
				// whose TargetMode is External are left out, because they point outside the
				// package. If there are several theme relationships, the last one is kept.
				for (Relationship reltn : ((Relationships) slideMasterReltns
						.getRelationships()).relationships) {
					if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout"
							.equals(reltn.relationshipType)) {
						slideLayoutKeys.add(new ResourceKey(slideMaster
								.path, reltn.target));
					}
					if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image"
							.equals(reltn.relationshipType)
							&& !"External".equals(reltn.targetMode)) {
						images.add(new ResourceKey(slideMaster.path, reltn
								.target));
					}
					// Iterate through the relationships of slideMaster to find
					// theme path
					if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme"
							.equals(reltn.relationshipType)) {
						theme = new ResourceKey(slideMaster.path,
								reltn.target);
					}
				}

				// Load all SlideLayouts related to slideMaster
				if (!slideLayoutKeys.isEmpty()) {
					for (ResourceKey slideLayout : slideLayoutKeys) {

						progressMonitor.checkCancelled();
						PackagePart slideLayoutPart = new PackagePart(slideLayout);
						if (!partStore.containsEntity(slideLayoutPart)) {
							// Layouts go through SlideLayoutReader.readPart instead of a SAX
							// handler built here, and whatever it returns is stored as the
							// content.
							Object content = slideLayoutReader
									.readPart(slideLayout.path.substring(1));
							slideLayoutPart.setContent(content);
							slideLayoutPart.setType(PartType.SlideLayout);
							partStore.addEntity(slideLayoutPart);
						}

						progressMonitor.checkCancelled();
						// Load rels of slidelayouts

						params = new ResourceKey(slideLayout.path,
								"_rels/" + slideLayout.getName() + ".rels");
						PackagePart slideLayoutRels = new PackagePart(params);
						RelationshipsSaxHandler srltns = null;
						// A layout's relationships and images are handled only when its
						// relationships part is new. The relationships part is added after its
						// images, so a failure part-way leaves it out of the store.
						if (!partStore.containsEntity(slideLayoutRels)) {
							String layoutPath = slideLayout.path.substring(1);
							srltns = new RelationshipsSaxHandler();
							// For example "ppt/slideLayouts/slideLayout1.xml" gives folder
							// "ppt/slideLayouts/", file "slideLayout1.xml" and entry
							// "ppt/slideLayouts/_rels/slideLayout1.xml.rels".
							int layoutSlash = layoutPath.lastIndexOf("/");
							CharSequence layoutFolder = layoutPath.subSequence(0,
									layoutSlash + 1);
							CharSequence layoutFileName = layoutPath.subSequence(
									layoutSlash + 1, layoutPath.length());
							StringBuilder layoutRelsPath = new StringBuilder();
							layoutRelsPath.append(layoutFolder).append("_rels/")
									.append(layoutFileName).append(".rels");
							SAXParserFactory layoutFactory = newParserFactory();
							layoutFactory.setNamespaceAware(true);
							SAXParser layoutParser = layoutFactory.newSAXParser();
							InputStream layoutStream = slideLayoutReader
									.getInputStream(layoutRelsPath.toString());
							parseAndClose(layoutParser, layoutStream, srltns);
							// Iterate through the slideLayout relationships to
							// find the images
							for (Relationship r : ((Relationships) srltns
									.getRelationships()).relationships) {
								if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image"
										.equals(r.relationshipType)
										&& !"External".equals(r
												.targetMode)) {

									progressMonitor.checkCancelled();
									// Layout image targets are resolved against the layout's own
									// path, not the master's.
									ResourceKey imageKey = new ResourceKey(
											slideLayout.path,
											r.target);
									MediaFile mediaPart = new MediaFile(imageKey);
									if (!partStore.containsEntity(mediaPart)) {
										File image = tempFiles
												.createTempFile(
														"TempDirectory",
														imageKey.getName(),
														imageKey.path
																.substring(
																		imageKey.path
																				.lastIndexOf(
																						".")));
										extractToFile(image, imageKey.path
												.substring(1));
										mediaPart.setFile(image);
										partStore.addEntity(mediaPart);
									}
								}
							}
							slideLayoutRels.setContent(srltns);
							slideLayoutRels.setType(PartType.Relationships);
							partStore.addEntity(slideLayoutRels);
						}
					}
				}
				// theme
				if (theme != null) {
					progressMonitor.checkCancelled();
					// Load theme associated with slideMaster
					PackagePart themePart = new PackagePart(theme);
					if (!partStore.containsEntity(themePart)) {
						themePart.setContent(themeReader.readPart(theme
								.path.substring(1)));
						themePart.setType(PartType.Theme);
						partStore.addEntity(themePart);
					}

					ResourceKey themerltnsKey = new ResourceKey(
							theme.path, "_rels/" + theme.getName()
									+ ".rels");
					RelationshipsSaxHandler themerltns = null;
					// This check tests the key with containsKey, while the other checks wrap the
					// key in a part and call containsEntity.
					if (!partStore.containsKey(themerltnsKey)) {
						PackagePart themeRelationships = new PackagePart(
								themerltnsKey);
						// readRelationships is given the theme's entry path and returns its parsed
						// relationships. A null result is still stored as the relationships part's
						// content, but the image scan below is then skipped.
						themerltns = (RelationshipsSaxHandler) themeReader
								.readRelationships(theme.path.substring(1));
						themeRelationships.setContent(themerltns);
						themeRelationships.setType(PartType.Relationships);
						partStore.addEntity(themeRelationships);
						// Find out all the mediaFiles in theme and store it in
						// temp
						// directory
						if (themerltns != null) {
							for (Relationship r : ((Relationships) themerltns
									.getRelationships()).relationships) {
								progressMonitor.checkCancelled();
								if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image"
										.equals(r.relationshipType)
										&& !"External".equals(r.targetMode)) {
									ResourceKey imageKey = new ResourceKey(
											theme.path, r.target);
									MediaFile mediaPart = new MediaFile(
											imageKey);
									if (!partStore.containsEntity(mediaPart)) {
										File image = tempFiles
												.createTempFile(
														"TempDirectory",
														imageKey.getName(),
														imageKey.path
																.substring(
																		imageKey.path
																				.lastIndexOf(
																						".")));
										extractToFile(image, imageKey.path
												.substring(1));
										mediaPart.setFile(image);
										partStore.addEntity(mediaPart);
									}

								}
							}
						}

					}
				}
				// The master's own images are resolved against the master path and copied only
				// when they are not already stored.
				if (!images.isEmpty()) {
					for (ResourceKey image : images) {
						progressMonitor.checkCancelled();
						MediaFile mediaPart = new MediaFile(image);
						if (!partStore.containsEntity(mediaPart)) {
							File imageFile = tempFiles
									.createTempFile("TempDirectory",
											image.getName(), image.path
													.substring(
															image.path
																	.lastIndexOf(
																			".")));
							extractToFile(imageFile, image.path
									.substring(1));
							mediaPart.setFile(imageFile);
							partStore.addEntity(mediaPart);
						}
					}
				}
			}
		}

	}

	/**
	 * loadSlides calls this for each notesMaster relationship of a notes slide whose relationships
	 * were just stored; a null key does nothing. It stores the notes master, and when the master's
	 * relationships are new it parses them, copies each image to a temp file and stores the
	 * relationships last.
	 */
	private void loadNotesMaster(ResourceKey notesMaster)
			throws ParserConfigurationException, SAXException, IOException {
		PackagePart notesMasterPart;
		if (notesMaster != null) {
			progressMonitor.checkCancelled();
			notesMasterPart = new PackagePart(notesMaster);
			if (!partStore.containsEntity(notesMasterPart)) {
				SAXParserFactory factory = newParserFactory();
				NotesMasterHandler notesMasterContent = new NotesMasterHandler();
				SAXParser parser = factory.newSAXParser();
				factory.setNamespaceAware(true);
				InputStream stream = notesMasterReader
						.getInputStream(notesMaster.path.substring(1));
				parseAndClose(parser, stream, notesMasterContent);
				notesMasterPart.setContent(notesMasterContent);
				notesMasterPart.setType(PartType.NotesMaster);
				partStore.addEntity(notesMasterPart);
			}

			progressMonitor.checkCancelled();
			// Get rels of notesMaster
			ResourceKey notesMasterRelsKey = new ResourceKey(
					notesMaster.path, "_rels/" + notesMaster.getName()
							+ ".rels");
			PackagePart notesMasterRels = new PackagePart(notesMasterRelsKey);
			RelationshipsSaxHandler notesMasterReltns = null;
			if (!partStore.containsEntity(notesMasterRels)) {
				// The entry path is built the same way as for slides, so
				// "ppt/notesMasters/notesMaster1.xml" gives
				// "ppt/notesMasters/_rels/notesMaster1.xml.rels".
				String masterPath = notesMaster.path.substring(1);
				notesMasterReltns = new RelationshipsSaxHandler();
				int lastSlash = masterPath.lastIndexOf("/");
				CharSequence folder = masterPath.subSequence(0, lastSlash + 1);
				CharSequence fileName = masterPath.subSequence(lastSlash + 1,
						masterPath.length());
				StringBuilder relsPath = new StringBuilder();
				relsPath.append(folder).append("_rels/").append(fileName)
						.append(".rels");
				SAXParserFactory factory = newParserFactory();
				factory.setNamespaceAware(true);
				SAXParser parser = factory.newSAXParser();
				InputStream stream = notesMasterReader.getInputStream(relsPath
						.toString());
				parseAndClose(parser, stream, notesMasterReltns);
				// Iterate through the notesMaster relationships to
				// find the images
				for (Relationship r : ((Relationships) notesMasterReltns
						.getRelationships()).relationships) {
					// External images are skipped because there is no archive entry to copy, and
					// internal ones resolve against the notes master path.
					if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image"
							.equals(r.relationshipType)
							&& !"External".equals(r.targetMode)) {

						progressMonitor.checkCancelled();
						ResourceKey imageKey = new ResourceKey(
								notesMaster.path, r.target);
						MediaFile mediaPart = new MediaFile(imageKey);
						if (!partStore.containsEntity(mediaPart)) {
							File image = tempFiles.createTempFile(
									"TempDirectory", imageKey.getName(),
									imageKey.path.substring(
											imageKey.path
													.lastIndexOf(".")));
							extractToFile(image, imageKey.path
									.substring(1));
							mediaPart.setFile(image);
							partStore.addEntity(mediaPart);
						}
					}
				}
				notesMasterRels.setContent(notesMasterReltns);
				notesMasterRels.setType(PartType.Relationships);
				partStore.addEntity(notesMasterRels);
			}

		}
	}

	/**
	 * Loads the handout master named by the presentation relationships; a null key does nothing.
	 * The part is stored as PartType.handoutMaster, and when its relationships are new they are
	 * parsed, their images are copied to temp files and the relationships are stored after the
	 * images.
	 */
	private void loadHandoutMaster(ResourceKey handout) throws IOException,
			ParserConfigurationException, SAXException {

		if (handout != null) {
			progressMonitor.checkCancelled();
			PackagePart notesMasterPart = null;
			notesMasterPart = new PackagePart(handout);
			if (!partStore.containsEntity(notesMasterPart)) {
				HandoutMasterHandler handoutContent = new HandoutMasterHandler();
				SAXParserFactory factory = newParserFactory();
				factory.setNamespaceAware(true);
				SAXParser parser = factory.newSAXParser();
				InputStream stream = handoutMasterReader.getInputStream(handout
						.path.substring(1));
				parseAndClose(parser, stream, handoutContent);
				notesMasterPart.setContent(handoutContent);
				notesMasterPart.setType(PartType.handoutMaster);
				partStore.addEntity(notesMasterPart);
			}

			progressMonitor.checkCancelled();
			// Get rels of handoutMaster
			ResourceKey notesMasterRelsKey = new ResourceKey(
					handout.path, "_rels/" + handout.getName()
							+ ".rels");
			PackagePart notesMasterRels = new PackagePart(notesMasterRelsKey);
			RelationshipsSaxHandler notesMasterReltns = null;
			if (!partStore.containsEntity(notesMasterRels)) {
				// The entry path drops the key's first character and puts the file inside a _rels
				// folder beside it, as for the other parts.
				String handoutPath = handout.path.substring(1);
				notesMasterReltns = new RelationshipsSaxHandler();
				int lastSlash = handoutPath.lastIndexOf("/");
				CharSequence folder = handoutPath.subSequence(0, lastSlash + 1);
				CharSequence fileName = handoutPath.subSequence(lastSlash + 1,
						handoutPath.length());
				StringBuilder relsPath = new StringBuilder();
				relsPath.append(folder).append("_rels/").append(fileName)
						.append(".rels");
				SAXParserFactory factory = newParserFactory();
				factory.setNamespaceAware(true);
				SAXParser parser = factory.newSAXParser();
				InputStream stream = handoutMasterReader.getInputStream(relsPath
						.toString());
				parseAndClose(parser, stream, notesMasterReltns);
				// Iterate through the handoutMaster relationships to
				// find the images
				for (Relationship r : ((Relationships) notesMasterReltns
						.getRelationships()).relationships) {
					// Only images stored inside the package are copied; each image key is resolved
					// against the handout path.
					if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image"
							.equals(r.relationshipType)
							&& !"External".equals(r.targetMode)) {

						progressMonitor.checkCancelled();
						ResourceKey imageKey = new ResourceKey(
								handout.path, r.target);
						MediaFile mediaPart = new MediaFile(imageKey);
						if (!partStore.containsEntity(mediaPart)) {
							File image = tempFiles.createTempFile(
									"TempDirectory", imageKey.getName(),
									imageKey.path.substring(
											imageKey.path
													.lastIndexOf(".")));
							extractToFile(image, imageKey.path
									.substring(1));
							mediaPart.setFile(image);
							partStore.addEntity(mediaPart);
						}
					}
				}
				notesMasterRels.setContent(notesMasterReltns);
				notesMasterRels.setType(PartType.Relationships);
				partStore.addEntity(notesMasterRels);
			}

		}
	}

	/**
	 * For each theme the presentation lists directly, stores the theme part, then, only when its
	 * relationships part is new, stores the relationships and copies their internal images to temp
	 * files.
	 */
	private void loadThemes(List<ResourceKey> themeKeys)
			throws ParserConfigurationException, SAXException, IOException {

		for (ResourceKey theme : themeKeys) {
			ResourceKey themerltnsKey;
			progressMonitor.checkCancelled();
			// Load theme
			PackagePart themePart = new PackagePart(theme);
			if (!partStore.containsEntity(themePart)) {
				themePart.setContent(themeReader.readPart(theme.path
						.substring(1)));
				themePart.setType(PartType.Theme);
				partStore.addEntity(themePart);
			}

			progressMonitor.checkCancelled();
			themerltnsKey = new ResourceKey(theme.path, "_rels/"
					+ theme.getName() + ".rels");
			PackagePart themerltnsPart = new PackagePart(themerltnsKey);
			RelationshipsSaxHandler themerltns = null;
			// Images are scanned only in this branch, so a theme whose relationships are already
			// stored gets no image pass here.
			if (!partStore.containsEntity(themerltnsPart)) {
				themerltns = (RelationshipsSaxHandler) themeReader.readRelationships(theme
						.path.substring(1));
				themerltnsPart.setContent(themerltns);
				themerltnsPart.setType(PartType.Relationships);
				partStore.addEntity(themerltnsPart);
				// Find out all the images in theme and store it in temp
				// directory
				if (themerltns != null) {
					for (Relationship r : ((Relationships) themerltns
							.getRelationships()).relationships) {
						progressMonitor.checkCancelled();
						// TargetMode External marks a link outside the package, which has no entry
						// to extract.
						if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image"
								.equals(r.relationshipType)
								&& !"External".equals(r.targetMode)) {
							ResourceKey imageKey = new ResourceKey(
									theme.path, r.target);
							MediaFile mediaPart = new MediaFile(imageKey);
							if (!partStore.containsEntity(mediaPart)) {
								File image = tempFiles
										.createTempFile(
												"TempDirectory",
												imageKey.getName(),
												imageKey.path
														.substring(
																imageKey.path
																		.lastIndexOf(
																				".")));
								extractToFile(image, imageKey.path
										.substring(1));
								mediaPart.setFile(image);
								partStore.addEntity(mediaPart);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * For each slide in relationship order, stores the slide, then parses its relationships and
	 * stores them when they are new. It then dispatches on each relationship type to load images,
	 * the layout part, notes slides with their relationships and notes master, hyperlinks,
	 * comments, charts with their relationships and packages, and custom XML. An empty list does
	 * nothing.
	 */
	private void loadSlides(List<ResourceKey> slides)
			throws ParserConfigurationException, SAXException, IOException {
		if (!slides.isEmpty()) {
			for (ResourceKey r : slides) {
				progressMonitor.checkCancelled();
				PackagePart slidePart = new PackagePart(r);
				if (!partStore.containsEntity(slidePart)) {
					SlideHandler slideContent = new SlideHandler();
					SAXParserFactory factory = newParserFactory();
					factory.setNamespaceAware(true);
					SAXParser parser = factory.newSAXParser();
					InputStream stream = slideReader.getInputStream(r.path
							.substring(1));
					parseAndClose(parser, stream, slideContent);
					slidePart.setContent(slideContent);
					slidePart.setType(PartType.Slide);
					partStore.addEntity(slidePart);
				}
				progressMonitor.checkCancelled(); 
				String slidePath = r.path.substring(1);
				System.gc();
				// The slide relationships are always parsed, even when the
				// part store already holds them
				RelationshipsSaxHandler slidesRltns = new RelationshipsSaxHandler();
				// RelationshipsSaxHandler sit in a "_rels" folder beside their part. "ppt/slides/slide1.xml"
				// gives lastSlash 10, folder "ppt/slides/", file "slide1.xml" and entry
				// "ppt/slides/_rels/slide1.xml.rels". A path with no slash gives lastSlash -1, an
				// empty folder and "_rels/slide1.xml.rels".
				int lastSlash = slidePath.lastIndexOf("/");
				CharSequence folder = slidePath.subSequence(0, lastSlash + 1);
				CharSequence fileName = slidePath.subSequence(lastSlash + 1,
						slidePath.length());
				StringBuilder relsPath = new StringBuilder();
				relsPath.append(folder).append("_rels/").append(fileName)
						.append(".rels");
				SAXParserFactory relsFactory = newParserFactory();
				relsFactory.setNamespaceAware(true);
				SAXParser relsParser = relsFactory.newSAXParser();
				InputStream relsStream = slideReader.getInputStream(relsPath
						.toString());
				parseAndClose(relsParser, relsStream, slidesRltns);
				// The store key for the relationships combines the slide path with "_rels/" plus
				// its name and ".rels", while the archive entry was derived from the path string
				// above.
				ResourceKey slideRltnsKey = new ResourceKey(r.path,
						"_rels/" + r.getName() + ".rels");
				PackagePart slideRltnsPart = new PackagePart(slideRltnsKey);
				if (!partStore.containsEntity(slideRltnsPart)) {
					slideRltnsPart.setContent(slidesRltns);
					slideRltnsPart.setType(PartType.Relationships);
					partStore.addEntity(slideRltnsPart);
				}
				// When a slide lists more than one layout relationship, this holds the last one.
				ResourceKey slideLayoutKey = null;
				// Iterate through all relationships of the slide to load the
				// related parts
				for (Relationship re : ((Relationships) slidesRltns
						.getRelationships()).relationships) {
					if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image"
							.equals(re.relationshipType)) {
						// Images with TargetMode External are skipped, and so are those whose
						// target is the literal "NULL", so no copy is tried for either.
						if (!"External".equals(re.targetMode)) {
							progressMonitor.checkCancelled();
							if(!"NULL".equals(re.target)){
								ResourceKey imagekey = new ResourceKey(r.path,
										re.target);
								MediaFile mediaPart = new MediaFile(imagekey);
								if (!partStore.containsEntity(mediaPart)) {
									File image = tempFiles
											.createTempFile(
													"TempDirectory",
													imagekey.getName(),
													imagekey.path
															.substring(
																	imagekey.path
																			.lastIndexOf(
																					".")));
									extractToFile(image, imagekey.path
											.substring(1));
									mediaPart.setFile(image);
									partStore.addEntity(mediaPart);
								}
							}
							
						}

					} else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout"
							.equals(re.relationshipType)) {
						// Only the layout part itself is read here; a layout's relationships and
						// images are loaded only in loadSlideMasters.
						progressMonitor.checkCancelled();
						slideLayoutKey = new ResourceKey(r.path,
								re.target);
						PackagePart slideLayoutPart = new PackagePart(
								slideLayoutKey);
						// Load slideLayout
						if (!partStore.containsEntity(slideLayoutPart)) {
							slideLayoutPart
									.setContent(slideLayoutReader
											.readPart(slideLayoutKey.path
													.substring(1)));
							slideLayoutPart.setType(PartType.SlideLayout);
							partStore.addEntity(slideLayoutPart);
						}
					} else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide"
							.equals(re.relationshipType)) {
						progressMonitor.checkCancelled();
						ResourceKey notesSlideKey = new ResourceKey(r.path,
								re.target);
						PackagePart notesSlidePart = new PackagePart(
								notesSlideKey);
						// The notes slide's relationships and notes master are followed only
						// inside this branch, so a notes slide already in the store is not
						// followed further.
						if (!partStore.containsEntity(notesSlidePart)) {
							NotesSlideHandler notesSlideContent = new NotesSlideHandler();
							SAXParserFactory notesFactory = newParserFactory();
							notesFactory.setNamespaceAware(true);
							SAXParser notesParser = notesFactory.newSAXParser();
							InputStream notesStream = notesSlideReader
									.getInputStream(notesSlideKey.path
											.substring(1));
							parseAndClose(notesParser, notesStream, notesSlideContent);
							notesSlidePart.setContent(notesSlideContent);
							notesSlidePart.setType(PartType.NotesSlide);
							partStore.addEntity(notesSlidePart);

							progressMonitor.checkCancelled();
							// Get rels of notesSlide
							ResourceKey notesSlideRelsKey = new ResourceKey(
									notesSlideKey.path, "_rels/"
											+ notesSlideKey.getName() + ".rels");
							PackagePart notesSlideRltnsPart = new PackagePart(
									notesSlideRelsKey);
							RelationshipsSaxHandler notesSlidesRltns = null;
							if (!partStore
									.containsEntity(notesSlideRltnsPart)) {
								String notesPath = notesSlideKey.path
										.substring(1);
								notesSlidesRltns = new RelationshipsSaxHandler();
								int notesSlash = notesPath.lastIndexOf("/");
								CharSequence notesFolder = notesPath
										.subSequence(0, notesSlash + 1);
								CharSequence notesFileName = notesPath
										.subSequence(notesSlash + 1,
												notesPath.length());
								StringBuilder notesRelsPath = new StringBuilder();
								notesRelsPath.append(notesFolder)
										.append("_rels/").append(notesFileName)
										.append(".rels");
								SAXParserFactory notesRelsFactory = newParserFactory();
								notesRelsFactory.setNamespaceAware(true);
								SAXParser notesRelsParser = notesRelsFactory
										.newSAXParser();
								InputStream notesRelsStream = notesSlideReader
										.getInputStream(notesRelsPath
												.toString());
								parseAndClose(notesRelsParser, notesRelsStream,
										notesSlidesRltns);
								notesSlideRltnsPart
										.setContent(notesSlidesRltns);
								notesSlideRltnsPart.setType(PartType.Relationships);
								partStore.addEntity(notesSlideRltnsPart);

								// Go through all relationships to find out
								// notesMaster rels
								for (Relationship re1 : ((Relationships) notesSlidesRltns
										.getRelationships()).relationships) {
									// Each notesMaster relationship is resolved against the notes
									// slide path and handed to loadNotesMaster, which skips
									// whatever the store already holds.
									if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster"
											.equals(re1.relationshipType)) {

										loadNotesMaster(new ResourceKey(
												notesSlideKey.path, re1
														.target));
									}
								}
							}
						}

					} else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink"
							.equals(re.relationshipType)) {
						progressMonitor.checkCancelled();
						// The key uses the relationship id instead of the target, so each
						// hyperlink relationship of a slide gets its own entry. The target is
						// stored on the part, and nothing is read from the archive.
						ResourceKey hyperKey = new ResourceKey(r.path,
								re.relationshipId);
							HyperlinkPart hlink =	new HyperlinkPart(
									hyperKey);
							if (!partStore.containsEntity(hlink)) {
							hlink.setTarget(re.target);
								partStore.addEntity(hlink);
							}

					}
					else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments"
							.equals(re.relationshipType)) {
						progressMonitor.checkCancelled();
						// Comment targets resolve against the slide path; a comments part already
						// stored through another slide is not parsed again.
						ResourceKey commentKey = new ResourceKey(r.path,
								re.target);
						PackagePart comment = new PackagePart(commentKey);
						if (!partStore.containsEntity(comment)) {
							SAXParserFactory commentFactory = newParserFactory();
							CommentsHandler comments = new CommentsHandler();
							SAXParser commentParser = commentFactory
									.newSAXParser();
							commentFactory.setNamespaceAware(true);
							InputStream commentStream = commentsReader
									.getInputStream(commentKey.path.substring(1));
							parseAndClose(commentParser, commentStream, comments);
							comment.setContent(comments);
							comment.setType(PartType.Comments);
							partStore.addEntity(comment);
						}
					}
					else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart"
							.equals(re.relationshipType)) {
						progressMonitor.checkCancelled();
						ResourceKey chartKey = new ResourceKey(r.path,
								re.target);
						PackagePart chartPart = new PackagePart(chartKey);
						// The chart and its relationships are handled only when the chart part is
						// new, so a chart that several slides share is processed once.
						if (!partStore.containsEntity(chartPart)) {
							SAXParserFactory chartFactory = newParserFactory();
							ChartHandler chart = new ChartHandler();
							SAXParser chartParser = chartFactory.newSAXParser();
							chartFactory.setNamespaceAware(true);
							InputStream chartStream = chartReader
									.getInputStream(chartKey.path.substring(1));
							parseAndClose(chartParser, chartStream, chart);
							chartPart.setContent(chart);
							chartPart.setType(PartType.Charts);
							partStore.addEntity(chartPart);

							progressMonitor.checkCancelled();
							// Get rels of chart
							ResourceKey chartRltnskey = new ResourceKey(
									chartKey.path, "_rels/"
											+ chartKey.getName() + ".rels");
							PackagePart chartPartRltn = new PackagePart(
									chartRltnskey);
							RelationshipsSaxHandler chartRltns = null;
							// This guard tests the key directly and sits inside the branch that
							// first stores the chart, so chart relationships are parsed once per
							// newly stored chart; a chart without them (no workbook) has none.
							if (!partStore.containsKey(chartRltnskey)
									&& zipArchive.getEntry(chartRltnskey.path.substring(1)) != null) {
								String chartPath = chartKey.path.substring(1);
								chartRltns = new RelationshipsSaxHandler();
								// For example "ppt/charts/chart1.xml" gives folder "ppt/charts/",
								// file "chart1.xml" and entry "ppt/charts/_rels/chart1.xml.rels".
								int chartSlash = chartPath.lastIndexOf("/");
								CharSequence chartFolder = chartPath
										.subSequence(0, chartSlash + 1);
								CharSequence chartFileName = chartPath
										.subSequence(chartSlash + 1,
												chartPath.length());
								StringBuilder chartRelsPath = new StringBuilder();
								chartRelsPath.append(chartFolder)
										.append("_rels/").append(chartFileName)
										.append(".rels");
								SAXParserFactory chartRelsFactory = newParserFactory();
								chartRelsFactory.setNamespaceAware(true);
								SAXParser chartRelsParser = chartRelsFactory
										.newSAXParser();
								InputStream chartRelsStream = chartReader
										.getInputStream(chartRelsPath
												.toString());
								parseAndClose(chartRelsParser, chartRelsStream,
										chartRltns);

								// load the chart rltnships into partStore
								chartPartRltn.setContent(chartRltns);
								chartPartRltn.setType(PartType.Relationships);
								partStore.addEntity(chartPartRltn);
								// Each package relationship names an embedded file, which is
								// copied to a temp file and stored as a MediaFile. Unlike the
								// images, it is added without a containsEntity check.
								for (Relationship r1 : ((Relationships) chartRltns
										.getRelationships()).relationships) {
									if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/package"
											.equals(r1.relationshipType)) {
										ResourceKey packKey = new ResourceKey(
												chartKey.path, r1.target);
										// The suffix comes from the last dot of the package path,
										// so "/ppt/embeddings/book1.xlsx" gives ".xlsx"; a path
										// without a dot makes substring throw.
										File packFile = tempFiles.createTempFile(
												"TempDirectory",
												packKey.getName(),
												packKey.path.substring(
														packKey.path.lastIndexOf(
																".")));
										writeEntryToFile(packFile, packKey.path
												.substring(1));
										MediaFile pack = new MediaFile(
												packKey);
										pack.setFile(packFile);
										partStore.addEntity(pack);
									}
								}

							}
						}
					}
					else if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/customXml"
							.equals(re.relationshipType)) {
						// Custom XML targets resolve against the slide path and are parsed only
						// when the store lacks them.
						progressMonitor.checkCancelled();
						ResourceKey xmlKey = new ResourceKey(r.path,
								re.target);
						PackagePart xmlPart = new PackagePart(xmlKey);
						if (!partStore.containsEntity(xmlPart)) {
							SAXParserFactory xmlFactory = newParserFactory();
							CustomXmlHandler customXml = new CustomXmlHandler();
							SAXParser xmlParser = xmlFactory.newSAXParser();
							xmlFactory.setNamespaceAware(true);
							InputStream xmlStream = customXmlReader
									.getInputStream(xmlKey.path.substring(1));
							parseAndClose(xmlParser, xmlStream, customXml);
							xmlPart.setContent(customXml);
							xmlPart.setType(PartType.CustomXML);
							partStore.addEntity(xmlPart);
						}

					
					}
				} 
			}
		}
	}

	/**
	 * Returns a new factory that does not load external general or parameter entities, so parsed
	 * parts pull in no outside content. Callers set namespace awareness on the factory themselves.
	 */
	static SAXParserFactory newParserFactory()
			throws ParserConfigurationException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature(
				"http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature(
				"http://xml.org/sax/features/external-parameter-entities", false);
		// The load-external-dtd feature belongs to Apache Xerces. An implementation that doesn't
		// offer it throws SAXException, which is ignored here so the factory is still returned.
		try {
			factory.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd",
					false);
		} catch (SAXException e) {
			// feature not offered by this parser implementation
		}
		return factory;
	}

	/**
	 * load passes increasing values from 0 to 10000; each value goes unchanged to the monitor's
	 * listener.
	 */
	private void reportProgress(int amount) {
		progressMonitor.getListener().onProgress(amount);
	}

	/**
	 * Parses the stream with the handler and closes the stream whether or not the parse succeeds.
	 */
	private static void parseAndClose(SAXParser parser, InputStream stream,
			DefaultHandler handler) throws SAXException, IOException {
		// If close throws after a failed parse, its exception replaces the parse exception, as
		// with any finally block.
		try {
			parser.parse(stream, handler);
		} finally {
			stream.close();
		}
	}
}
