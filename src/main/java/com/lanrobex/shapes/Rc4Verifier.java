package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

/**
 * The password verifier of the binary formats' RC4 encryption: a 16-byte salt, then the
 * encrypted verifier and the encrypted MD5 hash of the verifier, 16 bytes each.
 */
public final class Rc4Verifier {

	public final byte[] salt = new byte[16];
	public final byte[] encryptedVerifier = new byte[16];
	public final byte[] encryptedVerifierHash = new byte[16];

	/**
	 * An empty verifier, for a cipher to fill when it encrypts.
	 */
	public Rc4Verifier() {
	}

	public Rc4Verifier(InputStream in) throws EndOfStreamException, IOException {
		readFully(in, salt);
		readFully(in, encryptedVerifier);
		readFully(in, encryptedVerifierHash);
	}

	private static void readFully(InputStream in, byte[] buffer) throws EndOfStreamException, IOException {
		int done = 0;
		while (done < buffer.length) {
			int n = in.read(buffer, done, buffer.length - done);
			if (n < 0) {
				throw new EndOfStreamException();
			}
			done += n;
		}
	}
}
