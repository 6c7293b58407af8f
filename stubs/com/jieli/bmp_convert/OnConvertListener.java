// Stand-in for the Jieli picture converter (bmp_convert, not served): a conversion's start and end.
package com.jieli.bmp_convert;

public interface OnConvertListener {
    void onStart(String inPath);

    void onStop(boolean result, String output);
}
