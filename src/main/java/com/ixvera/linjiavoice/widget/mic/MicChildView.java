/*
 * Renders one seat of a room's mic list: avatar, nickname, admin or host badge, gift earnings,
 * volume indicator, headwear, aperture animation and a host-leave marker. The constructors inflate
 * the seat layout and cache its child views. setData then fills those views from a WheatTypeBean,
 * either with occupant data or as an empty seat, and always finishes by sizing the seat and
 * applying host styling through initTitle. Because init reads type and roomUserId, both must be
 * set before setData. notifyGiftData and showSvga update a seat that is already bound, and taps
 * are forwarded to a ChilcMicListener when one is registered.
 */
package com.ixvera.linjiavoice.widget.mic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.modle.EvenWheatBean;
import com.ixvera.linjiavoice.modle.WheatTypeBean;
import com.ixvera.linjiavoice.ui.live.VolumeView;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.GlideUtils;
import com.ixvera.linjiavoice.utils.StringUtils;
import com.ixvera.linjiavoice.utils.Utils;
import com.ixvera.linjiavoice.widget.LiveEmojView;
import com.blankj.utilcode.util.ConvertUtils;

public class MicChildView extends RelativeLayout implements View.OnClickListener {
    private ImageView headCiv;
    private TextView headTitle;
    private TextView adminIv;
    private RelativeLayout avatarRl;
    private ImageView headDecorationIv;
    private SVGARoomImageView svgaImageView;
    private RoomApertureView apertureView;
    private VolumeView volumeView;
    private LiveEmojView emojy;
    private TextView giftCount;
    private LinearLayout giftLl;
    private View size;
    private ChilcMicListener chilcMicListener;
    private View center;
    /**
     * A value of 1 selects host styling and the leave check. A value of 2 makes an empty seat pass
     * true to volumeView.setType. Any other value gets the standard seat styling.
     */
    private int type = 0;
    /**
     * Compared with the host occupant's user id in init; when the two match, the leave marker is
     * not shown.
     */
    private String roomUserId = "";
    private RelativeLayout leaveRl;

    public MicChildView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Keeps the current type, which stays 0 unless the two-argument overload set it on an earlier
     * call.
     */
    public void setData(WheatTypeBean bean) {
        init(bean);
    }

    public void setRoomUserId(String roomUserId) {
        this.roomUserId = roomUserId;
    }

    public void setData(WheatTypeBean bean, int type) {
        this.type = type;
        init(bean);
    }

    public MicChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MicChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);

    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added, so addView gives the inflated
        // root default layout params instead of the XML root's own layout attributes.
        View view = inflate(context, R.layout.vlive_mic_child_layout, null);
        this.addView(view);
        headCiv = view.findViewById(R.id.img);
        headTitle = view.findViewById(R.id.name);
        adminIv = view.findViewById(R.id.icon_zhu);
        headDecorationIv = view.findViewById(R.id.head_decoration_iv);
        svgaImageView = view.findViewById(R.id.child_svga_view);
        volumeView = view.findViewById(R.id.volume_view);
        apertureView = view.findViewById(R.id.aperture_view);
        emojy = view.findViewById(R.id.emoj);
        giftLl = view.findViewById(R.id.ll_gif);
        size = view.findViewById(R.id.rl_icon);
        // Refers to the same view as headCiv, because both use R.id.img.
        center = view.findViewById(R.id.img);
        avatarRl = view.findViewById(R.id.img_rl);
        giftCount = view.findViewById(R.id.gif_count);
        leaveRl = view.findViewById(R.id.top_mc_host_leave_rl);


        // Both taps go to this view's onClick, which tells them apart by view id.
        view.findViewById(R.id.img).setOnClickListener(this);
        view.findViewById(R.id.ll_gif).setOnClickListener(this);

    }

    /**
     * A non-null bean takes one of two paths, occupied seat or empty seat, depending on whether it
     * carries an EvenWheatBean. A null bean skips straight to initTitle.
     */
    private void init(WheatTypeBean bean) {
        if (bean != null) {

            EvenWheatBean evenWheatBean = bean.getEvenWheatBean();
            if (evenWheatBean != null) {

                BGViewUtil.loadUserIcon(evenWheatBean.getAvatar(), headCiv);
                headCiv.setVisibility(VISIBLE);
                emojy.bind(evenWheatBean.getUser_id());
                headTitle.setText(evenWheatBean.getUser_nickname());

                // Occupied seats use white nickname text. The empty-seat path sets a purple colour
                // before hiding the name.
                headTitle.setTextColor(Color.parseColor("#FFFFFF"));

                headTitle.setVisibility(VISIBLE);

                if (evenWheatBean.getIs_admin()) {

                    adminIv.setVisibility(VISIBLE);
                    adminIv.setBackgroundResource(R.mipmap.vlive_admin);
                } else {
                    adminIv.setVisibility(GONE);
                }

                giftLl.setVisibility(VISIBLE);
                giftCount.setText(Utils.ticketFormat(evenWheatBean.getGift_earnings()));
                volumeView.bind(StringUtils.toInt(evenWheatBean.getUser_id()));

                if (evenWheatBean.getVoice_status() == 1) {
                    volumeView.setOpenMic();

                } else {

                    volumeView.setCloseMic();
                }
                // The headwear view is made visible only when the headwear URL is non-empty, and
                // the image is loaded only in that case.
                headDecorationIv.setVisibility(TextUtils.isEmpty(evenWheatBean.getHeaddress()) ? GONE : VISIBLE);

                if (!TextUtils.isEmpty(evenWheatBean.getHeaddress())) {
                    GlideUtils.loadHeadImgGifToViewNoErrot(evenWheatBean.getHeaddress(), headDecorationIv);
                }

                // Only one of the SVGA view and the aperture view is left visible. Nothing is
                // bound to them here; showSvga does the binding.
                if (TextUtils.isEmpty(evenWheatBean.getAperture_svga())) {
                    svgaImageView.setVisibility(GONE);
                    apertureView.setVisibility(VISIBLE);

                } else {
                    svgaImageView.setVisibility(VISIBLE);
                    apertureView.setVisibility(GONE);

                }

            } else {

                // Empty seat: the avatar is cleared with resource 0, the decorations and the gift
                // area are hidden, and the volume view and emoji view are bound to the id 0.
                headCiv.setImageResource(0);
                apertureView.setVisibility(GONE);
                headDecorationIv.setVisibility(GONE);
                adminIv.setVisibility(GONE);
                giftLl.setVisibility(GONE);
                headTitle.setTextColor(Color.parseColor("#B26FF7"));
                headTitle.setVisibility(GONE);
                volumeView.bind(0);
                svgaImageView.setVisibility(GONE);
                emojy.bind("0");
                if (type == 2) {
                    volumeView.setType(bean.getType(), true);
                } else {
                    volumeView.setType(bean.getType(), false);
                }
            }

            //主持人不在房间时显示离开
            if (type == 1 && (evenWheatBean != null && evenWheatBean.getIs_room() == 0)) {

                if (!roomUserId.equals(evenWheatBean.getUser_id())) {
                    setHostLeave(true);
                }

            }

        }

        // Runs for every call, even with a null bean, so seat sizing and host styling are always
        // reapplied.
        initTitle();
    }

    public void setHostLeave(boolean is) {
        if (is) {
            leaveRl.setVisibility(VISIBLE);
        } else {
            leaveRl.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch returns early when no listener is registered, so a tap without a listener
        // does nothing.
        if (R.id.img == v.getId()) {
            if (chilcMicListener == null) {
                return;
            }
            chilcMicListener.onImgClickListener(headCiv);
        } else if (R.id.ll_gif == v.getId()) {
            if (chilcMicListener == null) {
                return;
            }
            chilcMicListener.onGiftClickListener();
        }
    }

    private void initTitle() {

        // Both branches give the seat the same sizes, 90 and 70, and differ only in the volume
        // margins (5dp here, 1dp for the host) and in the host styling.
        if (type != 1) {

            RelativeLayout.LayoutParams layoutParams = (LayoutParams) volumeView.getLayoutParams();
            layoutParams.setMargins(ConvertUtils.dp2px(5), ConvertUtils.dp2px(5), ConvertUtils.dp2px(5), ConvertUtils.dp2px(5));
            BGViewUtil.setWH(size, 90, 90);
            BGViewUtil.setWH(avatarRl, 70, 70);


        } else {

            // For a host seat this overrides the admin badge chosen in init and shows the master
            // icon, even when the seat is empty.
            adminIv.setVisibility(VISIBLE);
            adminIv.setBackgroundResource(R.mipmap.vlive_room_master);
            volumeView.setMaster();
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) volumeView.getLayoutParams();
            layoutParams.setMargins(ConvertUtils.dp2px(1), ConvertUtils.dp2px(1), ConvertUtils.dp2px(1), ConvertUtils.dp2px(1));
            BGViewUtil.setWH(size, 90, 90);
            BGViewUtil.setWH(avatarRl, 70, 70);


        }
    }

    /**
     * A gift number of "0" resets the count. Any other value is parsed as a Double and added to
     * the stored earnings. For example, earnings "12" plus "3" gives 15.0, which is shown through
     * ticketFormat and stored back as "15.0". Because the bean is updated in place, later calls
     * keep adding to it. A value that is not numeric throws NumberFormatException.
     */
    public void notifyGiftData(EvenWheatBean evenWheatBean, String giftNumber) {
        if ("0".equals(giftNumber)) {
            giftCount.setText("0");
            evenWheatBean.setGift_earnings(String.valueOf(0));

        } else {
            Double newGifiData = Double.valueOf(evenWheatBean.getGift_earnings()) + Double.valueOf(giftNumber);
            giftCount.setText(Utils.ticketFormat(String.valueOf(newGifiData)));
            evenWheatBean.setGift_earnings(String.valueOf(newGifiData));

        }
    }

    /**
     * Makes the same visibility choice as init, then binds only the visible view, using the user
     * id converted to int.
     */
    public void showSvga(EvenWheatBean evenWheatBean) {

        if (TextUtils.isEmpty(evenWheatBean.getAperture_svga())) {
            svgaImageView.setVisibility(GONE);
            apertureView.setVisibility(VISIBLE);

        } else {
            svgaImageView.setVisibility(VISIBLE);
            apertureView.setVisibility(GONE);

        }

        if (!TextUtils.isEmpty(evenWheatBean.getAperture_svga())) {
            svgaImageView.bind(StringUtils.toInt(evenWheatBean.getUser_id()), evenWheatBean.getAperture_svga());
        } else {
            apertureView.bind(StringUtils.toInt(evenWheatBean.getUser_id()));
        }
    }

    public void setChilcMicListener(ChilcMicListener chilcMicListener) {
        this.chilcMicListener = chilcMicListener;
    }

    /**
     * Receives avatar taps, with the avatar ImageView passed in, and gift-area taps from onClick.
     */
    public interface ChilcMicListener {
        void onImgClickListener(ImageView headCiv);

        void onGiftClickListener();
    }
}
