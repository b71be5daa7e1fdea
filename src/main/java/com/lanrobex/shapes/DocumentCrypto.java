package com.lanrobex.shapes;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Utilities to check passwords of encrypted documents and to decrypt them.
 *
 */
public final class DocumentCrypto {
	/**
	 * Check whether specified password opens the document at the given path.
	 * 
	 * @param path
	 * @param password
	 * @return true if password is correct, false otherwise
	 * 
	 * @throws CryptoException Unsupported encryption type.
	 */
	public static boolean verifyPassword(String path, String password) throws CryptoException, EndOfStreamException, IOException
	{
		// Only WrongPasswordException becomes false. Unsupported or malformed files still throw,
		// and the opened decryptor is discarded.
		try {
			DocumentDecryptor.open(new File(path), password, null);
			return true;
		}
		catch(WrongPasswordException e) {
			return false;
		}
	}
	
	/**
	 * Decrypt file in given path into given output file. File will be decrypted with
	 * given password.
	 * 
	 * @param inputFile	Input file path.
	 * @param outputFile	Output file, will be overwritten.
	 * @param password	Password candidate.
	 * @throws CryptoException			Unsupported encryption type.
	 * @throws EndOfStreamException		File malformed.
	 * @throws IOException				IO error occured.
	 * @throws WrongPasswordException	Wrong password.
	 */
	public static void decryptFile(File inputFile, File outputFile, String password) throws CryptoException, EndOfStreamException, IOException, WrongPasswordException
	{
		DocumentDecryptor decrypted = DocumentDecryptor.open(inputFile, password, null);
		InputStream fss = decrypted.openStream();
		RandomAccessFile rnd = new RandomAccessFile(outputFile, "rw");
		// "rw" keeps an existing file's bytes; the output replaces them all.
		rnd.setLength(0);

		byte[] b = new byte[1024];
		int res = 0;
		// The loop stops when read returns -1 at end of stream, and also on a 0 return.
		while((res = fss.read(b)) > 0)
		{
			rnd.write(b, 0, res);
		}
		if (fss != null)
		{
			fss.close();
		}
		rnd.close();
	}
}
