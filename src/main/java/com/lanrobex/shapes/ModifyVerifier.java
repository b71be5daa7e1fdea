package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Hash settings for modification verification, stored as read. Nothing here computes or compares a
 * hash.
 */
public final class ModifyVerifier extends ElementHandler {
	/**	The provider type to use to generate the hash.
	 */
	public static final String aName_cryptProviderType = "cryptProviderType";

	/**	The class of algorithm used to generate the hash.
	 */
	public static final String aName_cryptAlgorithmClass = "cryptAlgorithmClass";

	/**	The type of algorithm used to generate the hash.
	 */
	public static final String aName_cryptAlgorithmType = "cryptAlgorithmType";

	/**	Specifies the algorithm ID used to generate the hash for this modification verifier.
	 */
	public static final String aName_cryptAlgorithmSid = "cryptAlgorithmSid";

	/**	The number of times the hash function has been iterated to generate the hash.
	 */
	public static final String aName_spinCount = "spinCount";

	/**	The salt.
	 */
	public static final String aName_saltData = "saltData";

	/**	The hash.
	 */
	public static final String aName_hashData = "hashData";

	public static final String aName_cryptProvider = "cryptProvider";

	public static final String aName_algIdExt = "algIdExt";

	public static final String aName_algIdExtSource = "algIdExtSource";

	public static final String aName_cryptProviderTypeExt = "cryptProviderTypeExt";

	public static final String aName_cryptProviderTypeExtSource = "cryptProviderTypeExtSource";

	/**	The provider type to use to generate the hash.
	 */
	public String cryptProviderType;

	/**	The class of algorithm used to generate the hash.
	 */
	public String cryptAlgorithmClass;

	/**	The type of algorithm used to generate the hash.
	 */
	public String cryptAlgorithmType;

	/**	Specifies the algorithm ID used to generate the hash for this modification verifier.
	 */
	public long cryptAlgorithmSid;

	/**	The number of times the hash function has been iterated to generate the hash.
	 */
	public long spinCount;

	/**	The salt.
	 */
	public String saltData;

	/**	The hash.
	 */
	public String hashData;

	public String cryptProvider;

	public long algIdExt;

	public String algIdExtSource;

	public long cryptProviderTypeExt;

	public String cryptProviderTypeExtSource;


	public ModifyVerifier() {
		super();
	}

	/**
	 * The first seven attributes are required. A missing string attribute throws
	 * NullPointerException. A missing or non-numeric cryptAlgorithmSid or spinCount throws
	 * NumberFormatException. Attributes are read in order, so a failure leaves the later fields
	 * unset.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String cryptProviderType = attributes.getValue(aName_cryptProviderType);
		this.cryptProviderType = new String(cryptProviderType);
		String cryptAlgorithmClass = attributes.getValue(aName_cryptAlgorithmClass);
		this.cryptAlgorithmClass = new String(cryptAlgorithmClass);
		String cryptAlgorithmType = attributes.getValue(aName_cryptAlgorithmType);
		this.cryptAlgorithmType = new String(cryptAlgorithmType);
		String cryptAlgorithmSid = attributes.getValue(aName_cryptAlgorithmSid);
		this.cryptAlgorithmSid = Long.parseLong(cryptAlgorithmSid);
		String spinCount = attributes.getValue(aName_spinCount);
		this.spinCount = Long.parseLong(spinCount);
		// Salt and hash are kept as attribute text and are not decoded to bytes here.
		String saltData = attributes.getValue(aName_saltData);
		this.saltData = new String(saltData);
		String hashData = attributes.getValue(aName_hashData);
		this.hashData = new String(hashData);
		// The remaining attributes are optional. When they are absent, the string fields stay null
		// and the long fields stay 0, so a stored 0 cannot be told apart from an absent attribute.
		String cryptProvider = attributes.getValue(aName_cryptProvider);
		if(cryptProvider != null) {
			this.cryptProvider = new String(cryptProvider);
		}
		String algIdExt = attributes.getValue(aName_algIdExt);
		if(algIdExt != null) {
			this.algIdExt = Long.parseLong(algIdExt);
		}
		String algIdExtSource = attributes.getValue(aName_algIdExtSource);
		if(algIdExtSource != null) {
			this.algIdExtSource = new String(algIdExtSource);
		}
		String cryptProviderTypeExt = attributes.getValue(aName_cryptProviderTypeExt);
		if(cryptProviderTypeExt != null) {
			this.cryptProviderTypeExt = Long.parseLong(cryptProviderTypeExt);
		}
		String cryptProviderTypeExtSource = attributes.getValue(aName_cryptProviderTypeExtSource);
		if(cryptProviderTypeExtSource != null) {
			this.cryptProviderTypeExtSource = new String(cryptProviderTypeExtSource);
		}
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		throw new RuntimeException("Element 'CT_ModifyVerifier' sholdn't have child element '" + elementName + "'!");
	}
}
