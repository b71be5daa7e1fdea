package com.lanrobex.shapes;

import java.io.File;
import java.io.IOException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts data with AES into an OLE compound file.
 *
 */
public final class EncryptedOutputStream extends CipherOutputStream {
	
	private CompoundFile container;
	private CompoundFileOutputStream dataStream;
	private long totalBytes;
	private int pendingWrites;

	private static final byte[] encryptionInfoHeader;
	private static final byte[] versionEntry;
	private static final byte[] dataSpaceMapEntry;
	private static final byte[] dataSpaceEntry;
	private static final byte[] primaryTransformEntry;
	
	static {
		versionEntry = new byte[] {
				60, 0, 0, 0,
				77, 0, 105, 0, 99, 0, 114, 0, 111, 0, 115, 0, 111, 0, 102, 0,
				116, 0, 46, 0, 67, 0, 111, 0, 110, 0, 116, 0, 97, 0, 105, 0,
				110, 0, 101, 0, 114, 0, 46, 0, 68, 0, 97, 0, 116, 0, 97, 0,
				83, 0, 112, 0, 97, 0, 99, 0, 101, 0, 115, 0, 1, 0, 0, 0,
				1, 0, 0, 0, 1, 0, 0, 0
		};
		dataSpaceMapEntry = new byte[] {
				8, 0, 0, 0, 1, 0, 0, 0, 104, 0, 0, 0, 1, 0, 0, 0,
				0, 0, 0, 0,
				32, 0, 0, 0, 69, 0, 110, 0, 99, 0, 114, 0, 121, 0, 112, 0, 116, 0,
				101, 0, 100, 0, 80, 0, 97, 0, 99, 0, 107, 0, 97, 0, 103, 0, 101, 0,
				50, 0, 0, 0,
				83, 0, 116, 0, 114, 0, 111, 0, 110, 0, 103, 0, 69, 0, 110, 0, 99, 0,
				114, 0, 121, 0, 112, 0, 116, 0, 105, 0, 111, 0, 110, 0, 68, 0, 97, 0,
				116, 0, 97, 0, 83, 0, 112, 0, 97, 0, 99, 0, 101, 0,
				0, 0
		};
		dataSpaceEntry = new byte[] {
				8, 0, 0, 0, 1, 0, 0, 0, 50, 0, 0, 0, 83, 0, 116, 0, 114, 0, 111, 0,
				110, 0, 103, 0, 69, 0, 110, 0, 99, 0, 114, 0, 121, 0, 112, 0, 116, 0,
				105, 0, 111, 0, 110, 0, 84, 0, 114, 0, 97, 0, 110, 0, 115, 0, 102, 0,
				111, 0, 114, 0, 109, 0,
				0, 0
		};
		primaryTransformEntry = new byte[] {
				108, 0, 0, 0, 1, 0, 0, 0, 76, 0, 0, 0, 123, 0, 70, 0, 70, 0, 57, 0,
				65, 0, 51, 0, 70, 0, 48, 0, 51, 0, 45, 0, 53, 0, 54, 0, 69, 0, 70, 0,
				45, 0, 52, 0, 54, 0, 49, 0, 51, 0, 45, 0, 66, 0, 68, 0, 68, 0, 53, 0,
				45, 0, 53, 0, 65, 0, 52, 0, 49, 0, 67, 0, 49, 0, 68, 0, 48, 0, 55, 0,
				50, 0, 52, 0, 54, 0, 125, 0, 78, 0, 0, 0, 77, 0, 105, 0,
				99, 0, 114, 0, 111, 0, 115, 0, 111, 0, 102, 0, 116, 0, 46, 0, 67, 0,
				111, 0, 110, 0, 116, 0, 97, 0, 105, 0, 110, 0, 101, 0, 114, 0, 46, 0,
				69, 0, 110, 0, 99, 0, 114, 0, 121, 0, 112, 0, 116, 0, 105, 0, 111, 0,
				110, 0, 84, 0, 114, 0, 97, 0, 110, 0, 115, 0, 102, 0, 111, 0, 114, 0,
				109, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 7, 0, 0, 0,
				65, 69, 83, 32, 49, 50, 56, 0,
				16, 0, 0, 0, 0, 0, 0, 0, 4, 0, 0, 0
		};
		encryptionInfoHeader = new byte[] {
				// Major version
				3,0,
				// Minor version
				2,0,
				// Flags
				0x24,0,0,0,
				// Size of Encryption Header
				(byte) 0xa4,0,0,0,
				// Header flags
				0x24,0,0,0,
				// Size extra
				0,0,0,0,
				// AlgId
				0x0e,0x66,0,0,
				// AlgIdHash
				0x04,(byte) 0x80,0,0,
				// Key Size
				(byte) 0x80,0,0,0,
				// Provider type
				0x18,0,0,0,
				// Reserved
				0,0,0,0,
				0,0,0,0,
				// Provider Type Name
				// Microsoft Enhanced RSA and AES Cryptographic Provider (Prototype)
				0x4d,0,0x69,0,0x63,0,0x72,0,0x6f,0,0x73,0,
				0x6f,0,0x66,0,0x74,0,0x20,0,0x45,0,0x6e,0,
				0x68,0,0x61,0,0x6e,0,0x63,0,0x65,0,0x64,0,
				0x20,0,0x52,0,0x53,0,0x41,0,0x20,0,0x61,0,
				0x6e,0,0x64,0,0x20,0,0x41,0,0x45,0,0x53,0,
				0x20,0,0x43,0,0x72,0,0x79,0,0x70,0,0x74,0,
				0x6f,0,0x67,0,0x72,0,0x61,0,0x70,0,0x68,0,
				0x69,0,0x63,0,0x20,0,0x50,0,0x72,0,0x6f,0,
				0x76,0,0x69,0,0x64,0,0x65,0,0x72,0,
				0x20,0,0x28,0,0x50,0,0x72,0,0x6f,0,0x74,0,
				0x6f,0,0x74,0,0x79,0,0x70,0,0x65,0,0x29,0,
				// Null-terminator
				0,0,
				// salt size
				16,0,0,0
		};
	}
	
	public static EncryptedOutputStream create(String password, File file) throws Exception
	{
		// create compound file with necessary entries and use its streams as destinations
		// for encrypted data
		CompoundFile f = new CompoundFile(file);
		
		////////////////////////////////////////////////
		// EncryptionInfo
		////////////////////////////////////////////////
		CompoundFileOutputStream encryptionInfoStream = f.createStream("EncryptionInfo");
		encryptionInfoStream.write(encryptionInfoHeader);
		// random salt generation
		byte[] salt = new byte[16];
		SecureRandom rnd = new SecureRandom();
		rnd.nextBytes(salt);
		encryptionInfoStream.write(salt);
		// generate key to encrypt metadata
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		Cipher metadataAesCipher = Cipher.getInstance("AES/ECB/NoPadding");
		
		int keySize = 20;
		int blockSize = 16;
		byte[] encryptionKey = KeyDerivation.deriveKey(salt, sha1, password, null, keySize, blockSize);
		metadataAesCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptionKey, "AES"));
		// generate random verifier value, used for password verification
		byte[] verifier = new byte[16];
		rnd.nextBytes(verifier);
		// then encrypt
		byte[] encryptedVerifier = new byte[16];
		int encryptedVerifierSize = metadataAesCipher.doFinal(verifier, 0, 16, encryptedVerifier);
		if (encryptedVerifierSize != 16)
		{
			throw new UnsupportedAddressTypeException();
		}
		encryptionInfoStream.write(encryptedVerifier, 0, encryptedVerifierSize);
		byte[] sizeBytes = new byte[4]; 
		ByteUtil.writeInt(sizeBytes, 0, 20);
		encryptionInfoStream.write(sizeBytes, 0, 4);
		byte[] verifierHash = new byte[20];
		sha1.update(verifier);
		if (sha1.digest(verifierHash, 0, 20) != 20)
		{
			throw new UnsupportedAddressTypeException();
		}
		byte[] encryptedVerifierHash = new byte[32];
		int verifierHashBytes = metadataAesCipher.update(verifierHash, 0, 20, encryptedVerifierHash);
		verifierHashBytes += metadataAesCipher.doFinal(new byte[12], 0, 12, encryptedVerifierHash, verifierHashBytes);
		if (verifierHashBytes != encryptedVerifierHash.length)
		{
			throw new UnsupportedAddressTypeException();
		}
		encryptionInfoStream.write(encryptedVerifierHash);

		encryptionInfoStream.close();

		////////////////////////////////////////////////
		// \x0006DataSpaces
		////////////////////////////////////////////////
		f.writeEntry("\u0006DataSpaces");
		f.hasEntry("\u0006DataSpaces");
		
		CompoundFileOutputStream versionStream = f.createStream("Version");
		versionStream.write(versionEntry);
		versionStream.close();
		
		CompoundFileOutputStream dataSpaceMapStream = f.createStream("DataSpaceMap");
		dataSpaceMapStream.write(dataSpaceMapEntry);
		dataSpaceMapStream.close();
		
		
		////////////////////////////////////////////////
		// \x0006DataSpaces/DataSpaceInfo
		////////////////////////////////////////////////

		f.writeEntry("DataSpaceInfo");
		f.hasEntry("DataSpaceInfo");
		
		CompoundFileOutputStream dataSpaceStream = f.createStream("StrongEncryptionDataSpace");
		dataSpaceStream.write(dataSpaceEntry);
		dataSpaceStream.close();

		f.decrementCount();

		////////////////////////////////////////////////
		// \x0006DataSpaces/TransformInfo/StrongEncryptionTransform
		////////////////////////////////////////////////
		
		f.writeEntry("TransformInfo");
		f.hasEntry("TransformInfo");
		
		f.writeEntry("StrongEncryptionTransform");
		f.hasEntry("StrongEncryptionTransform");
		
		CompoundFileOutputStream primaryTransformStream = f.createStream("\u0006Primary");
		primaryTransformStream.write(primaryTransformEntry);
		primaryTransformStream.close();
		
		f.decrementCount();
		f.decrementCount();
		f.decrementCount();
		
		////////////////////////////////////////////////
		// EncryptedPackage
		////////////////////////////////////////////////
		
		CompoundFileOutputStream dataStream = f.createStream("EncryptedPackage");
		
		dataStream.write(dataSpaceEntry, 0, 8);	// Unencrypted number of bytes
		return new EncryptedOutputStream(f, dataStream, metadataAesCipher);
	}
	
	private EncryptedOutputStream(CompoundFile f, CompoundFileOutputStream out, Cipher cipher) {
		super(out, cipher);
		this.container = f;
		this.dataStream = out;
	}

	@Override
	public final void close() throws IOException
	{
		try
		{
			int paddingLength = (16-(int)this.totalBytes) & 0x0f & 0x0f;
			if (paddingLength != 0)
			{
				SecureRandom rnd = new SecureRandom();
				byte[] padding = new byte[paddingLength];
				rnd.nextBytes(padding);
				pendingWrites++;
				super.write(padding);
			}
			byte[] sizeBytes = new byte[8];
			ByteUtil.writeLong(sizeBytes, 0, this.totalBytes);
			this.dataStream.seek(0L);
			this.dataStream.write(sizeBytes);
		}
		finally
		{
			try {
				super.close();
			}
			finally {
				try {
					this.container.close();
				}
				finally {
					this.dataStream = null;
				}
			}
		}
	}
	
	@Override
	public final void write(int arg0) throws IOException {
		this.pendingWrites++;
		super.write(arg0);
		this.pendingWrites--;
		if (this.pendingWrites == 0)
		{
			this.totalBytes += 1;
		}
	}
	
	@Override
	public final void write(byte[] b) throws IOException
	{
		this.pendingWrites++;
		super.write(b);
		this.pendingWrites--;
		if (this.pendingWrites == 0)
		{
			this.totalBytes += b.length;
		}
	}
	
	@Override
	public final void write(byte[] b, int offset, int len) throws IOException {
		this.pendingWrites++;
		super.write(b, offset, len);
		this.pendingWrites--;
		if (this.pendingWrites == 0)
		{
			this.totalBytes += len;
		}
	}
}
