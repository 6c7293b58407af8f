// Stand-in for Google Fit's HistoryClient: the signed-in account's fitness history, kept in
// process (no Google server here); inserts add data sets, updates replace the interval's data.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    private final List<DataPoint> history;

    HistoryClient(List<DataPoint> history) {
        this.history = history;
    }

    public Task<Void> insertData(DataSet dataSet) {
        synchronized (history) {
            history.addAll(dataSet.getDataPoints());
        }
        return Tasks.forResult(null);
    }

    public Task<Void> updateData(DataUpdateRequest request) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        synchronized (history) {
            for (Iterator<DataPoint> it = history.iterator(); it.hasNext(); ) {
                DataPoint p = it.next();
                if (p.getDataType() == request.getDataSet().getDataSource().getDataType()
                        && p.getStartTime(TimeUnit.MILLISECONDS) < end && p.getEndTime(TimeUnit.MILLISECONDS) > start) {
                    it.remove();
                }
            }
            history.addAll(request.getDataSet().getDataPoints());
        }
        return Tasks.forResult(null);
    }

    public List<DataPoint> readAll() {
        synchronized (history) {
            return new ArrayList<>(history);
        }
    }
}
