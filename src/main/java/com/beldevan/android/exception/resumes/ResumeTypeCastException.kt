package com.beldevan.android.exception.resumes

import kotlin.TypeCastException

/**
 * Failed to cast my profile resume to selectable resume
 */
class ResumeTypeCastException : TypeCastException()
