/*
 * Refills photoList on every onResume, so the adapter created once in initView is notified of
 * current data each time the tab returns. The viewed user's id comes from the arguments written by
 * getInstance. The request sends it together with the viewer's cached uId and uToken. The other
 * init hooks are empty because all loading happens in onResume.
 */
package com.ixvera.linjiavoice.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.adapter.recycler.RecyclePrivatePhotoAdapter;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.ixvera.linjiavoice.json.JsonRequestGetPrivateImg;
import com.ixvera.linjiavoice.modle.PrivatePhotoModel;
import com.ixvera.linjiavoice.utils.StringUtils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Album tab of the profile page: the user's photos, three to a row. The list is fetched again
 * whenever the tab comes back, so photos edited meanwhile show.
 */
public class PictureMyFragment extends BaseFragment {

    /**
     * Passed to the adapter at creation, and afterwards only cleared and refilled, never
     * reassigned.
     */
    private List<PrivatePhotoModel> photoList = new ArrayList<>();
    private RecyclePrivatePhotoAdapter adapter;
    private String userId;

    public static PictureMyFragment getInstance(String userId) {
        PictureMyFragment fragment = new PictureMyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRes() {
        return R.layout.fragment_picture_my;
    }

    @Override
    protected void initView(View view) {
        userId = getArguments().getString("userId");
        RecyclerView recyclerView = view.findViewById(R.id.picture_my_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new RecyclePrivatePhotoAdapter(getContext(), photoList, false);
        // The empty view shows while the list has no photos, including before the first reply.
        adapter.setEmptyView(R.layout.layout_empty, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so adapter and userId are already set; it runs again
        // on every return, which requests the list again.
        Api.getPrivatePhoto(uId, uToken, userId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestGetPrivateImg result = JsonRequestGetPrivateImg.getJsonObj(s, JsonRequestGetPrivateImg.class);
                // The code arrives as a string and is converted before the comparison; only 1
                // replaces the list, so a failed reply leaves the previous photos.
                if (StringUtils.toInt(result.getCode()) == 1) {
                    // Clearing before adding keeps a repeated resume from doubling the photos.
                    photoList.clear();
                    photoList.addAll(result.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void initDate(View view) {

    }

    @Override
    protected void initSet(View view) {

    }
}
