package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

public final class EncryptionInfo
{
	/**
	 * Both fCryptoAPI and fAES must be set. Having fDocProps or fExternal set also fails. Bits
	 * outside these four are not checked.
	 */
	private static void checkFlags(int flags) throws CryptoException, EndOfStreamException
	{
		// Only fCryptoAPI and fAES may be set among the known flags.
		if ((flags & (EncryptionHeader.Flags.fCryptoAPI | EncryptionHeader.Flags.fDocProps
				| EncryptionHeader.Flags.fExternal | EncryptionHeader.Flags.fAES))
				!= (EncryptionHeader.Flags.fCryptoAPI | EncryptionHeader.Flags.fAES))
			throw new CryptoException();
	}
	
	public final EncryptionVerifier verifier;
	public final EncryptionHeader header;

	public EncryptionInfo(InputStream is) throws CryptoException, EndOfStreamException, IOException
	{
		// The flags appear once before the header and again inside it; both copies must pass.
		checkFlags(ByteUtil.readInt(is));

		header = new EncryptionHeader(is);
		checkFlags(header.flags);
		// The algorithm id and the key size must agree, e.g. AES192 requires exactly 192.
		switch (header.algId)
		{
		case EncryptionHeader.AlgId.AES128:
			if (header.keySize != 128) throw new EndOfStreamException();
			break;
		case EncryptionHeader.AlgId.AES192:
			if (header.keySize != 192) throw new EndOfStreamException();
			break;
		case EncryptionHeader.AlgId.AES256:
			if (header.keySize != 256) throw new EndOfStreamException();
			break;
		default:
			throw new EndOfStreamException();
		}
		switch (header.algIdHash)
		{
		case EncryptionHeader.AlgHashId.sha1:
			break;
		default:
			throw new EndOfStreamException();
		}

		// The encrypted hash is read as 32 bytes, two AES blocks, while only a 20-byte SHA-1 hash
		// size is accepted.
		verifier = new EncryptionVerifier(is, 32);
		switch (verifier.verifierHashSize)
		{
		case 20:
			break;
		default:
			throw new EndOfStreamException();
		}
	}
}
