// Stand-in for the WheelView library's scroll mode (com.victor.library.wheelview, not served): which row a scroll position selects.
package com.victor.library.wheelview;

public interface IWheelViewMode {
    /** The row selected when the wheel is scrolled by {@code rows} rows from its start. */
    int getSelectedIndex(int rows, int count);
}
