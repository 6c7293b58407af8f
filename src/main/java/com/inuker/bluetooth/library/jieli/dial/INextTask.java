package com.inuker.bluetooth.library.jieli.dial;

/** Told when a watch-file task ends, with its result (code 0 = done). */
public interface INextTask {
    void next(TestError error);
}
