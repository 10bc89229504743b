/*
 * Timber tree that sends log calls at Log.ERROR priority or higher to Firebase Crashlytics and
 * drops everything below that. For each call it does three things in order. It sets a "category"
 * custom key from the throwable's type. It writes the formatted priority and message to the
 * Crashlytics log. It records a non-fatal RuntimeException carrying that same text. The tree keeps
 * no state of its own, and the category key is overwritten on every forwarded call.
 */
package app.logging.crashlytics

import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.beldevan.android.exception.DeeplinkHandlingException
import com.beldevan.android.exception.GeolocationException
import com.beldevan.android.exception.HwWebViewException
import com.beldevan.android.exception.InvalidEmailException
import com.beldevan.android.exception.InvalidException
import com.beldevan.android.exception.InvalidPasswordException
import com.beldevan.android.exception.OnboardingMissingFieldException
import com.beldevan.android.exception.OpenDocumentException
import com.beldevan.android.exception.RedirectionMailException
import com.beldevan.android.exception.RelogAfterApplyException
import com.beldevan.android.exception.SamePasswordException
import com.beldevan.android.exception.SeeResumeException
import com.beldevan.android.exception.SignInException
import com.beldevan.android.exception.alert.AlertDeleteException
import com.beldevan.android.exception.alert.AlertIdNullException
import com.beldevan.android.exception.alert.AlertIncompleteException
import com.beldevan.android.exception.alert.AlertNotFoundException
import com.beldevan.android.exception.alert.AlertSaveException
import com.beldevan.android.exception.company.CompanyNotFoundException
import com.beldevan.android.exception.company.OpenCompanyNetworkUrlException
import com.beldevan.android.exception.company.ShareCompanyDetailException
import com.beldevan.android.exception.offer.OfferNotFoundException
import com.beldevan.android.exception.profile.LoadMyProfileException
import com.beldevan.android.exception.profile.MissingIdCandidateException
import com.beldevan.android.exception.referential.ReferentialLoadingException
import com.beldevan.android.exception.resumes.FileSizeInvalidException
import com.beldevan.android.exception.resumes.FileTypeNotFoundException
import com.beldevan.android.exception.resumes.OpenResumeToUploadException
import com.beldevan.android.exception.resumes.ResumeNotFoundException
import com.beldevan.android.exception.resumes.ResumeTypeCastException
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    /**
     * Передаёт сообщения уровня ERROR и выше в Crashlytics.
     *
     * @param message Сообщение журнала.
     * @param priority Приоритет сообщения; всё, что ниже ERROR, пропускается.
     * @param throwable Исключение, для которого записывается это сообщение.
     */
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // Log.ERROR is 6, so VERBOSE through WARN (2 to 5) return here before Firebase is ever
        // queried; only ERROR (6), ASSERT (7) or higher custom values go on.
        if (priority < Log.ERROR) return

        // The tag is left out and the priority is the raw Log constant, so Timber.e("boom") gives
        // "6 : boom" and Timber.wtf("boom") gives "7 : boom".
        val logTag = "$priority : $message"

        // Looks the component up on the default FirebaseApp. getInstance throws if that app was
        // never initialized, and a missing Crashlytics component becomes a NullPointerException
        // here, so a logging call can throw in either case.
        val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")

        // Категория по типу исключения
        if (throwable != null) {
            // The first matching branch wins, and a subclass matches its parent's branch. Alert,
            // company, profile and resume errors collapse to a group name, and Geolocation and
            // Firebase exceptions get fixed names. The listed standalone exceptions use their own
            // simple class name, and any other throwable gets "Other".
            when (throwable) {
                is AlertDeleteException,
                is AlertIdNullException,
                is AlertIncompleteException,
                is AlertNotFoundException,
                is AlertSaveException -> crashlytics.setCustomKey("category", "AlertException")

                is ShareCompanyDetailException,
                is OpenCompanyNetworkUrlException,
                is CompanyNotFoundException -> crashlytics.setCustomKey("category", "CompanyException")

                is GeolocationException -> crashlytics.setCustomKey("category", "GeolocationException")
                is FirebaseException -> crashlytics.setCustomKey("category", "FirebaseException")
                is LoadMyProfileException,
                is MissingIdCandidateException -> crashlytics.setCustomKey("category", "ProfileException")

                is FileTypeNotFoundException,
                is ResumeNotFoundException,
                is ResumeTypeCastException,
                is OpenResumeToUploadException,
                is FileSizeInvalidException -> crashlytics.setCustomKey("category", "ResumeException")

                is HwWebViewException,
                is DeeplinkHandlingException,
                is InvalidEmailException,
                is InvalidPasswordException,
                is OfferNotFoundException,
                is OnboardingMissingFieldException,
                is ReferentialLoadingException,
                is OpenDocumentException,
                is RedirectionMailException,
                is RelogAfterApplyException,
                is SamePasswordException,
                is SeeResumeException,
                is SignInException,
                is InvalidException -> crashlytics.setCustomKey("category", throwable.javaClass.simpleName)

                else -> crashlytics.setCustomKey("category", "Other")
            }
        } else {
            // Keeps messages logged without a throwable apart from unmatched throwables, which get
            // "Other".
            crashlytics.setCustomKey("category", "OtherLog")
        }

        crashlytics.let { appData ->
            // Запись сообщения в журнал Crashlytics
            appData.log(logTag)

            // Отправка нефатальной ошибки
            if (throwable != null) {
                // The caller's exception stays as the cause, and the formatted priority and
                // message become the outer message. No custom keys are sent with the report.
                val annotatedThrowable = RuntimeException(logTag, throwable)
                // The outer exception's stack trace is captured inside this tree, while the
                // original failure stays reachable as its cause.
                appData.recordException(annotatedThrowable)
            } else {
                // Even without a throwable an exception is recorded, so every forwarded message
                // becomes a non-fatal report whose stack trace points into this logger.
                val plainException = RuntimeException(logTag)
                appData.recordException(plainException)
            }
        }
    }
}
