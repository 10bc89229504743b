/*
 * Invalid-input kinds; each label becomes the Throwable message when InvalidException is built
 * from it.
 */
package com.beldevan.android.exception

enum class InvalidExceptionTypeEnum(val label: String) {
    FORM("invalid form"),
    WEAK_PASSWORD("Weak password"),
    MY_SEARCH("Incomplete MySearch"),
    MY_SITUATION("Incomplete MySituation"),
    MY_PERSONAL_INFOS("Incomplete MyCalreZo")
}
