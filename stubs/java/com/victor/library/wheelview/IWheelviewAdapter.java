// Stand-in for the WheelView library's adapter (github victorfan336/WheelView, not served): the rows a WheelView shows.
package com.victor.library.wheelview;

public interface IWheelviewAdapter {
    String getItemeTitle(int i);

    int getCount();

    Object get(int index);
}
