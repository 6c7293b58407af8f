// Stand-in for Google Fit's DataUpdateRequest: replace the data of a time interval.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;

import java.util.concurrent.TimeUnit;

public final class DataUpdateRequest {
    private final DataSet dataSet;
    private final long startMillis;
    private final long endMillis;

    private DataUpdateRequest(Builder b) {
        dataSet = b.dataSet;
        startMillis = b.startMillis;
        endMillis = b.endMillis;
    }

    public DataSet getDataSet() {
        return dataSet;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private DataSet dataSet;
        private long startMillis;
        private long endMillis;

        public Builder setDataSet(DataSet dataSet) {
            if (dataSet == null) throw new NullPointerException("Must set the data set");
            this.dataSet = dataSet;
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            startMillis = unit.toMillis(startTime);
            endMillis = unit.toMillis(endTime);
            return this;
        }

        public DataUpdateRequest build() {
            if (dataSet == null) throw new IllegalStateException("Must set the data set");
            return new DataUpdateRequest(this);
        }
    }
}
