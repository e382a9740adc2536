// Stand-in for the transport job service: remembers the job it runs.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        a = params
        return true
    }

    override fun onStopJob(params: JobParameters) = false

    companion object {
        var a: JobParameters? = null
    }
}
