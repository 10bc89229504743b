/*
 * Numeric subcodes 1 to 5, matched through identifier, not ordinal, which starts at 0.
 */
package com.beldevan.android.exception

enum class InvalidGrantApiErrorTypes(val identifier: Int) {
    EMAIL_LOCKED(1),
    BAD_CREDENTIALS(2),
    FAILED_PASSWORD_MIGRATION(3),
    PASSWORD_RULE_POLICY_NOT_MATCHED(4),
    EMPTY_PASSWORD_WITH_PASSWORD_RULE(5)
}
