package app.packages

import blocks.BlockTarget
import com.dalvivik.android.appanalyzer.data.database.AppAnalyzerDatabase_Impl
import app.db.DaoQuery
import dbutil.performDaoWork
import dispatch.SwitchingFunction
import runner.BlockRunner

/**
 * Holds two unrelated suspend blocks selected by kind: 0 for the scanner key and entries pair, 1
 * for the runner and target pair.
 */
class AppTopicsContinuation private constructor(
    private val kind: Int,
    private val owner: Any,
    private val input: Any,
    private val payload: Any
) : suspend () -> Any? {

    constructor(runner: BlockRunner, target: BlockTarget, block: suspend (Any?) -> Any?) :
        this(1, runner, target, block)

    constructor(scanner: AppScanner, key: String, entries: ArrayList<*>) :
        this(0, scanner, key, entries)

    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val ob = (owner as AppScanner).permissionDao
                val key = input as String
                // The key query runs before the entries are written, both through the same
                // permission DAO database.
                performDaoWork(
                    ob.database as AppAnalyzerDatabase_Impl,
                    false,
                    true,
                    DaoQuery(key, 1)
                )
                val entries = payload as ArrayList<*>
                performDaoWork(ob.database as AppAnalyzerDatabase_Impl, false, true, SwitchingFunction(2, ob, entries))
                return Unit
            }
            else -> {
                // Kind 1 just forwards the block to the runner and returns whatever it returns.
                val rb = owner as BlockRunner
                val ed = input as BlockTarget
                val func = payload as suspend (Any?) -> Any?
                return rb.runBlock(ed, func)
            }
        }
    }
}
