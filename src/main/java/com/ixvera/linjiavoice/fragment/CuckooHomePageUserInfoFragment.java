/*
 * Requests the target user's home page data once, when the view is first created. It fills the
 * text views and a four-column gift grid from the reply. The user id travels in the fragment
 * arguments set by getInstance, and the request also sends the viewer's uId and uToken cached by
 * BaseFragment. Nothing is shown or retried when the reply's code is not 1.
 */
package com.ixvera.linjiavoice.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.adapter.recycler.RecycleUserHomeGiftAdapter;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.ixvera.linjiavoice.json.JsonRequestTarget;
import com.ixvera.linjiavoice.json.jsonmodle.TargetUserData;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Info tab of the profile page: the user's signature, address, age and the gifts received.
 */
public class CuckooHomePageUserInfoFragment extends BaseFragment {

    private TextView signatureTv;
    private TextView addressTv;
    private TextView ageTv;
    private TextView giftCountTv;
    private RecyclerView giftRv;

    public static CuckooHomePageUserInfoFragment getInstance(String userId) {
        CuckooHomePageUserInfoFragment fragment = new CuckooHomePageUserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRes() {
        return R.layout.fragment_home_page_user_info;
    }

    @Override
    protected void initView(View view) {
        signatureTv = view.findViewById(R.id.info_signature_tv);
        addressTv = view.findViewById(R.id.info_address_tv);
        ageTv = view.findViewById(R.id.info_age_tv);
        giftCountTv = view.findViewById(R.id.info_gift_count_tv);
        giftRv = view.findViewById(R.id.info_gift_rv);
        // Four gifts per row; the adapter is attached only when data arrives.
        giftRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void initDate(View view) {
        // Runs from onCreateView after initView, so the text views are bound before the reply can
        // land; getArguments() holds userId only when the fragment came from getInstance.
        Api.getUserHomePageInfo(getArguments().getString("userId"), uId, uToken, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestTarget baseModel = JsonRequestTarget.getJsonObj(s);
                // Code 1 is success; any other code leaves the layout's default text in place.
                if (baseModel.getCode() == 1) {
                    showInfo(baseModel.getData());
                }
            }
        });
    }

    @Override
    protected void initSet(View view) {

    }

    private void showInfo(TargetUserData data) {
        // TextUtils.isEmpty treats null like an empty string, so both fall back to the placeholder
        // instead of a blank line.
        signatureTv.setText(TextUtils.isEmpty(data.getSignature()) ? "暂未设置签名" : data.getSignature());
        addressTv.setText("所在地: " + (TextUtils.isEmpty(data.getAddress()) ? "外太空" : data.getAddress()));
        // The age gets a unit only when present, so 23 shows as 年龄: 23 岁, while an empty age shows
        // 保密.
        ageTv.setText("年龄: " + (TextUtils.isEmpty(data.getAge()) ? "保密" : data.getAge() + " 岁"));
        giftCountTv.setText("收到的礼物(" + data.getGift_count() + ")");
        // A fresh adapter per reply replaces any earlier one; the empty view covers a user with no
        // gifts.
        RecycleUserHomeGiftAdapter adapter = new RecycleUserHomeGiftAdapter(getContext(), data.getGift());
        adapter.setEmptyView(R.layout.layout_empty, giftRv);
        giftRv.setAdapter(adapter);
    }
}
