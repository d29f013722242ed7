/*
 * Static helpers used across the screens, with no state besides two constant tables. The image
 * loaders all go through load, which completes the path with Utils.getCompleteImgUrl and ties the
 * Glide request to the application context rather than to a screen. The fade, padding and size
 * helpers change the given view directly, and the tab helpers only rename tabs that already exist.
 */
package com.ixvera.linjiavoice.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

/**
 * View helpers shared by the screens: image loading, status bar padding, fades, tabs and the
 * level badge.
 */
public class BGViewUtil {

    /**
     * Titles of the home page's tabs, in page order: follow, hall, make friends.
     */
    private static final String[] MAIN_TABS = {"关注", "会客", "交友"};
    /**
     * Level badge colours, one per ten levels; higher levels keep the last one.
     */
    private static final String[] LEVEL_COLORS = {"#9BD3FF", "#7CC8A0", "#F7B23B", "#FF8A65", "#E35DE0", "#948FFF"};

    /**
     * Glide's request for the image at url (a server path or a full URL).
     */
    static RequestBuilder<Drawable> load(String url, ImageView imageView) {
        return Glide.with(imageView.getContext().getApplicationContext()).load(Utils.getCompleteImgUrl(url));
    }

    public static void loadUserIcon(String url, ImageView imageView) {
        // The same request with a circle crop, for round avatars.
        load(url, imageView).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadImg(String url, ImageView imageView) {
        load(url, imageView).into(imageView);
    }

    public static void loadGiftIcon(String url, ImageView imageView) {
        loadImg(url, imageView);
    }

    /**
     * Sets the view's size in dp.
     */
    public static void setWH(View view, int w, int h) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Both width and height are replaced; the view must already have layout params.
        lp.width = QMUIDisplayHelper.dp2px(view.getContext(), w);
        lp.height = QMUIDisplayHelper.dp2px(view.getContext(), h);
        view.setLayoutParams(lp);
    }

    /**
     * Pads the top of a view drawn under a translucent status bar by the status bar's height.
     */
    public static void initTransP(View view) {
        // Adds to the existing top padding instead of replacing it, so calling it twice on one
        // view pads twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + QMUIStatusBarHelper.getStatusbarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * initTransP for a fragment's top area.
     */
    public static void initTransPF(View view) {
        initTransP(view);
    }

    /**
     * Fades the view out and then removes it from the layout.
     */
    public static void alphaOut(View view) {
        alpha(view, false);
    }

    /**
     * Fades the view in (show) or out; a view faded out ends GONE.
     */
    public static void alpha(View view, boolean show) {
        // Stops any fade still running on the view before starting this one.
        view.animate().cancel();
        if (show) {
            // Starts from fully transparent, so a fade-in always covers the whole 0 to 1 range in
            // 300 ms.
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(300).start();
        } else {
            // The view becomes GONE only when the fade ends.
            view.animate().alpha(0f).setDuration(300).withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }

    /**
     * Shows the level as "Lv.N" on a rounded badge coloured by the level.
     */
    public static void setLevelView(Context context, TextView textView, String level) {
        // Example: level "25" shows Lv.25 on the third colour, since 25 / 10 = 2. Level 73 gives
        // 7, which is capped at index 5, the last colour, and a negative level uses the first
        // colour.
        int lv = StringUtils.toInt(level);
        textView.setText("Lv." + lv);
        textView.setTextColor(Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(QMUIDisplayHelper.dp2px(context, 8));
        bg.setColor(Color.parseColor(LEVEL_COLORS[Math.min(Math.max(lv, 0) / 10, LEVEL_COLORS.length - 1)]));
        textView.setBackground(bg);
    }

    public static QMUITipDialog getLoadTip(Context context) {
        return getLoadTip(context, "加载中...");
    }

    public static QMUITipDialog getLoadTip(Context context, String msg) {
        return new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
    }

    /**
     * Names the home page's tabs; run after setupWithViewPager, which recreates them.
     */
    public static void mainTab(TabLayout tabLayout) {
        // Stops at the shorter of the tab count and the title table, so any extra tabs keep the
        // names they had.
        for (int i = 0; i < tabLayout.getTabCount() && i < MAIN_TABS.length; i++) {
            tabLayout.getTabAt(i).setText(MAIN_TABS[i]);
        }
    }

    /**
     * Names the hall's type tabs from titles, in page order, and lets them scroll.
     */
    public static void homeHallTab(TabLayout tabLayout, List<String> titles) {
        for (int i = 0; i < tabLayout.getTabCount() && i < titles.size(); i++) {
            tabLayout.getTabAt(i).setText(titles.get(i));
        }
        // Scrollable mode lets a long row of titles go past the screen width, so the tabs are not
        // squeezed.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
}
