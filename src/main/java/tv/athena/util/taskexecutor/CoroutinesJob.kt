/*
 * Holds no state, and the Job-taking constructor passes to the empty one and keeps nothing.
 */
package tv.athena.util.taskexecutor

import kotlinx.coroutines.experimental.Job

class CoroutinesJob {

    constructor(launchedJobs: Job?) : this()

    constructor()

}
