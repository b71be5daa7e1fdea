package com.lanrobex.shapes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Debug;
import android.support.v4.util.LruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.CheckForNull;

/**
 * Loads and caches bitmaps for image sources.
 */
public final class BitmapLoader {

	/**
	 * Cache key made of the source and the requested size. The floats are compared by bit pattern
	 * in both equals and hashCode, so the two always agree.
	 */
	static final class BitmapKey {
		CompositeKey source;
		float width;
		float height;

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + Float.floatToIntBits(height);
			result = prime * result + ((source == null) ? 0 : source.hashCode());
			result = prime * result + Float.floatToIntBits(width);
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			BitmapKey other = (BitmapKey) obj;
			if (Float.floatToIntBits(height) != Float.floatToIntBits(other.height)) {
				return false;
			}
			if (source == null) {
				if (other.source != null) {
					return false;
				}
			} else if (!source.equals(other.source)) {
				return false;
			}
			if (Float.floatToIntBits(width) != Float.floatToIntBits(other.width)) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Cache key made of the pattern's ordinal and its pixel size. Reordering FillPattern changes
	 * every key.
	 */
	public static final class SampleKey {
		private int format;
		private int width;
		private int height;

		public SampleKey(FillPattern p, int width, int height) {
			this.format = p.ordinal();
			this.width = width;
			this.height = height;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + height;
			result = prime * result + width;
			result = prime * result + format;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			SampleKey other = (SampleKey) obj;
			if (height != other.height) {
				return false;
			}
			if (width != other.width) {
				return false;
			}
			if (format != other.format) {
				return false;
			}
			return true;
		}
	}

	public final static class BitmapLruCache<K> extends LruCache<K, Bitmap> {

		public BitmapLruCache(int maxSize) {
			super(maxSize);
		}

		/**
		 * Integer division means a bitmap smaller than 1 KB counts as zero against the limit.
		 */
		@Override
		protected int sizeOf(K key, Bitmap value) {
			// The cache size will be measured in kilobytes rather than
			// number of items.
			return value.getRowBytes() * value.getHeight() / 1024;
		}
	}

	public BitmapLoader() {
		long cacheSize = Debug.getNativeHeapSize();
		// A quarter of the native heap size, in kilobytes.
		int cacheKb = (int) ((cacheSize >> 10) >> 2);
		// For example, a 64 MB native heap is 65536 KB, and a quarter of that gives a 16384 KB
		// limit.
		bitmapCache = new BitmapLruCache<BitmapKey>(cacheKb);
	}

	public BitmapLruCache<BitmapKey> bitmapCache;

	/**
	 * Fixed-size cache of 20 MB for bitmaps keyed by {@link SampleKey}.
	 */
	public BitmapLruCache<SampleKey> thumbnailCache = new BitmapLruCache<SampleKey>(
			20 * 1024);

	/**
	 * Returns the bitmap of the image source scaled to the given size, using
	 * the cache when possible.
	 *
	 * @param conv unit converter supplying the base DPI for metafiles
	 * @param source the image to draw the bitmap from
	 * @param key cache key of the image
	 * @param width desired image width
	 * @param height desired image height
	 * @return the bitmap, or null if it cannot be loaded
	 */
	@CheckForNull
	public final Bitmap getScaledBitmap(ScalableUnitConverter conv, ImageSource source, CompositeKey key,
			int width, int height) {
		// Non-positive sizes return null without touching the cache.
		if (width <= 0 || height <= 0) {
			return null;
		}
		final BitmapKey cacheKey = new BitmapKey();
		cacheKey.source = key;
		cacheKey.width = width;
		cacheKey.height = height;
		Bitmap bitmap = bitmapCache.get(cacheKey);
		if (bitmap == null && width > 0 && height > 0) {
			try {
				switch (source.getFormat()) {
					case JPG:
					case PNG:
					case BMP:
					case GIF:
					case UNKNOW:
						// Only ImageFile sources are decoded here. Any other source leaves the
						// bitmap null and nothing is cached.
						if (ImageFile.class.isInstance(source)) {
							String path = ((ImageFile) source).getFile().getAbsolutePath();
							final BitmapFactory.Options options = new BitmapFactory.Options();
							// The first pass reads only the bounds, so no pixels are allocated.
							options.inJustDecodeBounds = true;

							BitmapFactory.decodeFile(path, options);
							if (options.outHeight <= 0 || options.outWidth <= 0) {
								bitmap = null;
							} else {
								options.inJustDecodeBounds = false;
								// Largest sample size that keeps both sides above the target size
								options.inSampleSize = 2;
								// For example, a 4000x3000 image with a 500x400 target stops at 8,
								// because 4000/8 is not above 500. Stepping back gives 7, which
								// decodes to 571x428.
								while (options.outWidth / options.inSampleSize > width
										&& options.outHeight / options.inSampleSize > height) {
									++options.inSampleSize;
								}

								// The loop ends on the first sample size that fails, so step back
								// one. If the loop never ran, this gives 1, which is a full
								// decode.
								--options.inSampleSize;

								bitmap = BitmapFactory.decodeFile(path, options);
							}
						}


						if (bitmap != null) {
							// The result is scaled to the exact requested size without filtering
							// and cached under that size.
							bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
							bitmapCache.put(cacheKey, bitmap);
						}
						break;
					case EMF:
					// Metafiles are rendered straight at the target size, so no rescale is needed.
					case WMF: {
						if (ImageFile.class.isInstance(source)) {
							final ImageFile imageFile = (ImageFile) source;
							final File f = imageFile.getFile();
							final String path = f.getAbsolutePath();
							final Bitmap newBitmap = decodeScaledFile(conv, path, width,
									height);
							if (newBitmap != null) {
								bitmap = newBitmap;
								bitmapCache.put(cacheKey, bitmap);
							}
						}

					}
					break;

				}
			} catch (OutOfMemoryError e) {
				// Running out of memory is logged, not thrown. The method returns whatever was
				// assigned before the error, often null, and nothing is cached.
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * Reads the image bounds without decoding the pixels.
	 */
	@CheckForNull
	public final static BitmapFactory.Options readBitmapOptions(ImageSource s) {
		BitmapFactory.Options options;
		switch (s.getFormat()) {
			case EMF:
			case WMF:
				try {

					// Metafile bounds are filled into outWidth and outHeight by hand, so callers
					// read both kinds of image the same way.
					options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;

					final InputStream in = s.openStream();
					try {
						final MetafileDecoder decoder = new MetafileDecoder(in);
						final Rect rect = decoder.getBounds();
						options.outWidth = rect.right - rect.left;
						options.outHeight = rect.bottom - rect.top;
					} finally {
						in.close();
					}
				} catch (IOException e) {
					return null;
				}
				break;
			default:
				// Every other format is cast to ImageFile and decoded for its bounds only.
				options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				options.inDensity = 96;
				if (!ImageFile.class.isInstance(s)) {
					return null;
				}
				String sourcePath = ((ImageFile) s).getFile().getAbsolutePath();
				BitmapFactory.decodeFile(sourcePath, options);
		}
		return options;
	}

	/**
	 * Returns the horizontal and vertical resolution of the image.
	 *
	 * @return in DPI
	 */
	public static int[] getImageSize(ImageSource imageSource) {
		int[] size = null;
		switch (imageSource.getFormat()) {
			case JPG:
				try {
					InputStream in = imageSource.openStream();
					// The skip passes the 2-byte start marker and the 4-byte APP0 marker and
					// length, reaching the identifier at offset 6.
					in.skip(6);
					// Check for the JFIF identifier
					if (in.read() == 'J' && in.read() == 'F' && in.read() == 'I'
							&& in.read() == 'F') {
						// The skip passes the terminating zero and the 2-byte version, then the
						// units byte is read: 1 is dots per inch, 2 is dots per centimetre and 0
						// gives only an aspect ratio.
						in.skip(3);
						final int units = in.read();
						// X and Y density follow
						size = new int[2];
						// Each density is a big-endian 16-bit value. A read past the end gives -1,
						// making the value negative so the checks below fail.
						size[0] = in.read();
						size[0] = size[0] << 8 | in.read();
						size[1] = in.read();
						size[1] = size[1] << 8 | in.read();
						in.close();
						if (units == 2) {
							size[0] = Math.round(size[0] * 2.54f);
							size[1] = Math.round(size[1] * 2.54f);
						}
						// A failed check throws, which is caught below, so the method falls
						// through to the 96 DPI default.
						Preconditions.checkState(units == 1 || units == 2);
						Preconditions.checkState(size[0] > 0);
						Preconditions.checkState(size[1] > 0);
						return size;
					}
					in.close();
					// A JPEG without a JFIF header is taken as 72 DPI.
					return new int[]{72, 72};
				} catch (Exception ignored) {
				}
		}
		// This default covers every non-JPEG format and any JPEG that could not be read.
		return new int[]{96, 96};
	}

	private static Bitmap decodeScaledFile(ScalableUnitConverter conv, String path, int width, int height) {
		Bitmap bitmap = null;
		try {
			final InputStream in = new FileInputStream(new File(path));
			try {
				final BitmapFactory.Options options = new BitmapFactory.Options();
				final MetafileDecoder decoder = new MetafileDecoder(in);
				// The metafile is rendered using the converter's vertical base DPI. Any failure is
				// logged and null is returned.
				bitmap = decoder.decode(width, height, new DecodeOptions(options, conv.getBaseYdpi()));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			LogUtil.debug(null, e);
		}
		return bitmap;
	}
}
