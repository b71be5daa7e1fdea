package com.lanrobex.shapes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.apache.poi.poifs.crypt.ChainingMode;
import org.apache.poi.poifs.crypt.CipherAlgorithm;
import org.apache.poi.poifs.crypt.CryptoFunctions;
import org.apache.poi.poifs.crypt.Decryptor;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.crypt.HashAlgorithm;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Random;

import javax.crypto.Cipher;

/**
 * The password rules the encrypted-document path rests on, checked against documents and
 * verifiers written by Apache POI's encryptors: key derivation, the verifier check with the right
 * and a wrong password, and decryption block by block.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentEncryptionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An OLE container holding EncryptionInfo and EncryptedPackage for {@code plain}. */
    static File encrypt(File target, EncryptionInfo info, String password, byte[] plain) throws Exception {
        POIFSFileSystem fs = new POIFSFileSystem();
        Encryptor encryptor = info.getEncryptor();
        encryptor.confirmPassword(password);
        try (OutputStream out = encryptor.getDataStream(fs)) {
            out.write(plain);
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            fs.writeFilesystem(out);
        }
        fs.close();
        return target;
    }

    /** Plain bytes spanning several 4096-byte agile segments and ending mid-block. */
    static byte[] plain() {
        byte[] data = new byte[3 * 4096 + 1000 + 7];
        new Random(22).nextBytes(data);
        return data;
    }

    private void checkDocument(EncryptionInfo info) throws Exception {
        byte[] plain = plain();
        File encrypted = encrypt(tmp.newFile(), info, "Secret1", plain);
        assertTrue(DocumentCrypto.verifyPassword(encrypted.getPath(), "Secret1"));
        assertFalse(DocumentCrypto.verifyPassword(encrypted.getPath(), "secret1"));

        File out = tmp.newFile();
        Files.write(out.toPath(), new byte[plain.length + 100]); // an earlier, longer output
        DocumentCrypto.decryptFile(encrypted, out, "Secret1");
        assertArrayEquals(plain, Files.readAllBytes(out.toPath()));

        // seeking back into an earlier block decrypts from that block on
        DocumentDecryptor decryptor = DocumentDecryptor.open(encrypted, "Secret1", null);
        SeekableInputStream in = decryptor.openStream();
        in.seek(4096 + 17);
        assertEquals(plain[4096 + 17] & 0xFF, in.read());
        in.seek(5);
        assertEquals(plain[5] & 0xFF, in.read());
        assertEquals(plain.length, decryptor.getVersion());

        try {
            DocumentCrypto.decryptFile(encrypted, tmp.newFile(), "wrong");
            fail();
        } catch (WrongPasswordException expected) {
        }
    }

    @Test
    public void standardEncryptionDecryptsWithTheRightPasswordOnly() throws Exception {
        checkDocument(new EncryptionInfo(EncryptionMode.standard));
    }

    @Test
    public void agileEncryptionDecryptsWithTheRightPasswordOnly() throws Exception {
        checkDocument(new EncryptionInfo(EncryptionMode.agile, CipherAlgorithm.aes256,
                HashAlgorithm.sha512, 256, 16, ChainingMode.cbc));
        checkDocument(new EncryptionInfo(EncryptionMode.agile));
    }

    @Test
    public void standardKeyDerivationGivesTheKeyOfTheEncryptor() throws Exception {
        EncryptionInfo info = new EncryptionInfo(EncryptionMode.standard);
        info.getEncryptor().confirmPassword("Secret1");
        byte[] key = KeyDerivation.deriveKey(info.getVerifier().getSalt(),
                MessageDigest.getInstance("SHA-1"), "Secret1", null, 20, 16);
        assertArrayEquals(info.getEncryptor().getSecretKey().getEncoded(), key);
    }

    /** EncryptionInfo of the binary formats' RC4: version, then header and verifier, or the verifier alone. */
    static byte[] rc4Info(EncryptionInfo info) {
        ByteBuffer b = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) info.getVersionMajor()).putShort((short) info.getVersionMinor());
        if (info.getEncryptionMode() == EncryptionMode.cryptoAPI) {
            byte[] csp = "Microsoft Base Cryptographic Provider v1.0\0".getBytes(StandardCharsets.UTF_16LE);
            b.putInt(EncryptionHeader.Flags.fCryptoAPI).putInt(32 + csp.length);
            b.putInt(EncryptionHeader.Flags.fCryptoAPI).putInt(0).putInt(0x6801).putInt(0x8004)
                    .putInt(info.getHeader().getKeySize()).putInt(1).putInt(0).putInt(0).put(csp);
            b.putInt(16);
        }
        b.put(info.getVerifier().getSalt()).put(info.getVerifier().getEncryptedVerifier());
        if (info.getEncryptionMode() == EncryptionMode.cryptoAPI) b.putInt(20);
        b.put(info.getVerifier().getEncryptedVerifierHash());
        byte[] bytes = new byte[b.position()];
        b.flip();
        b.get(bytes);
        return bytes;
    }

    private static void checkRc4(EncryptionMode mode) throws Exception {
        EncryptionInfo info = new EncryptionInfo(mode);
        info.getEncryptor().confirmPassword("Secret1");
        byte[] infoBytes = rc4Info(info);
        try {
            CipherFactory.createCipher(new ByteArrayInputStream(infoBytes), "Secret2");
            fail();
        } catch (WrongPasswordException expected) {
        }
        Rc4Cipher ours = CipherFactory.createCipher(new ByteArrayInputStream(infoBytes), "Secret1");

        Decryptor decryptor = info.getDecryptor();
        assertTrue(decryptor.verifyPassword("Secret1"));
        byte[] plain = plain();
        for (int block : new int[] {0, 3}) {
            Cipher cipher = (Cipher) decryptor.getClass().getMethod("initCipherForBlock", Cipher.class, int.class)
                    .invoke(decryptor, null, block);
            byte[] data = cipher.update(plain, 0, 1024);
            // a cipher made from the key, as the stream readers do, starts at any block
            DataSink sink = ours.getKey().createCipher();
            sink.writeInt(block);
            sink.writeBytes(data, 0, 1024);
            for (int i = 0; i < 1024; i++) assertEquals(plain[i], data[i]);
        }
    }

    @Test
    public void cryptoApiRc4ChecksThePasswordAndDecryptsEachBlock() throws Exception {
        checkRc4(EncryptionMode.cryptoAPI);
    }

    @Test
    public void binaryRc4ChecksThePasswordAndDecryptsEachBlock() throws Exception {
        checkRc4(EncryptionMode.binaryRC4);
    }

    @Test
    public void xorObfuscationChecksTheVerifierAndLeavesZeroBytes() throws Exception {
        int verifier = (CryptoFunctions.createXorKey1("Secret1") << 16) | CryptoFunctions.createXorVerifier1("Secret1");
        try {
            XorKeyFactory.create("Secret2", verifier);
            fail();
        } catch (WrongPasswordException expected) {
        }
        XorObfuscation xor = XorKeyFactory.create("Secret1", verifier);
        byte[] plain = "plain\0text, obfuscated in 16-byte rounds".getBytes(StandardCharsets.US_ASCII);
        byte[] data = plain.clone();
        xor.getKey().createCipher().writeBytes(data, 0, data.length);
        assertEquals(0, data[5]);
        assertFalse(java.util.Arrays.equals(plain, data));
        // a cipher made from the key restarts the key array, so it undoes the first one
        xor.getKey().createCipher().writeBytes(data, 0, data.length);
        assertArrayEquals(plain, data);
    }
}
