// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), a library no registry serves:
// a tab title told when it gets or loses the selection and how far a page swipe has gone.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
