/* Stand-in for SplitEditTextView's input listener (com.al.open, not served): the text as it changes and once complete. */
package com.al.open;

public interface OnInputListener {
    void onInputChanged(String text);

    void onInputFinished(String content);
}
