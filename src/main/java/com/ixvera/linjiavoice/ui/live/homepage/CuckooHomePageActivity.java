/*
 * Shows another user's profile page. initData reads the target id and a from-live flag from the
 * launching intent and requests the profile; each successful response fills the header, follow
 * button, counters, noble badge, room entry and image banner. The tab buttons and the view pager
 * are kept in step through selectItem, which moves the bold text and the bottom indicator and
 * decides whether the shop icon shows. targetUserData is loaded asynchronously and shared by the
 * follow, menu, room and block actions; follow and block flip its local flags only after the
 * server returns code 1. When the page is opened from a live room, the room button just closes the
 * page and follow changes are posted back as an event.
 */
package com.ixvera.linjiavoice.ui.live.homepage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.chat.model.EFlowBean;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.adapter.FragAdapter;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseActivity;
import com.ixvera.linjiavoice.event.EventCloseRoom;
import com.ixvera.linjiavoice.fragment.CuckooHomePageUserInfoFragment;
import com.ixvera.linjiavoice.fragment.PictureMyFragment;
import com.ixvera.linjiavoice.inter.JsonCallback;
import com.ixvera.linjiavoice.json.JsonRequest;
import com.ixvera.linjiavoice.json.JsonRequestBase;
import com.ixvera.linjiavoice.json.JsonRequestTarget;
import com.ixvera.linjiavoice.json.jsonmodle.TargetUserData;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.modle.ConfigModel;
import com.ixvera.linjiavoice.ui.EditActivity;
import com.ixvera.linjiavoice.ui.live.SuggestActivity;
import com.ixvera.linjiavoice.ui.WebViewActivity;
import com.ixvera.linjiavoice.ui.common.Common;
import com.ixvera.linjiavoice.utils.BGEventManage;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.NobleUtils;
import com.ixvera.linjiavoice.utils.StringUtils;
import com.ixvera.linjiavoice.utils.Utils;
import com.ixvera.linjiavoice.utils.im.IMHelp;
import com.ixvera.linjiavoice.widget.NoScrollViewPager;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户主页
 */
public class CuckooHomePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /******************************按钮布局*******************************/
    /**
     * 贵族图标
     */

    @BindView(R.id.noble_img_iv)
    ImageView nobleIv;

    /**
     * 关注该用户
     */
    private TextView userLoveMe;

    /**
     * 粉丝数量
     */
    private TextView fansNumber;
    /**
     * 关注数量
     */
    private TextView attributeNumber;

    /**
     * 顶部轮播图
     */
    private XBanner homePageWallpaper;

    /**
     * Banner items, rebuilt on each profile load from the user's images, or from the avatar alone
     * when the image list is empty.
     */
    private ArrayList<HomePageImgBean> rollPath = new ArrayList<>();

    /**
     * ID
     */
    TextView tv_user_id;

    /**
     * 等级
     */
    private TextView tv_level;

    /**
     * 详情视图按钮
     */
    private TextView infoTv;
    /**
     * 装扮按钮视图
     */
    private TextView mountTv;

    /**
     * 相册按钮
     */
    private TextView pictureTv;

    /**
     * 挚友按钮
     */
    private TextView friendTv;

    /**
     * Shows the user's age followed by " 岁", and is hidden when the age is empty.
     */
    private TextView userLocationText;
    /**
     * 昵称
     */
    private TextView userNickname;

    /**
     * Pages for the view pager, filled once in initSet. Index 0 is the user-info fragment and
     * index 1 is the picture fragment, matching the tab indexes used by selectItem.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private FragAdapter mInfoTabFragAdapter;

    /**
     * Profile from the latest successful request. It is null until the first response arrives and
     * is replaced on every reload.
     */
    private TargetUserData targetUserData;
    /**
     * Ids of the menu rows passed to showButtomDialog, chosen in showFloatMeun by whether the
     * viewer is looking at their own profile.
     */
    private int[] actionMenuIds;

    /**
     * Most recently built menu dialog. The menu-row cases in onClick dismiss it after acting, and
     * those rows exist only once this has been set.
     */
    private Dialog menuDialog;

    /**
     * Taken from the "userId" extra in initData and used by every request and navigation on this
     * page.
     */
    private String targetUserId;
    /**
     * 底部直播按钮信息
     */
    @BindView(R.id.home_page_join_room_rl)
    RelativeLayout joinRoomRl;
    @BindView(R.id.home_page_title_bar_rl)
    Toolbar topBarRl;
    @BindView(R.id.home_page_sex_iv)
    ImageView sexIv;

    @BindView(R.id.home_page_title_name)
    TextView titleName;

    @BindView(R.id.home_page_shop_icon)
    ImageView shopIconIv;
    @BindView(R.id.home_page_app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.home_page_nested_sc)
    NestedScrollView nestedSc;
    /**
     * setNoScroll(true) is applied in initView, and the tab buttons change pages through
     * setCurrentItem.
     */
    NoScrollViewPager viewPager;
    /**
     * Bottom drawable placed under whichever tab selectItem marks as current.
     */
    private Drawable selectedTabIndicator;

    /**
     * 当前选中的界面索引
     */
    private int mSelectPosi = 0;
    /**
     * 是否来自直播间
     */
    private boolean isFromLive = false;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_home_page;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        selectedTabIndicator = getResources().getDrawable(R.mipmap.home_page_select_item_iv);
        // Fields without @BindView are assigned here. They must be set before setOclickListener,
        // initXbanner and selectItem below, because those methods dereference them.
        userNickname = findViewById(R.id.userinfo_bar_userid);
        userLocationText = findViewById(R.id.userinfo_bar_location_text);
        fansNumber = findViewById(R.id.fans_number);
        attributeNumber = findViewById(R.id.attribute_number);
        userLoveMe = findViewById(R.id.userinfo_bar_loveme);
        tv_level = findViewById(R.id.tv_level);
        homePageWallpaper = findViewById(R.id.home_page_wallpaper);
        infoTv = findViewById(R.id.tv_btn_info);
        mountTv = findViewById(R.id.tv_btn_mount);
        pictureTv = findViewById(R.id.tv_btn_picture);
        friendTv = findViewById(R.id.tv_btn_friend);
        viewPager = findViewById(R.id.view_pager);
        tv_user_id = findViewById(R.id.tv_user_id);
        //设置点击监听
        setOclickListener();
        //开启轮播
        initXbanner();
        viewPager.setNoScroll(true);
        // Marks the info tab as current so the indicator matches page 0.
        selectItem(0);
        setAvatorChange();
    }

    /**
     * 透明度变化
     */
    private void setAvatorChange() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout view, int verticalOffset) {
                // Collapse ratio, 0 when fully expanded and 1 when collapsed. For example, an
                // offset of -150 with a range of 300 gives 0.5, so the bar becomes white and the
                // title black, both at alpha 127, and they fade in together as the header
                // collapses.
                float percentage = Math.abs(verticalOffset * 1.0f) / view.getTotalScrollRange();
                Log.e("percent", percentage + "");
                int white = changeAlpha(0xffffffff, percentage);
                topBarRl.setBackgroundColor(white);
                titleName.setTextColor(changeAlpha(0xff000000, percentage));

            }
        });

    }

    /**
     * 更改颜色的透明值
     *
     * @param color    原颜色
     * @param fraction 透明度比例
     * @return 新颜色
     */
    public int changeAlpha(int color, float fraction) {
        // Keeps the RGB channels and scales only alpha. Alpha 255 with fraction 0.5 gives
        // (int)127.5 = 127, and fraction 0 gives a fully transparent color.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 设置oclickListener
     */
    private void setOclickListener() {
        // Every one of these views reports to this activity's onClick, which dispatches by view
        // id.
        infoTv.setOnClickListener(this);
        userLoveMe.setOnClickListener(this);
        mountTv.setOnClickListener(this);
        friendTv.setOnClickListener(this);
        pictureTv.setOnClickListener(this);
        findViewById(R.id.float_back).setOnClickListener(this);
        findViewById(R.id.float_meun).setOnClickListener(this);
        findViewById(R.id.userinfo_bar_chat).setOnClickListener(this);
    }

    /**
     * 设置轮播图
     */
    private void initXbanner() {
        // The model handed to each banner page is the element from rollPath, so the cast holds
        // only while setBannerData is given HomePageImgBean items.
        homePageWallpaper.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.custom_imageview_layout);
                HomePageImgBean homePageImgBean = (HomePageImgBean) model;
                Utils.loadHeadHttpImg(CuckooHomePageActivity.this, homePageImgBean.getUrl(), imageView);
            }
        });

    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void initSet() {
        // List order sets the page indexes: the info fragment is page 0 and the picture fragment
        // is page 1.
        fragmentList.add(CuckooHomePageUserInfoFragment.getInstance(targetUserId));
        fragmentList.add(PictureMyFragment.getInstance(targetUserId));

        // Keeps one page on each side of the current page alive when it is off screen.
        viewPager.setOffscreenPageLimit(1);
        mInfoTabFragAdapter = new FragAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mInfoTabFragAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected Context getNowContext() {
        return this;
    }


    @Override
    protected void initData() {
        // These keys match the extras written by start(). A launch without them leaves the id null
        // and the flag false.
        targetUserId = getIntent().getStringExtra("userId");
        isFromLive = getIntent().getBooleanExtra("isFromLive", false);
        // The id is shown right away, before the profile response arrives.
        tv_user_id.setText("ID: " + targetUserId);
        requestTargetUserData();
    }

    @OnClick({R.id.home_page_join_room_rl, R.id.home_page_shop_icon})
    @Override
    public void onClick(View v) {
        // A single handler serves the click listeners set in setOclickListener, the @OnClick ids
        // and the menu-dialog rows.
        switch (v.getId()) {
            //点击跳转到直播间页面
            case R.id.home_page_join_room_rl:
                // When the page is opened from a live room, this button only closes it. Otherwise
                // the room id from the loaded profile is passed to Common.checkPassWord with an
                // empty string.
                if (isFromLive) {
                    finish();
                    return;
                }
                Common.checkPassWord(this, targetUserData.getVoice_id(), "");
                break;
            case R.id.tv_btn_info:
                selectItem(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.userinfo_bar_loveme:
                // The follow state comes from targetUserData, so taps are ignored until the first
                // load completes.
                if (targetUserData == null) return;
                loveThisPlayer();
                break;
            // These menu-row cases can only fire after showFloatMeun has built menuDialog, so it
            // is set here.
            case R.id.dialog_dis:
                menuDialog.dismiss();
                break;
            case R.id.report_this_user:
                clickReport();
                menuDialog.dismiss();
                break;
            case R.id.join_black_list:
                clickBlack();
                menuDialog.dismiss();
                break;
            case R.id.edit_mine:
                startActivity(new Intent(this, EditActivity.class));
                menuDialog.dismiss();
                break;
            case R.id.tv_btn_mount:
                selectItem(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.float_back:
                finish();
                break;
            case R.id.tv_btn_friend:
                selectItem(3);
                viewPager.setCurrentItem(3);
                break;
            case R.id.userinfo_bar_chat:
                showChatPage(false);
                break;
            case R.id.float_meun:
                // The menu label depends on is_black from the profile, so the menu waits for the
                // first load.
                if (targetUserData == null) return;
                showFloatMeun();
                break;
            case R.id.tv_btn_picture:
                selectItem(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.home_page_shop_icon:
                // selectItem makes the shop icon visible only on tabs 2 and 3. The icon opens the
                // dress-up shop from tab 2 and the friend shop from tab 3, with both URLs taken
                // from ConfigModel init data.
                if (mSelectPosi == 2) {
                    //跳转到装扮商城
                    WebViewActivity.openH5Activity(this, true, "装扮商城", ConfigModel.getInitData().getApp_h5().getDressup_url(),
                            "我的装扮", ConfigModel.getInitData().getApp_h5().getMydressup_url());
                } else if (mSelectPosi == 3) {
                    //跳转到挚友商城
                    WebViewActivity.openH5Activity(this, true, "挚友商城",
                            ConfigModel.getInitData().getApp_h5().getFriend_url());
                }
                break;
        }
    }

    /**
     * 打开守护页面
     */
    private void openGuardianPage() {
        // Appends the target id as the hostid query. For example, a base URL plus id "123" gives
        // base + "?hostid=123".
        WebViewActivity.openH5Activity(this, true, "守护", ConfigModel.getInitData().getApp_h5().getGuardian_list() + "?hostid=" + targetUserId);
    }

    /**
     * 选择按钮
     *
     * @param itemIndex 选中的索引
     */
    private void selectItem(int itemIndex) {
        // Each case clears the bold text and indicator of the other tabs, marks one tab, sets the
        // shop icon's visibility and records mSelectPosi. Any index outside 0 to 3 changes nothing
        // and leaves mSelectPosi as it was.
        switch (itemIndex) {
            case 0:
                setDrawableBottom(infoTv, null, null, null, selectedTabIndicator, true);
                setDrawableBottom(mountTv, null, null, null, null, false);
                setDrawableBottom(friendTv, null, null, null, null, false);
                setDrawableBottom(pictureTv, null, null, null, null, false);
                shopIconIv.setVisibility(View.INVISIBLE);
                mSelectPosi = itemIndex;
                break;
            case 1:
                setDrawableBottom(infoTv, null, null, null, null, false);
                setDrawableBottom(mountTv, null, null, null, null, false);
                setDrawableBottom(friendTv, null, null, null, null, false);
                setDrawableBottom(pictureTv, null, null, null, selectedTabIndicator, true);
                //隐藏装扮
                shopIconIv.setVisibility(View.INVISIBLE);
                mSelectPosi = itemIndex;
                break;
            case 2:
                setDrawableBottom(infoTv, null, null, null, null, false);
                setDrawableBottom(mountTv, null, null, null, selectedTabIndicator, true);
                setDrawableBottom(friendTv, null, null, null, null, false);
                setDrawableBottom(pictureTv, null, null, null, null, false);
                shopIconIv.setVisibility(View.VISIBLE);
                mSelectPosi = itemIndex;
                break;
            case 3:
                setDrawableBottom(infoTv, null, null, null, null, false);
                setDrawableBottom(mountTv, null, null, null, null, false);
                setDrawableBottom(friendTv, null, null, null, selectedTabIndicator, true);
                setDrawableBottom(pictureTv, null, null, null, null, false);
                shopIconIv.setVisibility(View.VISIBLE);
                mSelectPosi = itemIndex;
                break;
            default:
                break;
        }
    }

    private void setDrawableBottom(TextView textView, Drawable le, Drawable to, Drawable ri, Drawable bo, boolean isSelect) {
        // Null arguments clear those sides. Only the bottom drawable is ever passed non-null, and
        // the selected tab also gets fake bold text and color G4 instead of G3.
        textView.setCompoundDrawablesWithIntrinsicBounds(le, to, ri, bo);
        textView.getPaint().setFakeBoldText(isSelect);
        if (isSelect) {
            textView.setTextColor(getResources().getColor(R.color.colorTextG4));
        } else {
            textView.setTextColor(getResources().getColor(R.color.colorTextG3));

        }
    }


    /**
     * 私聊页面
     */
    private void showChatPage(boolean isHeader) {
        //关闭房间
        // Any open room is told to close before the private chat opens.
        EventBus.getDefault().post(new EventCloseRoom());
        Common.startPrivatePage(this, targetUserId);
    }


    /**
     * 显示设置界面
     */
    private void showFloatMeun() {
        // On the viewer's own profile, the edit layout is used and the block and report rows are
        // hidden, leaving edit and cancel. Other profiles get the layout without an edit row.
        if (SaveData.getInstance().getId().equals(targetUserId)) {
            actionMenuIds = new int[]{R.id.edit_mine, R.id.join_black_list,
                    R.id.report_this_user, R.id.dialog_dis};
            menuDialog = showButtomDialog(R.layout.dialog_float_meun, actionMenuIds, 20);
            menuDialog.findViewById(R.id.join_black_list).setVisibility(View.GONE);
            menuDialog.findViewById(R.id.report_this_user).setVisibility(View.GONE);

        } else {
            actionMenuIds = new int[]{R.id.join_black_list, R.id.report_this_user,
                    R.id.dialog_dis};
            menuDialog = showButtomDialog(R.layout.dialog_float_meun_no_edit, actionMenuIds, 20);
        }
        // The dialog is rebuilt on every open, so the label follows the local is_black flag after
        // clickBlack flips it.
        TextView textView = menuDialog.findViewById(R.id.join_black_list);
        if (targetUserData.getIs_black() == 1) {
            textView.setText(R.string.relieve_black);
        }
        menuDialog.show();
    }

    /**
     * 举报该用户
     */
    private void clickReport() {
        // The reported user's id goes to SuggestActivity under the "REPORT_USER_ID" key.
        Intent intent = new Intent(this, SuggestActivity.class);
        intent.putExtra("REPORT_USER_ID", targetUserId);
        startActivity(intent);
    }

    /**
     * Runs after every successful profile fetch, including the refetch after a follow toggle, so
     * it has to redraw from scratch; that is why rollPath is cleared before it is refilled. A sex
     * value of 1 picks the boy icon, and any other value picks the girl icon.
     */
    private void initDisplayData() {
        userNickname.setText(targetUserData.getUser_nickname());
        titleName.setText(targetUserData.getUser_nickname());
        if (targetUserData.getSex() == 1) {
            sexIv.setImageResource(R.mipmap.boy_img);
        } else {
            sexIv.setImageResource(R.mipmap.girl_img);
        }

        if (StringUtils.toInt(targetUserData.getIs_visible_bottom_btn()) != 0 &&
                targetUserData.getSex() == 2) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(500);

        }
        //等级不为空时显示等级
        if (!TextUtils.isEmpty(targetUserData.getLevel())) {
            // When the level is empty, tv_level keeps whatever it showed before.
            BGViewUtil.setLevelView(this, tv_level, targetUserData.getLevel());
        }
        // On one's own profile, the follow button and the menu button are hidden.
        if (SaveData.getInstance().getId().equals(targetUserId)) {
            userLoveMe.setVisibility(View.GONE);
            findViewById(R.id.float_meun).setVisibility(View.GONE);
        }
        // An attention value that parses to 1 shows the followed label; any other value shows "+
        // 关注".
        userLoveMe.setText(StringUtils.toInt(targetUserData.getAttention()) == 1 ?
                "已关注" : "+ 关注");
        if (!TextUtils.isEmpty(targetUserData.getAge())) {
            userLocationText.setVisibility(View.VISIBLE);
            userLocationText.setText(targetUserData.getAge() + " 岁");
        } else {
            userLocationText.setVisibility(View.GONE);
        }
        // Fan and following counts are shown as the server sent them, with no number formatting.
        fansNumber.setText(getString(R.string.fans) + ":" + targetUserData.getAttention_fans());
        attributeNumber.setText("关注:" + targetUserData.getAttention_all());
        // Only the exact string "1" counts as noble. The name color comes from the privilege id,
        // falling back to #333333 when NobleUtils returns an empty color, and a non-noble user's
        // name color is left unchanged.
        if ("1".equals(targetUserData.getIs_noble())) {
            nobleIv.setVisibility(View.VISIBLE);
            BGViewUtil.loadUserIcon(targetUserData.getNoble_img(), nobleIv);
            String color = NobleUtils.getNameColor(targetUserData.getPrivilege_id());
            userNickname.setTextColor(
                    !TextUtils.isEmpty(color) ? Color.parseColor(color) :
                            Color.parseColor("#333333"));
        } else {
            nobleIv.setVisibility(View.GONE);
        }
        // Only the exact string "0" hides the room entry. Any other value shows it, including
        // null, because "0".equals(null) is false.
        if (!"0".equals(targetUserData.getVoice_id())) {
            joinRoomRl.setVisibility(View.VISIBLE);
        } else {
            joinRoomRl.setVisibility(View.GONE);
        }
        /**
         *  轮播图数据，没有图片时使用头像
         */
        rollPath.clear();
        // A null image list leaves the banner empty, and an empty list gives a single avatar item.
        // Three images give three pages.
        if (targetUserData.getImg() != null) {
            Iterator<TargetUserData.ImgBean> iterator = targetUserData.getImg().iterator();
            while (iterator.hasNext()) {
                TargetUserData.ImgBean img = iterator.next();
                HomePageImgBean b = new HomePageImgBean();
                b.setUrl(Utils.getCompleteImgUrl(img.getImg()));
                rollPath.add(b);
            }
            if (targetUserData.getImg().size() == 0) {
                HomePageImgBean b = new HomePageImgBean();
                b.setUrl(Utils.getCompleteImgUrl(Utils.getCompleteImgUrl(targetUserData.getAvatar())));
                rollPath.add(b);
            }
        }
        // Auto play starts only here and is stopped in onStop.
        homePageWallpaper.setBannerData(R.layout.banner_custom_layout, rollPath);
        homePageWallpaper.startAutoPlay();
    }

    /**
     * Applies one visibility constant to the mount, friend and picture tabs together.
     */
    private void hideBtn(int type) {
        mountTv.setVisibility(type);
        friendTv.setVisibility(type);
        pictureTv.setVisibility(type);
    }

    /**
     * 关注此用户
     */
    private void loveThisPlayer() {
        // The request carries no follow state. After code 1, the local attention flag is flipped,
        // the label is updated and the profile is fetched again.
        Api.doLoveTheUser(targetUserId, uId, uToken, new JsonCallback() {

            @Override
            public Context getContextToJson() {
                return getNowContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                JsonRequest baseModel = JsonRequest.getJsonObj(s);
                if (baseModel.getCode() == 1) {
                    // "1" becomes "0", and any other value becomes "1".
                    if (StringUtils.toInt(targetUserData.getAttention()) == 1) {
                        targetUserData.setAttention("0");
                    } else {
                        targetUserData.setAttention("1");
                    }
                    if (isFromLive) {
                        setEvent(targetUserData.getAttention());
                    }
                    userLoveMe.setText(StringUtils.toInt(targetUserData.getAttention()) == 1 ?
                            "已关注" : "+ 关注");
                    // The refetch redraws the page through initDisplayData, which refreshes the
                    // fan count changed by the toggle.
                    requestTargetUserData();
                }
            }
        });
    }

    /**
     * 当用户从直播间跳转进来关注的时候，发送eventbus，操作在直播间列表进行事件
     *
     * @param status 关注状态
     */
    private void setEvent(String status) {
        // Posts the new attention string ("0" or "1") in an EFlowBean through BGEventManage so the
        // live-room list can update.
        if (isFromLive) {
            EFlowBean eFlowBean = new EFlowBean();
            eFlowBean.setIs_flow(status);
            BGEventManage.post(eFlowBean);
        }


    }

    /**
     * 请求用户个人信息
     */
    private void requestTargetUserData() {
        // Code 1 replaces targetUserData and redraws the page. Any other code shows the server
        // message and keeps the old data.
        Api.getUserHomePageInfo(targetUserId, uId, uToken, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestTarget baseModel = JsonRequestTarget.getJsonObj(s);
                if (baseModel.getCode() == 1) {
                    targetUserData = baseModel.getData();
                    CuckooHomePageActivity.this.initDisplayData();
                } else {
                    CuckooHomePageActivity.this.showToastMsg(baseModel.getMsg());
                }
            }
        });
    }

    /**
     * 拉黑对方
     */
    private void clickBlack() {
        // The loading dialog is hidden in both onSuccess and onError.
        showLoadingDialog(getString(R.string.loading_action));
        Api.doRequestBlackUser(uId, uToken, targetUserId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideLoadingDialog();
                JsonRequestBase baseModel = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (baseModel.getCode() == 1) {
                    showToastMsg(getResources().getString(R.string.action_success));
                    // The local is_black flag flips before the IM call, and the IM outcome is only
                    // logged, so the flag changes whether or not the IM step succeeds.
                    if (targetUserData.getIs_black() == 1) {
                        targetUserData.setIs_black(0);
                        IMHelp.deleteBlackUser(targetUserId, new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int i, String s) {
                                LogUtils.i("解除拉黑用户失败:" + s);
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                                LogUtils.i("解除拉黑用户成功:");
                            }
                        });
                    } else {
                        targetUserData.setIs_black(1);
                        IMHelp.addBlackUser(targetUserId, new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int i, String s) {
                                LogUtils.i("拉黑用户失败:" + s);
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                                LogUtils.i("拉黑用户成功:");
                            }
                        });
                    }
                } else {
                    showToastMsg(baseModel.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab styling in step with the page shown. Calling setCurrentItem with the page
        // that is already current leaves it where it is.
        switch (position) {
            case 0:
                selectItem(0);
                viewPager.setCurrentItem(0);
                break;
            case 1:
                selectItem(1);
                viewPager.setCurrentItem(1);
                break;
            case 2:
                selectItem(2);
                viewPager.setCurrentItem(2);
                break;
            case 3:
                selectItem(3);
                viewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // The banner stops scrolling while the page is hidden. It is restarted only by the next
        // initDisplayData.
        homePageWallpaper.stopAutoPlay();
    }

    /**
     * 打开该页面
     *
     * @param context    上下文
     * @param id         用户id
     * @param isFormLive 是否来自直播间
     */
    public static void start(Context context, String id, boolean isFormLive) {
        // The extra keys written here are the ones initData reads.
        Intent intent = new Intent(context, CuckooHomePageActivity.class);
        intent.putExtra("userId", id);
        intent.putExtra("isFromLive", isFormLive);
        context.startActivity(intent);
    }
}
