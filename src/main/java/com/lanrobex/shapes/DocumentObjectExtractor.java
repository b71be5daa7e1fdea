package com.lanrobex.shapes;

import com.lanrobex.office.TempFileManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
			} else if (record instanceof DocumentContainer2) {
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
		while (readFully(pictures, header) == header.length) {
			owner.checkCancelled();
			int instance = (ByteUtil.readShort(header, 0) & 0xFFFF) >> 4;
			int type = ByteUtil.readShort(header, 2) & 0xFFFF;
			int length = ByteUtil.readInt(header, 4);
			byte[] body = new byte[length];
			if (length < 0 || readFully(pictures, body) != length) {
				break;
			}
			if (type >= 0xF018 && type <= 0xF117) {
				// one 16-byte id, two for the instances with an odd low bit; then a one-byte tag
				// for bitmaps or a 34-byte header for metafiles (EMF, WMF, PICT: types 2..4)
				int uids = (instance & 1) == 1 ? 32 : 16;
				int kind = type - 0xF018;
				int skip = uids + (kind >= 2 && kind <= 4 ? 34 : 1);
				if (skip <= body.length) {
					BlipFactory blip = BlipFactory.create((byte) kind);
					byte[] picture = new byte[body.length - skip];
					System.arraycopy(body, skip, picture, 0, picture.length);
					blip.setData(picture);
					blip.baseData = body;
					PictureCacheEntry entry = new PictureCacheEntry(new ResourceKey("/", "OliveArtPicture", (int) offset));
					entry.store(tempFileManager.createTempFile("blip", ".dat"), tempFileManager.createTempFile("blip", ".rec"), blip);
					storage.addEntity(entry);
				}
			}
			offset += 8 + length;
		}
	}

	private static int readFully(InputStream in, byte[] buffer) throws IOException {
		int done = 0;
		while (done < buffer.length) {
			int n = in.read(buffer, done, buffer.length - done);
			if (n < 0) {
				break;
			}
			done += n;
		}
		return done;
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
