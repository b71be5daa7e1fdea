package com.lanrobex.shapes;

import com.lanrobex.office.TempFileManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * Reads a binary presentation into the registry: every persist object of the "PowerPoint
 * Document" stream (latest edit first) as a StorageEntry under the key its loaders look up
 * (DocumentContainer, MainMasterContainer/SlideContainer/NotesContainer with the persist id), and
 * every picture of the "Pictures" stream as a PictureCacheEntry under its offset (OliveArtPicture).
 */
public final class DocumentObjectExtractor {
	EntityRegistry storage;
	PptExtractor owner;
	TempFileManager tempFileManager;
	boolean completed;

	/** The file extension of each picture kind from 2 (EMF) to 7 (DIB). */
	private static final String[] EXTENSIONS = {"emf", "wmf", "pict", "jpg", "png", "dib"};

	/** Sends the progress (0..10000) to the owner's listener and stops when it was cancelled. */
	final void reportProgress(int progress) throws ExtractCancelledException {
		owner.checkCancelled();
		if (owner.getListener() != null) {
			owner.getListener().onProgress(progress);
		}
	}

	final void extract(PersistDirectory directory) throws IOException, ExtractCancelledException {
		Set<Integer> ids = new TreeSet<Integer>();
		for (PersistDirectory.Entry<UserEditAtom, PersistDirectoryAtom> entry : directory.entries) {
			entry.value.collectPersistIds(ids);
		}
		for (int id : ids) {
			owner.checkCancelled();
			// The encryption's own persist object (CryptSession10Container) is stored in the clear
			// and read by PersistDirectory.open; every other one is decrypted with the password's
			// key when the document has one.
			if (id == directory.currentOffset) {
				continue;
			}
			PowerPointStream stream = new PowerPointStream(directory, id);
			stream.setCryptoFactory(directory.document);
			byte[] data = readAll(stream);
			BaseRecord[] records = BaseRecord.parseRecords(data, 0, data.length);
			if (records.length == 0) {
				continue;
			}
			BaseRecord record = records[0];
			ResourceKey key;
			if (record instanceof DocumentRecord) {
				key = new ResourceKey("/", "DocumentContainer");
			} else if (record instanceof MainMasterContainer) {
				key = new ResourceKey("/", "MainMasterContainer", id);
			} else if (record instanceof PptSlideContainer) {
				key = new ResourceKey("/", "SlideContainer", id);
			} else if (record instanceof NotesContainer) {
				key = new ResourceKey("/", "NotesContainer", id);
			} else {
				continue;
			}
			storage.addEntity(new StorageEntry(key, record));
		}
	}

	/** Each picture record (blip, 0xF018..0xF117) at its stream offset. */
	final void extractPictures(BlockStream pictures) throws IOException, ExtractCancelledException {
		byte[] header = new byte[8];
		long offset = 0;
		// a record stops at the stream's length, which BlockStream does not read past
		while (offset + header.length <= pictures.getLength()) {
			owner.checkCancelled();
			read(pictures, header, 0, header.length);
			int instance = (ByteUtil.readShort(header, 0) & 0xFFFF) >> 4;
			int type = ByteUtil.readShort(header, 2) & 0xFFFF;
			int length = ByteUtil.readInt(header, 4);
			if (length < 0 || length > pictures.getLength() - offset - header.length) {
				break;
			}
			// one 16-byte id, two for the instances with an odd low bit; then a one-byte tag
			// for bitmaps or a 34-byte header for metafiles (EMF, WMF, PICT: types 2..4)
			int uids = (instance & 1) == 1 ? 32 : 16;
			int kind = type - 0xF018;
			int skip = uids + (kind >= 2 && kind <= 4 ? 34 : 1);
			boolean blip = type >= 0xF018 && type <= 0xF117 && skip <= length;
			byte[] body = new byte[length];
			for (int start = 0, end; start < length; start = end) {
				end = !blip ? length : start < uids ? start + 16 : start < skip ? skip : length;
				read(pictures, body, start, end - start);
			}
			if (blip) {
				BlipFactory picture = BlipFactory.create((byte) kind);
				picture.setData(Arrays.copyOfRange(body, skip, length));
				picture.baseData = body;
				PictureCacheEntry entry = new PictureCacheEntry(new ResourceKey("/", "OliveArtPicture", (int) offset));
				entry.setLabel(kind == 0x11 ? "tiff" : kind >= 2 && kind <= 7 ? EXTENSIONS[kind - 2] : "bin");
				entry.store(tempFileManager.createTempFile("blip", ".dat"), tempFileManager.createTempFile("blip", ".rec"), picture);
				storage.addEntity(entry);
			}
			offset += 8 + length;
		}
	}

	/** Reads one part of a picture record; an encrypted file encrypts each part on its own, from
	 * block 0: the record header, each id, the picture's header and its data. */
	private static void read(BlockStream in, byte[] buffer, int start, int length) throws IOException {
		in.resetBlockInfo();
		for (int done = 0; done < length; ) {
			done += in.read(buffer, start + done, length - done);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
