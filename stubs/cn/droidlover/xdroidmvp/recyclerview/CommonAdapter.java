package cn.droidlover.xdroidmvp.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemLongClickListener;

/**
 * Small working replacement for the XDroidMvp fork's single-layout RecyclerView adapter (the fork
 * is not served). It shows the caller's list as is (changes appear after notify...), inflates
 * layoutId per row and hands each row to convert. Row taps and long presses go to the listeners
 * with the row's item and position.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private OnItemClickListener<T> clickListener;
    private OnItemLongClickListener<T> longClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T t);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        longClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        ViewHolder holder = new ViewHolder(mContext, item);
        item.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(parent, v, mDatas.get(pos), pos);
            }
        });
        item.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            return longClickListener != null && pos != RecyclerView.NO_POSITION
                    && longClickListener.onItemLongClick(parent, v, mDatas.get(pos), pos);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mPosition = position;
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
