// Stand-in for the WheelView library's centre mode (com.victor.library.wheelview, not served): the first row starts in the middle line and the wheel stops at the first and the last row.
package com.victor.library.wheelview;

public class WheelViewCenterMode implements IWheelViewMode {
    @Override
    public int getSelectedIndex(int rows, int count) {
        return Math.max(0, Math.min(count - 1, rows));
    }
}
