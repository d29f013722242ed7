/*
 * Hosts one of eight settings and info screens in a single activity, choosing the fragment from
 * the Type extra. The static starters build the intent, and initView reads the intent back. It
 * applies the light or dark top-bar scheme, copies the fragment's title and right-button label
 * into the bar, and adds the fragment to R.id.fm. From then on, taps on the right button and all
 * activity results go to that fragment. An auth-success event on the bus closes the screen.
 */
package com.ixvera.linjiavoice.ui.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.base.BaseActivity;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.ixvera.linjiavoice.event.AuthSendSuccessEvent;
import com.ixvera.linjiavoice.ui.fragment.AdminSetFragment;
import com.ixvera.linjiavoice.ui.fragment.PreviewFragment;
import com.ixvera.linjiavoice.ui.fragment.RealAuthFragment;
import com.ixvera.linjiavoice.ui.fragment.RealAuthSendImageFragment;
import com.ixvera.linjiavoice.ui.fragment.RoomInfoFragment;
import com.ixvera.linjiavoice.ui.fragment.SendRoomToHomeFragment;
import com.ixvera.linjiavoice.ui.fragment.SetBackGroundFragment;
import com.ixvera.linjiavoice.ui.fragment.SetRoomNoticeFragment;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.maning.imagebrowserlibrary.utils.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.bg)
    View bg;
    /**
     * This is the only hosted fragment. The right-button handler and onActivityResult both use it,
     * so they rely on initView having set it.
     */
    BaseFragment fragment = null;

    /**
     * Through the binding, tapping the back icon runs this method, so it behaves like the system
     * back key.
     */
    @Override
    @OnClick({R.id.back})
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_others;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void initView() {
        // The Type comes back as a Serializable because every starter puts the enum that way. Only
        // startRoomInfoDetail puts title and avater, so they are null for the other starters.
        Type type = (Type) getIntent().getSerializableExtra("type");
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        String avater = getIntent().getStringExtra("avater");
        String groupId = getIntent().getStringExtra("groupId");

        // Light mode is the starting scheme; the cases below that call setDrak switch to the dark
        // one.
        QMUIStatusBarHelper.translucent(this);
        BGViewUtil.initTransP(bg);
        StatusBarUtil.setLightMode(this);
        // Only REAL_AUTH and REAL_AUTH_SEND_IMG keep the light look; the other six types call
        // setDrak.
        switch (type) {
            case REAL_AUTH:
                fragment = new RealAuthFragment();
                break;

            case ROOM_INFO:
                // Only ROOM_INFO and SET_ROOM_TITLE hand intent data to their fragment here,
                // through setters. The other fragments receive none from this method.
                fragment = new RoomInfoFragment().setInfo(id, title, avater, groupId);
                setDrak();
                break;

            case SET_NOTICE:
                fragment = new SetRoomNoticeFragment();
                setDrak();
                break;
            case SET_BACKGROUD:
                fragment = new SetBackGroundFragment();
                setDrak();
                break;
            case PREVIEW:
                fragment = new PreviewFragment();
                setDrak();
                break;
            case ADMIN_SET:
                fragment = new AdminSetFragment();
                setDrak();
                break;
            case REAL_AUTH_SEND_IMG:
                fragment = new RealAuthSendImageFragment();
                break;
            case SET_ROOM_TITLE:
                fragment = new SendRoomToHomeFragment().setRoomId(id);
                setDrak();
                break;

        }
        // Each fragment supplies its own title and right-button label, so the top bar matches
        // whichever screen is shown.
        right.setText(fragment.getRight());
        tv_title.setText(fragment.getTitle());

        // commit is asynchronous, so the fragment's views do not exist yet when initView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fm, fragment).commit();
    }

    @Override
    protected void initSet() {

    }

    /**
     * Each starter puts the Type under "type", the key initView reads, plus the extras that screen
     * uses.
     */
    public static void start(Context context, Type type, String id) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Without an id, initView reads null for "id".
     */
    public static void start(Context context, Type type) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens SET_NOTICE with the given id stored under "id".
     */
    public static void setNotice(Context context, String bid) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", Type.SET_NOTICE);
        intent.putExtra("id", bid);
        context.startActivity(intent);
    }

    /**
     * bid and img are carried in the intent but are not read by this activity itself.
     */
    public static void preview(Context context, String id, String bid, String img) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", Type.PREVIEW);
        intent.putExtra("id", id);
        intent.putExtra("bid", bid);
        intent.putExtra("img", img);
        context.startActivity(intent);
    }

    /**
     * name and phone, like bid and img, travel in the intent without being read in initView.
     */
    public static void authSendImg(Context context, String name, String id, String phone) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", Type.REAL_AUTH_SEND_IMG);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * This is the only starter that fills title and avater, which initView passes to
     * RoomInfoFragment together with id and groupId.
     */
    public static void startRoomInfoDetail(Context context, String title, String id, String avater, String groupId) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", Type.ROOM_INFO);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("avater", avater);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    /**
     * The caller chooses the Type, so this starter can open any screen, not only ADMIN_SET.
     */
    public static void startAdminSet(Context context, Type type, String id, String groupId) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    /**
     * Opens SET_ROOM_TITLE, whose fragment gets the room id through setRoomId.
     */
    public static void authSendRoomToHome(Context context, String roomId) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", Type.SET_ROOM_TITLE);
        intent.putExtra("id", roomId);
        context.startActivity(intent);
    }

    /**
     * Switches the status bar and the top bar to the dark scheme: a fixed dark background, a white
     * back icon, and a white title and right label.
     */
    void setDrak() {
        StatusBarUtil.setDarkMode(this);
        bg.setBackgroundColor(Color.parseColor("#1B1823"));
        back.setImageResource(R.drawable.icon_back_white);
        tv_title.setTextColor(getResources().getColor(R.color.white));
        right.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * The counterpart of setDrak, with a white background and a black back icon and black text.
     */
    void setLight() {
        StatusBarUtil.setLightMode(this);
        bg.setBackgroundColor(getResources().getColor(R.color.white));
        back.setImageResource(R.mipmap.back_black);
        tv_title.setTextColor(getResources().getColor(R.color.black));
        right.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * The fragment decides what the right button does; this handler only forwards the tap.
     */
    @OnClick({R.id.right})
    public void click(View v) {
        if (v.getId() == R.id.right) {
            fragment.onRightClick();
        }
    }

    /**
     * Lists the screens this activity can host. The value travels as a Serializable extra, and
     * SET_ROOM_TITLE maps to SendRoomToHomeFragment.
     */
    public enum Type {
        REAL_AUTH, REAL_AUTH_SEND_IMG, ROOM_INFO, SET_NOTICE, SET_BACKGROUD, PREVIEW, ADMIN_SET, SET_ROOM_TITLE
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the hosted fragment whatever its request code, so the fragment must
        // filter the codes itself.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 实名认证提交成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthSendSuccessEvent(AuthSendSuccessEvent event) {
        // Closes the host whatever Type it is showing; the event is delivered on the main thread.
        finish();
    }

}
