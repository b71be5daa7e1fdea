package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

public final class EncryptionVerifier
{
	public byte[] salt = new byte[16];
	public byte[] encryptedVerifier = new byte[16];
	public int verifierHashSize;
	public byte[] encryptedVerifierHash;
	
	/**
	 * Layout: salt size (must be 16), 16-byte salt, 16-byte encrypted verifier, hash size, then
	 * digestSize bytes of encrypted hash. Any short read counts as end of stream.
	 */
	public EncryptionVerifier(InputStream is, int digestSize) throws EndOfStreamException, IOException
	{
		encryptedVerifierHash = new byte[digestSize];
		int val = ByteUtil.readInt(is);
		if (val != 16) throw new EndOfStreamException();
		salt = new byte[16];
		if (16 != is.read(salt)) throw new EndOfStreamException();
		if (16 != is.read(encryptedVerifier)) throw new EndOfStreamException();
		verifierHashSize = ByteUtil.readInt(is);
		if (digestSize != is.read(encryptedVerifierHash)) throw new EndOfStreamException();
	}
	
	public EncryptionVerifier(int hashSize)
	{
		verifierHashSize = hashSize;
		encryptedVerifierHash = new byte[hashSize];
	}
}
