package com.lanrobex.shapes;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

/**
 * Relationships of the main document part. Known types stay in memory; all others are appended to
 * the scratch file and read back by offset.
 */
public final class DocumentPart2 extends PackageRelationships {
	/**
	 * The mapping from supported relationship types to an integer ID.
	 */
	private HashMap<String, Integer> relTypeIds;

	/**
	 * The relationships of the supported types, keyed by the integer ID of their type.
	 */
	HashMap<Integer, Relationship2> partsByType;

	/**
	 * This contains the offsets to the Relationship2 block for each non-numeric relationship ID.
	 */
	private HashMap<String, Integer> offsetsByRId;

	/**
	 * The offsets to the Relationship2 blocks for each numeric relationship ID, keyed by
	 * the number that follows "rId".
	 */
	private IntToIntMap numericIdOffsets;

	/**
	 * Scratch file holding the relationships of types that are not in relTypeIds.
	 */
	protected transient RandomAccessFile file;

	public DocumentPart2()
	{
		super("word/", "document.xml");
	}

	public DocumentPart2(ZipArchive archive, String path, String relationshipPart, RandomAccessFile scratch)
			throws Exception
	{
		super(path, relationshipPart);
		if (scratch != null)
			this.file = scratch;
		// Runs after file is assigned, because loading calls addRelationship, which may write to
		// it.
		load(archive); // the superclass load
	}

	@Override
	protected final void reset()
	{
		super.reset();
		relTypeIds = new HashMap<String, Integer>();
		// IDs follow insertion order from 0. Inserting a type in the middle renumbers every later
		// one.
		int id = 0;

		// Relationship types relative to http://schemas.openxmlformats.org/
		relTypeIds.put("officeDocument/2006/relationships/fontTable", id++);
		relTypeIds.put("officeDocument/2006/relationships/styles", id++);
		relTypeIds.put("officeDocument/2006/relationships/theme", id++);
		relTypeIds.put("officeDocument/2006/relationships/numbering", id++);
		relTypeIds.put("officeDocument/2006/relationships/comments", id++);
		relTypeIds.put("officeDocument/2006/relationships/footnotes", id++);
		relTypeIds.put("officeDocument/2006/relationships/endnotes", id++);
		relTypeIds.put("officeDocument/2006/relationships/settings", id++);

		relTypeIds.put("officeDocument/2006/relationships/header", id++);
		relTypeIds.put("officeDocument/2006/relationships/footer", id++);

		relTypeIds.put("officeDocument/2006/relationships/image", id++);

		partsByType = new HashMap<Integer, Relationship2>();
		offsetsByRId = new HashMap<String, Integer>();
		numericIdOffsets = new IntToIntMap();
	}

	@Override
	protected final void addRelationship(String dir, String type, String id, String mode) throws XmlParseException
	{
		if (type.startsWith("http://schemas.openxmlformats.org/")) {
			// Chop to the relationships-relative URI (all but the http part).
			String relativeType = type.substring(34);

			Integer part = relTypeIds.get(relativeType);
			if (part != null) {
				// Known type, kept in memory.
				Relationship2 r = new Relationship2(id, dir, type, mode);
				relationships.put(id, r);
				// One entry per type; a second header replaces the first here, though both stay in
				// relationships.
				partsByType.put(part, r);
				return;
			}
		}
		// Any other type needs the scratch file.
		Assert.assertNotNull(file);
		try
		{
			file.seek(file.length()); // seek to the end of the file
			int offset = (int)file.getFilePointer(); // cache the current offset
			file.writeUTF(dir);
			file.writeUTF(type);
			// A null mode is stored as "", so three strings always follow each offset. readPart
			// gives back "" rather than null.
			if (mode == null)
				file.writeUTF("");
			else
				file.writeUTF(mode);

			// "rId12" is stored under key 12 in the numeric map. "rIdX" or a bare "rId" fails to
			// parse and falls back to the string map.
			if (!id.startsWith("rId"))
				offsetsByRId.put(id, offset);
			else {
				try {
					int value = Integer.parseInt(id.substring(3));
					numericIdOffsets.append(value, offset);
				}
				catch (NumberFormatException e) {
					offsetsByRId.put(id, offset);
				}
			}
		}
		catch (IOException e) {
			throw new XmlParseException(e);
		}
	}

	/**
	 * The relationship of a part type ("officeDocument/2006/relationships/styles"); when the
	 * document has none, one to the default part name, which is not added to the relationships.
	 */
	public final Relationship2 findByType(String defaultName, String type)
	{
		Integer part = relTypeIds.get(type);
		Relationship2 r = part == null ? null : partsByType.get(part);
		return r != null ? r : new Relationship2(null, defaultName, "http://schemas.openxmlformats.org/" + type, null);
	}

	// Caller is responsible for catching IOException
	private Relationship2 readPart(Integer offset, String id) throws IOException
	{
		Relationship2 result = null;
		// Returns null when there is no offset or no scratch file.
		if (offset != null && file != null) {
			long position = file.getFilePointer();
			try {
				file.seek(offset);
				result = new Relationship2(id, file.readUTF(), file.readUTF(), file.readUTF());
			}
			finally {
				// Restores the pointer so that readPart leaves the file position as it found it.
				file.seek(position); // return it to the previous position
			}
		}
		return result;
	}

	@Override
	public final Relationship2 getRelationship(String id) throws XmlParseException
	{
		Relationship2 r = null;
		if (id == null)
			;
		else if ((r = super.getRelationship(id)) != null)
			;
		else {
			Integer offset;
			if ( id.startsWith("rId"))
			{
				// Look up in the numeric array.
				try {
					int value = Integer.parseInt(id.substring(3));
					offset = numericIdOffsets.get(value, -1);
					// File offsets are never negative, so -1 only means absent. Numeric ids never
					// reach the string map, so no fallback is needed.
					if (offset == -1) // we never received this relationship
						return null;
				}
				catch (NumberFormatException e) {
					offset = offsetsByRId.get(id);
				}
			}
			else
				offset = offsetsByRId.get(id);
			if (offset != null)
				try
				{
					r = readPart(offset, id);
				}
				catch (IOException e)
				{
					throw new XmlParseException(e);
				}
		}
		return r;
	}

	@Override
	public final void forEachRelationship(XmlWriter writer) throws IOException
	{
		super.forEachRelationship(writer);
		// In-memory relationships are written first, then numeric ids in map order, then string
		// ids in HashMap order.
		for(int i = 0; i < numericIdOffsets.size(); ++i)
			writer.writeRelationship(
					readPart(numericIdOffsets.valueAt(i), "rId" + numericIdOffsets.keyAt(i)));
		for(Map.Entry<String, Integer> e : offsetsByRId.entrySet())
			writer.writeRelationship(readPart(e.getValue(), e.getKey()));
	}
}
