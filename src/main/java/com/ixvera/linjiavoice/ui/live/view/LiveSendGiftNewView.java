/*
 * Shows a bottom gift panel for a voice room with three tabs (purchasable gifts, bag gifts and
 * friend gifts), loads their data from the server and sends the chosen gift to the chosen mic
 * users. setLid stores the room id and runs initData, which wires the pagers and click handlers,
 * requests one combined payload (coin balance, all three gift lists and the mic users), and builds
 * the recipient and count lists. Gift choices arrive from outside through the three
 * refresh...SelectStatus methods. Recipient choices live in selUsers, a flag array parallel to
 * users whose index 0 is an all-mic placeholder, and selectPosi records the active tab. clickSend
 * picks one of three send calls from selectPosi and reports success through SendGiftViewCallback
 * and RoomCallBack, so setBinder and setRoomCallback need to be called before a send.
 */
package com.ixvera.linjiavoice.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.adapter.CuckooGiftListPageAdapter;
import com.ixvera.linjiavoice.adapter.MyBagGiftPageAdapter;
import com.ixvera.linjiavoice.adapter.MyBestFriendPageAdapter;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.inter.JsonCallback;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.json.JsonRequest;
import com.ixvera.linjiavoice.json.JsonRequestBase;
import com.ixvera.linjiavoice.json.JsonRequestDoGetWealthPage;
import com.ixvera.linjiavoice.json.JsonRequestGetGiftList;
import com.ixvera.linjiavoice.json.JsonRequestGiftData;
import com.ixvera.linjiavoice.json.live.LiveGetGift;
import com.ixvera.linjiavoice.json.live.LiveSendGiftBackBean;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.modle.ConfigModel;
import com.ixvera.linjiavoice.modle.GifCountBean;
import com.ixvera.linjiavoice.modle.GiftModel;
import com.ixvera.linjiavoice.modle.UserModel;
import com.ixvera.linjiavoice.ui.CuckooSelectFriendGiftEvent;
import com.ixvera.linjiavoice.ui.CuckooSelectGiftEvent;
import com.ixvera.linjiavoice.ui.CuckooSelectMyGiftEvent;
import com.ixvera.linjiavoice.ui.RechargeActivity;
import com.ixvera.linjiavoice.ui.WebViewActivity;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.JSONUtils;
import com.ixvera.linjiavoice.utils.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * This view is itself the one click listener for the send, recharge, tab, count and recipient
 * buttons. register attaches it, so these clicks do nothing before setLid has run.
 */
public class LiveSendGiftNewView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private QMUIViewPager vpg_content, vpg_content_bag, vpg_content_friend;
    private LinearLayout ll_gift, ll_bag,ll_friend, llpoint, ll_point_bag ,ll_point_friend;
    /**
     * Active tab: "gift", "bag" or "friend". It picks the send call in clickSend, the count source
     * in getGifCount and the selection fields used by sendGifHint. setSelecPosi is its only writer
     * besides this default.
     */
    private String selectPosi = "gift";
    /**
     * Index into count_data of the chosen count row, also drawn as the checkmark row. setSelecPosi
     * resets it to 0. A new count fetch keeps the old index, so it then points at whatever row
     * sits at that position in the new list.
     */
    private int count_sel = 0;

    private View btn_send, ll_charge, ll_send_gift_all, ll_send_gift_bag, ll_send_gift_friend;
    private ImageView sel_icon;
    private TextView sel_tv, tv_count;
    private RecyclerView count_list;
    private RecyclerView user_list;
    protected QMUITipDialog tipD;

    private String lid, liveUid;
    /**
     * Index of the enabled dot under each pager. onPageSelected disables the dot at this index and
     * enables the new one. Each is reset to 0 when dots are built, though the new dots all start
     * disabled.
     */
    private int lastPosition ;
    private int lastPositionBag ;
    private int lastPositionFriend ;
    private CuckooGiftListPageAdapter mAdapterGift;
    private MyBagGiftPageAdapter myBagGiftPageAdapter;
    private MyBestFriendPageAdapter myBestFriendPageAdapter;
    private SendGiftViewCallback mCallback;
    private TextView tv_diamonds;
    private String selectGifImg;
    private String selectMyGifImg;
    private int selectGiftId;
    private int selectMyGiftId;
    private String selectGifName;
    private String selectFriendGifImg;
    private String selectFriendGifName;
    private String selectFriendGifSvgaUrl;
    private int selectFriendGiftId;
    private String selectMyGifName;
    private String selectMyGifSvgaUrl;
    private int room_divide_info; //房间礼物分成比例
    /**
     * Count held of the chosen bag gift, taken from the bag selection event. getGifCount returns
     * it when the "全部" row is chosen, so sending "all" sends this number.
     */
    private String selectMyGitNum;
    private BaseQuickAdapter selectToUserAdapter, giftCountAdapter;
    private List<UserModel> users = new ArrayList<>();
    /**
     * Count options from the server for the open tab. It is null until the list has been opened
     * since the last tab switch, and while null getGifCount returns "1".
     */
    private List<GifCountBean.DataBean> count_data;
    /**
     * Selection flags parallel to users. Index 0 mirrors "all mic users" and indexes 1 and up mark
     * real recipients. A new array replaces it each time users is rebuilt, so all earlier
     * selections are lost then.
     */
    private boolean selUsers[] = new boolean[0];
    private String selectGifSvgaUrl;
    /**
     * Recipient passed in by setToUserId. It is preselected when found in the user list, and
     * clickSend sends to it directly while the recipient list is not visible.
     */
    private String toUserId;

    /**
     * Room data; all three send calls read the room id from binder.getRoomInfo().getVoice() at
     * send time.
     */
    private VoiceRoomData binder;
    private RoomCallBack roomCallback;

    public void setCallback(SendGiftViewCallback sendGiftViewBackCallback) {
        mCallback = sendGiftViewBackCallback;
    }

    public void setBinder(VoiceRoomData data) {
        this.binder = data;
    }
    public LiveSendGiftNewView(Context context) {
        super(context);
        init(context);
    }

    public LiveSendGiftNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveSendGiftNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors share this step, which inflates the panel and looks up its views. No
     * listeners or data are set here; that waits for setLid. tv_count is only assigned in
     * initChoiseCount, so setSelecPosi and the tab clicks need initData to have run first.
     */
    protected void init(Context context) {
        this.context = context;
        View root = inflate(context, R.layout.view_live_send_gift_new, null);
        // The layout is inflated without a parent and then added as a child, which is why
        // this.findViewById and root.findViewById below both reach the same views.
        addView(root);

        ll_send_gift_all = findViewById(R.id.ll_send_gift_all);
        ll_send_gift_bag = findViewById(R.id.ll_send_gift_bag);
        ll_send_gift_friend = findViewById(R.id.ll_best_friend_bag);

        vpg_content = findViewById(R.id.vpg_content);
        vpg_content_bag = findViewById(R.id.vpg_content_bag);
        vpg_content_friend = findViewById(R.id.vpg_content_best_friend);
        ll_gift = root.findViewById(R.id.ll_gift);
        ll_bag = root.findViewById(R.id.ll_bag);
        ll_friend = root.findViewById(R.id.ll_best_friend);
        llpoint = root.findViewById(R.id.ll_point);
        ll_point_bag = root.findViewById(R.id.ll_point_bag);
        ll_point_friend = root.findViewById(R.id.ll_point_best_friend);
        user_list = root.findViewById(R.id.user_list);
        count_list = root.findViewById(R.id.count_list);
        ll_charge = root.findViewById(R.id.ll_charge);
        tv_diamonds = root.findViewById(R.id.tv_diamonds);
        btn_send = root.findViewById(R.id.btn_send);
        sel_icon = root.findViewById(R.id.sel_icon);
        sel_tv = root.findViewById(R.id.sel_name);
    }

    /**
     * register runs first because it creates the three page adapters that the data callback fills.
     * That callback also uses selectToUserAdapter, which initChoiseUser creates afterwards, so the
     * response has to arrive after initData returns.
     */
    private void initData() {
        register();
        requestGetSendGiftData(false);
        initChoiseUser();
        initChoiseCount();
    }

    /**
     * Builds the horizontal recipient list. A tap on the row and a tap on its icon child both go
     * through setectSendUser, so either one toggles the same flag.
     */
    private void initChoiseUser() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        user_list.setLayoutManager(linearLayoutManager);
        selectToUserAdapter = new BaseQuickAdapter<UserModel, BaseViewHolder>(R.layout.send_gif_user_item) {
            @Override
            protected void convert(BaseViewHolder holder, UserModel user) {
                // The check mark follows selUsers at the row's adapter position, so selUsers must
                // be at least as long as the list shown.
                holder.getView(R.id.choice).setVisibility(selUsers[holder.getAdapterPosition()] ? View.VISIBLE : View.GONE);
                BGViewUtil.loadGiftIcon(user.getAvatar(), (ImageView) holder.getView(R.id.icon));
                holder.setText(R.id.name, user.getUser_nickname());
                holder.addOnClickListener(R.id.icon);

                TextView item_gift_mac_location_tv = holder.getView(R.id.item_gift_mac_location_tv);
                // The row's label depends on its position. Row 0 is the all-mic placeholder. Row 1
                // shows "房主" if it is the host seat (location "1"). Other rows show the mic number
                // as location minus one, so location "3" is shown as "2麦".
                if (holder.getAdapterPosition() == 0) {
//                    定义全麦
                    item_gift_mac_location_tv.setBackgroundResource(R.mipmap.live_all_mac_right_img);
                    item_gift_mac_location_tv.setTextColor(Color.parseColor("#ffffff"));
                    item_gift_mac_location_tv.setText("全麦");
                } else if (holder.getAdapterPosition() == 1){
//                    最小麦序显示
                    if ("1".equals(user.getLocation())){
//                    房主
                        item_gift_mac_location_tv.setBackgroundResource(R.mipmap.live_push_mac_right_img);
                        item_gift_mac_location_tv.setTextColor(Color.parseColor("#ffffff"));
                        item_gift_mac_location_tv.setText("房主");

                    } else {
                        item_gift_mac_location_tv.setBackgroundResource(R.mipmap.live_normal_mac_right_img);
                        item_gift_mac_location_tv.setTextColor(Color.parseColor("#ffffff"));
                        item_gift_mac_location_tv.setText(StringUtils.toInt(user.getLocation()) - 1 + "麦");
                    }
                } else {
                    item_gift_mac_location_tv.setBackgroundResource(R.mipmap.live_normal_mac_right_img);
                    item_gift_mac_location_tv.setTextColor(Color.parseColor("#333333"));
                    item_gift_mac_location_tv.setText(StringUtils.toInt(user.getLocation()) - 1 + "麦");
                }
            }
        };
        selectToUserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.icon) {
                setectSendUser(adapter, position);
            }
        });

        selectToUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            setectSendUser(adapter, position);
        });

        selectToUserAdapter.notifyDataSetChanged();
        user_list.setAdapter(selectToUserAdapter);
    }

    /**
     * Toggles one recipient flag and keeps flag 0 in step with whether every real user is chosen.
     * It then rewrites the summary icon and label and redraws the list.
     */
    private void setectSendUser(BaseQuickAdapter adapter, int position) {
        // Row 0 toggles every flag together. When it was on, all flags go off; otherwise all go
        // on, including itself.
        if (position == 0) {
            if (selUsers[position]) {
                for (int i = 0; i < users.size(); i++) {
                    selUsers[i] = false;
                }
            } else {
                for (int i = 0; i < users.size(); i++) {
                    selUsers[i] = true;
                }
            }
        } else {
            if (selUsers[position]) {
                selUsers[position] = false;
                if (selUsers[0])
                    selUsers[0] = false;
            } else {
                selUsers[position] = true;
                // Selecting the last unselected real user turns on the all flag. With users
                // holding the placeholder plus 3 people, choosing the third gives selSize() 3 == 4
                // - 1, so flag 0 is set. Unselecting anyone clears it again.
                if (selSize() == users.size() - 1) {
                    selUsers[0] = true;
                }
            }
        }

        // The summary counts only real users. With 4 real users, choosing all 4 shows "全麦用户",
        // choosing 2 shows "共选择2用户", choosing 1 falls to the branch below, and choosing none shows
        // "请选择". When the list has a single real user and that user is selected, the count is 1,
        // so the label shows the name, not the all-mic text.
        if (selSize() > 1) {
            if (selSize() == users.size() - 1) {
                BGViewUtil.loadUserIcon("", sel_icon);
                sel_tv.setText("全麦用户");
            } else {
                BGViewUtil.loadUserIcon("", sel_icon);
                sel_tv.setText("共选择" + selSize() + "用户");
            }
        } else if (selSize() == 1) {
            // With exactly one user selected, this shows that user.
            UserModel model = null;
            for (int i = 1; i < selUsers.length; i++) {
                if (selUsers[i])
                    model = (UserModel) adapter.getData().get(i);
            }
            BGViewUtil.loadUserIcon(model.getAvatar(), sel_icon);
            sel_tv.setText(model.getUser_nickname());
        } else {
            BGViewUtil.loadUserIcon("", sel_icon);
            sel_tv.setText("请选择");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Highlights the bag tab: white title and slide background on the bag tab, muted titles and no
     * background on the other two, and only the bag send area visible.
     */
    private void selectMyGiftBag() {
        setSelecPosi(getResources().getColor(R.color.white), Color.parseColor("#A79FAE"), Color.parseColor("#A79FAE"), R.drawable.self_ten_zerod_black_slide_bac, 0, 0, View.GONE, View.VISIBLE, View.GONE, "bag");
    }

    /**
     * Same pattern for the purchasable tab, leaving only ll_send_gift_all visible.
     */
    private void selectBuyGift() {
        setSelecPosi(Color.parseColor("#A79FAE"), getResources().getColor(R.color.white), Color.parseColor("#A79FAE"), 0, R.drawable.self_ten_zerod_black_slide_bac, 0, View.VISIBLE, View.GONE, View.GONE, "gift");
    }

    /**
     * Same pattern for the friend tab, leaving only the friend send area visible.
     */
    private void selectBestFriend() {
        setSelecPosi(Color.parseColor("#A79FAE"), Color.parseColor("#A79FAE"), getResources().getColor(R.color.white), 0, 0, R.drawable.self_ten_zerod_black_slide_bac, View.GONE, View.GONE, View.VISIBLE, "friend");
    }

    /**
     * Titles and backgrounds are passed in bag, buy, friend order, but the three send-area
     * visibilities are passed in gift, bag, friend order. A background of 0 removes that tab's
     * background.
     */
    private void setSelecPosi(int bagTitleColor, int buyTitleColor, int friendTitleColor, int bagBackground, int buyBackground, int friendBackground, int gift, int bag, int friend, String posi) {
        ((TextView)findViewById(R.id.tv_my_gift)).setTextColor(bagTitleColor);
        ((TextView)findViewById(R.id.tv_buy_gift)).setTextColor(buyTitleColor);
        ((TextView)findViewById(R.id.tv_best_friend)).setTextColor(friendTitleColor);

        findViewById(R.id.ll_bag).setBackgroundResource(bagBackground);
        findViewById(R.id.ll_gift).setBackgroundResource(buyBackground);
        findViewById(R.id.ll_best_friend).setBackgroundResource(friendBackground);

        ll_send_gift_all.setVisibility(gift);
        ll_send_gift_bag.setVisibility(bag);
        ll_send_gift_friend.setVisibility(friend);

        selectPosi = posi;
        // Switching tabs drops the fetched count options and the chosen row. Both the count shown
        // and the count sent fall back to 1 until the list is opened again.
        count_sel = 0;
        count_data = null;
        tv_count.setText("x 1");
    }

    /**
     * Sets up the vertical count picker, hidden at first. No data is loaded here; the click_count
     * handler fetches it each time the list is opened.
     */
    private void initChoiseCount() {
        tv_count = findViewById(R.id.tv_count);
        tv_count.setText("x 1");
        count_list.setVisibility(INVISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        count_list.setLayoutManager(linearLayoutManager);
        giftCountAdapter = new BaseQuickAdapter<GifCountBean.DataBean, BaseViewHolder>(R.layout.sel_count_item) {
            @Override
            protected void convert(BaseViewHolder holder, GifCountBean.DataBean dataBean) {
                holder.getView(R.id.choice).setVisibility(holder.getAdapterPosition() == count_sel ? View.VISIBLE : View.GONE);
                // The row with id "-1" is the "全部" entry added only in the bag tab. It has no sum,
                // so only its name is shown; other rows read like "name 10个".
                if (dataBean.getId().equals("-1")) {
                    holder.setText(R.id.name, dataBean.getName());
                } else {
                    holder.setText(R.id.name, dataBean.getName() + " " + dataBean.getSum() + "个");
                }
            }
        };

        giftCountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen index is stored before the label is set, and getGifCount reads the
                // same index at send time. For the "全部" row the label shows its name instead of a
                // number.
                count_sel = position;
                adapter.notifyDataSetChanged();
                if (count_data.get(position).getId().equals("-1")) {
                    tv_count.setText("x " + count_data.get(position).getName());
                } else {
                    tv_count.setText("x " + count_data.get(position).getSum());
                }
            }
        });
        count_list.setAdapter(giftCountAdapter);
    }

    @Override
    public void onClick(View v) {
        // One handler serves all registered buttons, chosen by view id. Each tab switch also
        // closes an open count list, since its rows belong to the previous tab.
        switch (v.getId()) {
            case R.id.ll_charge:
                RechargeActivity.startRechargeActivity(context);
                // Opening the recharge screen also asks the owner to dismiss this panel.
                if (mCallback != null) {
                    mCallback.onSendDialogDis();
                }
                break;
            case R.id.btn_send:
                clickSend();
                break;
//                选择用户
            case R.id.click_choice:
                clickChoiceUser();
                break;
            case R.id.click_count:
                if (count_list.getVisibility() == VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_out);
                    count_list.startAnimation(animation);
                    count_list.setVisibility(INVISIBLE);
                } else {
                    // Friend gifts are sent without a count, so in that tab the list stays closed
                    // and a hint is shown instead.
                    if ("friend".equals(selectPosi)) {
                        count_list.setVisibility(INVISIBLE);
                        ToastUtils.showShort("赠送宝石无法选择数量");
                        return;
                    }
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_in);
                    count_list.startAnimation(animation);
                    count_list.setVisibility(VISIBLE);
                    //                    送礼礼物数量
                    Api.getGifCountList(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            GifCountBean gifCountBean = GifCountBean.get(s);
                            count_data = gifCountBean.getData();
                            // Only the bag tab gets the extra "全部" row, appended last with id
                            // "-1", so getGifCount can send the whole held amount.
                            if ("bag".equals(selectPosi)) {
                                GifCountBean.DataBean dataBean = new GifCountBean.DataBean();
                                dataBean.setId("-1");
                                dataBean.setName("全部");
                                count_data.add(dataBean);
                            }
                            giftCountAdapter.setNewData(count_data);
                            giftCountAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case R.id.ll_gift:
                selectBuyGift();
                hideCountList();
                break;
            case R.id.ll_bag:
                selectMyGiftBag();
                hideCountList();
                break;
            case R.id.ll_best_friend:
                selectBestFriend();
                hideCountList();
                break;
        }
    }

    /**
     * Closes the count list with the slide-out animation if it is open. A closed list is left
     * alone, so no animation plays.
     */
    private void hideCountList() {
        if (count_list.getVisibility() == VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_out);
            count_list.startAnimation(animation);
            count_list.setVisibility(INVISIBLE);
        }
    }

    /**
     * Creates the pager adapters first, then attaches this view as click listener. click_count and
     * click_choice are looked up here by id rather than kept in fields.
     */
    private void register() {
        initSlidingView();
        btn_send.setOnClickListener(this);
        ll_charge.setOnClickListener(this);
        ll_gift.setOnClickListener(this);
        ll_bag.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
        findViewById(R.id.click_count).setOnClickListener(this);
        findViewById(R.id.click_choice).setOnClickListener(this);
    }

    private void initSlidingView() {
        initGiftVpAdaper();
        initBagVpAdaper();
        initFriendVpAdaper();
    }

    /**
     * The null check makes each pager setup run once, so a second register call creates no extra
     * adapter or listener.
     */
    private void initFriendVpAdaper() {
        if (myBestFriendPageAdapter == null) {
            myBestFriendPageAdapter = new MyBestFriendPageAdapter(context);
            vpg_content_friend.setAdapter(myBestFriendPageAdapter);
            vpg_content_friend.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Dots are added after data loads, one child per page, so the page index is
                    // also the dot's child index in ll_point_friend.
                    ll_point_friend.getChildAt(lastPositionFriend).setEnabled(false);
                    ll_point_friend.getChildAt(position).setEnabled(true);
                    lastPositionFriend = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    private void initBagVpAdaper() {
        if (myBagGiftPageAdapter == null) {
            myBagGiftPageAdapter = new MyBagGiftPageAdapter(context);
            vpg_content_bag.setAdapter(myBagGiftPageAdapter);
            vpg_content_bag.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    ll_point_bag.getChildAt(lastPositionBag).setEnabled(false);
                    ll_point_bag.getChildAt(position).setEnabled(true);
                    lastPositionBag = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void initGiftVpAdaper() {
        if (mAdapterGift == null) {
            mAdapterGift = new CuckooGiftListPageAdapter(context);
            vpg_content.setAdapter(mAdapterGift);
            vpg_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    llpoint.getChildAt(lastPosition).setEnabled(false);
                    llpoint.getChildAt(position).setEnabled(true);
                    lastPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    /**
     * Loads everything the panel needs for room lid in one call: coin balance, friend gifts, bag
     * gifts, purchasable gifts and the mic users. With isUpdate false, page dots are added for the
     * friend and bag pagers; the purchasable pager gets dots in every case. If the data object is
     * null, the callback ends with nothing changed.
     */
    private void requestGetSendGiftData(boolean isUpdate) {
        Api.doRequestSendGiftData(SaveData.getInstance().getId(),
                SaveData.getInstance().getToken(), lid, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JsonRequestGiftData giftData = JSONUtils.parserObject(s, "data", JsonRequestGiftData.class);

                        if (giftData == null) {
                            return;
                        }
                        /*
                          # 财富值信息
                         */
                        JsonRequestDoGetWealthPage getWealthPage = giftData.getUser_coin();

                        // An empty coin value keeps the balance text already shown.
                        if (!TextUtils.isEmpty(getWealthPage.getCoin())) {
                            tv_diamonds.setText(getWealthPage.getCoin());
                        }

                        /*
                          # 礼物
                         */
                        setFriendDataGift(giftData.getList_array());
                        // Dots are added only on the first load; on a refresh a second set would
                        // be appended after the first.
                        if (!isUpdate) {
                            for (int a = 0; a < myBestFriendPageAdapter.getCount(); a++) {
                                View p = new View(context);
                                p.setBackgroundResource(R.drawable.point_selector);
                                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(8, 8);
                                if (a != 0)
                                    parms.leftMargin = 20;
                                p.setEnabled(false);
                                ll_point_friend.addView(p, parms);
                            }
                            lastPositionFriend = 0;
                        }
                        // Reapplies the current friend selection to the fresh pages, so a chosen
                        // gift stays marked after reloading.
                        myBestFriendPageAdapter.refreshGiftSelectStatus(selectFriendGiftId);
                        /*
                          # 背包礼物
                         */
                        setBagDataGift(giftData.getBag_list());
                        if (!isUpdate) {
                            for (int a = 0; a < myBagGiftPageAdapter.getCount(); a++) {
                                View p = new View(context);
                                p.setBackgroundResource(R.drawable.point_selector);
                                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(8, 8);
                                if (a != 0)
                                    parms.leftMargin = 20;
                                p.setEnabled(false);
                                ll_point_bag.addView(p, parms);
                            }
                            lastPositionBag = 0;
                        }
                        myBagGiftPageAdapter.refreshGiftSelectStatus(selectMyGiftId);

                        // The gift list is rewritten into an object with code, msg and a list of
                        // plain gift fields, then parsed with LiveGetGift.objectFromData.
                        // requestGiftData uses the same parser on its reply, so both paths fill
                        // mAdapterGift from LiveGetGift data.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", giftData.getCode());
                        jsonObject.put("msg", giftData.getMsg());
                        JSONArray listBean = new JSONArray();
                        for (int i = 0; i < giftData.getGift_list().size(); i++) {
                            JSONObject giftJson = new JSONObject();
                            giftJson.put("addtime", giftData.getGift_list().get(i).getAddtime());
                            giftJson.put("coin", giftData.getGift_list().get(i).getCoin());
                            giftJson.put("id", giftData.getGift_list().get(i).getId());
                            giftJson.put("img", giftData.getGift_list().get(i).getImg());
                            giftJson.put("name", giftData.getGift_list().get(i).getName());
                            giftJson.put("orderno", giftData.getGift_list().get(i).getOrderno());
                            giftJson.put("type", giftData.getGift_list().get(i).getType());
                            giftJson.put("is_select", giftData.getGift_list().get(i).getIs_select());
                            giftJson.put("label_name", giftData.getGift_list().get(i).getLabel_name());
                            giftJson.put("label_img", giftData.getGift_list().get(i).getLabel_img());
                            giftJson.put("svga", giftData.getGift_list().get(i).getSvga());
                            giftJson.put("room_divide_info", giftData.getGift_list().get(i).getRoom_divide_info());
                            listBean.add(giftJson);
                        }

                        jsonObject.put("list", listBean);

                        LiveGetGift liveGetGift = LiveGetGift.objectFromData(jsonObject.toString());
                        setDataGift(liveGetGift.getData());

                        // These dots are not guarded by isUpdate, so every call appends one dot
                        // per gift page.
                        for (int a = 0; a < mAdapterGift.getCount(); a++) {
                            View p = new View(context);
                            p.setBackgroundResource(R.drawable.point_selector);
                            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(8, 8);
                            if (a != 0)
                                parms.leftMargin = 20;
                            p.setEnabled(false);
                            llpoint.addView(p, parms);
                        }
                        lastPosition = 0;

                        /*
                          # 麦序信息
                         */
                        List<UserModel> userModels = giftData.getEven_wheat();

                        // The list is rebuilt as the all-mic placeholder at index 0 followed by
                        // the server's mic users, which keeps index 0 reserved for the all flag in
                        // selUsers.
                        users.clear();
                        UserModel user = new UserModel();
                        user.setId("0");
                        user.setUser_nickname("全麦用户");
                        users.add(user);
                        users.addAll(userModels);
                        // Removes the signed-in user by user id, so that user never appears as a
                        // recipient row.
                        Iterator iterator = users.iterator();
                        while (iterator.hasNext()) {
                            UserModel model = (UserModel) iterator.next();
                            if (model.getUser_id().equals(SaveData.getInstance().getId()))
                                iterator.remove();
                        }
                        // Flags are created for the list as built here, after the current user is
                        // removed above.
                        selUsers = new boolean[users.size()];
                        boolean finded = false;
                        // Index 0 is skipped, so the placeholder can never match toUserId. A match
                        // sets its flag and fills the summary icon and name, and every other flag
                        // starts off. With toUserId null nothing is preselected.
                        for (int i = 0; i < users.size(); i++) {
                            if (toUserId != null && i != 0 && users.get(i).getUser_id().equals(toUserId)) {
                                selUsers[i] = true;
                                BGViewUtil.loadUserIcon(users.get(i).getAvatar(), sel_icon);
                                sel_tv.setText(users.get(i).getUser_nickname());
                                finded = true;
                            } else
                                selUsers[i] = false;
                        }
                        selectToUserAdapter.setNewData(users);
                        selectToUserAdapter.notifyDataSetChanged();
                        // Hiding the list also switches clickSend to sending straight to toUserId,
                        // because sendGiftUserIsPusher reads this visibility.
                        if (!finded)// 没有找到的话，不显示选择的用户
                            user_list.setVisibility(GONE);
                    }
                });
    }

    /**
     * Reloads only the coin balance and updates the label when the reply code is 1.
     */
    private void requestGetWealthPageInfo() {
        Api.doRequestGetWealthPageInfo(SaveData.getInstance().getId(),
                SaveData.getInstance().getToken(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JsonRequestDoGetWealthPage getWealthPage = JsonRequestDoGetWealthPage.getJsonObj(s, JsonRequestDoGetWealthPage.class);
                        if (getWealthPage.getCode() == 1) {
                            tv_diamonds.setText(getWealthPage.getCoin());
                        }
                    }
                });
    }

    private void requestFriendData(boolean isUpdate) {
        // Once the friend pager has any page, this only redraws it and returns without a request,
        // so isUpdate matters only on the first load.
        if (myBestFriendPageAdapter.getCount() > 0) {
            myBestFriendPageAdapter.notifyDataSetChanged();
            return;
        }
        Api.doRequestGetBestFriend(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return LiveSendGiftNewView.this.getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestGetGiftList jsonRequestGetGiftList = JsonRequestBase.getJsonObj(s, JsonRequestGetGiftList.class);
                if (jsonRequestGetGiftList.getCode() == 1) {
                    setFriendDataGift(jsonRequestGetGiftList.getList());
                    if (!isUpdate) {
                        for (int a = 0; a < myBestFriendPageAdapter.getCount(); a++) {
                            View p = new View(context);
                            p.setBackgroundResource(R.drawable.point_selector);
                            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(8, 8);
                            if (a != 0)
                                parms.leftMargin = 20;
                            p.setEnabled(false);
                            ll_point_friend.addView(p, parms);
                        }
                        lastPositionFriend = 0;
                    }
                    myBestFriendPageAdapter.refreshGiftSelectStatus(selectFriendGiftId);
                } else {
                    ToastUtils.showLong(jsonRequestGetGiftList.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }

    /**
     * Reloads the bag gifts and reapplies the current selection. sendBagGift calls it after every
     * reply, both on success and on error codes.
     */
    private void requestBagData(boolean isUpdate) {
        Api.doRequestGetMyGift(SaveData.getInstance().getId(),
                SaveData.getInstance().getToken(), new JsonCallback() {
                    @Override
                    public Context getContextToJson() {
                        return LiveSendGiftNewView.this.getContext();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        JsonRequestGetGiftList jsonRequestGetGiftList = JsonRequestBase.getJsonObj(s, JsonRequestGetGiftList.class);
                        if (jsonRequestGetGiftList.getCode() == 1) {
                            setBagDataGift(jsonRequestGetGiftList.getList());
                            // An empty bag replaces the adapter with a fresh empty one and clears
                            // selectMyGiftId, so sendBagGift asks for a new choice. A null list
                            // does not take this branch and goes to the refresh below.
                            if (jsonRequestGetGiftList.getList() != null && jsonRequestGetGiftList.getList().size() == 0) {
                                myBagGiftPageAdapter.setClear();
                                myBagGiftPageAdapter = new MyBagGiftPageAdapter(context);
                                vpg_content_bag.setAdapter(myBagGiftPageAdapter);
                                selectMyGiftId = 0;
                            } else {
                                if (!isUpdate) {
                                    for (int a = 0; a < myBagGiftPageAdapter.getCount(); a++) {
                                        View p = new View(context);
                                        p.setBackgroundResource(R.drawable.point_selector);
                                        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(8, 8);
                                        if (a != 0)
                                            parms.leftMargin = 20;
                                        p.setEnabled(false);
                                        ll_point_bag.addView(p, parms);
                                    }
                                    lastPositionBag = 0;
                                }
                                myBagGiftPageAdapter.refreshGiftSelectStatus(selectMyGiftId);
                            }
                        } else {
                            ToastUtils.showLong(jsonRequestGetGiftList.getMsg());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showLong(e.getMessage());
                    }
                });
    }

    /**
     * Fetches purchasable gifts only while the pager has no pages; otherwise it just redraws the
     * pages already loaded.
     */
    public void requestGiftData() {
        if (mAdapterGift.getCount() <= 0) {
            Api.getliveGifts(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new JsonCallback() {
                @Override
                public Context getContextToJson() {
                    return LiveSendGiftNewView.this.getContext();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LiveGetGift liveGetGift = LiveGetGift.objectFromData(s);
                    if (liveGetGift.getCode() == 1) {
                        setDataGift(liveGetGift.getData());
                        for (int a = 0; a < mAdapterGift.getCount(); a++) {
                            View p = new View(context);
                            p.setBackgroundResource(R.drawable.point_selector);
                            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(8, 8);
                            if (a != 0)
                                parms.leftMargin = 20;
                            p.setEnabled(false);
                            llpoint.addView(p, parms);
                        }
                        lastPosition = 0;
                    } else {
                        ToastUtils.showLong(liveGetGift.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showLong(e.getMessage());
                }
            });
        } else {
            mAdapterGift.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the users of room lid and rebuilds users and selUsers the same way the combined
     * request does: placeholder first, signed-in user removed. Any earlier manual selection is
     * replaced by the toUserId preselection.
     */
    private void requetGetUserList() {
        Api.doGetGiftEarningsUser(lid, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                if (code == 1) {
                    List<UserModel> models = JSON.parseArray(json.getString("list"), UserModel.class);

                    users.clear();
                    UserModel user = new UserModel();
                    user.setId("0");
                    user.setUser_nickname("全麦用户");
                    users.add(user);
                    users.addAll(models);
                    Iterator iterator = users.iterator();
                    while (iterator.hasNext()) {
                        UserModel model = (UserModel) iterator.next();
                        if (model.getUser_id().equals(SaveData.getInstance().getId()))
                            iterator.remove();
                    }
                    selUsers = new boolean[users.size()];
                    boolean finded = false;
                    for (int i = 0; i < users.size(); i++) {
                        if (toUserId != null && i != 0 && users.get(i).getUser_id().equals(toUserId)) {
                            selUsers[i] = true;
                            BGViewUtil.loadUserIcon(users.get(i).getAvatar(), sel_icon);
                            sel_tv.setText(users.get(i).getUser_nickname());
                            finded = true;
                        } else
                            selUsers[i] = false;
                    }
                    selectToUserAdapter.setNewData(users);
                    selectToUserAdapter.notifyDataSetChanged();
                    if (!finded)// 没有找到的话，不显示选择的用户
                        user_list.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Works out the recipients and passes them to the send call for the active tab.
     */
    private void clickSend() {

        // A selection is only required while the recipient list is visible; while it is hidden the
        // gift goes to toUserId.
        if (!isSel() && sendGiftUserIsPusher()) {
            ToastUtils.showShort("请选择用户");
            return;
        }
        // With the list visible, the recipients are the comma-joined ids from getSendUID, for
        // example "12,34"; otherwise toUserId alone is used.
        String sendUid = sendGiftUserIsPusher() ? getSendUID() : toUserId;
        Log.e("sendFriendGift", sendUid);
        switch (selectPosi) {
            case "gift":
                Log.e("sendFriendGift", "" + sendUid.split(",").length);
                sendGift(sendUid);
                break;
            case "friend":
                // Friend gifts take a single recipient: "12,34" splits into 2 parts and is
                // refused, while "12" goes through.
                if (sendUid.split(",").length > 1) {
                    ToastUtils.showShort("宝石每次只能赠送一人");
                } else {
                    sendFriendGift(sendUid);
                }
                break;
            case "bag":
                sendBagGift(sendUid);
                break;
        }
    }

    /**
     * True while the recipient list is visible. The data callbacks hide the list when toUserId is
     * not found, and clickChoiceUser hides it when closing; after either, sends go to toUserId.
     */
    public boolean sendGiftUserIsPusher() {
        return user_list.getVisibility() == VISIBLE;
    }

    /**
     * 发送宝石礼物
     *
     * @param sendUid 接收礼物人的uid
     */
    private void sendFriendGift(String sendUid) {
        // A selection id of 0 or less means no friend gift has been chosen, so no request is made.
        if (selectFriendGiftId <= 0) {
            ToastUtils.showShort("请选择礼物");
            return;
        }
        Api.sendFriendGift(SaveData.getInstance().getId(), SaveData.getInstance().getToken(),
                binder.getRoomInfo().getVoice().getId(), String.valueOf(selectFriendGiftId), sendUid, new JsonCallback() {
                    @Override
                    public Context getContextToJson() {
                        return LiveSendGiftNewView.this.getContext();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("bestFriendLog", "sendFriendGift --- " + s);
                        JsonRequest request = JsonRequest.getJsonObj(s);
                        if (request.getCode() == 1) {
                            // On success the friend pager is refreshed, though requestFriendData
                            // only redraws when pages already exist.
                            requestFriendData(true);
                            ToastUtils.showLong(request.getMsg());
                        } else if (request.getCode() == 10093) {
                            ToastUtils.showLong(request.getMsg());
                            WebViewActivity.openH5Activity(LiveSendGiftNewView.this.getContext(), true, "挚友商城", ConfigModel.getInitData().getApp_h5().getFriend_url());
                            if (mCallback != null) {
                                mCallback.onSendDialogDis();
                            }
                        } else ToastUtils.showLong(request.getMsg());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showLong(e.getMessage());
                    }
                });
    }

    /*
       # 发送礼物
     */
    private void sendGift(String sendUID) {
        // Purchasable gift send. It requires a chosen gift, then posts the room id, gift id,
        // recipients and the count from getGifCount.
        if (selectGiftId <= 0) {
            ToastUtils.showShort("请选择礼物");
            return;
        }
        Api.sendGift(SaveData.getInstance().getId(), SaveData.getInstance().getToken(),
                binder.getRoomInfo().getVoice().getId(), String.valueOf(selectGiftId), sendUID, getGifCount(), new JsonCallback() {
                    @Override
                    public Context getContextToJson() {
                        return LiveSendGiftNewView.this.getContext();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JsonRequest request = JsonRequest.getJsonObj(s);

                        // On success, the balance label takes the coin value from the reply, the
                        // sender level is updated, the owner is notified, and hints go out for the
                        // selected users.
                        if (request.getCode() == 1) {
                            LiveSendGiftBackBean backBean = LiveSendGiftBackBean.objectFromData(s);
                            tv_diamonds.setText(backBean.getCoin());
                            /*
                              # 更新等级
                             */
                            SaveData.getInstance().updateLevel(backBean.getSend().getFrom_level());
                            if (mCallback != null) {
                                mCallback.onSendGiftSuccess(backBean);
                            }
                            // The second hint value is the split times the count: with
                            // room_divide_info 5 and a count of "10" it is 50.
                            sendGifHint(backBean.getSend().getTotal_ticket(), room_divide_info * StringUtils.toInt(getGifCount()));
                        } else {
                            ToastUtils.showLong(request.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showLong(e.getMessage());
                    }
                });
    }

    /**
     * Bag send. Besides requiring a chosen gift, it refuses a recipient string equal to the
     * signed-in id. The count comes from getGifCount, so choosing "全部" sends selectMyGitNum.
     */
    private void sendBagGift(String sendUID) {
        if (selectMyGiftId <= 0) {
            ToastUtils.showShort("请选择礼物");
            return;
        } else if (SaveData.getInstance().getId().equals(sendUID)) {
            ToastUtils.showLong("不能给自己送礼物！");
            return;
        }
        Api.sendBagGift(SaveData.getInstance().getId(), SaveData.getInstance().getToken(),
                binder.getRoomInfo().getVoice().getId(), String.valueOf(selectMyGiftId), sendUID, getGifCount(), new JsonCallback() {
                    @Override
                    public Context getContextToJson() {
                        return LiveSendGiftNewView.this.getContext();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JsonRequest request = JsonRequest.getJsonObj(s);
                        if (request.getCode() == 1) {
                            // The bag is reloaded with isUpdate true, so no extra dots are added;
                            // the error branch below reloads it the same way.
                            requestBagData(true);
                            LiveSendGiftBackBean backBean = LiveSendGiftBackBean.objectFromData(s);
                            if (mCallback != null) {
                                mCallback.onSendGiftSuccess(backBean);
                            }
                            // Same hint values as a purchasable send, with Integer.parseInt
                            // reading the count string: "10" with a split of 5 gives 50.
                            sendGifHint(backBean.getSend().getTotal_ticket(), room_divide_info * Integer.parseInt(getGifCount()));

                        } else {
                            requestBagData(true);
                            ToastUtils.showLong(request.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showLong(e.getMessage());
                    }
                });
    }

    //  选择用户
    private void clickChoiceUser() {
        // Toggles the recipient list with slide animations. Opening it refetches users, which
        // rebuilds selUsers and resets any earlier choice to the toUserId preselection, and hides
        // the list again if toUserId is not found. Closing it makes later sends go to toUserId.
        if (user_list.getVisibility() == VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_out);
            user_list.startAnimation(animation);
            user_list.setVisibility(INVISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_in);
            user_list.startAnimation(animation);
            user_list.setVisibility(VISIBLE);
            requetGetUserList();
        }
    }

    /**
     * Owner hooks for this panel. Within this class only onSendGiftSuccess (after a gift or bag
     * send succeeds) and onSendDialogDis (on recharge or the 10093 redirect) are called.
     */
    public interface SendGiftViewCallback {
        void onClickSend(LiveGetGift.DataBean gift, int giftNum);

        void onSendGiftSuccess(LiveSendGiftBackBean giftSend);

        void onCancel();

        void onSendMsg(String msg);

        void onSendDialogDis();

    }

    /**
     * Replaces the purchasable pages and redraws the pager. vpg_content must already hold
     * mAdapterGift, which initGiftVpAdaper sets.
     */
    public void setDataGift(List<LiveGetGift.DataBean> data) {
        mAdapterGift.updateData(data);
        vpg_content.getAdapter().notifyDataSetChanged();
    }

    /**
     * Bag counterpart of setDataGift; vpg_content_bag must already have its adapter from register.
     */
    public void setBagDataGift(List<GiftModel> data) {
        myBagGiftPageAdapter.updateData(data);
        myBagGiftPageAdapter.notifyDataSetChanged();
        vpg_content_bag.getAdapter().notifyDataSetChanged();
    }

    /**
     * Friend counterpart of setDataGift; vpg_content_friend must already have its adapter from
     * register.
     */
    public void setFriendDataGift(List<GiftModel> data) {
        myBestFriendPageAdapter.updateData(data);
        myBestFriendPageAdapter.notifyDataSetChanged();
        vpg_content_friend.getAdapter().notifyDataSetChanged();
    }

    /**
     * Takes a selection event from outside, stores the chosen gift's id, name, animation url,
     * image and split, and then marks it in the pager.
     */
    public void refreshGiftSelectStatus(CuckooSelectGiftEvent event) {
        selectGiftId = event.getGiftId();
        selectGifName = event.getGiftname();
        selectGifSvgaUrl = event.getGifSvgaUrl();
        selectGifImg = event.getGiftImg();
        // room_divide_info is shared by all three tabs, so the value used in sendGifHint comes
        // from whichever selection event arrived last, in any tab.
        room_divide_info = event.getRoom_divide_info();
        mAdapterGift.refreshGiftSelectStatus(selectGiftId);
    }

    public void refreshMyGiftSelectStatus(CuckooSelectMyGiftEvent event) {
        selectMyGiftId = event.getGiftId();
        selectMyGifName = event.getGiftname();
        selectMyGifSvgaUrl = event.getGifSvgaUrl();
        selectMyGifImg = event.getGiftImg();
        room_divide_info = event.getRoom_divide_info();
        selectMyGitNum = event.getNum();
        myBagGiftPageAdapter.refreshGiftSelectStatus(selectMyGiftId);
    }

    public void refreshFriendGiftSelectStatus(CuckooSelectFriendGiftEvent event) {
        selectFriendGiftId = event.getGiftId();
        selectFriendGifName = event.getGiftname();
        selectFriendGifSvgaUrl = event.getGifSvgaUrl();
        selectFriendGifImg = event.getGiftImg();
        room_divide_info = event.getRoom_divide_info();
        myBestFriendPageAdapter.refreshGiftSelectStatus(selectFriendGiftId);
    }

    /**
     * Returns the count to send as a string. In the bag tab it is "1" before the list is fetched,
     * selectMyGitNum for the "全部" row, and the row's sum otherwise. Other tabs give "1" or the
     * row's sum. For example, a bag holding 7 with "全部" chosen returns "7".
     */
    private String getGifCount() {
        if ("bag".equals(selectPosi)) {
            if (count_data == null)
                return "1";
            return count_data.get(count_sel).getId().equals("-1") ? selectMyGitNum : count_data.get(count_sel).getSum();
        } else {
            return count_data == null ? "1" : count_data.get(count_sel).getSum();
        }
    }

    /**
     * True when any real user at index 1 or above is flagged; the placeholder flag alone never
     * counts.
     */
    private boolean isSel() {
        for (int i = 0; i < selUsers.length; i++) {
            if (i == 0) continue;
            if (selUsers[i])
                return true;
        }
        return false;
    }

    /**
     * 为每个选中的用户回调送礼提示
     *
     * @param giftNum   接口返回的总票数
     * @param gifVipNum 房间分成乘以礼物数量
     */
    private void sendGifHint(String giftNum, int gifVipNum) {
        // Index 0 is skipped, so the placeholder never gets a hint. When the gift went to toUserId
        // and that user was not found in users, no flag is set and no hint is sent.
        for (int i = 0; i < users.size(); i++) {
            if (i == 0) continue;
            if (selUsers[i]) {
                // The bag tab reports the bag selection, and any other tab reports the purchasable
                // selection; only sendGift and sendBagGift call this method.
                if ("bag".equals(selectPosi)) {
                    roomCallback.onRoomCallbackSendGif(users.get(i), "送出 " + getGifCount() + "个" + selectMyGifName, selectMyGifSvgaUrl, selectMyGifName, getGifCount(), selectMyGiftId, selectMyGifImg, giftNum, gifVipNum);
                } else {
                    roomCallback.onRoomCallbackSendGif(users.get(i), "送出 " + getGifCount() + "个" + selectGifName, selectGifSvgaUrl, selectGifName, getGifCount(), selectGiftId, selectGifImg, giftNum, gifVipNum);
                }
            }
        }
    }

    /**
     * Counts flagged real users, skipping index 0. setectSendUser compares the result with
     * users.size() - 1 to decide the all-mic state.
     */
    private int selSize() {
        int size = 0;
        for (int i = 0; i < selUsers.length; i++) {
            if (i == 0) continue;
            if (selUsers[i])
                size++;
        }
        return size;
    }

    /**
     * Joins flagged user ids with commas in list order, skipping index 0. With users 12 and 34
     * flagged the result is "12,34"; with none flagged it is empty.
     */
    private String getSendUID() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < users.size(); i++) {
            if (i == 0) continue;
            if (selUsers[i]) {
                if (!TextUtils.isEmpty(sb.toString()))
                    sb.append(",");
                sb.append(users.get(i).getUser_id());
            }
        }
        Log.i("礼物", "getSendUID: " + sb.toString());
        return sb.toString();
    }

    /**
     * Stores the room id and starts initData, so this call loads the data and attaches the
     * listeners. Each further call runs initData again.
     */
    public void setLid(String lid) {
        this.lid = lid;
        initData();
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    /**
     * Storing the id and refetching users lets the new recipient be preselected, or hides the list
     * when the id is not found.
     */
    public void setToUserId(String user_id) {
        this.toUserId = user_id;
        requetGetUserList();
    }


    /**
     * After each successful purchasable or bag send, sendGifHint calls roomCallback once per
     * selected recipient, so it must be set before such a send.
     */
    public void setRoomCallback(RoomCallBack roomCallback) {
        this.roomCallback = roomCallback;
    }
}
