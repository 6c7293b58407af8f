// Stand-in for the Aria download library's task (com.arialyy.aria.core.task.DownloadTask): what a
// task callback reads: the task's entity id, its percent, its file path and key (the URL).
package com.arialyy.aria.core.task;

public class DownloadTask {
    public static class DownloadEntity {
        private final long id;

        public DownloadEntity(long id) { this.id = id; }

        public long getId() { return id; }
    }

    private final DownloadEntity entity;
    private final int percent;
    private final String filePath;
    private final String key;

    public DownloadTask(long id, int percent) {
        this(id, percent, "", "");
    }

    public DownloadTask(long id, int percent, String filePath, String key) {
        this.entity = new DownloadEntity(id);
        this.percent = percent;
        this.filePath = filePath;
        this.key = key;
    }

    public DownloadEntity getDownloadEntity() { return entity; }

    public int getPercent() { return percent; }

    public String getFilePath() { return filePath; }

    public String getKey() { return key; }
}
