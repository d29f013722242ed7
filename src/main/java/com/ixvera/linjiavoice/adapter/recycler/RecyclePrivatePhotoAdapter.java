/*
 * Binds PrivatePhotoModel rows through BaseQuickAdapter with the adapter_redact_list layout. Each
 * row's image loads through Utils.loadHttpImg, and each row's delete button reports the row's
 * adapter position to DeleteImgListener. isEdit is fixed at construction, so switching edit mode
 * means building a new adapter.
 */
package com.ixvera.linjiavoice.adapter.recycler;

import android.content.Context;
import android.widget.ImageView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.modle.PrivatePhotoModel;
import com.ixvera.linjiavoice.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Grid of a user's photos. The list is the caller's own, so positions reported to the delete
 * listener index that list. The delete button shows only when isEdit is true.
 */
public class RecyclePrivatePhotoAdapter extends BaseQuickAdapter<PrivatePhotoModel, BaseViewHolder> {

    private Context context;
    private boolean isEdit;
    private DeleteImgListener deleteImgListener;

    public RecyclePrivatePhotoAdapter(Context context, List<PrivatePhotoModel> data, boolean isEdit) {
        super(R.layout.adapter_redact_list, data);
        this.context = context;
        this.isEdit = isEdit;
    }

    public void setDeleteImgListener(DeleteImgListener deleteImgListener) {
        this.deleteImgListener = deleteImgListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, PrivatePhotoModel item) {
        Utils.loadHttpImg(context, item.getImg(), (ImageView) helper.getView(R.id.redact_imglist));
        helper.setGone(R.id.redact_imgbtn, isEdit);
        // The listener is called without a null check, so setDeleteImgListener must be called
        // before the first delete tap. The position is read at tap time, so it stays current after
        // rows above are removed, but it is -1 while the row's layout is pending.
        helper.getView(R.id.redact_imgbtn).setOnClickListener(v -> deleteImgListener.onDeleteImgListener(helper.getAdapterPosition()));
    }

    public interface DeleteImgListener {
        void onDeleteImgListener(int posi);
    }
}
