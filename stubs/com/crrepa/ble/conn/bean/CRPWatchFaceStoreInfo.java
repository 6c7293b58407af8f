/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn.bean;

import java.util.List;

/** One page of the watch-face store: the store's total, the page number and its faces. */
public class CRPWatchFaceStoreInfo {
    private final int total;
    private final int pageIndex;
    private final List<WatchFaceBean> list;

    public CRPWatchFaceStoreInfo(int total, int pageIndex, List<WatchFaceBean> list) {
        this.total = total;
        this.pageIndex = pageIndex;
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<WatchFaceBean> getList() {
        return list;
    }

    /** One face: its preview image and its file, both addresses. */
    public static class WatchFaceBean {
        private final String preview;
        private final String file;

        public WatchFaceBean(String preview, String file) {
            this.preview = preview;
            this.file = file;
        }

        public String getPreview() {
            return preview;
        }

        public String getFile() {
            return file;
        }
    }
}
