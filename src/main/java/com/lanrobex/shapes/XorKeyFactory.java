package com.lanrobex.shapes;

import java.io.UnsupportedEncodingException;

public final class XorKeyFactory
{

	private static byte[] truncatePassword(String password)
			throws UnsupportedEncodingException
	{
		final byte[] utf8 = password.getBytes("UTF-16LE");

		final int passLength = Math.min(15, utf8.length / 2);
		final byte[] bytes = new byte[passLength];

		for (int i = 0; i < passLength; i++)
			bytes[i] = utf8[i * 2];

		return bytes;
	}

	/**
	 * Returns a {@link XorObfuscation} which can be used to
	 * encrypt/decrypt data, according to the parameters supplied. If the
	 * password does not match the verifier, a {@link WrongPasswordException}
	 * will be thrown.
	 * 
	 * @param pass
	 *            A string specifying the password to be used as a key.
	 * @param key
	 *            An integer specifying the verifier to check the password
	 *            against.
	 * @return A {@link XorObfuscation}.
	 * @throws CryptoException
	 *             Thrown when the password cannot be encoded.
	 * @throws WrongPasswordException
	 *             When the supplied password is empty or does not match the
	 *             verifier.
	 */
	public static XorObfuscation create(String pass, int key)
			throws CryptoException, WrongPasswordException
	{
		try
		{
			return new XorObfuscation(truncatePassword(pass), key);
		} catch (UnsupportedEncodingException e)
		{
			throw new CryptoException(e);
		}
	}
}
