/*
 * Contract for a keyed bitmap cache: lookup, memory trimming, and storing a bitmap with extras and
 * an integer size.
 */
package app.bitmap

import android.graphics.Bitmap

interface BitmapCache {
  fun get(key: BitmapMemoryCache.Key): BitmapMemoryCache.Value?

  fun trimMemory(level: Int)

  fun put(key: BitmapMemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
}
