/*
 * Fills the inherited room list from the followed-users request, reusing the parent's listCallback
 * so its codes are handled the same way.
 */
package com.ixvera.linjiavoice.ui.fragment;

import com.ixvera.linjiavoice.api.Api;

/**
 * Home page 0: the rooms of the users this user follows.
 */
public class HomeFollowFragment extends HallTypeFragment {

    @Override
    protected void requestGetData(boolean isCache) {
        Api.getFollowVoiceList(page, listCallback);
    }
}
