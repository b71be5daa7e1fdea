package com.lanrobex.shapes;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts an AES stream. The key is derived from the password and checked against the verifier.
 * The first 8 bytes of the source hold the plaintext length, so source positions are 8 ahead of
 * plaintext positions.
 */
public final class AesDecryptor extends DocumentDecryptor
{
	/**
	 * Decrypts one cipher block at a time into outBuffer. The cipher has no chaining, so any block
	 * can be decrypted on its own, which is what lets seek restart at a block boundary.
	 */
	static final class DecryptingInputStream extends SeekableInputStream
	{
		private SeekableInputStream source;
		private final Cipher cipher;
		private byte[] inBuffer;
		private byte[] outBuffer;
		private int outPos, outLen;
		private boolean finished;
		private int blockSize;
		private long position;

		public DecryptingInputStream(SeekableInputStream source,
				Cipher cipher)
		{
			position = 0;
			this.source = source;
			this.cipher = cipher;
			blockSize = cipher.getBlockSize();
			inBuffer = new byte[blockSize];
			outBuffer = new byte[blockSize];
			outPos = outLen = 0;
			finished = false;
		}

		@Override
		public int read() throws IOException
		{
			while (true)
			{
				if (!finished && outPos >= outLen)
				{
					int count = 0;
					outPos = 0;
					outLen = 0;
					// A source read may return fewer bytes than asked for, so reading repeats
					// until a whole block is buffered.
					do
					{
						int i;
						if ((i = source.read(inBuffer, count, blockSize - count)) == -1)
						{
							try
							{
								outLen = cipher.doFinal(outBuffer, 0);
							} catch (Exception e)
							{
								throw new IOException(e.getMessage());
							}
							finished = true;
							break;
						}
						else count += i;
					} while (count != blockSize);
					if (!finished) try
					{
						outLen = cipher.update(inBuffer, 0, blockSize, outBuffer,
								0);
					} catch (ShortBufferException e)
					{
						throw new IOException(e.getMessage());
					}
				} else if (finished)
				{
					if (outPos == outLen) return -1;
					else
					{
						position++;
						return outBuffer[outPos++] & 0xFF;
					}
				} else
				{
					position++;
					return outBuffer[outPos++] & 0xFF;
				}
			}
		}

		@Override
		public void close() throws IOException
		{
			source.close();
		}

		@Override
		public long getLength() throws IOException
		{
			return source.getLength() - 8;
		}

		@Override
		public long getPosition() throws IOException
		{
			return position;
		}

		@Override
		public void seek(long pos) throws IOException
		{
			long diff = position - pos;
			if (diff == 0) return;
			// If the target lies inside the block already decrypted, only the buffer index moves.
			int newPos = (int) (outPos - diff);
			if (newPos >= outLen || newPos < 0)
			{
				// Example with 16-byte blocks: pos 37 gives offset 5 and roundedPos 32. The source
				// is positioned at 40, past the length prefix, and 5 decrypted bytes are skipped.
				int offset = (int) (pos % cipher.getBlockSize());
				int roundedPos = (int) (pos - offset);
				finished = false;
				outPos = outLen = 0;
				source.seek(roundedPos + 8);
				skip(offset);
			} else
			{
				outPos = newPos;
			}
			position = pos;
		}
	}

	private SeekableInputStream stream;
	private long length;
	private Cipher cipher;
	private MessageDigest digest;
	private byte[] key;

	public AesDecryptor(EncryptionInfo info, String password,
			SeekableInputStream stream, final ProgressListener listener)
			throws CryptoException, WrongPasswordException, IOException
	{
		ProgressScale scale = null;
		if (listener != null) scale = new ProgressScale() {
			@Override
			protected final void onProgress(int level) {
				listener.onProgress(level / 10);
			}
		};
		try {
			// No padding: the ciphertext must be whole blocks, and each block decrypts
			// independently.
			cipher = Cipher.getInstance("AES/ECB/NoPadding");
			digest = MessageDigest.getInstance("SHA-1");
		}
		catch (Exception e) {
			throw new CryptoException(e);
		}

		// keySize is in bits and is shifted to bytes, e.g. 256 becomes 32.
		key = KeyDerivation.deriveKey(info.verifier.salt, digest,
				password, scale, info.verifier.verifierHashSize, info.header.keySize >> 3);

		{
			EncryptionVerifier verifier = info.verifier;
			// The verifier and its hash are decrypted in sequence with the derived key. A wrong
			// password yields a hash that differs within the first 20 recomputed SHA-1 bytes.
			initCipher();
			byte[] verifierBytes = cipher.update(verifier.encryptedVerifier);
			byte[] verifierHashBytes = cipher.update(verifier.encryptedVerifierHash);
			byte[] verifierHashRecomputed = digest.digest(verifierBytes);
			boolean match = true;
			for (int i = 0; i < verifierHashRecomputed.length; i++)
				if (verifierHashRecomputed[i] != verifierHashBytes[i]) {
					match = false;
					break;
				}
			if (!match) throw new WrongPasswordException();
		}

		this.stream = stream;
		// The length prefix is read only after the password has been verified. A negative value is
		// rejected.
		length = ByteUtil.readLong(stream);
		if (length < 0) throw new EndOfStreamException();
	}

	private void initCipher() throws CryptoException
	{
		try
		{
			SecretKeySpec aesKey = new SecretKeySpec(key, "AES");
			cipher.init(Cipher.DECRYPT_MODE, aesKey);
		} catch (InvalidKeyException e)
		{
			throw new CryptoException(e);
		}
	}

	@Override
	public final SeekableInputStream openStream() throws IOException
	{
		// Re-initialised before each stream so that state from the verifier check or an earlier
		// stream is not carried over.
		initCipher();
		return new BoundedInputStream(new DecryptingInputStream(stream,
				cipher), length);
	}

	@Override
	public final int getVersion()
	{
		return (int) length;
	}
}
