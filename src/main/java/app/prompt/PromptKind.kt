/*
 * Defines a closed set of prompt kinds, each with a fixed integer level passed to the base
 * constructor. Five kinds are singleton objects that equal only their own type and return constant
 * hash codes and names. ProfileCompletion and ResumeViews each carry one integer and compare, hash
 * and print by that value alone. aboveThreshold is computed once per instance from level, so among
 * these kinds only ProfileCompleteCongratulations has it set.
 */
package app.prompt

sealed class PromptKind(val level: Int) {
   // True for kinds whose level is above 100.
   public val aboveThreshold: Boolean = level > 100

   /**
    * Singleton at level 2; equals succeeds for the same instance or any other AutoPromo, and the
    * constant hashCode stays consistent with that.
    */
   object AutoPromo : PromptKind(2) {
      override fun equals(other: Any?): Boolean {
         if (this === other) {
            return true
         }
         if (other !is AutoPromo) {
            return false
         }
         return true
      }

      override fun hashCode(): Int {
         return 89257726
      }

      override fun toString(): String {
         return "AutoPromo"
      }
   }

   object CreateAlert : PromptKind(6) {
      override fun equals(other: Any?): Boolean {
         if (this === other) {
            return true
         }
         if (other !is CreateAlert) {
            return false
         }
         return true
      }

      override fun hashCode(): Int {
         return 1056103582
      }

      override fun toString(): String {
         return "CreateAlert"
      }
   }

   object OptinCv : PromptKind(5) {
      override fun equals(other: Any?): Boolean {
         if (this === other) {
            return true
         }
         if (other !is OptinCv) {
            return false
         }
         return true
      }

      override fun hashCode(): Int {
         return 474039177
      }

      override fun toString(): String {
         return "OptinCv"
      }
   }

   object OptinNotifications : PromptKind(3) {
      override fun equals(other: Any?): Boolean {
         if (this === other) {
            return true
         }
         if (other !is OptinNotifications) {
            return false
         }
         return true
      }

      override fun hashCode(): Int {
         return -2134821870
      }

      override fun toString(): String {
         return "OptinNotifications"
      }
   }

   /**
    * Level 101 makes this the only kind here whose aboveThreshold is true.
    */
   object ProfileCompleteCongratulations : PromptKind(101) {
      override fun equals(other: Any?): Boolean {
         if (this === other) {
            return true
         }
         if (other !is ProfileCompleteCongratulations) {
            return false
         }
         return true
      }

      override fun hashCode(): Int {
         return 629804629
      }

      override fun toString(): String {
         return "ProfileCompleteCongratulations"
      }
   }

   /**
    * Level is always 4; two instances are equal when their percentages match, so
    * ProfileCompletion(40) equals another ProfileCompletion(40).
    */
   class ProfileCompletion(val percentage: Int) : PromptKind(4) {
      override fun toString(): String {
         return "ProfileCompletion(percentage=$percentage)"
      }

      override fun hashCode(): Int {
         // Integer.hashCode returns the int itself, so percentage 40 hashes to 40, and equal
         // instances share a hash.
         return Integer.hashCode(this.percentage)
      }

      override operator fun equals(other: Any?): Boolean {
         if (this === other) {
            return true
         } else if (other !is ProfileCompletion) {
            return false
         } else {
            var isEqual: Boolean
            if (this.percentage == other.percentage) {
               isEqual = true
            } else {
               isEqual = false
            }

            return isEqual
         }
      }
   }

   /**
    * Level is 7 for every count; equality and hashing look only at count, so two ResumeViews(3)
    * instances act as the same map key.
    */
   class ResumeViews(val count: Int) : PromptKind(7) {
      override fun toString(): String {
         return "ResumeViews(count=$count)"
      }

      override fun hashCode(): Int {
         return Integer.hashCode(this.count)
      }

      override operator fun equals(other: Any?): Boolean {
         if (this === other) {
            return true
         } else if (other !is ResumeViews) {
            return false
         } else {
            var isEqual: Boolean
            if (this.count == other.count) {
               isEqual = true
            } else {
               isEqual = false
            }

            return isEqual
         }
      }
   }
}
