/*
 * Reads the agile encryption descriptor, an XML document, from the EncryptionInfo stream into
 * three holders: key data, data integrity and the password encrypted key, which
 * DocumentDecryptor.open then hands to AgileDecryptor. The constructor skips four bytes,
 * pull-parses the rest as UTF-8 with namespaces and fills a holder on each matching start tag. It
 * then checks that all three holders are present and consistent. Malformed or incomplete input
 * raises EndOfStreamException, and unsupported chaining modes or key encryptors raise
 * CryptoException.
 */
package com.lanrobex.shapes;

import android.util.Base64;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class EncryptionInfoReader
{
	/**
	 * Parameters of the keyData element; numeric fields stay 0 and the others stay null when their
	 * attribute is absent.
	 */
	static final class KeyDataInfo
	{
		int saltSize;
		int blockSize;
		int keyBits;
		int hashSize;
		String cipherAlgorithm;
		String cipherChaining;
		String hashAlgorithm;
		byte[] saltValue;
	}

	/**
	 * Base64-decoded values of the dataIntegrity element; only the element's presence is checked
	 * later, so either array may stay null.
	 */
	static final class DataIntegrityInfo
	{
		byte[] encryptedHmacKey;
		byte[] encryptedHmacValue;
	}

	/**
	 * Parameters of the password encryptedKey element: the salt, spin count, encrypted verifier
	 * input and hash, and the encrypted key value.
	 */
	static final class EncryptedKeyInfo
	{
		int saltSize;
		int blockSize;
		int keyBits;
		int hashSize;
		String cipherAlgorithm;
		String cipherChaining;
		String hashAlgorithm;
		byte[] saltValue;
		int spinCount;
		byte[] encryptedVerifierHashInput;
		byte[] encryptedVerifierHashValue;
		byte[] encryptedKeyValue;
	}

	/**
	 * Each holder is set at most once, because a second element of the same kind is rejected as
	 * malformed.
	 */
	KeyDataInfo keyData;
	DataIntegrityInfo dataIntegrity;
	EncryptedKeyInfo encryptedKey;

	public EncryptionInfoReader(InputStream stream) throws EndOfStreamException, IOException
	{
		try
		{
			// DocumentDecryptor.open has already read the two version shorts, and these four
			// further bytes come before the XML text.
			stream.skip(4);
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			// Namespace processing makes getNamespace return the URI that every tag test below
			// compares.
			xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			xpp.setInput(new InputStreamReader(stream, "UTF-8"));
			
			// Name and namespace are read for every event, but only START_TAG is acted on, so text
			// and end tags pass through.
			for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
				String tagName = xpp.getName();
				String namespace = xpp.getNamespace();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					// The root encryption element and keyEncryptors carry nothing to store and are
					// accepted as they are.
					if ("http://schemas.microsoft.com/office/2006/encryption".equals(namespace) && "encryption".equals(tagName)) {
					}
					else if ("http://schemas.microsoft.com/office/2006/encryption".equals(namespace) && "keyData".equals(tagName)) {
						if (this.keyData != null)
						{
							throw new EndOfStreamException();
						}
						KeyDataInfo info = new KeyDataInfo();
						this.keyData = info;
						for(int i = 0; i < xpp.getAttributeCount(); i++)
						{
							String attrNS = xpp.getAttributeNamespace(i);
							String attrKey = xpp.getAttributeName(i);
							String attrValue = xpp.getAttributeValue(i);
							// Only attributes without a namespace are read, and Integer.parseInt
							// throws NumberFormatException on a non-numeric value.
							if ("".equals(attrNS))
							{
								if ("saltSize".equals(attrKey))
								{
									info.saltSize = Integer.parseInt(attrValue);
								}
								else if ("blockSize".equals(attrKey))
								{
									info.blockSize = Integer.parseInt(attrValue);
								}
								else if ("keyBits".equals(attrKey))
								{
									info.keyBits = Integer.parseInt(attrValue);
								}
								else if ("hashSize".equals(attrKey))
								{
									info.hashSize = Integer.parseInt(attrValue);
								}
								else if ("cipherAlgorithm".equals(attrKey))
								{
									info.cipherAlgorithm = attrValue;
								}
								else if ("cipherChaining".equals(attrKey))
								{
									info.cipherChaining = attrValue;
								}
								else if ("hashAlgorithm".equals(attrKey))
								{
									info.hashAlgorithm = attrValue;
								}
								else if ("saltValue".equals(attrKey))
								{
									// Flag 0 selects Base64's default decoding.
									info.saltValue = Base64.decode(attrValue, 0);
								}
								else
								{
									// An unrecognised attribute name is printed and otherwise
									// skipped.
									System.out.println(attrKey);
								}
							}
						}
					}
					else if ("http://schemas.microsoft.com/office/2006/encryption".equals(namespace) && "dataIntegrity".equals(tagName)) {
						if (this.dataIntegrity != null)
						{
							throw new EndOfStreamException();
						}
						DataIntegrityInfo info = new DataIntegrityInfo();
						this.dataIntegrity = info;
						for(int i = 0; i < xpp.getAttributeCount(); i++)
						{
							String attrNS = xpp.getAttributeNamespace(i);
							String attrKey = xpp.getAttributeName(i);
							String attrValue = xpp.getAttributeValue(i);
							if ("".equals(attrNS) && "encryptedHmacKey".equals(attrKey))
							{
								info.encryptedHmacKey = Base64.decode(attrValue, 0);
							}
							else if ("".equals(attrNS) && "encryptedHmacValue".equals(attrKey))
							{
								info.encryptedHmacValue = Base64.decode(attrValue, 0);
							}
							else
							{
								System.out.println(attrKey);
							}
						}
					}
					else if ("http://schemas.microsoft.com/office/2006/encryption".equals(namespace) && "keyEncryptors".equals(tagName)) {
					}
					else if ("http://schemas.microsoft.com/office/2006/encryption".equals(namespace) && "keyEncryptor".equals(tagName)) {
						// Each keyEncryptor element must carry the password uri; any other uri
						// raises CryptoException.
						boolean supportedUri = false;
						for(int i = 0; i < xpp.getAttributeCount(); i++)
						{
							String attrNS = xpp.getAttributeNamespace(i);
							String attrKey = xpp.getAttributeName(i);
							String attrValue = xpp.getAttributeValue(i);
							if ("".equals(attrNS) && "uri".equals(attrKey) && "http://schemas.microsoft.com/office/2006/keyEncryptor/password".equals(attrValue))
							{
								supportedUri = true;
							}
						}
						if (!supportedUri)
						{
							throw new CryptoException();
						}
					}
					else if ("http://schemas.microsoft.com/office/2006/keyEncryptor/password".equals(namespace) && "encryptedKey".equals(tagName)) {
						// encryptedKey sits in the password key encryptor namespace, not in the
						// main encryption namespace.
						if (this.encryptedKey != null)
						{
							throw new EndOfStreamException();
						}
						EncryptedKeyInfo info = new EncryptedKeyInfo();
						this.encryptedKey = info;
						for(int i = 0; i < xpp.getAttributeCount(); i++)
						{
							String attrNS = xpp.getAttributeNamespace(i);
							String attrKey = xpp.getAttributeName(i);
							String attrValue = xpp.getAttributeValue(i);
							if ("".equals(attrNS))
							{
								if ("saltSize".equals(attrKey))
								{
									info.saltSize = Integer.parseInt(attrValue);
								}
								else if ("blockSize".equals(attrKey))
								{
									info.blockSize = Integer.parseInt(attrValue);
								}
								else if ("keyBits".equals(attrKey))
								{
									info.keyBits = Integer.parseInt(attrValue);
								}
								else if ("hashSize".equals(attrKey))
								{
									info.hashSize = Integer.parseInt(attrValue);
								}
								else if ("cipherAlgorithm".equals(attrKey))
								{
									info.cipherAlgorithm = attrValue;
								}
								else if ("cipherChaining".equals(attrKey))
								{
									info.cipherChaining = attrValue;
								}
								else if ("hashAlgorithm".equals(attrKey))
								{
									info.hashAlgorithm = attrValue;
								}
								else if ("saltValue".equals(attrKey))
								{
									info.saltValue = Base64.decode(attrValue, 0);
								}
								else if ("spinCount".equals(attrKey))
								{
									info.spinCount = Integer.parseInt(attrValue);
								}
								else if ("encryptedVerifierHashInput".equals(attrKey))
								{
									info.encryptedVerifierHashInput = Base64.decode(attrValue, 0);
								}
								else if ("encryptedVerifierHashValue".equals(attrKey))
								{
									info.encryptedVerifierHashValue = Base64.decode(attrValue, 0);
								}
								else if ("encryptedKeyValue".equals(attrKey))
								{
									info.encryptedKeyValue = Base64.decode(attrValue, 0);
								}
								else
								{
									System.out.println(attrKey);
								}
							}
						}
					}
					break;
				}
			}
		}
		catch(XmlPullParserException ex)
		{
			// Parser errors are reported as malformed input, with the parser exception kept as the
			// cause.
			throw new EndOfStreamException(ex);
		}
		// Once parsing ends, all three elements must have appeared.
		if (this.keyData == null || this.dataIntegrity == null || this.encryptedKey == null)
		{
			throw new EndOfStreamException();
		}
		if (this.keyData.cipherAlgorithm == null || this.keyData.hashAlgorithm == null || this.keyData.saltValue == null)
		{
			throw new EndOfStreamException();
		}
		// Only CBC and CFB chaining are accepted, and a missing cipherChaining attribute also
		// fails here with CryptoException.
		if (!"ChainingModeCBC".equals(this.keyData.cipherChaining) && !"ChainingModeCFB".equals(this.keyData.cipherChaining))
		{
			throw new CryptoException();
		}
		// For example, saltSize="16" with a saltValue that decodes to 16 bytes passes, but a
		// missing saltSize leaves 0, so any non-empty salt fails.
		if (this.keyData.saltValue.length != this.keyData.saltSize)
		{
			throw new EndOfStreamException();
		}
		if (this.encryptedKey.cipherAlgorithm == null || this.encryptedKey.hashAlgorithm == null || this.encryptedKey.saltValue == null
				|| this.encryptedKey.encryptedVerifierHashInput == null || this.encryptedKey.encryptedVerifierHashValue == null
				|| this.encryptedKey.encryptedKeyValue == null)
		{
			throw new EndOfStreamException();
		}
		// Key data and encrypted key must name exactly the same cipher and hash algorithms,
		// compared case-sensitively.
		if (this.keyData.cipherAlgorithm.compareTo(this.encryptedKey.cipherAlgorithm) != 0)
		{
			throw new EndOfStreamException();
		}
		if (this.keyData.hashAlgorithm.compareTo(this.encryptedKey.hashAlgorithm) != 0)
		{
			throw new EndOfStreamException();
		}
		if (!"ChainingModeCBC".equals(this.encryptedKey.cipherChaining) && !"ChainingModeCFB".equals(this.encryptedKey.cipherChaining))
		{
			throw new CryptoException();
		}
		if (this.encryptedKey.saltValue.length != this.encryptedKey.saltSize)
		{
			throw new EndOfStreamException();
		}
		// A missing spinCount leaves 0, which passes, and only negative counts are rejected.
		if (this.encryptedKey.spinCount < 0)
		{
			throw new EndOfStreamException();
		}
	}

}
