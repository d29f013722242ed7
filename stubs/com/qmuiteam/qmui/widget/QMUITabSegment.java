// Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.QMUITabSegment (absent from QMUI 2.0.1): hands on to QMUI 2.0.1's tab segment.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;

/** setupWithViewPager(ViewPager, useAdapterTitle, autoRefresh) is inherited with the 1.x meaning. */
public class QMUITabSegment extends com.qmuiteam.qmui.widget.tab.QMUITabSegment {

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabTextSize(int tabTextSize) {
        mTabBuilder.setTextSize(tabTextSize, tabTextSize);
    }

    public void setDefaultSelectedColor(int color) {
        mTabBuilder.setSelectColor(color);
    }

    public void setDefaultNormalColor(int color) {
        mTabBuilder.setNormalColor(color);
    }

    /** The drawable is drawn under the selected tab, as wide as its text. */
    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        setIndicator(new QMUITabIndicator(indicatorDrawable, false, true));
    }
}
