/*
 * Caches bitmaps through weak references per key, so the cache itself never keeps a bitmap alive.
 * Because each key's list is kept sorted by tag, get returns the highest-tagged entry whose bitmap
 * is still reachable. The three public methods synchronize on the instance. get and put share a
 * counter that sweeps out cleared references on every 11th counted call, and trimMemory also
 * sweeps under running-low or stronger pressure.
 */
package app.bitmap

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import java.lang.ref.WeakReference

/** Holds weak references to bitmaps per key; each key's entries are kept in descending order of their tag. */
class LruBitmapCache : BitmapCache {
  /**
   * The identity hash is cached so put can rule out a different bitmap with an int compare before
   * dereferencing the weak reference.
   */
  private class Entry(val identityHash: Int, val bitmapRef: WeakReference<Bitmap>, val extras: Map<String, Any>, val tag: Int)

  private val entries = mutableMapOf<BitmapMemoryCache.Key, ArrayList<Entry>>()

  /**
   * Counts get and put calls since the last sweep; evictCollected resets it.
   */
  private var accessCount = 0

  @Synchronized
  override fun get(key: BitmapMemoryCache.Key): BitmapMemoryCache.Value? {
    // A missing key returns here, before the counter is touched, so misses on unknown keys never
    // trigger a sweep.
    val entries = this.entries[key] ?: return null

    val result =
        entries.firstNotNullOfOrNull { entry ->
          val bitmap = entry.bitmapRef.get()
          if (bitmap != null) {
            BitmapMemoryCache.Value(bitmap, entry.extras)
          } else {
            null
          }
        }
    // Post-increment compares the old value, so calls with old values 0 through 9 pass and the
    // 11th call (old value 10) sweeps, after which the count restarts at 0.
    if (accessCount++ >= 10) {
      evictCollected()
    }
    return result
  }

  @Synchronized
  override fun trimMemory(level: Int) {
    // The UI-hidden level is numerically above running-low, so it is excluded explicitly and
    // merely hiding the UI does not sweep.
    if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
      evictCollected()
    }
  }

  @Synchronized
  override fun put(key: BitmapMemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, tag: Int) {
    val entries = this.entries.getOrPut(key) { ArrayList() }
    val bitmapHash = System.identityHashCode(bitmap)

    val entry = Entry(bitmapHash, WeakReference(bitmap), extras, tag)

    var i = 0
    while(i < entries.size) {
      // The insertion point is the first entry whose tag is not larger, so equal tags go in front:
      // tags [5, 3] plus a new 3 become [5, new 3, old 3].
      if(tag >= entries[i].tag) {
        // The same bitmap instance sitting at the insertion point is replaced in place rather than
        // stored twice.
        if(entries[i].identityHash == bitmapHash && entries[i].bitmapRef.get() == bitmap) {
          entries[i] = entry
        }
        else {
          entries.add(i, entry)
        }
        break
      }
      i++
    }
    // Every existing entry has a larger tag: append at the end
    if (i == entries.size) {
      entries.add(entry)
    }
    if (accessCount++ >= 10) {
      evictCollected()
    }
  }

  private fun evictCollected() {
    accessCount = 0
    val i = entries.values.iterator()
    while (i.hasNext()) {
      val bitmapRefs = i.next()
      // Lists of at most one entry are dropped whole when that entry's bitmap has been collected.
      if (bitmapRefs.size <= 1) {
        if (bitmapRefs.firstOrNull()?.bitmapRef?.get() == null) {
          i.remove()
        }
      } else {
        var j = 0
        while (j < bitmapRefs.size) {
          val entry = bitmapRefs[j]
          if (entry.bitmapRef.get() == null) {
            // j is not advanced after removal because the next entry shifts into slot j.
            bitmapRefs.removeAt(j)
          } else {
            j++
          }
        }
        if (bitmapRefs.isEmpty()) {
          i.remove()
        }
      }
    }
  }
}
