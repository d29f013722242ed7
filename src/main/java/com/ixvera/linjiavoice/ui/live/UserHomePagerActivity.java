/*
 * Shows a user's home page for the id passed in the "id" extra, which start() sets, and adapts it
 * for the viewer's own page versus someone else's. requestTargetUserData fetches the profile, and
 * on success stores targetUserData and calls initDisplayData. That method fills the header,
 * counts, gift grid and photo grid, and picks which controls are visible. onClick handles the
 * ButterKnife-bound views and also the buttons of the bottom menu built by showFloatMeun, whose
 * ids are passed to showButtomDialog. Following re-fetches the whole profile. Blacklisting flips
 * is_black locally and repeats the change in the IM SDK's blacklist.
 */
package com.ixvera.linjiavoice.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.adapter.recycler.RecycleUserHomeGiftAdapter;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseActivity;
import com.ixvera.linjiavoice.inter.JsonCallback;
import com.ixvera.linjiavoice.json.JsonRequestBase;
import com.ixvera.linjiavoice.json.JsonRequestDoLoveTheUser;
import com.ixvera.linjiavoice.json.JsonRequestTarget;
import com.ixvera.linjiavoice.json.jsonmodle.TargetUserData;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.msg.ui.AboutFansActivity;
import com.ixvera.linjiavoice.ui.EditActivity;
import com.ixvera.linjiavoice.ui.common.Common;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.Utils;
import com.ixvera.linjiavoice.utils.im.IMHelp;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UserHomePagerActivity extends BaseActivity {

    @BindView(R.id.recy_imgs)
    RecyclerView recy_imgs;
    @BindView(R.id.im_more)
    ImageView im_more;
    @BindView(R.id.im_sex)
    ImageView im_sex;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.click_follow)
    TextView click_follow;
    @BindView(R.id.click_fans)
    TextView click_fans;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.click_edit)
    ImageView click_edit;
    @BindView(R.id.ll_follow_letter)
    LinearLayout ll_follow_letter;
    @BindView(R.id.user_icon)
    ImageView user_icon;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.tv_is_online)
    TextView tv_is_online;

    @BindView(R.id.gift_count)
    TextView gift_count;
    @BindView(R.id.recy_gif)
    RecyclerView recy_gif;
    @BindView(R.id.gift_list_show)
    ImageView gift_list_show;
    @BindView(R.id.tv_show_gift)
    TextView tv_show_gift;
    /**
     * True while the gift grid is visible; flipped together with the arrow icon and the label on
     * each tap of ll_gift_list_show.
     */
    private boolean isShowGiftList = true;
    @BindView(R.id.image_list_show)
    ImageView image_list_show;
    @BindView(R.id.tv_show_image)
    TextView tv_show_image;
    /**
     * Same as isShowGiftList, but for the photo grid.
     */
    private boolean isShowImageList = true;


    @BindView(R.id.head_img)
    ImageView head_img;


    /**
     * Holds the last successful profile response and is replaced on each re-fetch, such as after a
     * follow.
     */
    private TargetUserData targetUserData;

    /**
     * Id of the profile being viewed, taken from the intent; it is sent with the viewer's uId and
     * uToken on every profile request.
     */
    String  tid;

    @Override
    protected int getLayoutRes() {
        return R.layout.user_home_pager;
    }

    @Override
    protected void initView() {
        // Read before the request below because requestTargetUserData sends tid; it is null if the
        // activity was started without the extra.
        tid=getIntent().getStringExtra("id");
        QMUIStatusBarHelper.translucent(this);
        // Nothing is shown until this response arrives. Until then targetUserData is null: follow
        // taps are ignored, and the other click cases that read it depend on it having been set.
        requestTargetUserData();
    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @OnClick({R.id.click_fans, R.id.tv_is_online, R.id.tv_follow, R.id.click_edit, R.id.click_follow, R.id.click_letter, R.id.im_close, R.id.im_more, R.id.ll_gift_list_show, R.id.ll_image_list_show})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_follow:
                //关注列表
                goActivity(AboutFansActivity.class, "关注");
                break;
            case R.id.click_fans:
                //粉丝列表
                goActivity(AboutFansActivity.class, "粉丝");
                break;
            case R.id.tv_is_online:
                // tv_is_online is only made visible when voice_id is non-empty and not "0", so a
                // tap here passes a real voice_id with an empty second argument.
                Common.checkPassWord(this, targetUserData.getVoice_id(), "");
                break;
            case R.id.click_edit:
                goActivity(EditActivity.class);
                break;
            case R.id.tv_follow:
                if (targetUserData == null) return;
                doLoveUser(targetUserData.getId());
                break;
            case R.id.im_more:
                showFloatMeun();
                break;
            case R.id.click_letter:
                //打开私信页面
                Common.startPrivatePage(this, targetUserData.getId());
                break;
            case R.id.im_close:
                finish();
                break;
            case R.id.ll_gift_list_show:
                // Collapsed state shows the down arrow with "展开"; expanded state shows the up
                // arrow with "收起".
                if (isShowGiftList) {
                    recy_gif.setVisibility(View.GONE);
                    isShowGiftList = false;
                    gift_list_show.setBackgroundResource(R.mipmap.arrow_down_gray);
                    tv_show_gift.setText("展开");
                } else {
                    //展开礼物列表
                    recy_gif.setVisibility(View.VISIBLE);
                    isShowGiftList = true;
                    gift_list_show.setBackgroundResource(R.mipmap.arrow_up_gray);
                    tv_show_gift.setText("收起");
                }
                break;
            case R.id.ll_image_list_show:
                if (isShowImageList) {
                    recy_imgs.setVisibility(View.GONE);
                    isShowImageList = false;
                    image_list_show.setBackgroundResource(R.mipmap.arrow_down_gray);
                    tv_show_image.setText("展开");
                } else {
                    //展开图片
                    recy_imgs.setVisibility(View.VISIBLE);
                    isShowImageList = true;
                    image_list_show.setBackgroundResource(R.mipmap.arrow_up_gray);
                    tv_show_image.setText("收起");
                }
                break;

            // Each menu action runs before the dialog is dismissed; dialog is the one most
            // recently created by showFloatMeun.
            case R.id.join_black_list:
                //加入黑名单
                clickBlack();
                dialog.dismiss();
                break;

            case R.id.report_this_user:
                //举报该用户
                clickReport();
                dialog.dismiss();
                break;
            case R.id.dialog_dis:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Reassigned on every showFloatMeun call, so the menu cases always dismiss the latest menu.
     */
    private Dialog dialog;

    private void showFloatMeun() {
        dialog = showButtomDialog(R.layout.dialog_float_meun_no_edit, new int[]{R.id.join_black_list, R.id.report_this_user,
                R.id.dialog_dis}, 20);
        TextView join_black_list = dialog.findViewById(R.id.join_black_list);

        // Only the blacklisted case changes the label; otherwise the layout's own text stays.
        // Because the menu is rebuilt on each open, the label follows the is_black value set by
        // clickBlack.
        if (targetUserData.getIs_black() == 1) {
            join_black_list.setText(getResources().getString(R.string.relieve_black));
        }
        dialog.show();
    }

    /**
     * 点击举报
     */
    private void clickReport() {
        // Reporting is handed to SuggestActivity with the target id in the "REPORT_USER_ID" extra.
        Intent intent = new Intent(this, SuggestActivity.class);
        intent.putExtra("REPORT_USER_ID", targetUserData.getId());
        startActivity(intent);
    }

    /**
     * 点击拉黑
     */
    private void clickBlack() {
        // The loading dialog is hidden in both callbacks, before the result is examined.
        showLoadingDialog(getResources().getString(R.string.loading_action));
        Api.doRequestBlackUser(uId,
                uToken,
                targetUserData.getId(),
                new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        hideLoadingDialog();
                        JsonRequestBase baseObj = JsonRequestBase.getJsonObj(data, JsonRequestBase.class);
                        // Code 1 means the server accepted the toggle; any other code shows the
                        // server's message and leaves is_black unchanged.
                        if (baseObj.getCode() == 1) {
                            showToastMsg(getResources().getString(R.string.action_success));
                            // is_black is flipped locally before the IM call returns, and IM
                            // failures are only logged. The next menu open therefore reflects the
                            // server result even if the IM update failed.
                            if (targetUserData.getIs_black() == 1) {
                                //当前存在黑名单，本次解除
                                targetUserData.setIs_black(0);
                                IMHelp.deleteBlackUser(targetUserData.getId(), new TIMValueCallBack<List<TIMFriendResult>>() {
                                    @Override
                                    public void onError(int i, String s) {
                                        LogUtils.i("解除拉黑用户失败:" + s);
                                    }

                                    @Override
                                    public void onSuccess(List<TIMFriendResult> timFriendResults) {
                                        LogUtils.i("解除拉黑用户成功");
                                    }
                                });
                            } else {
                                //当前不存在黑名单，本次保存
                                targetUserData.setIs_black(1);
                                IMHelp.addBlackUser(targetUserData.getId(), new TIMValueCallBack<List<TIMFriendResult>>() {
                                    @Override
                                    public void onError(int i, String s) {
                                        LogUtils.i("拉黑用户失败:" + s);
                                    }

                                    @Override
                                    public void onSuccess(List<TIMFriendResult> timFriendResults) {
                                        LogUtils.i("拉黑用户成功");
                                    }
                                });
                            }
                        } else {
                            showToastMsg(baseObj.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * "0" means not followed: "+关注" in white. Any other value shows "已关注" in the unselected title
     * colour. Example: a follow value of 1 becomes "1", which gives "已关注".
     */
    private void setFollow(String isFollow) {

        tv_follow.setText("0".equals(isFollow) ? "+关注" : "已关注");
        tv_follow.setTextColor("0".equals(isFollow) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_room_title_unselect));
    }

    //进入到用户主页
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, UserHomePagerActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 关注
     */
    private void doLoveUser(String fid) {
        // Uses the id and token from SaveData rather than the uId and uToken fields. On code 1 the
        // label updates at once from the response's follow value. The profile is then re-fetched
        // so the counts refresh, and initDisplayData sets the label again from attention.
        Api.doLoveTheUser(fid, SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return UserHomePagerActivity.this;
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                JsonRequestDoLoveTheUser baseObj = JsonRequestDoLoveTheUser.getJsonObj(data, JsonRequestDoLoveTheUser.class);
                if (baseObj.getCode() == 1) {
                    setFollow(String.valueOf(baseObj.getFollow()));
                    requestTargetUserData();
                } else {
                    ToastUtils.showShort("关注当前player:" + baseObj.getMsg());
                }
            }
        });
    }

    private void initDisplayData() {
        // On the viewer's own page the edit button shows and the follow/letter row and the more
        // menu are hidden; on any other page it is the reverse.
        if (targetUserData.getId().equals(SaveData.getInstance().getId())) {
            //本人
            click_edit.setVisibility(View.VISIBLE);
            ll_follow_letter.setVisibility(View.GONE);
            im_more.setVisibility(View.GONE);
        } else {
            //其他人
            click_edit.setVisibility(View.GONE);
            ll_follow_letter.setVisibility(View.VISIBLE);
            im_more.setVisibility(View.VISIBLE);
        }
        //用户头像
        BGViewUtil.loadUserIcon(targetUserData.getAvatar(), user_icon);
        //用户昵称
        user_name.setText(targetUserData.getUser_nickname());
        //用户等级
        BGViewUtil.setLevelView(this, tv_level, targetUserData.getLevel());
        // tv_city is only ever made visible here, never hidden, so for an empty address or "外太空"
        // the layout's initial visibility applies; the text is set either way.
        if (!TextUtils.isEmpty(targetUserData.getAddress()) && !targetUserData.getAddress().equals("外太空")) {
            tv_city.setVisibility(View.VISIBLE);
        }
        tv_city.setText(targetUserData.getAddress());
        // A luck value of 0 shows the user id; any other value shows luck instead, e.g. luck 8888
        // gives "账号:8888".
        tv_id.setText(targetUserData.getLuck() == 0 ? ("账号:" + targetUserData.getId()) : ("账号:" + targetUserData.getLuck()));
        //设置个人签名
        tv_signature.setText(targetUserData.getSignature());

        // An empty signature is replaced by the placeholder "暂未设置签名".
        if (!TextUtils.isEmpty(targetUserData.getSignature())) {
            tv_signature.setText(targetUserData.getSignature());
        } else {
            tv_signature.setText("暂未设置签名");
        }

        // Hidden when voice_id is empty or "0", which is what keeps the tv_is_online click case
        // from running with such a value.
        if (TextUtils.isEmpty(targetUserData.getVoice_id())
                || "0".equals(targetUserData.getVoice_id())) {
            tv_is_online.setVisibility(View.GONE);
        } else {
            tv_is_online.setVisibility(View.VISIBLE);
        }
        // Sex 1 shows the boy icon; every other value, including 0, shows the girl icon.
        im_sex.setBackgroundResource(1 == targetUserData.getSex() ? R.mipmap.ic_user_boy : R.mipmap.ic_user_girl);
        // A new layout manager and adapter are created on every call, so each re-fetch replaces
        // the gift grid rather than updating it.
        recy_gif.setLayoutManager(new GridLayoutManager(this, 4));
        RecycleUserHomeGiftAdapter adapter = new RecycleUserHomeGiftAdapter(this, targetUserData.getGift());
        adapter.setEmptyView(R.layout.layout_empty, recy_gif);
        recy_gif.setAdapter(adapter);
        click_follow.setText("关注 " + targetUserData.getAttention_all());
        click_fans.setText("粉丝 " + targetUserData.getAttention_fans());
        // Follow state comes from the profile's attention value through the same "0" rule as
        // setFollow.
        setFollow(targetUserData.getAttention());
        gift_count.setText("收到的礼物(" + targetUserData.getGift_count() + ")");

//初始化显示照片墙
        List<String> urls = new ArrayList<>();
        // The avatar is used as the single photo when the list is empty or null.
        if (targetUserData.getImg() != null) {
            for (TargetUserData.ImgBean bean : targetUserData.getImg()) {
                urls.add(Utils.getCompleteImgUrl(bean.getImg()));
            }
        }
        if (urls.size() == 0) {
            //添加一个默认头像
            urls.add(Utils.getCompleteImgUrl(targetUserData.getAvatar()));
        }
        // Photos use a three-column grid, and the selection marker on each cell is always hidden.
        recy_imgs.setLayoutManager(new GridLayoutManager(this, 3));

        recy_imgs.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.set_backgroud_item, urls) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                BGViewUtil.loadImg(item, (ImageView) helper.getView(R.id.img));
                helper.setVisible(R.id.sel, false);
            }
        });
        ((BaseQuickAdapter) recy_imgs.getAdapter()).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // urls always has at least one entry by this point, either the first photo or the avatar,
        // so get(0) is safe. It is passed to Utils.loadHttpImgBlue with 10 for head_img.
        Utils.loadHttpImgBlue(this, urls.get(0), head_img, 10);
    }


    /**
     * 请求用户主页信息
     */
    private void requestTargetUserData() {
        // On a code other than 1 the server message is shown and any earlier targetUserData and
        // display are kept.
        Api.getUserHomePageInfo(tid, uId, uToken, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getNowContext();
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                JsonRequestTarget baseJson = JsonRequestTarget.getJsonObj(data);
                // Code 1 is the only success case; only then is targetUserData replaced and the
                // page redrawn.
                if (baseJson.getCode() == 1) {
                    //获取到用户数据
                    targetUserData = baseJson.getData();
                    initDisplayData();
                } else {
                    showToastMsg(baseJson.getMsg());
                }
            }
        });
    }

}
