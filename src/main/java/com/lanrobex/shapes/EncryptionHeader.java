package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Fixed header fields as read from the stream; the remaining bytes hold the provider name in
 * UTF-16LE.
 */
public final class EncryptionHeader
{
	public static final class Flags
	{
		public static final int fCryptoAPI = 0x00000004;
		public static final int fDocProps = 0x00000008;
		public static final int fExternal = 0x00000010;
		public static final int fAES = 0x00000020;
	}

	public static final class AlgId
	{
		public static final int AES128 = 0x660E;
		public static final int AES192 = 0x660F;
		public static final int AES256 = 0x6610;
	}

	public static final class AlgHashId
	{
		public static final int sha1 = 0x00008004;
	}

	public final int flags;
	public final int algId;
	public final int algIdHash;
	public final int keySize;
	public final int providerType;
	public final String cspName;

	/*
	 * Only the key size and provider name are taken from the arguments;
	 * the other fields always get the RC4 CryptoAPI values.
	 */
	public EncryptionHeader(int flags, int algId, int algIdHash, int keySize, int providerType, String cspName)
	{
		this.flags = Flags.fCryptoAPI | Flags.fDocProps;
		this.algId = 0x6801; // RC4
		this.algIdHash = AlgHashId.sha1;
		this.keySize = keySize;
		this.providerType = 1;
		this.cspName = cspName;
	}

	public EncryptionHeader(InputStream is) throws IOException
	{
		// headerLength counts the bytes after itself. The fixed fields take 32 bytes, so a value
		// of 32 + 2n leaves n UTF-16LE characters for the name.
		int headerLength = ByteUtil.readInt(is);

		flags = ByteUtil.readInt(is);
		headerLength -= 4;
		// The field after the flags must be zero.
		if (ByteUtil.readInt(is) != 0) throw new EndOfStreamException();
		headerLength -= 4;

		algId = ByteUtil.readInt(is);
		headerLength -= 4;
		algIdHash = ByteUtil.readInt(is);
		headerLength -= 4;
		keySize = ByteUtil.readInt(is);
		headerLength -= 4;
		providerType = ByteUtil.readInt(is);
		headerLength -= 4;
		readBytes(is, 8);
		headerLength -= 8;
		// A negative remainder means the declared length cannot even hold the fixed fields.
		if (headerLength < 0) throw new EndOfStreamException();
		byte[] bytes = readBytes(is, headerLength);

		cspName = new String(bytes, "UTF-16LE");
	}

	/**
	 * Reads exactly length bytes in chunks of at most 4096. Throws if the stream ends early; a
	 * length of 0 returns an empty array.
	 */
	private static byte[] readBytes(InputStream is, int length) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] chunk = new byte[Math.min(length, 4096)];
		int remaining = length;
		while (remaining > 0)
		{
			int n = is.read(chunk, 0, Math.min(chunk.length, remaining));
			if (n <= 0) throw new EndOfStreamException();
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}
}
