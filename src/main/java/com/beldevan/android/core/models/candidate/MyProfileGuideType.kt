/*
 * Lists the states a profile guide can show, with COMPLETE as the last constant.
 */
package com.beldevan.android.core.models.candidate

enum class MyProfileGuideType {
    INCOMPLETE_SEARCH,
    INCOMPLETE_RESUMES,
    INCOMPLETE_PERSONAL_INFOS,
    INCOMPLETE_SITUATION,
    CREATE_ALERT,
    SET_RESUME_VISIBILITY,
    CHECK_RESUME_CONSULTATIONS,
    COMPLETE
}
