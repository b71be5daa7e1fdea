/*
 * Loads raw shape template bytes from internal resources by numeric id, keeping them in a static
 * cache so repeated requests skip the read.
 */
package com.lanrobex.shapes;

import com.lanrobex.office.wio.docmodel.geometry.resource.InternalResource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.WeakHashMap;

public final class SptLoader {

	/**
	 * Weak keys let an entry be dropped once no caller holds its Short key, so a later call may
	 * read the resource again.
	 */
	private static WeakHashMap<Short, byte[]> resourceCache = new WeakHashMap<Short, byte[]>();

	public static byte[] loadSpt(Short sptId) {
		byte[] spt = resourceCache.get(sptId);
		if (spt == null) {
			// The resource name is the decimal id plus ".spt", so id 12 opens "12.spt"; a null
			// stream leaves spt null and nothing is cached.
			try (InputStream stream = InternalResource.openStream(sptId.shortValue() + ".spt")) {
				if (stream != null) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					// Reads in 4096-byte chunks until read returns -1, since the resource length
					// is not known in advance.
					for (int n; (n = stream.read(buf)) != -1; ) {
						out.write(buf, 0, n);
					}
					spt = out.toByteArray();
					resourceCache.put(sptId, spt);
				}
			} catch (Exception e) {
				// read failures are ignored; the entry is simply not cached
			}
		}
		return spt;
	}

}
