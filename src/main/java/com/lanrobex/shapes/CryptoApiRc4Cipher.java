package com.lanrobex.shapes;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * RC4 with CryptoAPI key derivation: the base hash is SHA-1 of salt and password (UTF-16LE), and
 * the key of block n is SHA-1 of the base hash and n (4 bytes, low first), cut to the key size;
 * a 40-bit key is padded with zeros to 128 bits.
 */
public final class CryptoApiRc4Cipher extends Rc4Cipher {

	private static final class Key extends CipherKey {
		private final byte[] baseHash;
		private final int keyBytes;

		Key(byte[] baseHash, int keyBytes) {
			this.baseHash = baseHash;
			this.keyBytes = keyBytes;
		}

		@Override
		public DataSink createCipher() {
			return new CryptoApiRc4Cipher(this);
		}
	}

	private final Key key;

	/**
	 * @param checkOnly when true, the password is checked against the verifier, which needs
	 *            block 0's keystream
	 * @throws WrongPasswordException when checkOnly is true and the password does not match
	 */
	public CryptoApiRc4Cipher(String password, Rc4EncryptionInfo info, boolean checkOnly)
			throws CryptoException, WrongPasswordException {
		MessageDigest sha1 = sha1();
		sha1.update(info.verifier.salt);
		sha1.update(password.getBytes(StandardCharsets.UTF_16LE));
		this.key = new Key(sha1.digest(), info.keySize / 8);
		if (checkOnly) {
			byte[] verifier = info.verifier.encryptedVerifier.clone();
			byte[] verifierHash = info.verifier.encryptedVerifierHash.clone();
			writeInt(0);
			writeBytes(verifier, 0, verifier.length);
			writeBytes(verifierHash, 0, verifierHash.length);
			byte[] expected = sha1().digest(verifier);
			if (!Arrays.equals(expected, Arrays.copyOf(verifierHash, expected.length))) {
				throw new WrongPasswordException();
			}
		}
	}

	private CryptoApiRc4Cipher(Key key) {
		this.key = key;
	}

	private static MessageDigest sha1() throws CryptoException {
		try {
			return MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException(e);
		}
	}

	/**
	 * Starts block n: the keystream restarts with that block's key.
	 */
	@Override
	public void writeInt(int block) {
		MessageDigest sha1;
		try {
			sha1 = sha1();
		} catch (CryptoException e) {
			throw new IllegalStateException(e);
		}
		sha1.update(key.baseHash);
		sha1.update(new byte[] { (byte) block, (byte) (block >> 8), (byte) (block >> 16), (byte) (block >> 24) });
		byte[] hash = sha1.digest();
		byte[] blockKey = new byte[key.keyBytes == 5 ? 16 : key.keyBytes];
		System.arraycopy(hash, 0, blockKey, 0, key.keyBytes);
		setKey(blockKey, blockKey.length);
	}

	@Override
	public CipherKey getKey() {
		return key;
	}
}
