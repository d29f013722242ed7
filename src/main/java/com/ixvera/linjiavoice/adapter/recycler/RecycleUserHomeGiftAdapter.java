/*
 * Binds a user's received GiftModel items through BaseQuickAdapter with the item_user_home_gift
 * layout. Each row's icon loads through Utils.loadHttpImg, and its name and count are set in one
 * chained call.
 */
package com.ixvera.linjiavoice.adapter.recycler;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.modle.GiftModel;
import com.ixvera.linjiavoice.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Gifts a user has received, shown on the profile page: icon, name and how many.
 */
public class RecycleUserHomeGiftAdapter extends BaseQuickAdapter<GiftModel, BaseViewHolder> {

    private Context context;

    public RecycleUserHomeGiftAdapter(Context context, @Nullable List<GiftModel> data) {
        super(R.layout.item_user_home_gift, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftModel item) {
        Utils.loadHttpImg(context, item.getImg(), (ImageView) helper.getView(R.id.item_gift_img));
        // The count is appended as received, so num 3 shows as "x3".
        helper.setText(R.id.item_gift_name, item.getName()).setText(R.id.item_gift_num, "x" + item.getNum());
    }
}
