package com.lanrobex.shapes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Provides access to decrypted documents.
 * 
 * Use {@link #open(File, String, ProgressListener)} or
 * {@link #open(OleFile, String, ProgressListener)} methods to create an instance from
 * a file or an existing OleFile instance, then use {@link #openStream()} method to open
 * the decrypted document stream.
 *
 */
public abstract class DocumentDecryptor {
	public interface ProgressListener
	{
		void onProgress(int percent);
	}
	
	public static DocumentDecryptor open(
			File file,
			String password,
			ProgressListener progressListener) throws CryptoException, WrongPasswordException, EndOfStreamException, IOException
	{
		OleFile oleFile = OleFile.openFile(file);
		try {
			return open(oleFile, password, progressListener);
		}
		catch (Exception e) {
			oleFile.close();
			throw e;
		}
	}
	
	/**
	 * Reads two 2-byte version numbers from EncryptionInfo, picks a decryptor. Minor 2 with major 3 or 4
	 * uses AesDecryptor, and 4.4 uses the agile XML reader. Any other pair raises CryptoException.
	 */
	public static DocumentDecryptor open(
			OleFile oleFile,
			String password,
			ProgressListener progressListener) throws CryptoException, WrongPasswordException, EndOfStreamException, IOException
	{
		try {
			ChainStream encryptionInfoStream = oleFile.openEntry("EncryptionInfo");
			// A FileNotFoundException from opening either entry is reported below as
			// CryptoException.
			ChainStream encryptedPackageStream = oleFile.openEntry("EncryptedPackage");

			// first, look at version
			int versionMajor = ByteUtil.readUnsignedShort(encryptionInfoStream);
			int versionMinor = ByteUtil.readUnsignedShort(encryptionInfoStream);
			
			if ((versionMajor == 3 || versionMajor == 4) && versionMinor == 2) {
				EncryptionInfo encryptionInfo = new EncryptionInfo(encryptionInfoStream);
				return new AesDecryptor(encryptionInfo, password, encryptedPackageStream, progressListener);
			}
			else if (versionMajor == 4 && versionMinor == 4) {
				EncryptionInfoReader info = new EncryptionInfoReader(encryptionInfoStream);
				// The agile path is not given the progress listener.
				return new AgileDecryptor(info, password, encryptedPackageStream);
			}
			else {
				// invalid version
				throw new CryptoException();
			}
			
		}
		catch(FileNotFoundException e)
		{
			// that basically means encryption information is missing, so we can't decrypt
			throw new CryptoException();
		}
	}

	protected DocumentDecryptor()
	{
	}
	
	public abstract int getVersion();
	public abstract SeekableInputStream openStream() throws IOException;
}
