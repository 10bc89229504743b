/*
 * Handles String values for a Bundle by writing nothing, reading null for any key and returning
 * fixed text.
 */
package app.bundle

import android.os.Bundle
import k2.N_2

class BundleCodec (flag: Boolean) : N_2<String>(flag) {
   override fun e(bundle: Bundle, key: String, value: String) {
      // Nothing is stored for this type.
   }

   override fun a(key: String, bundle: Bundle): String? {
      return null
   }

   override fun d(value: String): String {
      return "null"
   }

   override fun b(): String {
      return "unknown"
   }

   companion object {
      /**
       * Shared instance made with false, exposed to Java as a static field.
       */
      @JvmField
      val DEFAULT: BundleCodec = BundleCodec(false)
   }
}
