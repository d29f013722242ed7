/*
 * Base class of the room's bottom list boxes. showList shows the box and lays out columns()
 * columns of rowRes() rows over a new adapter for the given data. Subclasses fill rows in bindRow
 * and may override onRow for a row tap and onRowChild for a tap on a child view registered with
 * addOnClickListener. The adapter field is replaced on each showList, so subclasses use it only
 * after that call.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.ui.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Bottom list box of the room: a title and rows (R.layout.item_room_user unless rowRes says
 * otherwise).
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
        RecyclerView list = findViewById(R.id.recycler);
        list.setLayoutManager(new GridLayoutManager(context, columns()));
        // Subclasses that load from the server pass null here and fill the adapter later with
        // setNewData.
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(rowRes(), data) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                bindRow(helper, item);
            }
        };
        // Rows are looked up by position in the adapter's current data, so removals made through
        // getData() stay in step with taps.
        adapter.setOnItemClickListener((a, view, position) -> onRow(adapter.getData().get(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> onRowChild(view.getId(), adapter.getData().get(position)));
        list.setAdapter(adapter);
    }

    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    protected abstract void bindRow(BaseViewHolder helper, T item);

    protected void onRow(T item) {
    }

    protected void onRowChild(int viewId, T item) {
    }
}
