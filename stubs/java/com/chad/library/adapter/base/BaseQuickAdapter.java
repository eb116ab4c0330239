// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: one item layout bound through convert,
// item/child/long clicks, an empty view, one footer view and a load-more row.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the list and works out its rows: the empty view alone when data is empty and one is set,
 * else the items, then the footer, then a load-more row while a listener is set and data exists.
 * Binding that row in the idle state marks it loading and posts the listener's request. It stays
 * loading until loadMoreComplete, loadMoreEnd or loadMoreFail is called.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_EMPTY = 0x555, TYPE_FOOTER = 0x333, TYPE_LOAD_MORE = 0x546;
    private static final int LOAD_IDLE = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    private final int mLayoutResId;
    private List<T> mData;
    protected Context mContext;
    private View mEmptyView;
    private View mFooterView;
    private RecyclerView mRecyclerView;
    private RequestLoadMoreListener mLoadMoreListener;
    private int mLoadMoreStatus = LOAD_IDLE;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLoadMoreStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        // Redraws every row, where the library notifies only the inserted row; remove does the
        // same.
        mData.add(data);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index);
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    /** The item at this position, or null when there is none. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public int setFooterView(View footer) {
        mFooterView = footer;
        notifyDataSetChanged();
        return mData.size();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mLoadMoreListener = requestLoadMoreListener;
        mRecyclerView = recyclerView;
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_IDLE);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(LOAD_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LOAD_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
        if (hasLoadMoreRow()) notifyItemChanged(getItemCount() - 1);
    }

    private boolean showsEmptyView() {
        return mEmptyView != null && mData.isEmpty();
    }

    private boolean hasLoadMoreRow() {
        return mLoadMoreListener != null && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) return 1;
        return mData.size() + (mFooterView != null ? 1 : 0) + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) return TYPE_EMPTY;
        if (position < mData.size()) return 0;
        return position == mData.size() && mFooterView != null ? TYPE_FOOTER : TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_EMPTY || viewType == TYPE_FOOTER) {
            view = viewType == TYPE_EMPTY ? mEmptyView : mFooterView;
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        } else if (viewType == TYPE_LOAD_MORE) {
            TextView loadMore = new TextView(mContext);
            loadMore.setGravity(Gravity.CENTER);
            int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            loadMore.setPadding(padding, padding, padding, padding);
            loadMore.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            loadMore.setOnClickListener(v -> {
                if (mLoadMoreStatus == LOAD_FAIL) setLoadMoreStatus(LOAD_IDLE);
            });
            view = loadMore;
        } else {
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        }
        // Always a plain BaseViewHolder, where the library builds the subclass given as K by
        // reflection.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == 0) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(this, v, position);
                }
            });
            view.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition();
                return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnItemLongClickListener.onItemLongClick(this, v, position);
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == 0) {
            convert(holder, mData.get(position));
        } else if (viewType == TYPE_LOAD_MORE) {
            // The load-more row is a bare centred TextView showing these fixed texts, where the
            // library inflates its own load-more layout.
            String[] texts = {"", "Loading…", "Load failed, tap to retry", "No more data"};
            if (mLoadMoreStatus == LOAD_IDLE) {
                mLoadMoreStatus = LOAD_LOADING;
                mRecyclerView.post(mLoadMoreListener::onLoadMoreRequested);
            }
            ((TextView) holder.itemView).setText(texts[mLoadMoreStatus]);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
