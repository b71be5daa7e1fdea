/*
 * Runs a background thread that decodes document images into bitmaps on request and keeps them in
 * memory. A caller asks requestBitmap for a key and gets a cached bitmap at once; otherwise a
 * request is queued and the placeholder bitmap is returned. The run loop later takes the oldest
 * request, reads the image size, picks a sample size from the clip, decodes with retries on
 * out-of-memory, caches the result and tells the listener. A size-limited LRU cache spills evicted
 * drawables into a weak map, and per-key failure counts stop repeated decoding of broken images.
 * The loader's own monitor guards the caches and pairs wait in requestBitmap with notify in run.
 */
package com.lanrobex.shapes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.PriorityBlockingQueue;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

/**
 * 一个图像加载器线程。
 * 
 * <p>
 * 内含一个图案位图缓存 {@link #decodedCache}，和一个图片缓存 {@link #memoryCache}。
 * <ul>
 * <li>图案位图缓存：这个缓存的key由图案类型（ {@link FillPattern}）和两个整数参数组成。</li>
 * <li>图片缓存：被淘汰的图片会转入 {@link #weakCache}。</li>
 * </ul>
 */
public final class ImageLoader extends Thread {

	/**
	 * Called on the loader thread after a decoded bitmap has been cached. It gets the request's
	 * listener id and the decoded bitmap's size, which already reflects any sample size. Requests
	 * with listener id -1 get no callback.
	 */
	public interface OnImageLoadedListener {
		/**
		 * 当图片获取回调。
		 * 
		 * @param listenerId
		 *            Listener的ID
		 * @param key
		 *            图片的资源ID
		 * @param width
		 *            图片宽度（像素）
		 * @param height
		 *            图片高度（像素）
		 */
		void onImageLoaded(int listenerId, int key, int width, int height);
	}



	/**
	 * 加载请求，描述要加载的图片资源。
	 */
	@Immutable
	static final class LoadRequest implements Comparable {
		/**
		 * Passed back to the listener; -1 means no callback is made.
		 */
		final int listenerId;
		final int key;
		final ImageSource2 source;
		final Rect clipRect;
		/**
		 * Taken from System.nanoTime() when the request is queued; compareTo orders by it, so the
		 * queue hands out the oldest request first.
		 */
		final long timestamp;

		LoadRequest(int ListenerId, int key, ImageSource2 source, Rect clipRect,
				long timestamp) {
			super();
			this.listenerId = ListenerId;
			this.key = key;
			this.source = source;
			this.clipRect = clipRect;
			this.timestamp = timestamp;
		}

		/**
		 * Identity is the image key alone. A new request for a key that is already queued
		 * therefore equals the old one, and requestBitmap uses this to drop the stale entry before
		 * adding the new one.
		 */
		@Override
		public int hashCode() {
			return key;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other)
				return true;
			if (!(other instanceof LoadRequest))
				return false;
			LoadRequest that = (LoadRequest) other;
			return this.key == that.key;
		}

		/**
		 * Smaller timestamps sort first: of requests made at 100 and 250, the one at 100 is taken
		 * first. Equal timestamps compare as 0 even when the keys differ.
		 */
		@Override
		public int compareTo(Object another) {
			LoadRequest that = (LoadRequest) another;
			if (timestamp == that.timestamp)
				return 0;
			else
				return (timestamp < that.timestamp) ? -1 : 1;
		}
	}

	/**
	 * Strong cache of decoded drawables, measured in kilobytes so that its limit matches the
	 * budget computed in the constructor.
	 */
	final class DrawableCache extends LruCache<Integer, BitmapDrawable> {
		public DrawableCache(int maxSize) {
			super(maxSize);
		}

		@Override
		protected int sizeOf(Integer key, BitmapDrawable drawable) {
			Bitmap bitmap = drawable.getBitmap();
			// Size is the pixel data in kilobytes: a bitmap with 4000 bytes per row and 800 rows
			// counts as 3,200,000 / 1024 = 3125.
			return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
		}

		@Override
		protected void entryRemoved(boolean evicted, Integer k,
				BitmapDrawable oldV, BitmapDrawable newV) {
			super.entryRemoved(evicted, k, oldV, newV);
			// Only entries pushed out to make room move to the weak map, along with those removed
			// by evictAll, which LruCache also reports as evicted. Entries replaced by put or
			// removed explicitly are dropped. The weak map is touched only under the loader's
			// monitor.
			if (evicted)
				synchronized (ImageLoader.this) {
					weakCache.put(k, oldV);
				}
		}
	}

	static final class BitmapLruCache<K> extends LruCache<K, Bitmap> {
		public BitmapLruCache(int maxSize) {
			// The limit is 20 * 1024 kilobytes, that is 20 MB of pixel data as measured by sizeOf.
			super(20 * 1024);
		}

		@Override
		protected int sizeOf(K key, Bitmap b) {
			return (b.getRowBytes() * b.getHeight()) / 1024;
		}
	}

	/**
	 * Decode configuration handed to MetafileDecoder. It carries the screen density and reports
	 * cancellation from the options' mCancel flag, which BitmapFactory.Options.requestCancelDecode
	 * sets.
	 */
	final class DecodeTask extends RenderConfig {

		BitmapFactory.Options options;

		DecodeTask(BitmapFactory.Options opt) {
			super(screenDensity);
			this.options = opt;
		}

		@Override
		public boolean isCancelled() {
			return options.mCancel;
		}

	}

	/**
	 * Strong LRU cache keyed by image key, with its kilobyte limit set in the constructor.
	 */
	private final LruCache<Integer, BitmapDrawable> memoryCache;
	/**
	 * Receives drawables evicted from memoryCache. A hit here is returned as is and is not moved
	 * back into memoryCache.
	 */
	private final WeakHashMap<Integer, BitmapDrawable> weakCache;
	private final BlockingQueue<LoadRequest> requestQueue;
	// Number of times a bitmap failed to decode
	private final ConcurrentMap<Integer, Integer> failureCounts;
	private final OnImageLoadedListener listener;
	/**
	 * Fill-pattern bitmaps keyed by pattern and two colors. This cache is separate from the image
	 * caches and is emptied only by clearCache or by LRU eviction.
	 */
	private final BitmapLruCache<CacheKey> decodedCache;
	private final BitmapDrawable placeholderDrawable;
	private final Drawable emptyDrawable;
	private final Drawable errorDrawable;
	/**
	 * Size of the placeholder image. readBounds starts an empty bounds rectangle at this size, so
	 * a failed size read leaves the placeholder size behind.
	 */
	private final Rect placeholderBounds;

	/**
	 * Vertical dots per inch of the display, handed to every DecodeTask.
	 */
	private final float screenDensity;

	/**
	 * 新建一个图片加载器。
	 * 
	 * @param context
	 *            Android的上下文，用于获得屏幕密度和资源。
	 * @param callback
	 *            当图片已经被加载之后，将回调 {@code callback}。
	 */
	public ImageLoader(@Nonnull Context context,
			@Nonnull OnImageLoadedListener callback) {
		super("Image Loader.");
		setPriority(Thread.NORM_PRIORITY);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenDensity = metrics.ydpi;
		this.listener = callback;
		// Initialize placeholder
		this.placeholderDrawable = new BitmapDrawable(context.getResources(),
				PlaceholderImage.Provider.getInstance().createBitmap(context));

		this.placeholderBounds = new Rect(0, 0,
				placeholderDrawable.getIntrinsicWidth(),
				placeholderDrawable.getIntrinsicHeight());
		// Initialize empty drawable
		this.emptyDrawable = ResourceProvider.getDrawable(context, 4);
		this.errorDrawable = ResourceProvider.getDrawable(context, 5);

		// Dynamically calculate maximum cache memory allowed
		long maxMemory = Debug.getNativeHeapSize();
		// Budget in kilobytes, a quarter of the native heap size. For 67,108,864 bytes, >> 10
		// gives 65,536 KB and >> 2 gives 16,384 KB.
		int relCacheSize = (int) (maxMemory >> 10 >> 2);
		LogUtil.log("MaxMemory : " + maxMemory);
		this.memoryCache = new DrawableCache(relCacheSize);
		this.weakCache = new WeakHashMap<Integer, BitmapDrawable>();
		this.requestQueue = new PriorityBlockingQueue<LoadRequest>();
		this.failureCounts = new ConcurrentHashMap<Integer, Integer>();

		// 图案位图缓存，最多20MB。
		this.decodedCache = new BitmapLruCache<CacheKey>(20 * 1024);
	}

	/**
	 * Looks in the strong cache first and falls back to the weak map. A hit in the weak map is
	 * returned without being promoted, and null means that neither cache holds the key.
	 */
	private synchronized BitmapDrawable getCachedDrawable(int key) {
		BitmapDrawable drawable = memoryCache.get(key);
		if (drawable == null)
			drawable = weakCache.get(key);
		return drawable;
	}

	/**
	 * 清空早已获取的缓存。
	 */
	public synchronized void clearCache() {
		// The queue is cleared first so the loader thread finds no pending work. evictAll runs
		// before weakCache.clear because LruCache reports evictAll removals as evictions, and
		// entryRemoved copies those into the weak map.
		requestQueue.clear();
		memoryCache.evictAll();
		weakCache.clear();
		failureCounts.clear();
		decodedCache.evictAll();
	}

	@Override
	public final void run() {
		try {
			while (true) {
				// Wait for a request
				LoadRequest request = requestQueue.take();
				synchronized (this) {
					// Wakes a caller of requestBitmap that may be waiting in wait() for queue
					// space, now that a slot has been taken.
					notify();
				}
				// Retrieve request object data
				int key = request.key;
				int listenerId = request.listenerId;
				// Check if resource already cached
				BitmapDrawable drawable = null;
				synchronized (this) {
					// Skips keys decoded after the request was queued, for example by
					// decodeAndCache or by an earlier request for the same key.
					if (getCachedDrawable(key) != null)
						continue;
				}
				// Check if failed too many times
				if (failureCounts.containsKey(key)
						&& failureCounts.get(key) > 5)
					continue;
				// Interrupts are polled between steps, so a stop ends the loop at the next check
				// and not only while blocked in take.
				checkInterrupted();
				// Begin decoding image size
				ImageSource2 source = request.source;
				// 获得图片的原始大小。
				Rect imageRect = new Rect();
				// readBounds first sets the empty rectangle to the placeholder size and then to
				// the real size on success. On failure the request's clip rectangle is used
				// instead, and a request with no usable clip is dropped.
				boolean success = loadBounds(source, imageRect);
				// If failed to decode size, check clip size as last resort
				if (!success) {
					if (request.clipRect == null || request.clipRect.isEmpty())
						continue;
					imageRect = new Rect(request.clipRect);
				}
				checkInterrupted();

				// Begin decoding image data
				Bitmap bmp = null;
				try {
					// Determine required scale factor
					BitmapFactory.Options oSettings = new BitmapFactory.Options();
					int fullWidth = imageRect.width();
					int fullHeight = imageRect.height();
					int partWidth = request.clipRect.width();
					int partHeight = request.clipRect.height();
					oSettings.inSampleSize = 1;

					// Subsampling applies only when the clip is smaller than the image, and it
					// takes the smaller of the two rounded ratios. For a 1000x800 image and a
					// 250x400 clip, scaleH = round(2.0) = 2 and scaleW = round(4.0) = 4, so
					// inSampleSize is 2.
					if (partWidth > 0 && partHeight > 0
							&& (fullWidth > partWidth || fullHeight > partHeight)) {
						int scaleH = Math.round((float) fullHeight
								/ partHeight);
						int scaleW = Math.round((float) fullWidth / partWidth);
						oSettings.inSampleSize = (scaleH < scaleW ? scaleH
								: scaleW);
					}
					checkInterrupted();
					// Try to decode 5 times or less
					int tries = 0;
					// Up to five attempts are made. A successful decode leaves the loop at once,
					// since decodeBitmap throws IOException instead of returning null.
					while (tries < 5) {
						try {
							bmp = decodeBitmap(source, imageRect, oSettings);

							Thread.yield();

							// TODO: if the bitmap is null, should we keep try
							// here?
							break;
						} catch (OutOfMemoryError ignore) {
							// Clear weak cache and try again; if it was
							// already empty, increase the sample size
							boolean cleared = false;
							synchronized (this) {
								if (!weakCache.isEmpty()) {
									weakCache.clear();
									cleared = true;
								}
							}
							// Raising inSampleSize by one shrinks the next decode. After five
							// out-of-memory errors bmp stays null and the request is dropped
							// without changing failureCounts.
							if (!cleared) {
								oSettings.inSampleSize++;
							}
							tries++;
							checkInterrupted();
						}
					}
				} catch (IOException ioex) {
					// putIfAbsent seeds the count at 0 so the following get cannot return null. A
					// key is skipped once its count exceeds 5.
					failureCounts.putIfAbsent(key, 0);
					int failureCount = failureCounts.get(key) + 1;
					failureCounts.put(key, failureCount);
				}
				// Save bitmap
				checkInterrupted();
				if (bmp != null) {
					// A success clears the key's failure history. The drawable is then visible to
					// requestBitmap through memoryCache before the listener is told to redraw.
					failureCounts.remove(key);
					drawable = new BitmapDrawable(bmp);
					memoryCache.put(key, drawable);
					// Call listener to refresh
					if (listener != null && listenerId != -1)
						listener.onImageLoaded(listenerId, key, bmp.getWidth(),
								bmp.getHeight());
				}
			}
		} catch (InterruptedException ex) {
			// Stopping the thread empties both drawable caches; evictAll first moves entries into
			// the weak map, which is then cleared.
			synchronized (this) {
				memoryCache.evictAll();
				weakCache.clear();
			}
		}
	}

	/**
	 * Uses isInterrupted, which leaves the flag set, so later blocking calls also see the
	 * interrupt.
	 */
	private static void checkInterrupted() throws InterruptedException {
		if (Thread.currentThread().isInterrupted())
			throw new InterruptedException();
	}

	@Override
	public void interrupt() {
		// As on Android, an interrupt before start() has no effect: openFile interrupts the
		// view's renderer and then starts it.
		if (isAlive()) super.interrupt();
	}

	@Nonnull
	public Drawable getEmptyDrawable() {
		return emptyDrawable;
	}

	/**
	 * Instance form of readBounds that supplies this loader's placeholder size as the starting
	 * bounds.
	 */
	public boolean loadBounds(ImageSource2 source, Rect bounds) {
		return ImageLoader.readBounds(source, bounds, placeholderBounds);
	}

	/**
	 * 获得图片的大小。
	 * 
	 * @param bounds
	 *            位图的边界。如果它为空，那么先使用 {@code placeholderBounds}。
	 */
	public static boolean readBounds(ImageSource2 source, Rect bounds,
			Rect placeholderBounds) {
		// An empty rectangle is first set to the placeholder size, or to a zero rectangle when
		// there is no placeholder, so every false return below leaves that value in bounds. A
		// rectangle that already has a size keeps it.
		if (bounds.isEmpty()) {
			if (placeholderBounds == null) {
				bounds.set(new Rect());
			} else {
				bounds.set(placeholderBounds);
			}
		}
		if (source == null) {
			return false;
		}
		final String mimeType = source.getMimeType();
		if (mimeType == null) {
			return false;
		}
		// PICT data is not measured here, so its bounds stay at the starting value and false is
		// returned.
		if (mimeType.equals("image/x-pict")) {
			return false;
		}
		final InputStream is;
		try {
			is = source.openStream();
		} catch (IOException e) {
			return false;
		}
		if (is == null) {
			return false;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		// inJustDecodeBounds makes BitmapFactory fill outWidth and outHeight without allocating
		// pixels.
		options.inJustDecodeBounds = true;
		if (mimeType.equals("image/x-emf") || mimeType.equals("image/x-wmf")) {
			try {
				// Metafiles are measured by MetafileDecoder. Any exception is swallowed, which
				// leaves outWidth and outHeight at 0 so the size check below returns false.
				MetafileDecoder decoder = new MetafileDecoder((is));
				Rect bs = decoder.getBounds();
				options.outWidth = bs.width();
				options.outHeight = bs.height();
			} catch (Exception e) {
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
					}
				}
			}

		} else {
			try {
				BitmapFactory.decodeStream(is, null, options);
			} finally {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}

		final int width = options.outWidth;
		final int height = options.outHeight;

		// A failed raster decode leaves the sizes at -1, which BitmapFactory sets on error, and
		// this check turns that into false.
		if (width <= 0 || height <= 0) {
			return false;
		}

		bounds.set(0, 0, width, height);
		return true;
	}

	/**
	 * 转换图片类型并且解码。
	 * 
	 * @param source
	 * @param bounds
	 *            ，进确到像素。
	 * @param options
	 */
	private Bitmap decodeBitmap(ImageSource2 source, final Rect bounds,
			BitmapFactory.Options options) throws IOException, OutOfMemoryError {
		final String data = source.getMimeType();
		final InputStream in = source.openStream();
		try {
			synchronized (in) {
				final Bitmap ret;
				// Metafile types, PICT included, are rendered by MetafileDecoder at the decoder's
				// own size, or at the caller's bounds when it reports none. If both are empty, an
				// IOException is thrown.
				if (data != null
						&& (data.equals("image/x-emf")
								|| data.equals("image/x-wmf") || data
									.equals("image/x-pict"))) {
					MetafileDecoder decoder = new MetafileDecoder(in);
					Rect loadedBounds = decoder.getBounds();
					if (loadedBounds.isEmpty()) {
						loadedBounds = bounds;
					}
					if (loadedBounds.isEmpty()) {
						throw new IOException("no size information");
					}

					int width = loadedBounds.width();
					int height = loadedBounds.height();
					// Integer division scales the target size: 1000x800 with inSampleSize 3
					// renders at 333x266.
					if (options.inSampleSize > 1) {
						width = width / options.inSampleSize;
						height = height / options.inSampleSize;
					}
					// The DecodeTask lets the decoder see a cancel request made on these options.
					ret = decoder.decode(width, height, new DecodeTask(options));
				} else if ("image/dib".equals(data)) {
					// DIB data goes through ensureBmpHeader and is then decoded from the resulting
					// byte array.
					byte[] bmpBuffer = PresetShapeUtils.ensureBmpHeader(in);
					ret = BitmapFactory.decodeByteArray(bmpBuffer, 0,
							bmpBuffer.length, options);
				} else {
					ret = BitmapFactory.decodeStream(in, null, options);
				}
				// A null result is turned into an IOException, so a normal return always carries a
				// bitmap.
				if (ret == null) {
					throw new IOException("bitmap null");
				}
				return ret;
			}
		} catch (OutOfMemoryError e) {
			// Out-of-memory errors pass through unchanged so the retry loop in run can react to
			// them. Every other exception, IOException included, is wrapped in a new IOException
			// with the original as its cause.
			throw e;
		} catch (Exception e) {

			IOException e2 = new IOException("unexpected exception");
			e2.initCause(e);
			throw e2;
		} finally {
			if (in != null)
				in.close();
		}

	}

	/**
	 * 获得图像。如果图像不在缓存中，将返回占位图，同时通过{@link #requestQueue}来要求完成图像的加载。
	 * 
	 * @param listenerId
	 *            Listener的ID
	 * @param key
	 *            图片的资源ID
	 * @param source
	 *            图片现在的来源。
	 * @param cliprect
	 *            图片现在被裁剪到的位置。
	 */
	public synchronized Bitmap requestBitmap(int listenerId, int key,
			ImageSource2 source, Rect cliprect) {
		// First check strong cache then check weak cache
		BitmapDrawable drawable = getCachedDrawable(key);

		// A cache hit returns immediately without queueing anything.
		if (drawable != null) {
			Bitmap ret = drawable.getBitmap();
			return ret;
		}

		// Check if requested
		if (source != null) {
			// The clip rectangle is copied so that later changes by the caller do not reach the
			// queued request. The nanoTime timestamp places this request behind those already
			// waiting.
			LoadRequest request = new LoadRequest(listenerId, key, source,
					new Rect(cliprect), System.nanoTime());
			// Requests are equal by key, so an older pending request for the same image is
			// removed. This one replaces it, carrying the newest listener id, clip and timestamp.
			if (requestQueue.contains(request))
				requestQueue.remove(request);
			try {
				// When the queue reports no remaining capacity, the caller waits on the loader's
				// monitor until run calls notify after taking a request.
				if (requestQueue.remainingCapacity() <= 0)
					wait();
				requestQueue.put(request);
			} catch (InterruptedException ex) {
				// While waiting for a slot in the request queue, the thread was
				// possibly interrupted, so interrupt ourself just in case to
				// ensure proper stop later
				Thread.currentThread().interrupt();
			}
		}
		// A null source returns the placeholder without queueing, so this call never loads such a
		// key.
		return placeholderDrawable.getBitmap();
	}

	/**
	 * 解码位图并放入缓存。解码失败之后，将不再重试。
	 */
	public synchronized Bitmap decodeAndCache(int key, ImageSource2 source,
			Rect bounds, BitmapFactory.Options options) throws IOException,
			OutOfMemoryError {
		// Decodes on the calling thread while holding the loader's lock. requestBitmap and the
		// cache check in run wait until it finishes.
		Bitmap image = null;
		BitmapDrawable drawable = getCachedDrawable(key);

		if (drawable != null) {
			image = drawable.getBitmap();
		}
		Integer failCount = failureCounts.get(key);
		// possible failure count >= 5, don't retry
		if (image == null && (failCount == null || failCount < 5)) {
			try {
				image = decodeBitmap(source, bounds, options);
				if (image != null) {
					memoryCache.put(key, new BitmapDrawable(image));
				}
			} finally {
				// Any failure, whether an exception or a missing bitmap, sets the count to 5,
				// which this method treats as final. The exception still reaches the caller after
				// this block.
				if (image == null) {
					// failure to decode image, don't retry
					failureCounts.put(key, 5);
				}
			}
		}

		return image;
	}

	/**
	 * 将Fill Pattern转换成位图，使用图片专属的缓存。
	 * 
	 * @param pattern
	 *            图案类型。
	 * @param foreColor
	 *            ForeColor。
	 * @param backColor
	 *            BackColor。
	 * @return 返回一个非空的位图。
	 */
	public @Nonnull Bitmap renderBitmap(@Nonnull FillPattern pattern,
			int foreColor, int backColor) {
		// The key combines the pattern's ordinal with both colors. Each pattern and color pair is
		// therefore rendered once and reused until LRU eviction or clearCache removes it.
		CacheKey key = new CacheKey(pattern, foreColor, backColor);
		Bitmap ret = decodedCache.get(key);
		if (ret == null) {
			ret = pattern.toBitmap(foreColor, backColor);
			decodedCache.put(key, ret);
		}
		return ret;
	}

	/**
	 * Value key for decodedCache. Equality and hashing cover all three ints, and only the
	 * pattern's ordinal is stored, not the FillPattern itself.
	 */
	static final class CacheKey {

		private int size;

		private int index;

		private int typeOrdinal;

		CacheKey(FillPattern type, int index, int size) {
			this.typeOrdinal = type.ordinal();
			this.index = index;
			this.size = size;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + size;
			result = prime * result + index;
			result = prime * result + typeOrdinal;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			CacheKey other = (CacheKey) obj;
			if (size != other.size)
				return false;
			if (index != other.index)
				return false;
			if (typeOrdinal != other.typeOrdinal)
				return false;
			return true;
		}
	}

	public static BitmapFactory.Options readOptions(ImageSource2 source) {
		// A null MIME type is treated as image/unknown, and matching ignores case because the type
		// is lower-cased first.
		String mimeType = source.getMimeType();
		if (mimeType == null) {
			mimeType = "image/unknown";
		}

		mimeType = mimeType.toLowerCase();
		try {
			InputStream in = source.openStream();
			try {
				if ((mimeType.compareTo("image/jpeg") == 0)
						|| (mimeType.compareTo("image/png") == 0)
						|| (mimeType.compareTo("image/gif") == 0)
						|| (mimeType.compareTo("image/bmp") == 0)
						|| (mimeType.compareTo("image/x-ms-bmp") == 0)
						|| (mimeType.compareTo("image/unknown") == 0)) {
					// Raster types get a bounds-only decode with inDensity set to 96, so the
					// returned options carry the image size without any pixels.
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					options.inDensity = 96;
					BitmapFactory.decodeStream(in, null, options);
					return options;
				}
				if ((mimeType.compareTo("image/dib") == 0)) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					options.inDensity = 96;
					byte[] bmpBuffer = PresetShapeUtils.ensureBmpHeader(in);
					BitmapFactory.decodeByteArray(bmpBuffer, 0,
							bmpBuffer.length, options);
					return options;
				} else if ((mimeType.compareTo("image/x-emf") == 0)
						|| (mimeType.compareTo("image/x-wmf") == 0)
						|| (mimeType.compareTo("image/x-pict") == 0)) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					// Metafile sizes come from the decoder's bounds, as right minus left and
					// bottom minus top.
					MetafileDecoder decoder = new MetafileDecoder(in);
					Rect b = decoder.getBounds();
					options.outWidth = b.right - b.left;
					options.outHeight = b.bottom - b.top;
					return options;
				} else {
					// Other types return null, as does any IOException from opening or reading the
					// stream.
					return null;
				}
			} finally {
				if (in != null)
					in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Returns the horizontal and vertical resolution in dots per inch. Only JPEG data is read;
	 * every other type gets 96 by 96.
	 */
	public static int[] readImageSize(ImageSource2 source) {
		String mimeType = source.getMimeType();
		if (mimeType == null) {
			mimeType = "image/unknown";
		}
		mimeType = mimeType.toLowerCase();
		if (mimeType.compareTo("image/jpeg") == 0) {
			try {
				InputStream in = source.openStream();
				/*
				 * // Read potential APP0 chunk = 0xffe0
				 */
				in.skip(6);
				// The four bytes after the first six must match the expected identifier; otherwise
				// 72 by 72 is returned.
				if (in.read() != 0x4A || in.read() != 0x46
						|| in.read() != 0x49 || in.read() != 0x46) {
					in.close();
					return new int[] { 72, 72 };
				}
				/*
				 * // now get pixel resolution information
				 */
				// The units byte follows the zero and the version: 1 is dots per inch, 2 dots per
				// centimetre, and 0 gives only an aspect ratio, which falls to the 72 default.
				in.skip(3);
				final int units = in.read();
				// Each resolution is a big-endian 16-bit value: bytes 0x01 and 0x2C give 300.
				int resW = (in.read() << 8 | in.read());
				int resH = (in.read() << 8 | in.read());
				in.close();
				if (units == 2) {
					// Dots per centimetre become dots per inch: 118 * 2.54 = 299.72, which rounds
					// to 300.
					resW = Math.round(resW * 2.54f);
					resH = Math.round(resH * 2.54f);
				}
				// A zero resolution also fails these checks and, like an unreadable stream, falls
				// to 72 by 72 in the catch below.
				Preconditions.checkState(units == 1 || units == 2);
				Preconditions.checkState(resW > 0);
				Preconditions.checkState(resH > 0);
				return new int[] { resW, resH };
			} catch (Exception e) {
				return new int[] { 72, 72 };
			}
		} else {
			return new int[] { 96, 96 };
		}
	}

}
