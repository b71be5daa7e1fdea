package com.lanrobex.shapes;

/**
 * Implements decrypting and encrypting data with XOR obfuscation.
 * 
 * This class is not thread safe.
 */
public final class XorObfuscation implements DataSink {

    private static final byte[] padBytes;
    private static final short[] initTable;
    private static final short[] xorTable;

    /**
     * 16 key bytes. Every cipher created from this key shares the bytes but keeps its own
     * position.
     */
    public static final class XorKey extends CipherKey {

        byte[] key;

        @Override
        public final DataSink createCipher() {
            return new XorObfuscation(this);
        }
    }

    static {
        byte[] temp = new byte[15];
        temp[0] = (byte) 0xBB;
        temp[1] = (byte) 0xFF;
        temp[2] = (byte) 0xFF;
        temp[3] = (byte) 0xBA;
        temp[4] = (byte) 0xFF;
        temp[5] = (byte) 0xFF;
        temp[6] = (byte) 0xB9;
        temp[7] = (byte) 0x80;
        temp[9] = (byte) 0xBE;
        temp[10] = (byte) 0x0F;
        temp[12] = (byte) 0xBF;
        temp[13] = (byte) 0x0F;
        padBytes = temp;

        initTable = new short[]{(short) 0xE1F0, 0x1D0F, (short) 0xCC9C,
                (short) 0x84C0, 0x110C, 0x0E10, (short) 0xF1CE, 0x313E,
                0x1872, (short) 0xE139, (short) 0xD40F, (short) 0x84F9,
                0x280C, (short) 0xA96A, 0x4EC3};

        xorTable = new short[]{-20740, 19929, -25678, 10053, 20106, -25324,
                10761, 31585, -2366, -603, -5269, -14601, -25137, 11199, 17763,
                -30010, 1453, 2906, 5812, 11624, 23248, 885, 1770, 3540, 7080,
                14160, 28320, -8896, -10167, -24397, 20807, -23922, 21821,
                -21894, 17621, 28485, -8566, -21195, 19019, -27498, 14605,
                29210, -5341, -14745, -25361, 10751, 21502, -22532, 24537,
                18387, -28762, 3949, 7898, 15796, 31592, -2352, -18335, 24803,
                -15930, -27731, 14203, 28406, -8724, 17824, -29888, 1697, 3394,
                6788, 13576, 27152, -21935, 17539, -30458, 557, 1114, 2228,
                4456, 30388, -4760, -13583, -31293, 7079, 14158, 28316, 14128,
                28256, -9024, -22111, 17251, -31034, 7597, 13105, 26210,
                -13116, -30295, 883, 1766, 3532, 4129, 8258, 16516, -32504,
                4657, 9314, 18628};

    }

    private XorKey key;
    private int keyLength;
    private int index;

    /**
     * Constructs a new {@link XorObfuscation}.
     * 
     * @param password
     *            Password to use when decrypting.
     * @param key
     *            The verifier to check the password against.
     * @throws WrongPasswordException
     *             Thrown when the password is empty, longer than 15 bytes or
     *             does not match the verifier.
     */
    public XorObfuscation(byte[] password, int key)
            throws WrongPasswordException {
        // 1..15 bytes are required: initTable has 15 entries indexed by length - 1, and the key
        // array is 16 bytes.
        if (password.length == 0 || password.length > 15)
            throw new WrongPasswordException();

        // The verifier holds the XOR base in the high 16 bits and the hash in the low 16. The mask
        // stops the sign-extended short from overwriting the high half.
        int temp = computeXorBase(password);
        temp <<= 16;
        temp |= computeHash(password) & 0xFFFF;
        if (temp != key)
            throw new WrongPasswordException();
        byte[] keyBytes = deriveKeyBytes(password, temp);
        this.key = new XorKey();
        this.key.key = keyBytes;
        keyLength = this.key.key.length;
        index = 0;
    }

    /**
     * Shares the key bytes; the position starts at 0 independently of other instances.
     */
    private XorObfuscation(XorKey key) {
        this.key = key;
        keyLength = this.key.key.length;
        index = 0;
    }

    /**
     * Computes 16-bit value based on the password.
     * 
     * @param password
     *            The password bytes.
     * @return The hash value computed.
     */
    private static short computeHash(byte[] password) {
        short hash, i;
        // The length byte is prepended, and bytes are folded in from the last password byte back
        // to the length byte.
        byte temp[] = new byte[password.length + 1];
        temp[0] = (byte) password.length;
        for (i = 0; i < password.length; i++) {
            temp[i + 1] = password[i];
        }

        hash = 0;
        for (i = (short) (temp.length - 1); i >= 0; i--) {
            hash = (short) (((((hash & 0x4000) == 0 ? 0 : 1) // bit 0: 2^14 to 1
                    | ((hash << 1) & 0x4FFFFFFF)) // Shift 1 bit left
                    ^ (temp[i] & 0xFF)));
        }

        hash = (short) (hash ^ 0xCE4B);

        return hash;
    }

    /**
     * Computes the base for xor.
     * 
     * @param password
     *            The password to compute.
     * @return The xor base.
     */
    private static short computeXorBase(byte[] password) {
        // Starts from the initTable entry for the length. Bits 6 down to 0 of each byte select
        // entries counting down from 104 (7 × 15 − 1), so the last byte always uses entries
        // 104..98. For a 3-byte password the first byte uses 90..84.
        int key = password.length;
        short xorBase = initTable[key - 1];
        int xorMatrixIndex = 7 * 15 - 1;
        for (int i = password.length - 1; i >= 0; i--) {
            int tmp = password[i];
            for (int j = 0; j < 7; j++) {
                if ((tmp & 0x40) != 0) {
                    xorBase ^= xorTable[xorMatrixIndex];
                }
                tmp <<= 1;
                xorMatrixIndex--;
            }
        }
        return xorBase;
    }

    /**
     * Derives a key based on the password and a base value.
     * 
     * @param password
     *            The password to use when calculating.
     * @param base
     *            Base value.
     * @return The derived key bytes.
     */
    private byte[] deriveKeyBytes(byte[] password, int base) {
        // The XOR base's low byte is mixed into even key positions and its high byte into odd
        // ones.
        short hiShort = (short) (base >> 16);
        int index = password.length;
        int modulo = index % 2;
        byte[] key = new byte[16];

        // Initialize the last key byte before the loop.
        if (modulo == 1) {
            // Example for length 3: key[3] comes from padBytes[0], key[2] from the last password
            // byte, and the loop fills key[1] and key[0].
            key[index] = rotateXor(padBytes[0], (byte) (hiShort >> 8));
            --index;
            key[index] = rotateXor(password[password.length - 1],
                    (byte) hiShort);
        }

        // Process the remaining password bytes in pairs.
        while (index > 0) {
            --index;
            key[index] = rotateXor(password[index], (byte) (hiShort >> 8));
            --index;
            key[index] = rotateXor(password[index], (byte) (hiShort));
        }

        // Finish the remaining key bytes. The password has already
        // been processed, so this loop only processes pad bytes.
        int keyIndex = 15;
        // Pad bytes fill from key[15] downward. For length 4: key[15..4] take padBytes[11..0]. For
        // length 15 the loop does not run, because key[15] was set above.
        for (index = 15 - password.length; index > 0; --index) {
            key[keyIndex] = rotateXor(padBytes[index], (byte) (hiShort >> 8));
            --keyIndex;
            --index;
            key[keyIndex] = rotateXor(padBytes[index], (byte) hiShort);
            --keyIndex;
        }

        return key;
    }

    /**
     * Helper method for key derivation. Xors {@code byteToRotate} with
     * {@code xor}, then rotates the result right by one bit.
     * 
     * @param byteToRotate
     *            Byte to rotate.
     * @param xor
     *            Byte to xor.
     * @return Rotated and xored result.
     */
    private byte rotateXor(byte byteToRotate, byte xor) {
        byte temp = (byte) (byteToRotate ^ xor);
        // Rotate right by one bit, e.g. 0x01 becomes 0x80.
        return (byte) ((((temp & 0xFF) >> 1) | (temp << 7)) & 0xFF);
    }

    @Override
    public final void writeBytes(byte[] buffer, int offset, int length) {
        // Zero bytes and bytes equal to the key byte are left unchanged, but the key position
        // still advances for them.
        byte[] realKey = key.key;
        for (int i = 0; i < length; ++i) {
            final byte by = buffer[i + offset];
            final byte key = realKey[index];
            if (by != 0 && by != key)
                buffer[i + offset] = (byte) (by ^ key);
            ++index;
            if (index == keyLength)
                index = 0;
        }
    }

    @Override
    public final void writeByte(int length) {
        // Advances the key position without touching data, e.g. with a 16-byte key, index 10 plus
        // 9 gives 3.
        index += length;
        index %= keyLength;
    }

    @Override
    public final void writeInt(int n) {
        // Restarts at the first key byte; n is not used.
        index = 0;
    }

    public final CipherKey getKey() {
        return key;
    }
}
