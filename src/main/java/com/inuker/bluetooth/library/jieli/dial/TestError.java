/*
 * Pairs a numeric result code with a message; code 0 counts as success where JLWatchHolder checks
 * it.
 */
package com.inuker.bluetooth.library.jieli.dial;

import app.util.AppUtils;

public class TestError {

    public static final TestError SUCCESS = new TestError(0, "测试完成");

    public static final TestError FAILED = new TestError(-1, "测试失败");

    public int code;

    public String msg;

    public TestError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Gives the form TestError{code=0, msg='...'}, with the message in single quotes.
        return AppUtils.appendAndBuild(AppUtils.newBuilderString("TestError{code=").append(code).append(", msg='"), msg, '\'', '}');
    }
}
