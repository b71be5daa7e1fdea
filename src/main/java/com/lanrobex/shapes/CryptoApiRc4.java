package com.lanrobex.shapes;

import java.io.UnsupportedEncodingException;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * RC4 rekeyed per block. writeInt(n) keys RC4 with MD5 of the first 5 bytes of the password key
 * plus the 4-byte block number n.
 */
public final class CryptoApiRc4 extends Rc4Cipher
{
	public static final class CryptoApiRc4Key extends CipherKey
	{
		byte[] key = new byte[16];

		@Override
		public final DataSink createCipher()
		{
			return new CryptoApiRc4(this);
		}
	}

	public CryptoApiRc4Key key;
	private MessageDigest md5;

	private void initMd5() throws CryptoException
	{
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException(e);
		}
	}

	/**
	 * Shares the key object, so a cipher created from a key reuses the derived key without the
	 * password.
	 */
	private CryptoApiRc4(CryptoApiRc4Key key)
	{
		try {
			initMd5();
		} catch (CryptoException e) {
			throw new IllegalStateException(e);
		}
		this.key = key;
	}

	public CryptoApiRc4(String passwords, Rc4Verifier info)
			throws CryptoException, WrongPasswordException
	{
		this(passwords,info,false);
	}

	public CryptoApiRc4(String passwords, Rc4Verifier info, boolean checkOnly)
			throws CryptoException, WrongPasswordException
	{
		initMd5();
		this.key = new CryptoApiRc4Key();

		// Block 0's keystream decrypts the verifier (bytes 0-15) and then its hash (bytes 16-31)
		// as one stream. The password matches when MD5 of the verifier equals that hash.
		if(checkOnly)
		{
			// Passwords longer than 16 characters are reported as wrong here rather than failing
			// the precondition.
			if(passwords.length() > 16)
				throw new WrongPasswordException();
			try {
				hashPassword(passwords, info.salt);
				byte[] decrypt = new byte[16];
				byte[] originalVerifierHash = new byte[16];
				System.arraycopy(info.encryptedVerifier, 0, decrypt, 0, 16);
				System.arraycopy(info.encryptedVerifierHash, 0, originalVerifierHash, 0, 16);
				writeInt(0);
				writeBytes(decrypt,0,16);
				writeBytes(originalVerifierHash,0,16);
				md5.update(decrypt, 0, 16);
				md5.digest(decrypt, 0, 16);
				if(!Arrays.equals(decrypt, originalVerifierHash))
					throw new WrongPasswordException();
			} catch(DigestException e) {
				throw new CryptoException(e);
			}
			return;
		}
		
		// Otherwise info is filled in place with a random salt and verifier, and the stored
		// verifier and hash end up encrypted.
		Preconditions.checkArgument(passwords.length() <= 16);

		try {
			SecureRandom randomSource = new SecureRandom();
			randomSource.nextBytes(info.salt);
			randomSource.nextBytes(info.encryptedVerifier);
			// The hash is taken over the plaintext verifier before writeBytes encrypts both arrays
			// in place.
			md5.update(info.encryptedVerifier, 0, 16);
			md5.digest(info.encryptedVerifierHash, 0, 16);
			hashPassword(passwords, info.salt);
			writeInt(0);
			writeBytes(info.encryptedVerifier, 0, 16);
			writeBytes(info.encryptedVerifierHash, 0, 16);
		} catch (DigestException e) {
			throw new CryptoException(e);
		}
	}

	/**
	 * key = MD5 of 16 repetitions of (first 5 bytes of MD5(password) + salt). With a 16-byte salt
	 * that is 16 × 21 = 336 bytes hashed.
	 */
	private void hashPassword(String password, byte[] salt) throws CryptoException
	{
		int passwordLength = password.length();
		Preconditions.checkArgument(passwordLength <= 16);
		try {
			byte[] passBytes = md5.digest(password.getBytes("UTF-16LE"));
			// the key is the MD5 of 16 repetitions of the truncated password hash and the salt
			for (int i = 0; i < 16; ++i)
			{
				md5.update(passBytes, 0, 5);
				md5.update(salt);
			}
			md5.digest(key.key, 0, 16);
		} catch (UnsupportedEncodingException e) {
			throw new CryptoException(e);
		} catch (DigestException e) {
			throw new CryptoException(e);
		}
	}

	@Override
	public final void writeInt(int n)
	{
        // Only 5 of the 16 key bytes enter each block key. The block number follows low byte
        // first, e.g. block 1 adds 01 00 00 00.
        md5.update(key.key, 0, 5);
        md5.update((byte) ((n >> 0) & 0xFF));
        md5.update((byte) ((n >> 8) & 0xFF));
        md5.update((byte) ((n >> 16) & 0xFF));
        md5.update((byte) ((n >> 24) & 0xFF));
		byte[] hashed = md5.digest();
		// setKey resets i and j, so every block starts a fresh keystream.
		setKey(hashed, 16);
	}

    @Override
    public final CipherKey getKey()
    {
        return key;
    }
}
