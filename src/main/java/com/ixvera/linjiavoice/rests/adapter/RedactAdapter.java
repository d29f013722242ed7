/*
 * Binds a list of UserImgModel entries to image grid cells, choosing per cell between a loaded
 * image with its redact_imgbtn shown and an add-image placeholder with it hidden. Clicks on both
 * views are registered, so they reach the adapter's child-click listener.
 */
package com.ixvera.linjiavoice.rests.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.modle.UserImgModel;
import com.ixvera.linjiavoice.utils.StringUtils;
import com.ixvera.linjiavoice.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RedactAdapter extends BaseQuickAdapter<UserImgModel, BaseViewHolder> {

    private Context context;
    private List<UserImgModel> data;

    public RedactAdapter(Context context, @Nullable List<UserImgModel> data) {
        super(R.layout.adapter_redact_list, data);
        this.context = context;
        this.data = data;
    }



    @Override
    protected void convert(BaseViewHolder helper, final UserImgModel item) {
        // Once the list holds six or more entries and the sixth id converts to nonzero, every cell
        // shows its image; e.g. five entries whose last id is 0 put the placeholder on that last
        // cell.
        if(data.size()>=6&&StringUtils.toInt(data.get(5).getId())!=0){
            Utils.loadHttpImg(context, item.getImg(), (ImageView) helper.getView(R.id.redact_imglist));
            helper.setVisible(R.id.redact_imgbtn,true);
        }else if (StringUtils.toInt(item.getId())!=0){
            Utils.loadHttpImg(context, item.getImg(), (ImageView) helper.getView(R.id.redact_imglist));
            helper.setVisible(R.id.redact_imgbtn,true);
        }else {
            ((ImageView) helper.getView(R.id.redact_imglist)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.setImageResource(R.id.redact_imglist,R.drawable.add_image_icon);
            helper.setVisible(R.id.redact_imgbtn,false);
        }
        helper.addOnClickListener(R.id.redact_imglist);
        helper.addOnClickListener(R.id.redact_imgbtn);
    }
}
