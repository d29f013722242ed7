package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.ui.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list box of the room: a title, rows (R.layout.item_room_user unless rowRes says
 * otherwise) and an optional action button under them.
 */
public abstract class RoomListDialog<T> extends BaseDialog {
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    public RoomListDialog(Context context) {
        super(context);
    }

    @Override
    public int setRes() {
        return R.layout.dialog_room_list;
    }

    @Override
    public void init() {
        super.init();
        setBottomPop();
        setTrans();
    }

    protected int rowRes() {
        return R.layout.item_room_user;
    }

    protected int columns() {
        return 1;
    }

    protected void showList(String title, List<T> data) {
        super.show();
        setWith(1f);
        setTitle(title);
        findViewById(R.id.ok).setVisibility(View.GONE);
        RecyclerView list = findViewById(R.id.recycler);
        list.setLayoutManager(new GridLayoutManager(context, columns()));
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(rowRes(), data == null ? new ArrayList<>() : data) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                bindRow(helper, item);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> onRow(adapter.getData().get(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> onRowChild(view.getId(), adapter.getData().get(position)));
        list.setAdapter(adapter);
    }

    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    protected void setAction(String text, View.OnClickListener listener) {
        TextView ok = findViewById(R.id.ok);
        ok.setVisibility(View.VISIBLE);
        ok.setText(text);
        ok.setOnClickListener(listener);
    }

    protected abstract void bindRow(BaseViewHolder helper, T item);

    protected void onRow(T item) {
    }

    protected void onRowChild(int viewId, T item) {
    }
}
