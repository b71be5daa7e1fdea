/*
 * Process-wide license state that initialize fills from the embedded license bytes. The data is a
 * signed JSON record, and the code checks the signature, version, expiry and the app's package
 * name. The feature words and trademark value are cached only after every check passes. Once
 * disable runs, which any exception during initialize triggers, later initialize calls leave
 * licensed false.
 */
package com.lanrobex.shapes;

import android.content.Context;

import com.lanrobex.sdk.LicenseData;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LicenseManager {
    /**
     * The constructor is private, so this single instance holds all license state for the process.
     */
    public static final LicenseManager INSTANCE = new LicenseManager();

    private boolean licensed = false;
    private boolean disabled = false;

    private List<String> packages = new ArrayList<String>();
    private long featuresWord = 0;
    private long featuresSpreadsheet = 0;
    private long featuresPresentation = 0;
    /**
     * Starts at 1 and keeps that value unless a verified license provides another.
     */
    private long trademark = 1;

    private LicenseManager() {
    }

    // X.509-encoded RSA public key that verifies the license signature (placeholder).
    private static final byte[] PUBLIC_KEY = {
        /* public key bytes */
    };

    /**
     * Must receive a Context so the application package name can be compared against the licensed
     * package list.
     */
    public final void initialize(Context context) {
        if (disabled) {
            licensed = false;
            return;
        }
        try {
            String packageName = context.getApplicationContext().getPackageName();
            byte[] data = LicenseData.license;

            // The && short-circuits, so isAllowed never sees data of 128 bytes or fewer, which
            // would give a negative JSON length.
            this.licensed = (data != null && data.length > 128) && LicenseManager.this.isAllowed(data, packageName);
        } catch (Exception e) {
            // Any failure, including a missing JSON key, bad encoding or a crypto error, disables
            // licensing for the rest of the process.
            disable();
        }
    }

    /*
     * The license data is a 128-byte signature followed by the signed JSON text.
     * It is verified only once; the packages and feature flags are cached.
     */
    private boolean isAllowed(byte[] data, String packageName) throws Exception {
        // An empty package list means no license has been accepted yet. A license that fails any
        // check leaves it empty, so verification runs again on the next call.
        if (packages.size() == 0) {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(PUBLIC_KEY));

            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            // Only the bytes after the first 128 are signed, and the first 128 bytes are the
            // signature checked against them.
            sig.update(data, 128, data.length - 128);
            if (sig.verify(data, 0, 128)) {
                // The current time in milliseconds is compared with expire_date below, where 0
                // means the license never expires.
                final long t0 = System.currentTimeMillis();
                String json = new String(data, 128, data.length - 128, "UTF-8");
                JSONObject o = new JSONObject(json);
                // getLong throws if a key is missing, and that exception propagates to initialize,
                // which then disables licensing.
                long lic_ver = o.getLong("license_version");
                if (lic_ver != 1) {
                    return false;
                }

                final long expire_data = o.getLong("expire_date");
                final long features_word = o.getLong("features_word");
                final long features_spreadsheet = o.getLong("features_spreadsheet");
                final long features_presentation = o.getLong("features_presentation");
                final long trademark = o.getLong("trademark");

                if (expire_data != 0 && t0 >= expire_data) {
                    return false;
                }

                JSONArray temp = o.getJSONArray("packages");
                List<String> list = new ArrayList<String>(temp.length());
                for (int i = 0; i < temp.length(); ++i) {
                    list.add(temp.getString(i));
                }
                // The package list and feature values are stored only after the version and expiry
                // checks pass, so a rejected license caches nothing.
                packages.addAll(list);
                this.featuresWord = features_word;
                this.featuresSpreadsheet = features_spreadsheet;
                this.featuresPresentation = features_presentation;
                this.trademark = trademark;
            }
        }

        // The package name must match one listed name exactly, as a case-sensitive string
        // comparison.
        return packages.contains(packageName);
    }

    final void disable() {
        disabled = true;
        licensed = false;
    }

    public final boolean isLicensed() {
        return licensed;
    }

    public final long getFeaturesWord() {
        return featuresWord;
    }

    public final long getFeaturesSpreadsheet() {
        return featuresSpreadsheet;
    }

    public final long getFeaturesPresentation() {
        return featuresPresentation;
    }

    public final long getTrademark() { return trademark; }
}
