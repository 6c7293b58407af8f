// Stand-in for the Aria download library's task (com.arialyy.aria.core.task.DownloadTask): what a
// running-task callback reads, the task's entity id and its percent.
package com.arialyy.aria.core.task;

public class DownloadTask {
    public static class DownloadEntity {
        private final long id;

        public DownloadEntity(long id) { this.id = id; }

        public long getId() { return id; }
    }

    private final DownloadEntity entity;
    private final int percent;

    public DownloadTask(long id, int percent) {
        this.entity = new DownloadEntity(id);
        this.percent = percent;
    }

    public DownloadEntity getDownloadEntity() { return entity; }

    public int getPercent() { return percent; }
}
