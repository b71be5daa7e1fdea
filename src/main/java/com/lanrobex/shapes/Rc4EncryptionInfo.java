package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

public final class Rc4EncryptionInfo
{
	private static void validateFlags(int flags) throws CryptoException,
			EndOfStreamException
	{
		// fExternal alone is reported as unsupported, fExternal together
		// with other flags as malformed.
		flags &= EncryptionHeader.Flags.fCryptoAPI | EncryptionHeader.Flags.fExternal
				| EncryptionHeader.Flags.fAES;
		// Among these three bits exactly fCryptoAPI must remain. fAES, with or without fCryptoAPI,
		// is rejected; fDocProps is not checked.
		if (flags == EncryptionHeader.Flags.fExternal)
			throw new CryptoException();
		else if ((flags & EncryptionHeader.Flags.fExternal) != 0)
			throw new EndOfStreamException();
		else if (flags != EncryptionHeader.Flags.fCryptoAPI)
			throw new CryptoException();
	}

	public final String providerName = "Microsoft Enhanced Cryptographic Provider v1.0";
	private EncryptionHeader header;
	EncryptionVerifier verifier;
	int keySize;

	public Rc4EncryptionInfo(InputStream is) throws CryptoException,
			EndOfStreamException, IOException
	{

		validateFlags(ByteUtil.readInt(is));

		header = new EncryptionHeader(is);
        validateFlags(header.flags);
		if (header.algId != AlgId.RC4)
			throw new CryptoException();
		if (header.algIdHash != AlgHashId.sha1)
			throw new CryptoException();
		keySize = header.keySize;
		// A key size of 0 is read as 40 bits. Sizes must lie in 40..128 and be whole bytes, e.g.
		// 56 passes and 60 fails.
		if (keySize == 0)
			keySize = 40;
		if (keySize < 40 || keySize > 128)
			throw new CryptoException();
		if ((keySize & 7) != 0)
			throw new CryptoException();

		// Only provider type 1 is accepted.
		if(header.providerType != 1)
			throw new CryptoException();

		verifier = new EncryptionVerifier(is, AlgHashSize.sha1);
		if (verifier.verifierHashSize != AlgHashSize.sha1)
			throw new CryptoException();
	}

	private static final class AlgId
	{
		public static final int RC4 = 0x00006801;
	}

	private static final class AlgHashId
	{
		public static final int sha1 = 0x00008004;
	}

	private static final class AlgHashSize
	{
		public static final int sha1 = 0x00000014;
	}

	/**
	 * Creates a new {@code Rc4EncryptionInfo} with a 128-bit key and a
	 * default header and verifier.
	 */
	public Rc4EncryptionInfo()
	{
		keySize = 128;
		header = new EncryptionHeader(EncryptionHeader.Flags.fCryptoAPI | EncryptionHeader.Flags.fDocProps,
				AlgId.RC4, AlgHashId.sha1, keySize, 1, providerName);

		verifier = new EncryptionVerifier(AlgHashSize.sha1);
	}

}
