/*
 * Shows the room header: avatar, title, follow button and online-user count. It also handles taps
 * on follow, the header, back/close and the count. showInfo(VoiceRoomData) must run before
 * setHeader or any tap, since those read the stored binder. User-count requests go through Api
 * with this view as the tag, so destory can cancel them through OkGo. A confirmed exit is reported
 * through Listner.onClose.
 */
package com.ixvera.linjiavoice.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.modle.FollowBean;
import com.ixvera.linjiavoice.modle.RoomUsersBean;
import com.ixvera.linjiavoice.ui.dialog.OnlineUsersDialog;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

public class LiveRoomHeaderView extends BaseView {
    @BindView(R.id.header_icon)
    CircleImageView header_icon;
    @BindView(R.id.header_name)
    TextView name;

    @BindView(R.id.header_follow)
    TextView header_follow;

    @BindView(R.id.vlive_usercount)
    TextView count;

    /**
     * The count last shown: first the size of the room's user_list, later the server's sum from
     * getUserList.
     */
    private int user_num;
    private VoiceRoomData binder;
    private RoomCallBack callback;

    @Override
    public void initView(View rootView) {

    }

    @Override
    protected int setRes() {
        return R.layout.liveroom_header;
    }


    public LiveRoomHeaderView(@NonNull Context context) {
        super(context);
    }

    public LiveRoomHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRoomHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Writes the new avatar and title back into the room data, so the header tap that opens the
     * room detail screen sends the updated values, then redraws the header.
     */
    public void setHeader(String icon,String title) {
        binder.getRoomInfo().getVoice().setVoice_avatar(icon);
        binder.getRoomInfo().getVoice().setTitle(title);

        BGViewUtil.loadUserIcon(icon,header_icon);
        name.setText(title);
    }

    @OnClick({R.id.header_follow, R.id.vlive_header,R.id.vlive_back, R.id.ll_usercount,R.id.vlive_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_follow:
                // The server reply decides the state. Code 1 applies getFollow() to both the
                // button and the room's is_focus; any other code shows the reply message as a
                // toast.
                Api.followUser(binder.getRoomInfo().getVoice().getUser_id(), new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        FollowBean bean = FollowBean.getJsonObj(data, FollowBean.class);
                        if (bean.getCode() == 1) {
                            concern(bean.getFollow());
                            binder.getRoomInfo().getVoice().setIs_focus(bean.getFollow());
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }

                    }
                });

                break;
            case R.id.vlive_close:
            case R.id.vlive_back:
                // Back and close share one confirmation dialog. Cancel only dismisses it; confirm
                // dismisses it and then calls listner.onClose, so setListner must have been
                // called.
                new QMUIDialog.MessageDialogBuilder(getContext())
                        .setTitle("提示")
                        .setMessage("是否退出该房间？")
                        .addAction(0, "取消", 0, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                listner.onClose();
                            }
                        })
                        .show();
                break;
            case R.id.vlive_header:
                // Only when isMC() holds does the header tap open the room detail screen; for
                // anyone else the tap does nothing.
                if (binder.getRoomInfo().isMC()) {
                    OtherActivity.startRoomInfoDetail(getContext(), binder.getRoomInfo().getVoice().getTitle(), binder.getRoomInfo().getVoice().getId()
                            , binder.getRoomInfo().getVoice().getVoice_avatar(), binder.getRoomInfo().getVoice().getGroup_id());
                }
                break;
            case R.id.ll_usercount:
                getUserList();
                break;
        }
    }

    /**
     * A val of 1 shows the followed label, and any other value shows the follow label. The button
     * becomes visible either way, so showInfo hides it again for the MC after calling this.
     */
    public void concern(int val) {
        header_follow.setVisibility(View.VISIBLE);
        if (val == 1) {
            header_follow.setText("已关注");
        } else {
            header_follow.setText("关注");
        }
    }

    /**
     * Any code other than 0 counts as success here: the sum string is converted with
     * StringUtils.toInt, stored and shown, and OnlineUsersDialog opens with the full reply.
     */
    private void getUserList() {
        Api.getLiveUsers(binder.getRoomInfo().getVoice().getId(), this, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                Log.i("在线观众", "onSuccess: " + data);
                RoomUsersBean bean = new Gson().fromJson(data, RoomUsersBean.class);
                if (bean.getCode() != 0) {
                    user_num = StringUtils.toInt(bean.getSum());
                    count.setText("在线人数" + user_num + "人");
                    new OnlineUsersDialog(getContext()).show(bean,binder,callback);
                }
            }
        });
    }

    public void showInfo(VoiceRoomData binder) {
        this.binder = binder;

        BGViewUtil.loadUserIcon(binder.getRoomInfo().getVoice().getVoice_avatar() ,header_icon);
        name.setText(binder.getRoomInfo().getVoice().getTitle());
        concern(binder.getRoomInfo().getVoice().getIs_focus());
        //当前登录用户是否为房主
        if(binder.getRoomInfo().isMC()){
            header_follow.setVisibility(GONE);
        }
        // The first count comes from the room data already loaded; server sums replace it later.
        user_num = binder.getRoomInfo().getUser_list().size();
        count.setText("在线人数" + user_num + "人");
    }

    /**
     * Reloads the count from the server rather than adjusting it locally, and leaves user_num
     * unchanged.
     */
    public void changeUserNum(final boolean add) {
        Api.getLiveUsers(binder.getRoomInfo().getVoice().getId(), this, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                Log.i("在线观众", "onSuccess: " + data);
                RoomUsersBean bean = new Gson().fromJson(data, RoomUsersBean.class);
                if (bean.getCode() != 0) {
                    count.setText("在线人数" + bean.getSum() + "人");

                }
            }
        });
    }

    /**
     * Cancels pending requests tagged with this view, as in getUserList and changeUserNum, so
     * their callbacks do not update views after teardown.
     */
    public void destory() {
        OkGo.getInstance().cancelTag(this);
    }

    Listner listner;

    public void setListner(Listner listner) {
        this.listner = listner;
    }

    public void setRoomCallBack(RoomCallBack callBack) {
        this.callback = callBack;
    }

    /**
     * Implemented by the hosting screen; onClose is called after the user confirms leaving the
     * room.
     */
    public interface Listner {
        void onClose();
        void onBack();
    }
}
