package com.lanrobex.office;

import java.io.File;

/**
 * Where the office modules keep temporary files and their own unpacked files (fonts), with the
 * version of those unpacked files.
 */
public interface FileStorageProvider {

	File getTempFileDir();

	File getInternalFileDir();

	int getInternalFileVersionCode();

	void setInternalFileVersionCode(int versionCode);
}
