// Stands in for the MagicIndicator library (not served): the mark under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * In the library, onPositionDataProvide receives PositionData for each title, not the title views
 * themselves.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The title views in order, laid out, so the indicator can place itself under them.
     */
    void onPositionDataProvide(List<View> titleViews);
}
