/*
 * Opens an OLE compound file and reads the Word file information block to learn which table stream
 * is used and how the content is protected. setPassword turns a password into a key by XOR or RC4.
 * The two stream getters attach that key to each stream they open. copyStreamsExcept copies the
 * whole entry tree into another compound file, leaving out named top-level entries.
 */
package com.lanrobex.shapes;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;

public final class OleDocumentReader {
	private OleFile storage;
	/**
	 * Key built by setPassword. It is null until a password is set, and setPassword(null) resets
	 * it to null. Each stream receives the value held when it is opened, so setPassword must come
	 * before any stream that should be decrypted.
	 */
	CipherKey table;
	String tableName;
	/**
	 * Taken from the FIB's encrypted flag. It selects the RC4 path in setPassword.
	 */
	private boolean tableStreamPresent;
	boolean encrypted;
	int keyLength;

	public OleDocumentReader(File file) throws IOException,
			FileFormatException {
		this(file, (byte) 0);
	}

	public OleDocumentReader(File file, byte flags) throws IOException,
			FileFormatException {
		storage = OleFile.openFile(file);
		// Get the Word document stream
		try {
			// table is null while the FIB is read, so WordDocument's header is read without a key.
			table = null;

			final FileInformationBlock fib = new FileInformationBlock(
					getWordDocumentStream());

			// Store info related to decryption
			tableName = fib.isUse1Table() ? "1Table" : "0Table";
			tableStreamPresent = fib.isEncrypted();
			encrypted = fib.isObfuscated();
			keyLength = fib.getKey();
			if (!tableStreamPresent) {
				if (encrypted) {
					throw new EndOfStreamException();
				}
			}
		} catch (Exception e) {
			// Closes the compound file on any failure so a half-built reader holds no open handle,
			// then rethrows the original exception.
			storage.close();
			throw e;
		}
	}

	public void close() throws IOException {
		storage.close();
	}

	public void setPassword(String password) throws CryptoException,
			WrongPasswordException, EncodingException, IOException {
		if (password != null) {
			if (encrypted) {
				// The XOR key is derived from the password and the key value read from the FIB.
				final XorObfuscation key = XorKeyFactory.create(password, keyLength);
				table = key.getKey();
			} else if (tableStreamPresent) {
				final SeekableInputStream encryptInfo = storage.openEntry(tableName);
				// The RC4 header is parsed from the table stream. If it spans more bytes than
				// keyLength, the file is rejected. For example, a start of 0 and end of 52 with
				// keyLength 52 passes, but an end of 53 fails.
				final int startPos = (int) encryptInfo.getPosition();
				final Rc4Cipher cipher = CipherFactory.createCipher(
						encryptInfo, password);
				final int endPos = (int) encryptInfo.getPosition();
				if (endPos - startPos > keyLength) {
					throw new UnsupportedException();
				}
				table = cipher.getKey();
			} else {
				// A password given for a file with neither flag set is an error rather than being
				// ignored.
				throw new CryptoException();
			}
		} else {
			table = null;
		}
	}

	/**
	 * Gets an input stream over WordDocument.
	 * 
	 * @return The stream.
	 * @throws IOException
	 */
	public ChainStreamReader getWordDocumentStream() throws IOException {
		ChainStreamReader stream = openStream("WordDocument");
		stream.setCipher(table, 0x44);
		return stream;
	}

	/**
	 * Gets an input stream over Data
	 * 
	 * @return The stream.
	 * @throws IOException
	 */
	public ChainStreamReader getDataStream() throws IOException {
		ChainStreamReader stream = openStream("Data");
		stream.setCipher(table, 0);
		return stream;
	}

	ChainStreamReader openStream(String name) throws IOException {
		return new ChainStreamReader(storage.openEntry(name));
	}

	public void copyStreamsExcept(CompoundFile target,
			HashSet<String> excludeTreeSet) throws IOException {
		// Excluded names are removed only from the top-level listing, so every entry inside a
		// sub-storage is copied.
		final Map<String, Boolean> nodes = storage.listEntries();
		for (final String excludedKey : excludeTreeSet) {
			nodes.remove(excludedKey);
		}
		// One sector-sized buffer is shared by every stream copy throughout the recursion.
		copyStreams(target, nodes, new byte[storage.sectorSize]);
	}

	private void copyStreams(CompoundFile target,
			Map<String, Boolean> entries, byte[] copyBuffer)
			throws IOException {
		for (final Map.Entry<String, Boolean> entry : entries.entrySet()) {
			final String entryName = entry.getKey();
			final boolean isStorage = entry.getValue();
			// A storage is created in the target and entered in the source, its entries are copied
			// recursively, and then both sides step back out, so source and target stay at the
			// same depth.
			if (isStorage) {
				// Recurse sub-trees
				target.writeEntry(entryName);
				target.hasEntry(entryName);
				storage.enterStorage(entryName);
				copyStreams(target, storage.listEntries(), copyBuffer);
				storage.exitStorage();
				target.decrementCount();
			} else {
				// Copy streams
				final ChainStream in = storage
						.openEntry(entryName);
				try {
					final CompoundFileOutputStream out = target.createStream(entryName);
					try {
						int count;
						// Copies until read returns -1. out and in are closed in finally blocks
						// even if a copy fails.
						while ((count = in.read(copyBuffer)) != -1) {
							out.write(copyBuffer, 0, count);
						}
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			}
		}
	}
}
