/*
 * Decrypts a password-protected document whose key material is described by an
 * EncryptionInfoReader. The constructor turns the password into the document key through
 * deriveKey. deriveKey iterates a hash over salt and password, checks the result against the
 * encrypted verifier pair and then decrypts the stored key, with createCipher, createDigest,
 * hashBlock, deriveIv and createKeySpec supplying each piece. The constructor then reads the
 * 8-byte plaintext size and wraps the rest of the file in DecryptingInputStream. That stream
 * decrypts 4096-byte segments on demand, each under an IV hashed from the salt and the segment
 * number, and openStream caps reads at the stored size.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decryptor for Agile Encryption.
 */
public final class AgileDecryptor extends DocumentDecryptor {
	/**
	 * Constants mixed into the iterated hash by hashBlock, so that one password hash yields three
	 * different intermediate keys: one for the verifier input, one for the verifier value and one
	 * for the document key.
	 */
	private static final byte[] inputBlockKey = new byte[]{ (byte) 0xfe, (byte) 0xa7, (byte) 0xd2,
		0x76, 0x3b, 0x4b, (byte) 0x9e, 0x79 };
	private static final byte[] valueBlockKey = new byte[]{ (byte) 0xd7, (byte) 0xaa, 0x0f, 0x6d,
		0x30, 0x61, 0x34, 0x4e };
	private static final byte[] keyBlockKey = new byte[]{ 0x14, 0x6e, 0x0b, (byte) 0xe7,
		(byte) 0xab, (byte) 0xac, (byte) 0xd0, (byte) 0xd6 };

	/**
	 * Plaintext size read from the first 8 bytes of the file; the decrypted segments can run
	 * longer than this.
	 */
	private long totalLength;

	private SeekableInputStream stream;

	/**
	 * Create Decryptor for Agile Encryption.
	 *
	 * @param info     EncryptionInfo structure.
	 * @param password Decryption password.
	 * @param file     Encrypted document.
	 * @throws CryptoException        In case of an error during en-/decryption.
	 * @throws WrongPasswordException If the password is wrong.
	 * @throws IOException            In case of an IO error.
	 */
	public AgileDecryptor(final EncryptionInfoReader info, final String password,
		final SeekableInputStream file)
		throws CryptoException, WrongPasswordException, IOException {
		// UTF-16LE gives two bytes per char, so "ab" becomes 4 bytes, which deriveKey hashes after
		// the salt.
		final byte[] passwordBytes = password.getBytes("UTF-16LE");
		final byte[] key = deriveKey(passwordBytes, info.encryptedKey, info.keyData.keyBits);

		// Reading the size here leaves file at the first encrypted byte, which
		// DecryptingInputStream assumes; its getLength and seek also account for these 8 bytes.
		totalLength = ByteUtil.readLong(file);

		final EncryptionInfoReader.KeyDataInfo keyData = info.keyData;
		final Cipher cipher = createCipher(keyData.cipherAlgorithm, keyData.cipherChaining);
		final MessageDigest digest = createDigest(keyData.hashAlgorithm);

		// If the declared sizes do not match the actual cipher or digest, the key-data description
		// does not fit these algorithms, so decryption is refused before any data is read.
		if (keyData.blockSize != cipher.getBlockSize())
			throw new CryptoException();
		if (keyData.hashSize != digest.getDigestLength())
			throw new CryptoException();

		final SecretKeySpec keySpec = new SecretKeySpec(key, keyData.cipherAlgorithm);
		// The key-data salt serves as the base IV; the IV of each segment is hashed from it plus
		// the segment number.
		stream = new DecryptingInputStream(file, digest, cipher, keySpec, keyData.saltValue);
	}

	/**
	 * Returns the document key, or throws WrongPasswordException when the verifier check fails;
	 * each digest() call resets the shared digest, so every later step starts from a clean state.
	 */
	private static byte[] deriveKey(final byte[] password,
		final EncryptionInfoReader.EncryptedKeyInfo params, final int keySize)
		throws CryptoException, WrongPasswordException {
		try {
			final Cipher cipher = createCipher(params.cipherAlgorithm, params.cipherChaining);
			final MessageDigest digest = createDigest(params.hashAlgorithm);

			if (params.blockSize != cipher.getBlockSize())
				throw new CryptoException();
			if (params.hashSize != digest.getDigestLength())
				throw new CryptoException();

			digest.update(params.saltValue);
			digest.update(password);
			// Initial hash is hash(salt followed by password).
			byte[] iterHash = digest.digest();

			final byte[] iterId = new byte[4];
			// Each round hashes the round number as 4 bytes followed by the previous hash and
			// writes the result back into iterHash, which works because iterHash has exactly the
			// digest length; with spinCount 0 the initial hash is used unchanged.
			for (int i = 0; i < params.spinCount; i++) {
				ByteUtil.putInt(iterId, 0, i);
				digest.update(iterId);
				digest.update(iterHash);
				digest.digest(iterHash, 0, iterHash.length);
			}

			// All three keys come from the same iterated hash and differ only in the block
			// constant; the two verifier keys use params.keyBits, while the final one uses the
			// caller's keySize.
			byte[] intermediateKey = hashBlock(digest, iterHash, inputBlockKey, params.keyBits);
			// With a null block key, deriveIv uses the salt itself, cut or padded to the block
			// size, so all three decryptions here share one IV.
			byte[] iv = deriveIv(digest, params.saltValue, null, params.blockSize);
			cipher.init(Cipher.DECRYPT_MODE, createKeySpec(params.cipherAlgorithm,
				intermediateKey), new IvParameterSpec(iv));
			byte[] inputBlockDecrypted = cipher.doFinal(params.encryptedVerifierHashInput);

			intermediateKey = hashBlock(digest, iterHash, valueBlockKey, params.keyBits);
			iv = deriveIv(digest, params.saltValue, null, params.blockSize);
			cipher.init(Cipher.DECRYPT_MODE, createKeySpec(params.cipherAlgorithm,
				intermediateKey), new IvParameterSpec(iv));
			byte[] valueBlockDecrypted = cipher.doFinal(params.encryptedVerifierHashValue);

			// verify password hash
			byte[] verifierHash = digest.digest(inputBlockDecrypted);
			// The hash of the decrypted input must equal the decrypted value, which is padded to
			// whole blocks (a 20-byte SHA-1 hash to 32); otherwise the password is wrong.
			if (!Arrays.equals(verifierHash, Arrays.copyOf(valueBlockDecrypted, verifierHash.length)))
				throw new WrongPasswordException();

			// now finally, get the encrypted key
			intermediateKey = hashBlock(digest, iterHash, keyBlockKey, keySize);
			iv = deriveIv(digest, params.saltValue, null, params.blockSize);
			cipher.init(Cipher.DECRYPT_MODE, createKeySpec(params.cipherAlgorithm,
				intermediateKey), new IvParameterSpec(iv));
			// At this point a wrong password has already been rejected, so these bytes are
			// returned as the document key without further checks.
			return cipher.doFinal(params.encryptedKeyValue);
		} catch (DigestException e) {
			// Every checked crypto failure is wrapped in CryptoException; only the verifier
			// mismatch above becomes WrongPasswordException.
			throw new CryptoException(e);
		} catch (InvalidKeyException e) {
			throw new CryptoException(e);
		} catch (InvalidAlgorithmParameterException e) {
			throw new CryptoException(e);
		} catch (IllegalBlockSizeException e) {
			throw new CryptoException(e);
		} catch (BadPaddingException e) {
			throw new CryptoException(e);
		}
	}

	/**
	 * Maps the algorithm and chaining names to a JCE transformation: AES or DES with CBC or CFB
	 * get an explicit unpadded transformation, and any other combination passes the algorithm name
	 * to Cipher.getInstance unchanged.
	 */
	private static Cipher createCipher(final String algorithm, final String mode)
		throws CryptoException {
		try {
			final Cipher cipher;
			if ("ChainingModeCBC".equals(mode)) {
				if ("AES".equals(algorithm)) {
					// With NoPadding in CBC mode, input lengths must be whole blocks, otherwise
					// doFinal throws and the caller reports a CryptoException.
					cipher = Cipher.getInstance("AES/CBC/NoPadding");
				} else if ("DES".equals(algorithm)) {
					cipher = Cipher.getInstance("DES/CBC/NoPadding");
				} else {
					cipher = Cipher.getInstance(algorithm);
				}
			} else if ("ChainingModeCFB".equals(mode)) {
				if ("AES".equals(algorithm)) {
					cipher = Cipher.getInstance("AES/CFB/NoPadding");
				} else if ("DES".equals(algorithm)) {
					cipher = Cipher.getInstance("DES/CFB/NoPadding");
				} else {
					cipher = Cipher.getInstance(algorithm);
				}
			} else {
				cipher = Cipher.getInstance(algorithm);
			}
			return cipher;
		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException(e);
		} catch (NoSuchPaddingException e) {
			throw new CryptoException(e);
		}
	}

	/**
	 * Hashes iterHash followed by blockKey and sizes the result to valueBits/8 bytes. A shorter
	 * result truncates the hash: 128 bits from SHA-1 keeps 16 of the 20 bytes. An equal or longer
	 * result is prefilled with 0x36 and the hash written at its start: 256 bits from SHA-1 gives
	 * 20 hash bytes, then 12 bytes of 0x36.
	 */
	private static byte[] hashBlock(final MessageDigest digest, final byte[] iterHash,
		final byte[] blockKey, final int valueBits)
		throws DigestException {
		final byte[] finalHash = new byte[valueBits >> 3];
		digest.update(iterHash);
		digest.update(blockKey);

		if (finalHash.length < digest.getDigestLength()) {
			final byte[] buffer = digest.digest();
			System.arraycopy(buffer, 0, finalHash, 0, finalHash.length);
		} else {
			Arrays.fill(finalHash, (byte) 0x36);
			// Writing in place needs finalHash to be at least as long as the digest, which this
			// branch guarantees.
			digest.digest(finalHash, 0, finalHash.length);
		}

		return finalHash;
	}

	/**
	 * Builds a blockSize-byte IV from hash(salt followed by blockKey), or from the salt itself
	 * when blockKey is null; the source is truncated, or padded with 0x36 when shorter, so a
	 * 20-byte SHA-1 hash gives a 16-byte AES IV from its first 16 bytes.
	 */
	private static byte[] deriveIv(final MessageDigest digest, final byte[] salt,
		final byte[] blockKey, final int blockSize) {
		final byte[] iv = new byte[blockSize];
		Arrays.fill(iv, (byte) 0x36);

		byte[] buffer = salt;

		if (blockKey != null) {
			digest.update(salt);
			digest.update(blockKey);
			buffer = digest.digest();
		}

		System.arraycopy(buffer, 0, iv, 0, Math.min(buffer.length, iv.length));

		return iv;
	}

	private static SecretKeySpec createKeySpec(final String algorithm, final byte[] key) {
		if ("AES".equals(algorithm)) {
			return new SecretKeySpec(key, "AES");
		} else if ("DES".equals(algorithm)) {
			return new SecretKeySpec(key, "DES");
		} else {
			return new SecretKeySpec(key, algorithm);
		}
	}

	/**
	 * Translates the accepted hash names such as SHA-1 or SHA256 into names for
	 * MessageDigest.getInstance; other names pass through unchanged, and an unavailable algorithm
	 * becomes a CryptoException.
	 */
	private static MessageDigest createDigest(final String algorithm) throws CryptoException {
		try {
			if ("SHA-1".equals(algorithm)) {
				return MessageDigest.getInstance("SHA1");
			} else if ("SHA256".equals(algorithm)) {
				return MessageDigest.getInstance("SHA256");
			} else if ("SHA384".equals(algorithm)) {
				return MessageDigest.getInstance("SHA384");
			} else if ("SHA512".equals(algorithm)) {
				return MessageDigest.getInstance("SHA512");
			} else if ("MD5".equals(algorithm)) {
				return MessageDigest.getInstance("MD5");
			} else {
				return MessageDigest.getInstance(algorithm);
			}
		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException(e);
		}
	}

	/**
	 * Returns the size of the decrypted data.
	 *
	 * @return Size read from the start of the encrypted stream.
	 */
	@Override
	public final int getVersion() {
		return (int)totalLength;
	}

	/**
	 * Opens a stream over the decrypted data, limited to its size.
	 *
	 * @return A stream of the decrypted data.
	 */
	@Override
	public final SeekableInputStream openStream() throws IOException {
		// The bound hides decrypted bytes past the stored size, since the ciphertext can extend
		// beyond it to fill whole blocks.
		return new BoundedInputStream(stream, totalLength);
	}

	// Decrypts the stream in segments of 4096 bytes, each with its own IV.
	static final class DecryptingInputStream extends SeekableInputStream {
		/**
		 * Each ciphertext read is at most 4096 bytes, the segment size, so one read spans at most
		 * two segments.
		 */
		private final byte[] inBuffer = new byte[4096];
		private final MessageDigest digest;
		private final SecretKeySpec keySpec;
		private final byte[] iv;
		private SeekableInputStream input;

		private Cipher cipher;
		/**
		 * Grown on demand to cipher.getOutputSize(4096) and reused; the range from outPos to
		 * outLength holds decrypted data not yet returned.
		 */
		private byte[] outBuffer;
		private int outLength, outPos;
		private boolean eof;
		/**
		 * blockIndex is the number of the next segment resetCipher will start, so the current
		 * segment is blockIndex - 1; blockRemaining counts the ciphertext bytes still in the
		 * current segment.
		 */
		private int blockIndex, blockRemaining;
		/**
		 * Offset in the decrypted data of the next byte read returns.
		 */
		private int position;
		private byte[] counterBytes = new byte[4];

		public DecryptingInputStream(final SeekableInputStream input,
			final MessageDigest digest, final Cipher cipher, final SecretKeySpec keySpec,
			final byte[] iv) throws CryptoException {
			this.input = input;
			this.digest = digest;
			this.cipher = cipher;
			this.keySpec = keySpec;
			this.iv = iv;
			blockIndex = 0;
			blockRemaining = 0;
			this.position = 0;

			try {
				// Starts segment 0 and moves blockIndex to 1; any failure here is rethrown as a
				// CryptoException without its cause.
				resetCipher();
				blockRemaining = 4096;
			} catch (Exception e) {
				throw new CryptoException();
			}
		}

		@Override
		public int read() throws IOException {
			while (true) {
				if (eof) {
					if (outPos == outLength) {
						return -1;
					} else {
						position++;
						return outBuffer[outPos++] & 0xff;
					}
				} else if (outPos < outLength) {
					position++;
					return outBuffer[outPos++] & 0xff;
				} else {
					// read next block of data
					outPos = 0;
					outLength = 0;

					// update can return nothing while less than a full cipher block has arrived,
					// so reading continues until output appears or the input ends.
					while (outLength == 0) {
						int outSize = cipher.getOutputSize(inBuffer.length);
						if (outBuffer == null || outBuffer.length < outSize) {
							outBuffer = new byte[outSize];
						}

						int length = input.read(inBuffer);
						// At end of input, doFinal flushes what the cipher still holds; eof then
						// makes later calls drain the buffer and return -1.
						if (length == -1) {
							try {
								outLength += cipher.doFinal(outBuffer, 0);
							} catch (Exception e) {
								throw new IOException(e.getMessage());
							}
							eof = true;
							break;
						}

						try {
							// decrypt
							if (length <= blockRemaining) {
								outLength += cipher.update(inBuffer, 0, length, outBuffer, 0);
								blockRemaining -= length;
							} else {
								// blockRemaining is 0 right after seek or when a segment ended
								// exactly at a read boundary; then there is nothing to finish, and
								// only the restart happens.
								if (blockRemaining > 0) {
									outLength += cipher.update(inBuffer, 0, blockRemaining, outBuffer, 0);
									outLength += cipher.doFinal(outBuffer, outLength);
								}

								resetCipher();
								outLength += cipher.update(inBuffer, blockRemaining, length -
									blockRemaining, outBuffer, outLength);
								blockRemaining = 4096 - (length - blockRemaining);
							}
						} catch (Exception e) {
							throw new CryptoException(e);
						}
					}
				}
			}
		}

		@Override
		public void close() throws IOException {
			input.close();
		}

		/**
		 * Writes blockIndex into counterBytes, hashes it after the salt to get this segment's IV,
		 * and re-inits the cipher; blockIndex then advances, so segments must be started in order.
		 */
		private void resetCipher() throws InvalidKeyException, InvalidAlgorithmParameterException {
			ByteUtil.putInt(counterBytes, 0, blockIndex++);
			final byte[] blockIv = deriveIv(digest, iv, counterBytes, cipher.getBlockSize());
			cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(blockIv));
		}

		@Override
		public long getLength() throws IOException {
			return input.getLength() - 8;    // minus length of unencrypted size field
		}

		@Override
		public long getPosition() {
			return position;
		}

		@Override
		public void seek(final long targetPosition) throws IOException {
			if (targetPosition < 0 || targetPosition > input.getLength()) {
				throw new IOException();
			}

			int targetBlock = (int)(targetPosition / 4096);
			if (targetBlock + 1 == blockIndex) {
				// within the current block the buffered output can be reused
				long offset = targetPosition - position;
				if (offset == 0) {
					return;
				} else if (offset > 0) {
					if (skip(offset) != offset) {
						throw new IOException();
					}
					return;
				} else if (outPos + offset >= 0) {
					// Moving backwards works only while the target is still in outBuffer; a target
					// further back falls through to a full reseek of its segment.
					outPos = (int)(outPos + offset);
					position = (int)targetPosition;
					return;
				}
			}

			// For target 10000 in segment 2 (10000 / 4096), the segment starts at plaintext offset
			// 8192, so the file is positioned at 8 + 8192 and 1808 bytes are decrypted and
			// skipped.
			final int blockOffset = targetBlock * 4096;
			final long delta = targetPosition - blockOffset;

			input.seek(8 + blockOffset);
			// Clearing blockRemaining and setting blockIndex to the target segment makes the next
			// read restart the cipher with that segment's IV before it decrypts anything.
			blockRemaining = 0;
			outLength = outPos = 0;
			eof = false;
			blockIndex = targetBlock;
			position = blockOffset;
			if (skip(delta) != delta) {
				throw new IOException();
			}
		}
	}
}
