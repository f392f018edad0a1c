// Stand-in for EasyRecyclerView's com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter: a list-backed
// RecyclerView adapter with item clicks and a load-more footer.
// The footer (shown once the list has items and setMore was called) shows the "more" layout and asks the
// listener for the next page when it comes into view; stopMore switches it to the "no more" layout until
// new items are added.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Footer view types are negative; item types come from getItemViewType's default 0. */
    private static final int TYPE_MORE = -1001;
    private static final int TYPE_NOMORE = -1002;

    private final List<T> objects;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int moreLayout;
    private int noMoreLayout;
    private OnLoadMoreListener loadMoreListener;
    private OnItemClickListener itemClickListener;
    private boolean stopped;
    private boolean asked;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.objects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void add(T item) {
        objects.add(item);
        rearm();
    }

    public void addAll(Collection<? extends T> items) {
        objects.addAll(items);
        rearm();
    }

    public void clear() {
        objects.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreLayout = layoutRes;
        loadMoreListener = listener;
        notifyDataSetChanged();
    }

    public void setNoMore(int layoutRes) {
        noMoreLayout = layoutRes;
        notifyDataSetChanged();
    }

    /** Ends the current load: the footer shows the "no more" layout until items are added again. */
    public void stopMore() {
        stopped = true;
        asked = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private void rearm() {
        stopped = false;
        asked = false;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return loadMoreListener != null && !objects.isEmpty();
    }

    @Override
    public int getItemCount() {
        return objects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= objects.size()) return stopped ? TYPE_NOMORE : TYPE_MORE;
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE || viewType == TYPE_NOMORE) {
            int layout = viewType == TYPE_MORE ? moreLayout : noMoreLayout;
            return layout != 0 ? new BaseViewHolder(parent, layout) : new BaseViewHolder(new View(parent.getContext()));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (position >= objects.size()) {
            if (!stopped && !asked) {
                asked = true;
                // Asked after the layout pass, so the listener may change the adapter.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadMoreListener != null) loadMoreListener.onLoadMore();
                    }
                });
            }
            return;
        }
        holder.setData(objects.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = holder.getAdapterPosition();
                if (itemClickListener != null && p != RecyclerView.NO_POSITION && p < objects.size())
                    itemClickListener.onItemClick(p);
            }
        });
    }
}
