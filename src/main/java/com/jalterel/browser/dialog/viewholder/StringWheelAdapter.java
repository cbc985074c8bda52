/*
 * Adapts a list of strings to the wheel view's adapter interface; the title and the item at a
 * position are the same string.
 */
package com.jalterel.browser.dialog.viewholder;

import com.victor.library.wheelview.IWheelviewAdapter;

import java.util.List;

/**
 * The rows of a WheelView, each shown as its own text.
 */
public class StringWheelAdapter implements IWheelviewAdapter {
    /**
     * Held as given and not copied, so later changes to the list show on the next read; an index
     * outside it throws.
     */
    private final List<String> items;

    public StringWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public String getItemeTitle(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }
}
