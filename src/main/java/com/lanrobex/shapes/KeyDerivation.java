package com.lanrobex.shapes;

import java.io.UnsupportedEncodingException;
import java.security.DigestException;
import java.security.MessageDigest;

final class KeyDerivation
{
	/**
	 * pKey must be at most 64 bytes. A block is hashed with pKey XORed with 0x36 and padded with
	 * 0x36, then again with 0x5c. The result is the first digest alone when size exceeds
	 * blockSize; otherwise both are concatenated. For AES-128, 20 > 16 gives 20 bytes; for
	 * AES-256, 20 <= 32 gives 40 bytes.
	 */
	private static byte[] hmacDigest(byte[] pKey, MessageDigest sha1, int size, int blockSize)
	{
		byte[] key = new byte[64];
		for (int j = 0; j < pKey.length; j++) key[j] = (byte) (pKey[j] ^ 0x36);
		for (int j = pKey.length; j < key.length; j++) key[j] = 0x36;
		byte[] digest = sha1.digest(key);
		if (size > blockSize) return digest;

		for (int j = 0; j < pKey.length; j++) key[j] = (byte) (pKey[j] ^ 0x5c);
		for (int j = pKey.length; j < key.length; j++) key[j] = 0x5c;
		byte[] digest2 = sha1.digest(key);
		byte[] ret = new byte[digest.length + digest2.length];
		System.arraycopy(digest, 0, ret, 0, digest.length);
		System.arraycopy(digest2, 0, ret, digest.length, digest2.length);
		return ret;
	}

	public static byte[] deriveKey(byte[] salt, MessageDigest sha1,
		String password, ProgressScale scale, int size, int keySize)
		throws EncodingException
	{
		try
		{
			// The initial hash covers the salt followed by the UTF-16LE password.
			sha1.update(salt);
			byte[] temp = sha1.digest(password.getBytes("UTF-16LE"));
			
			{
				try
				{
					byte[] buffer = new byte[4];
					int count = 0;
					int j = 0;
					// 50000 rounds, each hashing a 4-byte counter then the previous hash, written
					// back into temp in place.
					for (int i = 0; i < 50000; i++)
					{
						ByteUtil.writeInt(buffer, 0, i);
						sha1.update(buffer);
						sha1.update(temp);
						sha1.digest(temp, 0, temp.length);
						if (scale != null && count == 50)
						{
							count = 0;
							scale.setProgress(++j);
						}
						count++;
					}
				}
				catch (DigestException e)
				{
					throw new RuntimeException(e);
				}
			}

			// The final hash appends block number 0.
			sha1.update(temp);
			byte[] block = new byte[4];
			ByteUtil.writeInt(block, 0, 0);
			byte[] digest = hmacDigest(sha1.digest(block), sha1, size, keySize);
			byte[] key = new byte[keySize];
			System.arraycopy(digest, 0, key, 0, key.length);
			return key;

		}
		catch (UnsupportedEncodingException e) {throw new EncodingException();}
	}
}
