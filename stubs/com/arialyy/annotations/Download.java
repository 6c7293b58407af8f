// Stand-in for the Aria download library's callback annotations (com.arialyy.annotations.Download):
// a screen marks its task callbacks with them; the app's downloads go through
// app.util.DownloadManager, so the stand-in never calls them.
package com.arialyy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public @interface Download {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface onTaskRunning {}
}
