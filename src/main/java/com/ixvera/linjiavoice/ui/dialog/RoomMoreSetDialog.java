/*
 * Builds the room's "more" bottom menu and carries out each of its actions. show() must run first:
 * it stores the room data and the two callbacks, sets the lock label and follow icons from the
 * room state, and picks which rows are visible for the room's MC, an admin, or a plain user.
 * onClick then sends each tapped row to a server call, another dialog, an activity or the host's
 * own click handler. The lock and follow handlers write their results back into the shared
 * VoiceRoomData so the rest of the screen sees them.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.event.FollowRoomEvent;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.modle.FollowBean;
import com.ixvera.linjiavoice.modle.HintBean;
import com.ixvera.linjiavoice.ui.BaseDialog;
import com.ixvera.linjiavoice.ui.live.SuggestActivity;
import com.ixvera.linjiavoice.ui.live.OtherActivity;
import com.ixvera.linjiavoice.ui.live.music.MusicSelActivity;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.StringUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RoomMoreSetDialog extends BaseDialog {
	@BindView(R.id.lock_hint)
	TextView lock_hint;
	@BindView(R.id.im_follow_room)
	ImageView im_follow_room;
	@BindView(R.id.im_follow_room_2)
	ImageView im_follow_room_2;

	@BindView(R.id.admin_sc)
	View ll_sc;
	@BindView(R.id.more_pd)
	View ll_pd;

	@BindView(R.id.admin_wdfj)
	View admin_wdfj;
	@BindView(R.id.more_tzfs)
	View ll_tzfs;
	@BindView(R.id.user)
	View user;
	@BindView(R.id.admin)
	View admin;
	@BindView(R.id.mc)
	View mc;
	@BindView(R.id.more_fjs)
	LinearLayout more_fjs;
	@BindView(R.id.tv_mk)
	TextView tv_mk;
	/**
	 * Set by show() and read by every click branch, so no row may be clicked before show() has
	 * run.
	 */
	private VoiceRoomData roomData;
	/**
	 * Mirrors the room lock: true when voice_status is anything other than 0. It decides whether a
	 * more_fjs tap sets a password or removes it, and is flipped only after the server reports
	 * success.
	 */
	private boolean isLock = false;
	private StartMyRoomCallBack callBack;
	private RoomCallBack roomCallBack;

	public RoomMoreSetDialog(Context context) {
		super(context);
	}

	@Override
	public int setRes() {
		return R.layout.vlive_room_more;
	}

	@Override
	public void init() {
		super.init();
		setBottomPop();
		setTrans();
	}

	/**
	 * Fills the menu from roomData, e.g. voice_status 0 with is_focus 1 gives the unlocked label
	 * and the filled collect icon on both follow images.
	 */
	public void show(RoomCallBack roomCallBack,VoiceRoomData roomData, StartMyRoomCallBack callBack) {
		super.show();
		this.roomData = roomData;
		this.callBack = callBack;
		this.roomCallBack=roomCallBack;
		setWith(1f);
		// Only 0 counts as unlocked; any other parsed value, such as 1, shows the locked label and
		// sets isLock.
		int voice_status = StringUtils.toInt(this.roomData.getRoomInfo().getVoice().getVoice_status());
		if (voice_status == 0) {
			lock_hint.setText("打开房间锁");
			isLock = false;
		} else {
			lock_hint.setText("关闭房间锁");
			isLock = true;
		}
		tv_mk.setText(roomData.getMute() ? "已静音" : "未静音");
		im_follow_room.setImageResource(this.roomData.getRoomInfo().getVoice().getIs_focus() == 1 ? R.mipmap.more_collect : R.mipmap.more_collectun);
		im_follow_room_2.setImageResource(this.roomData.getRoomInfo().getVoice().getIs_focus() == 1 ? R.mipmap.more_collect : R.mipmap.more_collectun);
		// In the MC branch admin and mc stay visible, and only the room-type row (more_pd) is
		// shown of the four rows. In the plain-user branch those four rows keep whatever
		// visibility they already had.
		boolean isMy = this.roomData.getRoomInfo().isMC();
		user.setVisibility(View.GONE);
		admin.setVisibility(View.VISIBLE);
		mc.setVisibility(View.VISIBLE);
		if (isMy) {
			ll_sc.setVisibility(View.GONE);
			ll_pd.setVisibility(View.VISIBLE);
			ll_tzfs.setVisibility(View.GONE);
			admin_wdfj.setVisibility(View.GONE);
		} else {
			if (this.roomData.getRoomInfo().getUser().getIs_admin_b()) {
				ll_sc.setVisibility(View.VISIBLE);
				ll_pd.setVisibility(View.GONE);
				ll_tzfs.setVisibility(View.GONE);
				admin_wdfj.setVisibility(View.VISIBLE);
				admin.setVisibility(View.GONE);
				user.setVisibility(View.VISIBLE);
				// The mic-related group is shown only when findMe() finds the current user in the
				// room, meaning they are on a mic.
				mc.setVisibility(this.roomData.getRoomInfo().findMe() == null ? View.GONE : View.VISIBLE);
			} else {//用户
				user.setVisibility(View.VISIBLE);
				admin.setVisibility(View.GONE);
				mc.setVisibility(this.roomData.getRoomInfo().findMe() == null ? View.GONE : View.VISIBLE);
			}
		}
	}

	@OnClick({R.id.user_fjgg, R.id.admin_sc, R.id.user_sc, R.id.more_sy, R.id.more_fjs, R.id.user_wdfj, R.id.more_tyt, R.id.user_jb, R.id.more_pd, R.id.more_yy, R.id.more_fjgg, R.id.more_mkf})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.user_wdfj:
				hide();
				callBack.StartMyRoom();
				break;
			case R.id.admin_sc:
			case R.id.user_sc:
				// Sends the room owner's user id to the server. On code 1 the returned follow flag
				// drives both icons, is_focus, and a FollowRoomEvent for other listeners. The menu
				// stays open so the icon change is seen.
				Api.followUser(roomData.getRoomInfo().getVoice().getUser_id(), new StringCallback() {

					@Override
					public void onSuccess(String s, Call call, Response response) {
						FollowBean followBean = FollowBean.getJsonObj(s, FollowBean.class);
						if (followBean.getCode() == 1) {
							if (followBean.getFollow() == 1) {
								RoomMoreSetDialog.this.im_follow_room.setImageResource(R.mipmap.more_collect);
								RoomMoreSetDialog.this.im_follow_room_2.setImageResource(R.mipmap.more_collect);
							} else {
								RoomMoreSetDialog.this.im_follow_room.setImageResource(R.mipmap.more_collectun);
								RoomMoreSetDialog.this.im_follow_room_2.setImageResource(R.mipmap.more_collectun);
							}
							RoomMoreSetDialog.this.roomData.getRoomInfo().getVoice().setIs_focus(followBean.getFollow());
							FollowRoomEvent followRoomEvent = new FollowRoomEvent();
							followRoomEvent.setFollow(followBean.getFollow());
							EventBus.getDefault().post(followRoomEvent);
						} else {
							ToastUtils.showShort(followBean.getMsg());
						}
					}
				});
				break;
			case R.id.user_jb:
				hide();
				Intent intent = new Intent(context, SuggestActivity.class);
				// The value put under this key is the room's voice id, not a user id.
				intent.putExtra("REPORT_USER_ID", roomData.getRoomInfo().getVoice().getId());
				context.startActivity(intent);
				break;
			case R.id.more_pd:
				hide();
				new RoomTypeSelDialog(context).show(roomData.getRoomInfo().getVoice().getId());
				break;
			case R.id.more_fjs:
				// The loading tip is created here so both the set and the remove paths can hide it
				// in their callbacks.
				QMUITipDialog dialog = BGViewUtil.getLoadTip(context);
				if (!isLock) {
					// An empty truePass puts RoomPassInputDialog in set mode, so OK calls
					// onSetPass with the raw input instead of hashing it.
					new RoomPassInputDialog(context, "", new RoomPassInputDialog.Listner() {
						@Override
						public void onSetPass(String pass, RoomPassInputDialog passDialog) {
							dialog.show();
							Api.setRoomPass(roomData.getRoomInfo().getVoice().getId(), pass, new StringCallback() {
								@Override
								public void onSuccess(String s, Call call, Response response) {
									dialog.hide();
									Log.i("房间锁", "onSuccess: ");
									HintBean hintBean = HintBean.get(s);
									if (hintBean.isOk()) {
										passDialog.hide();
										ToastUtils.showShort("房间锁已打开");
										// The local state changes only after the server confirms,
										// keeping isLock, the label, voice_status and voice_psd in
										// step with each other.
										isLock = true;
										lock_hint.setText("关闭房间锁");
										roomData.getRoomInfo().getVoice().setVoice_status("1");
										roomData.getRoomInfo().getVoice().setVoice_psd(pass);
									} else {
										ToastUtils.showShort("房间锁设置失败");
									}
								}

								@Override
								public void onError(Call call, Response response, Exception e) {
									super.onError(call, response, e);
									dialog.hide();
									// On a network error the password dialog is closed as well, so
									// the user has to reopen it to try again.
									passDialog.hide();
									ToastUtils.showShort("房间锁设置失败");
								}
							});
						}

						@Override
						public void onInputPassSuccess(String pass) {

						}
					}).show();
				} else {
					// Sends "-1" in place of a password. On success the lock state is reset to 0
					// and the stored password is cleared.
					Api.setRoomPass(roomData.getRoomInfo().getVoice().getId(), "-1", new StringCallback() {
						@Override
						public void onSuccess(String s, Call call, Response response) {
							dialog.hide();
							Log.i("房间锁", "onSuccess: " + s);
							HintBean hintBean = HintBean.get(s);
							if (hintBean.isOk()) {
								ToastUtils.showShort("房间锁已关闭");
								isLock = false;
								lock_hint.setText("打开房间锁");
								roomData.getRoomInfo().getVoice().setVoice_status("0");
								roomData.getRoomInfo().getVoice().setVoice_psd("");
							} else {
								ToastUtils.showShort("请重试");
							}
						}
					});
				}

				break;
			case R.id.more_yy:
				// The menu closes only once both permission groups are granted. The music picker
				// then opens only for a user who is on a mic.
				PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.CONTACTS).callback(new PermissionUtils.FullCallback() {
					@Override
					public void onGranted(List<String> permissionsGranted) {
						hide();
						if (roomData.getRoomInfo().findMe() == null) {
							ToastUtils.showShort("您还未上麦");
						} else {
							context.startActivity(new Intent(context, MusicSelActivity.class));
						}
					}

					@Override
					public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
						ToastUtils.showLong("请开启权限后再进行操作！");
					}
				}).request();


				break;
			case R.id.more_tyt:
				hide();
				new TuningDialog(context).show(roomData,roomCallBack);
				break;
			case R.id.more_fjgg:
				OtherActivity.setNotice(context, roomData.getRoomInfo().getVoice().getId());
				hide();
				break;
			case R.id.user_fjgg:
				new RoomHintDialog(context).show(roomData.getRoomInfo().getVoice().getId());
				break;
			// Both rows are passed unchanged to the host, so the context given to the constructor
			// must implement View.OnClickListener; otherwise the cast throws ClassCastException.
			case R.id.more_sy:
			case R.id.more_mkf:
				hide();
				((View.OnClickListener) context).onClick(view);
				break;
		}
	}

	/**
	 * Implemented by the caller of show() and called after the menu hides when the user_wdfj row
	 * is tapped.
	 */
	public interface StartMyRoomCallBack {
		void StartMyRoom();
	}
}
