/*
 * Shows a list of HomeData goods in a RecyclerView. Each row is inflated from a layout id the
 * caller picks, and its image, name and price views are filled by id; callers replace the whole
 * list through setNewData.
 */
package com.talvonex.hry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonex.hry.R;
import com.talvonex.hry.enty.HomeData;
import com.talvonex.hry.utils.ImageUtils;

import java.util.List;

public class GoodsSimpleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final int mLayoutId;
	private List<HomeData> mList;

	/**
	 * The list may be null; in that case getItemCount reports zero rows until setNewData supplies
	 * a list.
	 */
	public GoodsSimpleAdapter(Context context, int layoutId, List<HomeData> list, boolean isVertical) {
		mLayoutId = layoutId;
		mList = list;
	}

	public void setNewData(List<HomeData> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// An anonymous holder is enough because onBindViewHolder looks each child view up on
		// itemView every time it binds.
		return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false)) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		View row = holder.itemView;
		HomeData item = mList.get(position);
		// The image loads asynchronously through ImageUtils, and the price text is goods_price
		// prefixed with ¥, so "9.9" shows as "¥9.9".
		ImageUtils.setImage(row.getContext(), item.getImg(), row.findViewById(R.id.iv_img));
		((TextView) row.findViewById(R.id.tv_name)).setText(item.getName());
		((TextView) row.findViewById(R.id.tv_price)).setText("¥" + item.getGoods_price());
	}

	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}
}
