/*
 * Validates each loaded field against its entry in fieldValues and writes one pass/fail flag to
 * isSubmitting. Call it after init has loaded smartApplyFields and onFieldChange has stored
 * entries. Once any field fails, the flag stays false.
 */
package app.apply.viewmodel

import com.beldevan.android.core.models.apply.SmartApplyTypeField
import logging.AppLogger

/**
 * This function checks if the form is ready to be submitted (fields filled and valid).
 */
fun SmartApplyFormViewModel.checkForm() {
    var isFormSubmittable = true
    // Loop through all fields of the form
    for (field in smartApplyFields.value) {
        val fieldName = field.name
        val fieldTypeField = field.typeField
        val fieldValue = fieldValues[fieldName]
        val fieldOptionsValues = field.optionsValues

        when(fieldTypeField) {
            SmartApplyTypeField.TEXT, SmartApplyTypeField.TEXT_AREA -> {
                // Min and Max bound the text length. A missing bound leaves that side open, and a
                // non-numeric option makes toInt throw. With Min 2 and Max 5, "abc" (length 3)
                // passes, while a missing value fails because a null length is never in the range.
                val fieldMin =  fieldOptionsValues?.get("Min")?.toInt() ?: Int.MIN_VALUE
                val fieldMax =  fieldOptionsValues?.get("Max")?.toInt() ?: Int.MAX_VALUE
                isFormSubmittable = isFormSubmittable && (fieldValue?.length in fieldMin..fieldMax)
            }

            SmartApplyTypeField.PHONE -> {
                if ((fieldValue?.length?:0) > 10) isFormSubmittable =  false
                val phoneNum: String = "9999999999"
                // Replacing each 9 with [0-9] gives ten digit classes, so only exactly ten digits
                // match, and a missing value fails.
                val phoneFormat =  phoneNum.replace("+","\\+").replace("9","[0-9]")
                isFormSubmittable =  (isFormSubmittable && (fieldValue?.let { phoneFormat.toRegex().matches(it) } ?: false))
            }

            SmartApplyTypeField.CASCADING_SELECT, SmartApplyTypeField.SELECT -> {
                isFormSubmittable = isFormSubmittable && (fieldValue?.isNotBlank() ?: false)
            }

            SmartApplyTypeField.NUMBER -> {
                val fieldMin =  fieldOptionsValues?.get("Min")?.toInt() ?: Int.MIN_VALUE
                val fieldMax =  fieldOptionsValues?.get("Max")?.toInt() ?: Int.MAX_VALUE
                if (isFormSubmittable) {
                    isFormSubmittable = if (fieldValue == null) {
                        false
                    }
                    else {
                        // Min and Max bound the digit count, not the value: with Max 3, "1234"
                        // fails, and "12a" fails the digit pattern.
                        val fieldIsNumber = "\\d*".toRegex().matches(fieldValue)
                        val fieldValueNumber: Long =  if (fieldIsNumber) fieldValue.toLongOrNull() ?: 0 else 0
                        val fieldNumberInRange =   (fieldValueNumber in Long.MIN_VALUE..Long.MAX_VALUE)
                        fieldIsNumber && fieldNumberInRange && (fieldValue.length in fieldMin..fieldMax)
                    }
                }
            }

            SmartApplyTypeField.CHECKBOX, SmartApplyTypeField.RADIO, SmartApplyTypeField.DATE_TIME -> {
                AppLogger.logMessage("Supposedly unused type field")
            }
        }
    }

    // With no fields, the flag is true.
    isSubmitting.value = isFormSubmittable
}
