/*
 * Builds one MicChildView per seat bean, in rows of four, and rebuilds the whole grid only when
 * the seat count changes; otherwise setData just rebinds the existing children. A click on a
 * child's head or gift reaches the parent listener with the child's index. That listener must be
 * set before the first click, because the child listeners call it directly.
 */
package com.ixvera.linjiavoice.widget.mic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvera.linjiavoice.modle.WheatTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the guest seats, four per row; positions are indexes of the list given to setData.
 */
public class MicParentView extends LinearLayout {
    private final List<MicChildView> children = new ArrayList<>();
    private ParentMicListener listener;

    public MicParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setParentMicListener(ParentMicListener listener) {
        this.listener = listener;
    }

    public void setData(List<WheatTypeBean> list) {
        // Equal counts keep the existing views, so a routine refresh creates no new children. A
        // changed count, such as 8 seats to 4, tears everything down and rebuilds two rows as one.
        if (children.size() != list.size()) {
            removeAllViews();
            children.clear();
            LinearLayout row = null;
            for (int i = 0; i < list.size(); i++) {
                // A new row starts at 0, 4, 8 and so on. With 6 seats the second row holds two
                // children, which share its width equally because each has weight 1.
                if (i % 4 == 0) {
                    row = new LinearLayout(getContext());
                    addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                MicChildView child = new MicChildView(getContext());
                final int pos = i;
                child.setChilcMicListener(new MicChildView.ChilcMicListener() {
                    @Override
                    public void onImgClickListener(ImageView headCiv) {
                        listener.onImgClickListener(pos, headCiv);
                    }

                    @Override
                    public void onGiftClickListener() {
                        listener.onGiftClickListener(pos);
                    }
                });
                row.addView(child, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                children.add(child);
            }
        }
        refreshView(list);
    }

    public void refreshView(List<WheatTypeBean> list) {
        // Bounding by both sizes keeps a list shorter or longer than the built grid from indexing
        // out of range.
        for (int i = 0; i < list.size() && i < children.size(); i++) {
            children.get(i).setData(list.get(i), 0);
        }
    }

    /**
     * speaking true plays the seat's speaking effect, false redraws the seat from its bean.
     */
    public void refreshViewForI(int i, WheatTypeBean bean, boolean speaking) {
        if (speaking) {
            children.get(i).showSvga(bean.getEvenWheatBean());
        } else {
            children.get(i).setData(bean, 0);
        }
    }

    public interface ParentMicListener {
        void onImgClickListener(int pos, ImageView imageView);

        void onGiftClickListener(int pos);
    }
}
