// Stand-in for MagicIndicator (...commonnavigator.abs.IMeasurablePagerTitleView): a title that reports
// where its content sits, for indicators that follow the text.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
