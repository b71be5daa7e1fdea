/*
 * Holds license bytes in one process-wide static field, which setLicense fills and hasLicense
 * tests.
 */
package com.lanrobex.sdk;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public final class LicenseData {
	public static byte[] license = null;

	@Keep
	@KeepName
	public static void setLicense(byte[] content) {
		setLicense(content, 0, content.length);
	}

	@Keep
	@KeepName
	public static void setLicense(byte[] content, int offset, int length) {
		// Only the first call stores anything; later calls are ignored. The bytes are copied, so
		// later changes to the caller's array do not reach the stored license.
		if (LicenseData.license == null) {
			LicenseData.license = new byte[length];
			System.arraycopy(content, offset, LicenseData.license, 0, length);
		}
	}

	@Keep
	@KeepName
	public static boolean hasLicense() {
		return (LicenseData.license != null);
	}
}
