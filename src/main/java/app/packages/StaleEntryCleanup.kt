/*
 * Suspend block that calls scanner.pruneRemovedApps with names and cutoff.
 */
package app.packages

class StaleEntryCleanup(
    private val scanner: AppScanner,
    private val names: Set<String>,
    private val cutoff: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        scanner.pruneRemovedApps(names, cutoff)
    }


}
