/*
 * Shows goods evaluations, one R.layout.item_eva row each, with the user name, a five-star service
 * rating, the add time and the evaluation text. setEvaluations must supply the list before the
 * list view calls getCount, getItem or getView, because each of them reads the field directly.
 * getView reuses rows through a ViewHolder stored as the row's tag and rebinds the name, stars,
 * time and text on every call. In this adapter the bottom divider of every row is hidden.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.goodsspec.DateUtils;
import com.project.mishiyy.mishiyymarket.model.EvaListResult;

import java.util.ArrayList;

/**
 * 商品评价的adapter
 */

public class EvaluateAdapter extends BaseAdapter
{
	/**
	 * Holds the caller's list object itself and stays null until setEvaluations runs.
	 */
	private ArrayList<EvaListResult.EvaListModel.EvaModel> evaluations;
	/**
	 * Swaps in the list without calling notifyDataSetChanged, so a list view that already shows
	 * this adapter redraws only when the caller notifies it.
	 */
	public void setEvaluations(ArrayList<EvaListResult.EvaListModel.EvaModel> evaluations)
	{
		this.evaluations = evaluations;
	}
	@Override
	public int getCount()
	{
		return evaluations.size();
	}

	@Override
	public Object getItem(int i)
	{
		return evaluations.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		// The position serves as the id, so an id names the same evaluation only while the list
		// order stays unchanged.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup)
	{
		ViewHolder holder;
		// View lookups happen once, for a newly inflated row, and the results are cached in the
		// holder; recycled rows skip them.
		if (view == null)
		{
			holder = new ViewHolder();
			view = View.inflate(App.instance, R.layout.item_eva, null);
			holder.userId = (TextView) view.findViewById(R.id.tv_eva_user_id);
			holder.star1 = (ImageView) view.findViewById(R.id.iv_eva_user_cent1);
			holder.star2 = (ImageView) view.findViewById(R.id.iv_eva_user_cent2);
			holder.star3 = (ImageView) view.findViewById(R.id.iv_eva_user_cent3);
			holder.star4 = (ImageView) view.findViewById(R.id.iv_eva_user_cent4);
			holder.star5 = (ImageView) view.findViewById(R.id.iv_eva_user_cent5);

			holder.time = (TextView) view.findViewById(R.id.tv_eva_user_time);
			holder.content = (TextView) view.findViewById(R.id.tv_eva_user_content);
			holder.talkback = (TextView) view.findViewById(R.id.tv_eva_talkback);

			holder.topLine = view.findViewById(R.id.view_eva_topline);
			holder.bottomLine = view.findViewById(R.id.view_eva_bottomline);

			// Each star is tagged with the position of the row at the time the row was created.
			holder.star1.setTag(i);
			holder.star2.setTag(i);
			holder.star3.setTag(i);
			holder.star4.setTag(i);
			holder.star5.setTag(i);

			view.setTag(holder);
		} else
		{
			holder = (ViewHolder)view.getTag();
		}
		// The divider is hidden on every bind, so recycled rows hide it as well.
		holder.bottomLine.setVisibility(View.GONE);
		// String.valueOf turns a null user name into the text "null" instead of throwing.
		holder.userId.setText(String.valueOf(evaluations.get(i).getUserName()));
		Log.i("evaadapter", "getView: " + i +evaluations.get(i).getServiceEvaluate());
		// The rating sets how many leading stars are filled. Values 0 to 4 fill that many, so 3
		// fills star1 to star3 and empties star4 and star5. Any other value, 5 or more or below 0,
		// fills all five. Every branch sets all five images, so a recycled row keeps none of its
		// old stars.
		switch (evaluations.get(i).getServiceEvaluate()){
			case 0:
				holder.star1.setImageResource(R.mipmap.eva_star_no);
				holder.star2.setImageResource(R.mipmap.eva_star_no);
				holder.star3.setImageResource(R.mipmap.eva_star_no);
				holder.star4.setImageResource(R.mipmap.eva_star_no);
				holder.star5.setImageResource(R.mipmap.eva_star_no);
				break;
			case 1:
				holder.star1.setImageResource(R.mipmap.eva_star_yes);
				holder.star2.setImageResource(R.mipmap.eva_star_no);
				holder.star3.setImageResource(R.mipmap.eva_star_no);
				holder.star4.setImageResource(R.mipmap.eva_star_no);
				holder.star5.setImageResource(R.mipmap.eva_star_no);
				break;
			case 2:
				holder.star1.setImageResource(R.mipmap.eva_star_yes);
				holder.star2.setImageResource(R.mipmap.eva_star_yes);
				holder.star3.setImageResource(R.mipmap.eva_star_no);
				holder.star4.setImageResource(R.mipmap.eva_star_no);
				holder.star5.setImageResource(R.mipmap.eva_star_no);
				break;
			case 3:
				holder.star1.setImageResource(R.mipmap.eva_star_yes);
				holder.star2.setImageResource(R.mipmap.eva_star_yes);
				holder.star3.setImageResource(R.mipmap.eva_star_yes);
				holder.star4.setImageResource(R.mipmap.eva_star_no);
				holder.star5.setImageResource(R.mipmap.eva_star_no);
				break;
			case 4:
				holder.star1.setImageResource(R.mipmap.eva_star_yes);
				holder.star2.setImageResource(R.mipmap.eva_star_yes);
				holder.star3.setImageResource(R.mipmap.eva_star_yes);
				holder.star4.setImageResource(R.mipmap.eva_star_yes);
				holder.star5.setImageResource(R.mipmap.eva_star_no);
				break;
			default:
				holder.star1.setImageResource(R.mipmap.eva_star_yes);
				holder.star2.setImageResource(R.mipmap.eva_star_yes);
				holder.star3.setImageResource(R.mipmap.eva_star_yes);
				holder.star4.setImageResource(R.mipmap.eva_star_yes);
				holder.star5.setImageResource(R.mipmap.eva_star_yes);

		}
		// The raw add time goes through DateUtils.formatYmdHm, and the result is shown as is.
		String time = DateUtils.formatYmdHm(evaluations.get(i).getAddtime());
		holder.time.setText(time);
		holder.content.setText(evaluations.get(i).getEvaluateInfo());
		return view;
	}
	/**
	 * Caches a row's child views so that rebinding a recycled row never searches the layout again.
	 */
	private class ViewHolder
	{
		TextView userId;						//本人姓名
		ImageView star1;			//评论
		ImageView star2;			//评论
		ImageView star3;			//评论
		ImageView star4;			//评论
		ImageView star5;			//评论

		TextView time;						//评论时间
		TextView content;					//评论内容
		TextView talkback;					//商家回复

		View topLine;
		View bottomLine;
	}
}
