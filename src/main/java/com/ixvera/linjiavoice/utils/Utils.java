/*
 * Mixed helpers for dialogs, navigation, image loading, formatting and device info. Dialogs and
 * navigation accept any Context and fall back to the screen CuckooLifecycleHandler reports in
 * front. Image loads all go through BGViewUtil. The blur variant adds a Glide transformation whose
 * cache key and equality depend only on its radius.
 */
package com.ixvera.linjiavoice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.inter.MsgDialogClick;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class Utils {

    /**
     * A confirm dialog on the screen in front (context may be the application). Yes and No close
     * it, then call the listener.
     */
    public static void showMsgDialog(Context context, String title, String content, MsgDialogClick click) {
        new QMUIDialog.MessageDialogBuilder(frontActivity(context))
                .setTitle(title)
                .setMessage(content)
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                    click.doNo(dialog, index);
                })
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    click.doYes(dialog, index);
                })
                .show();
    }

    /**
     * Opens cls and returns the screen it was opened from, so the caller can finish it.
     */
    public static Activity goActivity(Context context, Class<?> cls) {
        Activity from = frontActivity(context);
        from.startActivity(new Intent(from, cls));
        return from;
    }

    private static Activity frontActivity(Context context) {
        // An Activity context is used as it is. Any other context gets the front screen, which is
        // null while the app is in the background.
        return context instanceof Activity ? (Activity) context : CuckooLifecycleHandler.getFrontActivity();
    }

    /**
     * A path relative to the server gets the server's address in front; a full URL, "" and null
     * stay as they are, so applying it twice changes nothing.
     */
    public static String getCompleteImgUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // A slash is added only when missing, so "a/b.png" and "/a/b.png" both give getServerUrl()
        // + "/a/b.png".
        return Api.getServerUrl() + (url.startsWith("/") ? "" : "/") + url;
    }

    public static void loadHttpImg(Context context, String url, ImageView imageView) {
        BGViewUtil.loadImg(url, imageView);
    }

    public static void loadHttpImgBg(String url, ImageView imageView, int placeholder) {
        // The placeholder doubles as the error image, so a failed load looks the same as one still
        // loading.
        BGViewUtil.load(url, imageView).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadHeadHttpImg(Context context, String url, ImageView imageView) {
        BGViewUtil.loadUserIcon(url, imageView);
    }

    /**
     * Loads the image blurred; a larger radius blurs more.
     */
    public static void loadHttpImgBlue(Context context, String url, ImageView imageView, int radius) {
        // A radius below 1 is raised to 1, which scales by 1 and so leaves the image sharp; it
        // also keeps Blur from dividing by 0.
        BGViewUtil.load(url, imageView).transform(new Blur(Math.max(radius, 1))).into(imageView);
    }

    /**
     * Blur by scaling down and back up with filtering.
     */
    private static class Blur extends BitmapTransformation {
        private final int radius;

        Blur(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Shrinking by radius and enlarging with filtering smears the detail; radius 10 on a
            // 400x300 image passes through 40x30. Each side stays at least 1 pixel, because
            // createScaledBitmap rejects 0.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / radius),
                    Math.max(1, toTransform.getHeight() / radius), true);
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Glide keys cached results on this, so it must change with radius, or two radii would
            // share one cached bitmap.
            messageDigest.update(("blur" + radius).getBytes());
        }

        @Override
        public boolean equals(Object o) {
            // Glide's memory cache compares transformations through equals and hashCode; both
            // follow only radius, matching the disk key.
            return o instanceof Blur && ((Blur) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return ("blur" + radius).hashCode();
        }
    }

    /**
     * Gift tickets: below 10000 as a whole number ("15.0" gives "15"), from 10000 in units of
     * ten thousand with one decimal ("12345" gives "1.2w"). A non-number gives "0".
     */
    public static String ticketFormat(String ticket) {
        double v;
        try {
            v = Double.parseDouble(ticket);
        } catch (Exception e) {
            v = 0;
        }
        if (v >= 10000) {
            // Flooring before the single decimal truncates instead of rounding: 12345 / 1000 =
            // 12.345, floor 12, / 10 = 1.2. 19999 gives "1.9w", not "2.0w".
            return String.format(Locale.US, "%.1fw", Math.floor(v / 1000) / 10);
        }
        // The long cast drops any fraction toward zero; negative values keep their sign.
        return String.valueOf((long) v);
    }

    /**
     * Seconds since the epoch as local time; an empty format means "yyyy-MM-dd HH:mm".
     */
    public static String timeStamp2Date(Object seconds, String format) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm";
        }
        long s;
        try {
            // A non-number, including null (which String.valueOf turns into "null"), falls back to
            // 0, the start of the epoch.
            s = Long.parseLong(String.valueOf(seconds).trim());
        } catch (Exception e) {
            s = 0;
        }
        return TimeUtils.millis2String(s * 1000, format);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3 to 9.
     */
    public static boolean isMobile(String mobile) {
        // matches needs the whole string to fit, so spaces or a country prefix fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * A device id built from the build properties: the same on every start of this device.
     */
    public static String getUniquePsuedoID() {
        String dev = "35" + Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // The device strings and the fingerprint each hash to an int, which is widened to fill one
        // half of the UUID. No permission or stored state is needed, but devices with identical
        // build values get the same id.
        return new UUID(dev.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    /**
     * True while none of the app's screens is started.
     */
    public static boolean isBackground() {
        return CuckooLifecycleHandler.getFrontActivity() == null;
    }
}
