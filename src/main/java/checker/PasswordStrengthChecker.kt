package checker

import com.nulabinc.zxcvbn.Zxcvbn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** Rates a password from 0 (weak) to 4 (strong) with zxcvbn, off the main thread. */
class PasswordStrengthChecker : PageLoader<PageRequest, Int> {
    private val zxcvbn by lazy { Zxcvbn() }

    override fun load(request: PageRequest): Deferred<Int> =
        CoroutineScope(Dispatchers.Default).async { zxcvbn.measure(request.password).score }
}
