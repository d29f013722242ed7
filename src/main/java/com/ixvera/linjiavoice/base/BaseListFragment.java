/*
 * Loads a RecyclerView list page by page. The refresh gesture and the first view creation call
 * fetchData, and a scroll that reaches the bottom raises page and requests more. The subclass's
 * result or error callback closes each cycle. loading blocks a second bottom request while one is
 * in flight, and hasMore stops requests after an empty page. Rows collect in dataList, and the
 * adapter is notified after each change.
 */
package com.ixvera.linjiavoice.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvera.linjiavoice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list in a pull-to-refresh frame. page starts at 1; a pull reloads page 1 and reaching
 * the bottom asks for the next page, until a page comes back empty. Subclasses request page in
 * requestGetData and hand the rows to onLoadDataResult, or call onLoadDataError.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    protected List<T> dataList = new ArrayList<>();
    protected BaseQuickAdapter baseQuickAdapter;
    protected int page = 1;
    private SwipeRefreshLayout refresh;
    /**
     * True from a request until its result or error arrives; the bottom-scroll check skips while
     * it is set.
     */
    private boolean loading;
    /**
     * Becomes false when a page comes back null or empty, which ends bottom-scroll requests until
     * a later non-empty result sets it again.
     */
    private boolean hasMore = true;

    @Override
    protected int getRes() {
        return R.layout.base_list_fragment;
    }

    @Override
    protected void initView(View view) {
        refresh = view.findViewById(R.id.base_refresh);
        RecyclerView list = view.findViewById(R.id.base_list);
        list.setLayoutManager(getLayoutManage());
        baseQuickAdapter = getBaseQuickAdapter();
        baseQuickAdapter.setOnItemClickListener(this);
        list.setAdapter(baseQuickAdapter);
        refresh.setOnRefreshListener(() -> {
            // A pull restarts at page 1, so onLoadDataResult clears the old rows before adding the
            // new ones.
            page = 1;
            fetchData();
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy > 0 means a downward scroll, and canScrollVertically(1) being false means the
                // end of the list is visible. For example, on page 2 with no request open,
                // reaching the end asks for page 3.
                if (dy > 0 && !rv.canScrollVertically(1) && !loading && hasMore) {
                    // page moves before the request so requestGetData reads the new number;
                    // onLoadDataError steps it back.
                    page++;
                    loading = true;
                    requestGetData(false);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs here, after onCreateView has finished initView, so refresh and the
        // adapter exist when the result arrives.
        fetchData();
    }

    protected abstract BaseQuickAdapter getBaseQuickAdapter();

    protected abstract RecyclerView.LayoutManager getLayoutManage();

    protected abstract void requestGetData(boolean isCache);

    /**
     * Loads the current page.
     */
    public void fetchData() {
        loading = true;
        requestGetData(false);
    }

    /**
     * Page 1 replaces the rows, a later page appends to them.
     */
    protected void onLoadDataResult(List<T> list) {
        loading = false;
        // Stops the spinner whether the load came from a pull or from a scroll.
        refresh.setRefreshing(false);
        if (page == 1) {
            dataList.clear();
        }
        // An empty later page keeps the rows already shown; an empty page 1 leaves the list empty,
        // since its rows were just cleared.
        hasMore = list != null && list.size() > 0;
        if (hasMore) {
            dataList.addAll(list);
        }
        baseQuickAdapter.notifyDataSetChanged();
    }

    /**
     * A failed later page is asked for again on the next scroll.
     */
    protected void onLoadDataError() {
        loading = false;
        refresh.setRefreshing(false);
        if (page > 1) {
            // Page 3 failing goes back to 2, so the next bottom scroll asks for 3 again; page 1
            // stays at 1.
            page--;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
