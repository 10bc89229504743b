/*
 * Serves two roles chosen by constructor. Built with an RPC owner, a tag and a scheduled future,
 * it acts as a Task completion listener. Built with a WorkDatabase_Impl, it implements t_2's a and
 * b by executing two prepared statements inside a transaction-style b/c/o/j sequence. The three
 * Any fields are reinterpreted by cast in each method, so calling a method of the other role
 * throws ClassCastException.
 */
package measurement

import E3.c_2
import L6.e_2
import L6.f_2
import M2.t_2
import M2.u_2
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.ScheduledFuture

class CancellableCompletionListener : OnCompleteListener<Any?>, t_2 {
    val owner: Any
    /**
     * Holds the tag String in the listener role and the e_2 statement in the database role.
     */
    val keyOrStatement: Any
    /**
     * Holds the ScheduledFuture in the listener role and the f_2 statement in the database role.
     */
    val futureOrStatement: Any

    constructor(rpc: c_2, tag: String, scheduledFuture: ScheduledFuture<*>) {
        this.owner = rpc
        this.keyOrStatement = tag
        this.futureOrStatement = scheduledFuture
    }

    constructor(database: WorkDatabase_Impl) {
        this.owner = database
        u_2(database)
        this.keyOrStatement = e_2(database, 1)
        this.futureOrStatement = f_2(database, 1)
    }

    override fun a(id: String) {
        val database = owner as WorkDatabase_Impl
        database.b()
        val statement = keyOrStatement as e_2
        val compiledStatement = statement.a()
        // Passes index 1 and the id to o before execution, so the statement runs with this id.
        compiledStatement.o(1, id)
        // d receives the compiled statement in the outer finally, so it is called whether
        // execution succeeds or throws. j likewise runs in the inner finally after c.
        try {
            database.c()
            try {
                compiledStatement.r()
                database.o()
            } finally {
                database.j()
            }
        } finally {
            statement.d(compiledStatement)
        }
    }

    /**
     * Follows the same sequence as a but binds no argument before running the f_2 statement.
     */
    override fun b() {
        val database = owner as WorkDatabase_Impl
        database.b()
        val statement = futureOrStatement as f_2
        val compiledStatement = statement.a()
        try {
            database.c()
            try {
                compiledStatement.r()
                database.o()
            } finally {
                database.j()
            }
        } finally {
            statement.d(compiledStatement)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val rpc = owner as c_2
        val tag = keyOrStatement as String
        val scheduledFuture = futureOrStatement as ScheduledFuture<*>
        // Removes the tag from rpc.a while holding rpc.a's own monitor, so other code that locks
        // the same object sees the removal atomically.
        synchronized(rpc.a) {
            rpc.a.remove(tag)
        }
        // Stops the scheduled future from running once the task completes. Passing false means a
        // run already in progress is not interrupted.
        scheduledFuture.cancel(false)
    }
}
