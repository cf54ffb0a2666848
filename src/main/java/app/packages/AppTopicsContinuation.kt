/*
 * Behaves as one suspend block whose action is fixed by which public constructor built it. owner,
 * input and payload are stored untyped and cast back in invoke, so each constructor determines the
 * types its branch expects. Kind 0 runs two performSuspending calls on the handle's database in
 * order: first the DaoQuery for the key, then the SwitchingFunction over the entries. Kind 1
 * forwards to the transactor's withTransaction and returns its result.
 */
package app.packages

import androidx.room.Transactor
import androidx.room.util.performSuspending
import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase_Impl
import app.db.DaoQuery
import app.db.DocumentHandle
import dispatch.SwitchingFunction

/**
 * Holds two unrelated suspend blocks selected by kind: 0 for the permission DAO, key and entries
 * (the body of DocumentHandle.replacePermissions), 1 for a connection's transaction of a given type
 * around a block.
 */
class AppTopicsContinuation private constructor(
    private val kind: Int,
    private val owner: Any,
    private val input: Any,
    private val payload: Any
) : suspend () -> Any? {

    constructor(runner: Transactor, target: Transactor.SQLiteTransactionType, block: suspend (Any?) -> Any?) :
        this(1, runner, target, block)

    constructor(dao: DocumentHandle, key: String, entries: ArrayList<*>) :
        this(0, dao, key, entries)

    override suspend fun invoke(): Any? {
        // The constructor is private, so only kinds 0 and 1 are produced; else handles kind 1.
        when (kind) {
            0 -> {
                val ob = owner as DocumentHandle
                val key = input as String
                performSuspending(
                    ob.database as AppAnalyzerDatabase_Impl,
                    false,
                    true,
                    DaoQuery(key, 1)
                )
                val entries = payload as ArrayList<*>
                performSuspending(ob.database as AppAnalyzerDatabase_Impl, false, true, SwitchingFunction(2, ob, entries))
                // Returns Unit whatever the two calls produced.
                return Unit
            }
            else -> {
                val rb = owner as Transactor
                val ed = input as Transactor.SQLiteTransactionType
                val func = payload as suspend (Any?) -> Any?
                return rb.withTransaction(ed, func)
            }
        }
    }
}
