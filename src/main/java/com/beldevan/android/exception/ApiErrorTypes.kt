/*
 * API error kinds. Every identifier is the lowercase form of its constant's name, so matching by
 * identifier or by lowercased name gives the same constant for all entries.
 */
package com.beldevan.android.exception

/**
 * identifier is kept separate from name, so a constant can be renamed without changing the string
 * it matches.
 */
enum class ApiErrorTypes(val identifier: String) {
    INVALID_GRANT("invalid_grant"),
    INVALID_CREDENTIALS("invalid_credentials"),
    INVALID_NEW_PASSWORD("invalid_new_password"),
    INVALID_EMAIL_FORMAT("invalid_email_format"),
    DUPLICATE_EMAIL("duplicate_email"),
    MISSING_FIELDS("missing_fields"),
    INVALID_FORMAT_VALUE("invalid_format_value"),
    INVALID_ID("invalid_id"),
    BUSINESS_EXCEPTION("business_exception"),
    OFFER_NOT_ONLINE("offer_not_online"),
    CANDIDATE_IS_BLOCKED("candidate_is_blocked"),
    CANDIDATE_EXCEPTION("candidate_exception"),
    ALREADY_APPLIED("already_applied"),
    BLOCKED_ACCOUNT("blocked_account"),
    MISSING_APP_ID("missing_app_id"),
    RESUME_NAME_ALREADY_EXIST("resume_name_already_exist"),
    RESUME_NOT_EXIST("resume_not_exist"),
    RESUME_FILE_INVALID("resume_file_invalid"),
    CREATE_ALERT_FAILED("create_alert_failed")
}
