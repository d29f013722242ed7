/*
 * Renders the middle of a voice room: the room ID and heat line, the host seat (masterMcv) and the
 * other seats (view_mpv). It also turns taps on those seats into RoomCallBack calls.
 * notify(VoiceRoomData) has to run first, because it stores the binder that the ticket methods,
 * the click handlers and onVolumeEvent all read. Seat data comes from the wheat_type list: index 0
 * is the host seat, and indexes 1..n are copied into centerList, so centerList index i is
 * wheat_type index i + 1. The view registers on the default EventBus in initView and receives
 * VolumeBean events on the main thread until onDestory unregisters it.
 */
package com.ixvera.linjiavoice.ui.live;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.dialog.CuckooShareDialog;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.modle.EvenWheatBean;
import com.ixvera.linjiavoice.modle.VolumeBean;
import com.ixvera.linjiavoice.modle.WheatTypeBean;
import com.ixvera.linjiavoice.ui.CuckooVoice7DaysOrderActivity;
import com.ixvera.linjiavoice.ui.dialog.RoomUserInfoDialog;
import com.ixvera.linjiavoice.ui.dialog.WheatSetDialog;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.ixvera.linjiavoice.utils.OnClickEventUtils;
import com.ixvera.linjiavoice.widget.mic.MicChildView;
import com.ixvera.linjiavoice.widget.mic.MicParentView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomCenterView extends BaseView {

    @BindView(R.id.vlive_room_id)
    TextView tv_id;//房ID
    @BindView(R.id.voice_heat_tv)
    TextView heatTv;
    @BindView(R.id.head_decoration_iv)
    ImageView headDecorationIv;
    @BindView(R.id.roomer_mic_mcv)
    MicChildView masterMcv;
    @BindView(R.id.vlive_mpv)
    MicParentView view_mpv;
    /**
     * Holds every seat except the host seat, in wheat_type order from index 1. notify,
     * notifyForMic and notifyAdapter each rebuild it in place before passing it to view_mpv.
     */
    private List<WheatTypeBean> centerList = new ArrayList<>();
    //房主ID
    private String roomUserId;

    public LiveRoomCenterView(@NonNull Context context) {
        super(context);
    }

    public LiveRoomCenterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRoomCenterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(View rootView) {
        // Only onDestory undoes this registration; until then the default bus keeps this view as a
        // subscriber and keeps calling onVolumeEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setRes() {
        return R.layout.vlive_centerview;
    }

    public void setHostLeave(boolean leave) {
        masterMcv.setHostLeave(leave);
    }

    public void setHeatData(String val) {
        heatTv.setText("热度: " + val);
    }

    /**
     * initTopMc passes this value to the host seat view, so it must be set before notify or
     * notifyForMic(…, 1) for the host seat to receive it.
     */
    public void setRoomUserId(String roomUserId) {
        this.roomUserId = roomUserId;
    }

    /**
     * Refreshes a single seat. pos is a 1-based wheat_type position: pos 1 redraws the host seat,
     * and any other pos rebuilds centerList and refreshes child pos - 2. For example, pos 3 is
     * wheat_type index 2, which sits at centerList index 1. pos must therefore be 1, or from 2 up
     * to the wheat_type size.
     */
    public void notifyForMic(VoiceRoomData binder, int pos) {
        List<WheatTypeBean> wheatBeans = binder.getRoomInfo().getVoice().getWheat_type();
        if (pos != 1) {
            centerList.clear();
            for (int i = 0; i < wheatBeans.size(); i++) {
                // Index 0 is the host seat, which initTopMc handles, so it never enters
                // centerList.
                if (i <= 0) continue;
                // Attaches the seat's current occupant to the seat bean before the bean is handed
                // to a view. The click handlers treat a null occupant as an empty seat.
                EvenWheatBean evenWheatBean = binder.getRoomInfo().getEvenBeanForPosi(i);
                wheatBeans.get(i).setEvenWheatBean(evenWheatBean);
                centerList.add(wheatBeans.get(i));
            }
            // Only one child view is refreshed here; onVolumeEvent calls the same method with true
            // for a speaking user.
            view_mpv.refreshViewForI(pos - 2, centerList.get(pos - 2), false);
        } else {
            EvenWheatBean evenBean0 = binder.getRoomInfo().getEvenBeanForPosi(0);
            wheatBeans.get(0).setEvenWheatBean(evenBean0);
            initTopMc(wheatBeans.get(0));
        }
    }

    /**
     * Set by notify and dereferenced without a null check by the ticket methods, click,
     * onVolumeEvent and the seat dialogs, so notify must run before any of them.
     */
    private VoiceRoomData binder;

    /**
     * Full redraw: shows the room ID, rebuilds the host seat and centerList from fresh occupant
     * data, hands the list to view_mpv and replaces its click listener.
     */
    public void notify(VoiceRoomData binder) {
        Log.i("CenterView", "修改: " + binder);
        String voiceStr;
        // When luck is 0 the owner's user_id is shown; any other luck value, for example 123, is
        // shown as "ID: 123".
        if (binder.getRoomInfo().getVoice().getLuck() == 0) {
            voiceStr = binder.getRoomInfo().getVoice().getUser_id();
        } else {
            voiceStr = String.valueOf(binder.getRoomInfo().getVoice().getLuck());
        }
        tv_id.setText("ID: " + voiceStr);
        this.binder = binder;
        List<WheatTypeBean> wheatBeans = binder.getRoomInfo().getVoice().getWheat_type();

        EvenWheatBean evenBean0 = binder.getRoomInfo().getEvenBeanForPosi(0);
        wheatBeans.get(0).setEvenWheatBean(evenBean0);
        initTopMc(wheatBeans.get(0));

        centerList.clear();
        for (int i = 0; i < wheatBeans.size(); i++) {
            if (i <= 0) continue;
            EvenWheatBean evenWheatBean = binder.getRoomInfo().getEvenBeanForPosi(i);
            wheatBeans.get(i).setEvenWheatBean(evenWheatBean);
            centerList.add(wheatBeans.get(i));
        }
        view_mpv.setData(centerList);
        // Here pos is a centerList index. getEvenBean(pos) looks up that seat's occupant, and the
        // matching wheat_type index is pos + 1.
        view_mpv.setParentMicListener(new MicParentView.ParentMicListener() {
            @Override
            public void onImgClickListener(int pos, ImageView imageView) {
                EvenWheatBean wheatBean = binder.getRoomInfo().getEvenBean(pos);
                // Rapid repeated taps stop here, before any dialog opens or any mic call is made.
                if (OnClickEventUtils.isFastClick())
                    return;
                //麦上有人，展示用户信息
                if (wheatBean != null) {
                    new RoomUserInfoDialog(getContext()).show(wheatBean.getUser_id(), binder, callback);
                }
                //坑位没人
                else {
                    List<WheatTypeBean> wheatBeans = binder.getRoomInfo().getVoice().getWheat_type();
                    // Converts the tapped child back to a wheat_type index: child 0 becomes
                    // wheat_type[1]. The same number goes to WheatSetDialog and to the mic
                    // callbacks.
                    int wheat_pos = pos + 1;
                    WheatTypeBean wheatTypeBean = wheatBeans.get(wheat_pos);
                    // When isMC() holds, the user gets a WheatSetDialog dropped below the tapped
                    // image and shifted left by half its measured width, instead of taking the
                    // seat.
                    if (binder.getRoomInfo().isMC()) {
                        WheatSetDialog wheatSetDialog = new WheatSetDialog(getContext(), wheat_pos, binder, callback);
                        wheatSetDialog.showAsDropDown(imageView, -(wheatSetDialog.getContentView().getMeasuredWidth() / 2), 20);
                    } else {
                        // findMe is null while the user holds no seat. A seated user first leaves
                        // the seat at getLocation() - 1 before applying for or taking the new one.
                        EvenWheatBean meBean = binder.getRoomInfo().findMe();
                        // On a type "1" seat, a user whose getIs_admin_b() is false only sends an
                        // application, while an admin takes the seat directly.
                        if ("1".equals(wheatTypeBean.getType())) {
                            //申请上普通麦
                            if (!binder.getRoomInfo().getUser().getIs_admin_b()) {
                                //自己未上麦
                                if (meBean == null) {
                                    callback.onRoomCallbackApplyMic(wheat_pos);
                                }//自己已上麦,向上麦申请，先下麦后申请
                                else {
                                    //下麦
                                    callback.onRoomCallbackUpMic(false, meBean.getLocation() - 1);
                                    //申请上麦
                                    callback.onRoomCallbackApplyMic(wheat_pos);
                                }
                            }
                            //管理员直接上麦
                            else {
                                //未上麦，直接上麦
                                if (meBean == null) {
                                    callback.onRoomCallbackUpMic(true, wheat_pos);
                                } else {
                                    //自己已上麦，先下麦，再上麦
                                    callback.onRoomCallbackUpMic(false, meBean.getLocation() - 1);
                                    // The join call follows half a second after the leave, posted
                                    // so the UI thread keeps running. The application path above
                                    // has no such pause.
                                    //上麦
                                    postDelayed(() -> callback.onRoomCallbackUpMic(true, wheat_pos), 500);
                                }
                            }
                        }
                        else {
                            //未上麦，自主上指定麦
                            if (meBean == null) {
                                // Seat types other than "1" skip the application step for every
                                // user.
                                callback.onRoomCallbackUpMic(true, wheat_pos);
                            } else {//自己已上麦，先下麦，然后上麦
                                //下麦
                                callback.onRoomCallbackUpMic(false, meBean.getLocation() - 1);
                                //上麦
                                postDelayed(() -> callback.onRoomCallbackUpMic(true, wheat_pos), 500);
                            }

                        }
                    }
                }
            }

            @Override
            public void onGiftClickListener(int posi) {
                // A gift tap opens the rank list for that seat's occupant; an empty seat or an
                // unset callback does nothing.
                EvenWheatBean evenWheatBean = binder.getRoomInfo().getEvenBean(posi);
                if (evenWheatBean != null && callback != null) {
                    callback.onRoomCallbackOpenRankList(evenWheatBean.getUser_id(), evenWheatBean.getUser_nickname());
                }
            }
        });
    }

    /**
     * Binds the host seat. Both listeners capture this wheatBean, so taps act on the data from the
     * latest notify or notifyForMic(…, 1) until the next call installs new listeners.
     */
    private void initTopMc(WheatTypeBean wheatBean) {
        masterMcv.setRoomUserId(roomUserId);
        masterMcv.setData(wheatBean, 1);
        masterMcv.setChilcMicListener(new MicChildView.ChilcMicListener() {
            @Override
            public void onImgClickListener(ImageView imageView) {
                if (wheatBean != null && (wheatBean.getEvenWheatBean() != null)) {
                    new RoomUserInfoDialog(getContext()).show(wheatBean.getEvenWheatBean().getUser_id(), binder, callback);
                }
            }

            @Override
            public void onGiftClickListener() {
                if (wheatBean != null && wheatBean.getEvenWheatBean() != null && callback != null) {
                    callback.onRoomCallbackOpenRankList(wheatBean.getEvenWheatBean().getUser_id(), wheatBean.getEvenWheatBean().getUser_nickname());
                }
            }
        });
    }

    /**
     * Holds a url and an id with plain getters and setters.
     */
    public static class EMOJ {
        String url;
        String id;

        public EMOJ(String url, String id) {
            this.url = url;
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    Listener listener;

    public void setRoomCallBack(RoomCallBack callBack) {
        this.callback = callBack;
    }

    /**
     * Receives every seat action and rank-list request. It must be set through setRoomCallBack
     * before seats can be tapped, because the seat-image handler calls it without a null check.
     */
    private RoomCallBack callback;

    public interface Listener {
        void onClickMic(String id);
    }


    /**
     * Applies a gift to a seat. If the receiver is the top seat's occupant, only the host seat
     * view is updated and the method returns. Otherwise the receiver's earnings grow by ticket and
     * the owner's share goes through notifyRoomDivide. An empty guestId or ticket goes straight to
     * notifyRoomDivide.
     */
    public void notifyTotalTicket(String guestId, String ticket, int addTicket) {
        if (!TextUtils.isEmpty(guestId) && !TextUtils.isEmpty(ticket)) {
            EvenWheatBean topEvenBean = binder.getRoomInfo().getTopEvenBean();
            if (topEvenBean != null && guestId.equals(topEvenBean.getUser_id())) {
                masterMcv.notifyGiftData(topEvenBean, ticket);
                return;
            } else {
                EvenWheatBean evenBean = binder.getRoomInfo().getEvenBean(guestId);
                if (evenBean != null) {
                    // Earnings are kept as a string and summed as doubles. For example, "10.0"
                    // plus ticket "5" is stored as "15.0"; a non-numeric string throws
                    // NumberFormatException.
                    evenBean.setGift_earnings(Double.valueOf(evenBean.getGift_earnings()) + Double.valueOf(ticket) + "");
                }
            }
            notifyRoomDivide(guestId, addTicket);
        } else {
            notifyRoomDivide(guestId, addTicket);
        }
    }

    /**
     * Credits reward_coin to the owner's seat, found by the room's voice user_id, then redraws all
     * seats. An empty user_id or a zero reward only redraws.
     */
    public void notifyRoomDivide(String user_id, int reward_coin) {
        if (TextUtils.isEmpty(user_id) || reward_coin == 0) {
            notifyAdapter();
            return;
        }

        // When the gift went to the owner, nothing is added here. Otherwise, owner earnings "3.0"
        // with reward 2 become "5.0".
        if (binder.getRoomInfo().getVoice().getUser_id().equals(user_id)) {
            notifyAdapter();
        } else {
            EvenWheatBean evenBean = binder.getRoomInfo().getEvenBean(binder.getRoomInfo().getVoice().getUser_id());
            if (evenBean != null) {
                evenBean.setGift_earnings(Double.valueOf(evenBean.getGift_earnings()) + reward_coin + "");
            }
            notifyAdapter();
        }
    }

    /**
     * Resets a user's earnings to "0". The host seat view is updated directly; any other seat has
     * its bean reset and all seats redrawn. An empty user_id does nothing.
     */
    public void clearTotalTicket(String user_id) {
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        EvenWheatBean topEvenBean = binder.getRoomInfo().getTopEvenBean();
        if (topEvenBean != null && user_id.equals(topEvenBean.getUser_id())) {
            masterMcv.notifyGiftData(topEvenBean, "0");
        } else {
            EvenWheatBean evenBean = binder.getRoomInfo().getEvenBean(user_id);
            if (evenBean != null) {
                evenBean.setGift_earnings("0");
            }
            notifyAdapter();
        }
    }

    /**
     * Rebuilds centerList without calling getEvenBeanForPosi, so it shows the occupant beans
     * already attached, including earnings changed in place by the methods above.
     */
    private void notifyAdapter() {
        List<WheatTypeBean> wheatBeans = binder.getRoomInfo().getVoice().getWheat_type();
        centerList.clear();
        for (int i = 0; i < wheatBeans.size(); i++) {
            if (i > 0) {
                centerList.add(wheatBeans.get(i));
            }
        }
        Log.e("LiveRoomCenterView", "全部刷新1");
        view_mpv.refreshView(centerList);
    }

    /**
     * Share opens a dialog built from the room avatar and share URL; the love-list button starts
     * CuckooVoice7DaysOrderActivity with the room's id under the "id" extra.
     */
    @OnClick({R.id.click_share, R.id.click_love_list})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.click_share:
                CuckooShareDialog dialog = new CuckooShareDialog(getContext(), binder);
                dialog.setImg(binder.getRoomInfo().getVoice().getAvatar());
                dialog.setShareUrl(binder.getRoomInfo().getShare_voice());
                dialog.show();
                break;
            case R.id.click_love_list:
                Intent intent = new Intent(getContext(), CuckooVoice7DaysOrderActivity.class);
                intent.putExtra("id", binder.getRoomInfo().getVoice().getId());
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * If isMC holds for bean.id, the host seat runs showSvga with the top occupant. Otherwise only
     * the first centerList seat whose occupant user_id equals bean.id is refreshed, with the flag
     * true. An id not seated anywhere changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVolumeEvent(VolumeBean bean) {
        Log.e("onVolumeEvent", bean.id + "");

        if (binder.getRoomInfo().isMC(String.valueOf(bean.id))) {
            EvenWheatBean topEvenBean = binder.getRoomInfo().getTopEvenBean();
            masterMcv.showSvga(topEvenBean);
        } else {
            for (int i = 0; i < centerList.size(); i++) {
                if (centerList.get(i).getEvenWheatBean() != null && String.valueOf(bean.id).equals(centerList.get(i).getEvenWheatBean().getUser_id())) {
                    view_mpv.refreshViewForI(i, centerList.get(i), true);
                    break;
                }
            }
        }

    }

    public void onDestory() {
        EventBus.getDefault().unregister(this);
    }
}
