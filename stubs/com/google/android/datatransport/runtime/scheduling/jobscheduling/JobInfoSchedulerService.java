// Stand-in for datatransport's JobInfoSchedulerService (com.google.android.datatransport, not served by any
// registry here): the job service that uploads queued events; the app's dispatcher runs its upload-finished step
// under the R8 short name abzjqhgw. No events are queued here, so a started job finishes at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    /** The upload for params is done: the job is finished without a reschedule. */
    public static void abzjqhgw(JobInfoSchedulerService service, JobParameters params) {
        service.jobFinished(params, false);
    }
}
