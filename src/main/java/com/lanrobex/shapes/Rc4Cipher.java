package com.lanrobex.shapes;

/**
 * RC4 applied in place. The state persists between writeBytes calls, so consecutive calls continue
 * one keystream until setKey restarts it.
 */
public abstract class Rc4Cipher implements DataSink
{

	protected Rc4Cipher()
	{
	}

	private Rc4State state = new Rc4State();

	protected final void setKey(byte[] key, int keyLength)
	{
		setKey(state, key, keyLength);
	}

	/**
	 * keyLength must be between 1 and key.length. Resetting i and j restarts the keystream from
	 * the new key.
	 */
	private final static void setKey(Rc4State ts, byte[] key, int keyLength)
	{
		byte[] sbox = ts.sbox;
		for (int sboxIndex = 0; sboxIndex < 256; sboxIndex++)
		{
			sbox[sboxIndex] = (byte) sboxIndex;
		}
		ts.i = 0;
		ts.j = 0;
		int keyIndex = 0;
		int j = 0;
		for (int sboxIndex = 0; sboxIndex < 256; sboxIndex++)
		{
			// sbox bytes are signed in Java; masking with 0xFF still yields the correct sum modulo
			// 256.
			j =
					(j + sbox[sboxIndex] + (key[keyIndex] & 0xFF)) & 0xFF;
			// Swap
			byte temp = sbox[sboxIndex];
			sbox[sboxIndex] = sbox[j];
			sbox[j] = temp;
			keyIndex = (keyIndex + 1) % keyLength;
		}
	}

	@Override
	public final void writeBytes(byte[] data, int offset, int length)
	{
		Rc4State ts = state;
		int i = ts.i;
		int j = ts.j;
		byte[] sbox = ts.sbox;

		for (int dataIndex = 0; dataIndex < length; ++dataIndex)
		{

			i = (i + 1) & 0xFF;
			j = (sbox[i] + j) & 0xFF;

			byte temp = sbox[i];
			sbox[i] = sbox[j];
			sbox[j] = temp;

			int K = (sbox[i] + sbox[j]) & 0xFF;

			data[dataIndex + offset] ^= sbox[K];
		}
		ts.i = i;
		ts.j = j;
	}
	
	private byte[] singleByte = new byte[1];
	
	@Override
	public final void writeByte(int n)
	{
		while (n-- > 0) writeBytes(singleByte, 0, 1);
	}

	public abstract CipherKey getKey();
}
