/*
 * Drives the left category column. Each row shows a class name, and a row whose model is marked
 * selected gets a visible indicator, grey background and red text, while the others are white with
 * black text. Selection lives in the models, so whoever changes it must call notifyDataSetChanged.
 * Until a list is set the adapter reports no rows.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.LeftClassResult;

import java.util.List;

/**
 * 商品分类左边类别Adapter
 */
public class LeftClassAdapter extends BaseAdapter {
	private Context context;
	private List<LeftClassResult.LeftClassModel> classes;

	public LeftClassAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null argument is ignored and the previous list kept, so passing null does not clear the
	 * column.
	 */
	public void setClasses(List<LeftClassResult.LeftClassModel> classes) {
		if (classes != null)
			this.classes = classes;
	}

	@Override
	public int getCount() {
		// Reports 0 until a list is set, so the list does not call getView before then.
		return classes == null ? 0 : classes.size();
	}

	@Override
	public Object getItem(int i) {
		return classes == null ? null : classes.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Uses the model's own id, or -1 when no list is set.
		return classes == null ? -1 : classes.get(i).getId();
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		LeftClassHolder holder;
		if (convertView == null) {
			holder = new LeftClassHolder();
			convertView = View.inflate(App.instance, R.layout.item_classify_leftlist, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_classify_title);
			holder.indicator = convertView.findViewById(R.id.view_classify_left);
			holder.background = (RelativeLayout) convertView.findViewById(R.id.rl_classify_left);
			convertView.setTag(holder);
		} else {
			holder = (LeftClassHolder) convertView.getTag();
		}
		holder.titleView.setText(classes.get(i).getClassname());
		// Both branches set all three properties so a recycled row does not keep another row's
		// highlight.
		if (classes.get(i).isSelect()) {
			holder.indicator.setVisibility(View.VISIBLE);
			holder.background.setBackgroundColor(context.getResources().getColor(R.color.gray_f7));
			holder.titleView.setTextColor(App.instance.getResources().getColor(R.color.red));
		} else {
			holder.indicator.setVisibility(View.INVISIBLE);
			holder.titleView.setTextColor(App.instance.getResources().getColor(R.color.black));
			holder.background.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		return convertView;
	}

	/**
	 * Caches the title, indicator and background views of a row.
	 */
	private class LeftClassHolder {
		TextView titleView;
		View indicator;
		RelativeLayout background;
	}
}
