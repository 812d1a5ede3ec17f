// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), a library no registry serves:
// the mark under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** The bounds of the title views, in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
