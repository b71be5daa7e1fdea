package android.support.v4.util;

/**
 * The support library's LruCache, which the platform serves as android.util.LruCache with the
 * same behaviour; the support library itself comes only as an AAR, which Maven puts on no class
 * path.
 */
public class LruCache<K, V> extends android.util.LruCache<K, V> {
	public LruCache(int maxSize) {
		super(maxSize);
	}
}
