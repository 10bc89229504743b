/*
 * Same keyed bitmap cache contract as BitmapCache, except that put takes only the key, bitmap and
 * extras, with no size.
 */
package app.bitmap

import android.graphics.Bitmap

interface BitmapCacheV1 {
  fun get(key: BitmapMemoryCache.Key): BitmapMemoryCache.Value?

  fun trimMemory(level: Int)

  fun put(key: BitmapMemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>)
}
