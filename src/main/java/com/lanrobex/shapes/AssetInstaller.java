/*
 * Copies a bundled asset into the app's private files directory when the version string in the
 * manifest meta-data under key differs, ignoring case, from the version last recorded in shared
 * preferences under the asset's name. An IOException during the copy is printed rather than
 * thrown, and the record for the asset is removed.
 */
package com.lanrobex.shapes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AssetInstaller {

	public static void installAsset(final Activity activity,
			final String assetName, final String key)
			throws PackageManager.NameNotFoundException {
		final PackageManager manager = activity.getPackageManager();
		final ApplicationInfo application = manager.getApplicationInfo(
				activity.getPackageName(), PackageManager.GET_META_DATA);
		final String newVersion = application.metaData.getString(key);
		boolean install = false;

		final SharedPreferences prefs = activity.getSharedPreferences(
				"com.lanrobex.sdk", Context.MODE_PRIVATE);
		// With no record the default is empty, so the first call installs whenever the manifest
		// holds a non-empty version.
		final String oldVersion = prefs.getString(assetName, "");
		if (!newVersion.equalsIgnoreCase(oldVersion)) {
			install = true;

			// remember the installed version
			final SharedPreferences.Editor edit = prefs.edit();
			// The new value is stored before the copy. A failed copy removes it, so the next call
			// tries again.
			edit.putString(assetName, newVersion);
			edit.commit();
		}

		if (install) {
			try {
				File f = new File(activity.getFilesDir(), assetName);
				if (f.exists()) {
					f.delete();
				}

				FileOutputStream output = activity.openFileOutput(assetName,
						Context.MODE_PRIVATE);
				try {
					BufferedInputStream stream = new BufferedInputStream(activity
							.getAssets().open(assetName));
					try {
						final int bufferSize = 8192;
						byte[] buffer = new byte[bufferSize];
						int read;
						// Copies in 8192-byte chunks until read signals the end of the stream with
						// -1.
						while ((read = stream.read(buffer)) != -1)
							output.write(buffer, 0, read);
					} finally {
						stream.close();
					}
				} finally {
					output.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
				prefs.edit().remove(assetName).commit();
			}
		}

	}
}
