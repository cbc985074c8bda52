package com.victor.library.wheelview;

/**
 * Stand-in for the WheelView library's scroll mode (not served): which row a scroll position
 * selects.
 */
public interface IWheelViewMode {
    /** The row selected when the wheel is scrolled by {@code rows} rows from its start. */
    int getSelectedIndex(int rows, int count);
}
