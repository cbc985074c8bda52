package com.victor.library.wheelview;

/**
 * Stand-in for the WheelView library's adapter (github victorfan336/WheelView, not served): the
 * rows a {@link WheelView} shows.
 */
public interface IWheelviewAdapter {
    String getItemeTitle(int i);

    int getCount();

    Object get(int index);
}
