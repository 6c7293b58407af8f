/*
 * Reports the outcome of an asynchronous insert Task. Success goes to the app logger and failure
 * goes to the Android error log with the task's exception, both under the owning history object's
 * tag.
 */
package app.googlefit;

import android.util.Log;

import app.util.AppLogger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class DataInsertListener implements OnCompleteListener<Void> {

    public final GoogleFitHistory parent;


    public DataInsertListener(GoogleFitHistory parent) {
        this.parent = parent;
    }


    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            AppLogger.instance.log(parent.tag, "Data insert was successful!");
        } else {
            Log.e(parent.tag, "There was a problem inserting the dataset.", task.getException());
        }
    }
}
