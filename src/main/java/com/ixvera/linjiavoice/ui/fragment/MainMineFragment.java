/*
 * Shows the stored user's avatar, nickname and id, and wires six rows that each open a screen
 * about that user. initView registers the fragment as listener for every id in ROWS, and onClick
 * picks the target by the tapped view's id. User data is read from SaveData once when the page
 * fills and again on each click, so a click always sees the current mobile number.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.modle.UserModel;
import com.ixvera.linjiavoice.ui.PictureMangerActivity;
import com.ixvera.linjiavoice.ui.SetPasswordActivity;
import com.ixvera.linjiavoice.ui.live.OtherActivity;
import com.ixvera.linjiavoice.ui.live.SuggestActivity;
import com.ixvera.linjiavoice.ui.live.UserHomePagerActivity;
import com.ixvera.linjiavoice.utils.BGViewUtil;

/**
 * The "mine" page: the logged-in user's header and one row per own screen.
 */
public class MainMineFragment extends BaseFragment {

    /**
     * Each id must exist in the layout, because initView calls setOnClickListener on every lookup
     * without a null check. A row added here also needs its own case in onClick.
     */
    private static final int[] ROWS = {R.id.mine_home_tv, R.id.mine_photo_tv, R.id.mine_auth_tv, R.id.mine_suggest_tv,
            R.id.mine_login_pwd_tv, R.id.mine_pay_pwd_tv};

    @Override
    protected int getRes() {
        return R.layout.fragment_main_mine;
    }

    @Override
    protected void initView(View view) {
        for (int id : ROWS) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initDate(View view) {
        // The header is filled once from the stored user. The id text is "ID:" followed by the id,
        // so id 1024 shows as ID:1024.
        UserModel user = SaveData.getInstance().getUserInfo();
        BGViewUtil.loadUserIcon(user.getAvatar(), (ImageView) view.findViewById(R.id.mine_avatar_iv));
        ((TextView) view.findViewById(R.id.mine_name_tv)).setText(user.getUser_nickname());
        ((TextView) view.findViewById(R.id.mine_id_tv)).setText("ID:" + user.getId());
    }

    @Override
    protected void initSet(View view) {
    }

    @Override
    protected void initDisplayData(View view) {
    }

    @Override
    public void onClick(View v) {
        // Read on each click so both password rows use the latest number; the other rows ignore
        // it.
        String mobile = SaveData.getInstance().getUserInfo().mobile;
        switch (v.getId()) {
            case R.id.mine_home_tv:
                // uId comes from BaseFragment and is passed as the page owner here; the photo
                // screen gets the same value under the extra toUid.
                UserHomePagerActivity.start(getContext(), uId);
                break;
            case R.id.mine_photo_tv:
                startActivity(new Intent(getContext(), PictureMangerActivity.class).putExtra("toUid", uId));
                break;
            case R.id.mine_auth_tv:
                OtherActivity.start(getContext(), OtherActivity.Type.REAL_AUTH);
                break;
            case R.id.mine_suggest_tv:
                startActivity(new Intent(getContext(), SuggestActivity.class));
                break;
            case R.id.mine_login_pwd_tv:
                // The login password screen shows the account's number masked, so it needs one.
                if (TextUtils.isEmpty(mobile)) {
                    showToastMsg(getContext(), "暂无手机号");
                    break;
                }
                startActivity(new Intent(getContext(), SetPasswordActivity.class).putExtra("mobile", mobile).putExtra("password", "loginPsd"));
                break;
            case R.id.mine_pay_pwd_tv:
                // Unlike the login password row, a missing number does not block this screen: null
                // is sent as an empty string.
                startActivity(new Intent(getContext(), SetPasswordActivity.class).putExtra("mobile", mobile == null ? "" : mobile).putExtra("password", "payPsd"));
                break;
        }
    }
}
