/*
 * Loads one page of rooms for a hall type and hands the result to the inherited list, using the id
 * and name that setType stored before the page is shown. requestGetData sends the request, and
 * listCallback sorts the reply by its code. Subclasses send other requests but keep the same
 * callback.
 */
package com.ixvera.linjiavoice.ui.fragment;

import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.modle.VoiceListBean;
import com.ixvera.linjiavoice.ui.common.LoginUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The rooms of one hall type (id "" = recommended), in the rows of HomeMakeFriendFragment; a tap
 * enters the room through its password check. The type's name is the page title.
 */
public class HallTypeFragment extends HomeMakeFriendFragment {

    private String name = "";
    private String typeId = "";

    /**
     * Returns this so it can be chained after construction. Without this call, name and typeId
     * stay empty strings, and the empty id is what gets sent.
     */
    public HallTypeFragment setType(String name, String id) {
        this.name = name;
        this.typeId = id;
        return this;
    }

    @Override
    public String getTitle() {
        return name;
    }

    /**
     * Code 1 fills the list, 10001 logs out, any other code fails the load and shows the message.
     */
    protected final StringCallback listCallback = new StringCallback() {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            VoiceListBean bean = VoiceListBean.getJsonObj(s);
            if (bean.getCode() == 1) {
                onLoadDataResult(bean.getData());
            } else if (bean.getCode() == 10001) {
                LoginUtils.doLoginOut(getActivity());
            } else {
                onLoadDataError();
                showToastMsg(getContext(), bean.getMsg());
            }
        }
    };

    @Override
    protected void requestGetData(boolean isCache) {
        // page comes from the parent list, so this asks for whichever page that list has reached.
        Api.getHallVoiceList(typeId, page, listCallback);
    }
}
