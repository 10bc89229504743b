/*
 * Runs one resume reload as a two-state step machine. On first entry it sets loadingState to true,
 * records forceRefresh through trackCvtkStatus and hands LoadResumesBlock to A.g_2.E. Once that
 * returns or resumes, it clears loadingState.
 */
package bririmex

import Y.j0_2
import resumes.LoadResumesBlock
import app.profile.BririMexViewModel
import tracking.ListHistoryTracking
import tracking.trackCvtkStatus

/** Suspend block that raises [loadingState] while the resumes are reloaded on the IO dispatcher. */
class RetrievePasswordRecompose2(
    @JvmField val forceRefresh: Boolean,
    @JvmField val repository: BririMexViewModel,
    @JvmField val loadingState: j0_2<Boolean>,
    completion: gb.a_2<in RetrievePasswordRecompose2>?
) : ib.i_2(2, completion as gb.a_2<Any?>?), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    override fun e(completion: gb.a_2<*>, value: Any?): gb.a_2<*> {
        return RetrievePasswordRecompose2(
            forceRefresh,
            repository,
            loadingState,
            completion as gb.a_2<in RetrievePasswordRecompose2>
        )
    }

    override fun g(result: Any?): Any? {
        val suspended = hb.a_2.COROUTINE_SUSPENDED
        val step = label
        val loading = loadingState
        // label 0 is the first entry, and label 1 means the load suspended and this is the resume;
        // any other value throws.
        if (step != 0) {
            if (step != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            db.m_2.b(result)
        } else {
            db.m_2.b(result)
            loading.value = true
            val tracking = ListHistoryTracking
            trackCvtkStatus(forceRefresh)
            // label is set before the call, so a resume after suspension takes the step != 0 path
            // and reaches only the final assignment.
            label = 1
            val outcome = A.g_2.E(Jc.W_2.b, LoadResumesBlock(repository, forceRefresh, null), this)
            if (outcome == suspended) {
                return suspended
            }
        }
        loading.value = false
        return Unit
    }

    /**
     * Each invoke builds a new instance through e, so it always starts at label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as Jc.F_2
        return (e(p2 as gb.a_2<*>, scope) as RetrievePasswordRecompose2).g(Unit)
    }
}
