/*
 * Defines consent modes as values that pair a visitor mode string with allow and forbid lists for
 * event names, consent types and per-key storage features, plus a persistence flag. Identity rests
 * on the visitor mode alone: equals, hashCode and toString all use it. The companion first builds
 * the shared default sets and then the predefined modes, whose omitted arguments fall back to
 * copies of those defaults. The class only holds this data; nothing here applies the lists to
 * events.
 */
package app.analytics3

/**
 * Consent mode, identified by its visitor mode.
 *
 * @visitorMode Consent mode is unique for a given visitor mode
 * @persistent Whether the mode is persistent
 * @allowedEventNames Names of event types which are considered as allowed.
 * @forbiddenEventNames Names of event types which are considered as forbidden.
 * @allowedStorageFeatures Types of Storage features which are considered as allowed.
 * @forbiddenStorageFeatures Types of Storage features which are considered as forbidden.
 * @allowedPropertyKeys Property keys which are considered to be allowed as Event properties,
 * grouped by event name.
 * @forbiddenPropertyKeys Property keys which are considered as forbidden, grouped by event name.
 */
class ConsentMode(
  val visitorMode: String,
  val persistent: Boolean = false,
  val allowedEventNames: Set<String> = defaultEventNames.toMutableSet(),
  val forbiddenEventNames: Set<String> = mutableSetOf(),
  val allowedStorageFeatures: Set<ConsentType> =
    defaultConsentTypes.toMutableSet(),
  val forbiddenStorageFeatures: Set<ConsentType> =
    mutableSetOf(),
  val allowedPropertyKeys: Map<String, Set<StorageFeature>> =
    mutableMapOf("*" to allStorageFeatures.toMutableSet()),
  val forbiddenPropertyKeys: Map<String, Set<StorageFeature>> = mutableMapOf(),
) {

  /**
   * Two modes with the same visitorMode are equal even if their lists differ; for example,
   * ConsentMode("optin") equals optIn. The javaClass check makes an instance of a subclass unequal
   * to a base instance.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    if (other is ConsentMode) {
      return visitorMode == other.visitorMode
    }
    return false
  }

  /**
   * Hashes the same field that equals compares, so modes behave consistently as set or map keys.
   * toString gives the bare visitor mode, such as "no-storage".
   */
  override fun hashCode(): Int = visitorMode.hashCode()
  override fun toString(): String = visitorMode

  companion object {
    /**
     * These are the allowed event names when a caller passes none. The constructor default copies
     * this set with toMutableSet, so each instance built with the default gets its own set.
     */
    val defaultEventNames: Set<String> = setOf(
      "click.action",
      "click.download",
      "click.exit",
      "click.navigation",
      "page.display")

    /**
     * These consent types are allowed by default; exempt and custom receive them through the
     * constructor default.
     */
    val defaultConsentTypes: Set<ConsentType> = setOf(ConsentType.VISITOR, ConsentType.PRIVACY)

    /**
     * These base storage features are reused as the "*" entry of allowedPropertyKeys by optOut and
     * noConsent, and as the starting point of allStorageFeatures.
     */
    val defaultStorageFeatures: Set<StorageFeature> = setOf(
      StorageFeature(StorageFeature.DEFAULT_KEY_1),
      StorageFeature(StorageFeature.DEFAULT_KEY_2),
      StorageFeature(StorageFeature.DEFAULT_KEY_3),
      StorageFeature(StorageFeature.DEFAULT_KEY_4)
    )

    /**
     * Starts from a copy of the default features and adds the extra keys, so it holds every
     * default feature plus the extras. Because it is public and mutable, anything added at runtime
     * reaches only modes created afterwards with the default allowedPropertyKeys, since each
     * default takes a copy.
     */
    val allStorageFeatures: MutableSet<StorageFeature> = defaultStorageFeatures.toMutableSet().apply {
      addAll(
        setOf(
          StorageFeature(StorageFeature.EXTRA_KEY_1), StorageFeature(StorageFeature.EXTRA_KEY_2), StorageFeature(StorageFeature.EXTRA_KEY_3),
          StorageFeature(StorageFeature.EXTRA_KEY_4), StorageFeature(StorageFeature.EXTRA_KEY_5), StorageFeature(StorageFeature.EXTRA_KEY_6),
          StorageFeature(StorageFeature.EXTRA_KEY_7), StorageFeature(StorageFeature.EXTRA_KEY_8), StorageFeature(StorageFeature.EXTRA_KEY_9),
          StorageFeature(StorageFeature.EXTRA_KEY_10), StorageFeature(StorageFeature.EXTRA_KEY_11), StorageFeature(StorageFeature.EXTRA_KEY_12),
          StorageFeature(StorageFeature.EXTRA_KEY_13), StorageFeature(StorageFeature.EXTRA_KEY_14), StorageFeature(StorageFeature.EXTRA_KEY_15),
          StorageFeature(StorageFeature.EXTRA_KEY_16), StorageFeature(StorageFeature.EXTRA_KEY_17), StorageFeature(StorageFeature.EXTRA_KEY_18),
          StorageFeature(StorageFeature.EXTRA_KEY_19), StorageFeature(StorageFeature.EXTRA_KEY_20), StorageFeature(StorageFeature.EXTRA_KEY_21),
          StorageFeature(StorageFeature.EXTRA_KEY_22), StorageFeature(StorageFeature.EXTRA_KEY_23), StorageFeature(StorageFeature.EXTRA_KEY_24),
          StorageFeature(StorageFeature.EXTRA_KEY_25), StorageFeature(StorageFeature.EXTRA_KEY_26), StorageFeature(StorageFeature.EXTRA_KEY_27),
          StorageFeature(StorageFeature.EXTRA_KEY_28), StorageFeature(StorageFeature.EXTRA_KEY_29), StorageFeature(StorageFeature.EXTRA_KEY_30),
          StorageFeature(StorageFeature.EXTRA_KEY_31), StorageFeature(StorageFeature.EXTRA_KEY_32), StorageFeature(StorageFeature.EXTRA_KEY_33),
          StorageFeature(StorageFeature.EXTRA_KEY_34), StorageFeature(StorageFeature.EXTRA_KEY_35), StorageFeature(StorageFeature.EXTRA_KEY_36),
          StorageFeature(StorageFeature.EXTRA_KEY_37), StorageFeature(StorageFeature.EXTRA_KEY_38), StorageFeature(StorageFeature.EXTRA_KEY_39),
          StorageFeature(StorageFeature.EXTRA_KEY_40), StorageFeature(StorageFeature.EXTRA_KEY_41), StorageFeature(StorageFeature.EXTRA_KEY_42),
          StorageFeature(StorageFeature.EXTRA_KEY_43), StorageFeature(StorageFeature.EXTRA_KEY_44), StorageFeature(StorageFeature.EXTRA_KEY_45),
          StorageFeature(StorageFeature.EXTRA_KEY_46), StorageFeature(StorageFeature.EXTRA_KEY_47), StorageFeature(StorageFeature.EXTRA_KEY_48),
          StorageFeature(StorageFeature.EXTRA_KEY_49), StorageFeature(StorageFeature.EXTRA_KEY_50), StorageFeature(StorageFeature.EXTRA_KEY_51),
          StorageFeature(StorageFeature.EXTRA_KEY_52), StorageFeature(StorageFeature.EXTRA_KEY_53), StorageFeature(StorageFeature.EXTRA_KEY_54),
          StorageFeature(StorageFeature.EXTRA_KEY_55), StorageFeature(StorageFeature.EXTRA_KEY_56), StorageFeature(StorageFeature.EXTRA_KEY_57),
          StorageFeature(StorageFeature.EXTRA_KEY_58), StorageFeature(StorageFeature.EXTRA_KEY_59), StorageFeature(StorageFeature.EXTRA_KEY_60),
          StorageFeature(StorageFeature.EXTRA_KEY_61), StorageFeature(StorageFeature.EXTRA_KEY_62), StorageFeature(StorageFeature.EXTRA_KEY_63),
          StorageFeature(StorageFeature.EXTRA_KEY_64), StorageFeature(StorageFeature.EXTRA_KEY_65), StorageFeature(StorageFeature.EXTRA_KEY_66),
          StorageFeature(StorageFeature.EXTRA_KEY_67), StorageFeature(StorageFeature.EXTRA_KEY_68), StorageFeature(StorageFeature.EXTRA_KEY_69),
          StorageFeature(StorageFeature.EXTRA_KEY_70), StorageFeature(StorageFeature.EXTRA_KEY_71), StorageFeature(StorageFeature.EXTRA_KEY_72),
          StorageFeature(StorageFeature.EXTRA_KEY_73), StorageFeature(StorageFeature.EXTRA_KEY_74), StorageFeature(StorageFeature.EXTRA_KEY_75),
          StorageFeature(StorageFeature.EXTRA_KEY_76), StorageFeature(StorageFeature.EXTRA_KEY_77), StorageFeature(StorageFeature.EXTRA_KEY_78),
          StorageFeature(StorageFeature.EXTRA_KEY_79), StorageFeature(StorageFeature.EXTRA_KEY_80), StorageFeature(StorageFeature.EXTRA_KEY_81),
          StorageFeature(StorageFeature.EXTRA_KEY_82), StorageFeature(StorageFeature.EXTRA_KEY_83), StorageFeature(StorageFeature.EXTRA_KEY_84),
          StorageFeature(StorageFeature.EXTRA_KEY_85), StorageFeature(StorageFeature.EXTRA_KEY_86), StorageFeature(StorageFeature.EXTRA_KEY_87),
          StorageFeature(StorageFeature.EXTRA_KEY_88), StorageFeature(StorageFeature.EXTRA_KEY_89), StorageFeature(StorageFeature.EXTRA_KEY_90)
        )
      )
    }

    /**
     * The predefined modes must stay below the sets above: companion properties initialize in
     * declaration order, and exempt and custom read those sets through their constructor defaults.
     * optIn is the only predefined mode with persistent true. It allows ConsentType.ALL and maps
     * "*" to a single ANY_KEY feature instead of the default list.
     */
    val optIn =
      ConsentMode(
        "optin",
        allowedEventNames = setOf("*"),
        allowedStorageFeatures = setOf(ConsentType.ALL),
        allowedPropertyKeys = mutableMapOf("*" to setOf(StorageFeature(StorageFeature.ANY_KEY))),
        persistent = true
      )

    /**
     * Keeps the default consent types VISITOR and PRIVACY, but widens event names to "*" and
     * narrows the "*" property keys to the base features.
     */
    val optOut =
      ConsentMode(
        "optout",
        allowedEventNames = setOf("*"),
        allowedPropertyKeys = mutableMapOf("*" to defaultStorageFeatures.toMutableSet()))

    /**
     * exempt and custom both take every default, so they differ only in visitorMode and are
     * therefore unequal to each other.
     */
    val exempt = ConsentMode("exempt")

    val custom = ConsentMode("custom")

    /**
     * Matches optOut in event names and property keys, but it allows no consent type and forbids
     * ConsentType.ALL.
     */
    val noConsent =
      ConsentMode(
        "no-consent",
        allowedEventNames = setOf("*"),
        allowedStorageFeatures = mutableSetOf(),
        forbiddenStorageFeatures = setOf(ConsentType.ALL),
        allowedPropertyKeys = mutableMapOf("*" to defaultStorageFeatures.toMutableSet()))

    /**
     * Differs from noConsent only in allowing the single ANY_KEY property key under "*" rather
     * than the base features.
     */
    val noStorage =
      ConsentMode(
        "no-storage",
        allowedEventNames = setOf("*"),
        allowedStorageFeatures = mutableSetOf(),
        forbiddenStorageFeatures = setOf(ConsentType.ALL),
        allowedPropertyKeys = mutableMapOf("*" to setOf(StorageFeature(StorageFeature.ANY_KEY))))

  }
}
