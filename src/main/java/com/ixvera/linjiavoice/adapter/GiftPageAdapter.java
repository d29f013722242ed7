/*
 * Lays out gifts of any type T as ViewPager pages built by hand: each page is a vertical
 * LinearLayout of rows of four weighted tiles inflated from item_gift. Subclasses only map an item
 * to its id, name, icon url, hint text and tap event, while this class owns the list and the
 * selected id. updateData and refreshGiftSelectStatus both call notifyDataSetChanged, and because
 * getItemPosition always answers POSITION_NONE, every page is rebuilt; this is how a new list or a
 * new highlight appears.
 */
package com.ixvera.linjiavoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.utils.BGViewUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift pager of the gift panel: pages of 8 gifts (2 rows of 4). The gift with the selected id is
 * highlighted; a tap posts the subclass's selection event.
 */
public abstract class GiftPageAdapter<T> extends PagerAdapter {
    private static final int PAGE = 8;
    protected final Context context;
    private List<T> data = new ArrayList<>();
    /**
     * Starts at 0, so until refreshGiftSelectStatus is called only a gift whose id is 0 would be
     * highlighted.
     */
    private int selectId;

    public GiftPageAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<T> list) {
        // A null list becomes an empty one, so getCount and instantiateItem never read null; a
        // non-null list is kept by reference.
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void refreshGiftSelectStatus(int giftId) {
        selectId = giftId;
        notifyDataSetChanged();
    }

    /**
     * Number of pages.
     */
    @Override
    public int getCount() {
        // Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, 16 give 2 and none give 0.
        return (data.size() + PAGE - 1) / PAGE;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int page) {
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        // Covers this page's slice only; with 17 gifts, page 2 runs i = 16 alone.
        for (int i = page * PAGE; i < Math.min(data.size(), (page + 1) * PAGE); i++) {
            // Every page starts at a multiple of 8 and therefore of 4, so its first index always
            // opens a row and row is never null when used.
            if (i % 4 == 0) {
                row = new LinearLayout(context);
                // Each tile weighs 1 of 4, so a short last row keeps quarter-width tiles instead
                // of stretching them.
                row.setWeightSum(4);
                grid.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            T item = data.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_gift, row, false);
            BGViewUtil.loadGiftIcon(img(item), (ImageView) view.findViewById(R.id.img));
            ((TextView) view.findViewById(R.id.name)).setText(name(item));
            ((TextView) view.findViewById(R.id.hint)).setText(hint(item));
            view.setSelected(id(item) == selectId);
            // event(item) runs at tap time, so each tap posts a newly built event object.
            view.setOnClickListener(v -> EventBus.getDefault().post(event(item)));
            row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        container.addView(grid);
        // The grid is both the page's key object and its view, which the identity check in
        // isViewFromObject and the cast in destroyItem rely on.
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    protected abstract int id(T item);

    protected abstract String name(T item);

    protected abstract String img(T item);

    protected abstract String hint(T item);

    protected abstract Object event(T item);
}
