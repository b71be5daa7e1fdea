package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

public final class CipherFactory
{
	/**
	 * Returns a cipher according to the supplied data in the InputStream {@code
	 * is}.
	 * 
	 * @param is
	 *            InputStream for input data.
	 * @param password
	 *            Password used to encrypt.
	 * @return A new cipher matching the supplied input and password.
	 * @throws CryptoException
	 *             Thrown when unknown/unexpected format.
	 * @throws EndOfStreamException
	 *             Thrown when the format is inconsistent.
	 * @throws WrongPasswordException
	 *             Thrown when the encryption has the wrong password.
	 * @throws IOException
	 *             Thrown when an error occurs in the input stream.
	 */
	public static Rc4Cipher createCipher(InputStream is, String password)
			throws CryptoException, EndOfStreamException, IOException, WrongPasswordException
	{
		// 1.1 selects the RC4 verifier with no header. Minor 2 with major 2, 3 or 4 selects
		// CryptoAPI RC4 with a full header. Any other pair is rejected here.
		short major = (short) ByteUtil.readUnsignedShort(is);
		short minor = (short) ByteUtil.readUnsignedShort(is);
		if (major == 1 && minor == 1)
		{
			Rc4Verifier info = new Rc4Verifier(is);
            // With checkOnly set, construction verifies the password and throws
            // WrongPasswordException on mismatch.
            return new CryptoApiRc4(password,info,true);
		} else if ((major == 2 || major == 3 || major == 4) && minor == 2)
		{
			Rc4EncryptionInfo info = new Rc4EncryptionInfo(is);
            return new CryptoApiRc4Cipher(password, info, true);
		} else
		{
            throw new CryptoException();
		}
	}
}
