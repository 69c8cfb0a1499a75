/*
 * Shows goods evaluations, one R.layout.item_eva row each, and supports loading more by appending
 * them to the current list. setEvaluations must run first, because appendEvaluations adds into
 * that same list object and getCount, getItem and getView all read it directly. Rows are reused
 * through a ViewHolder kept as the row's tag. Each bind hides the top divider and fills in the
 * user name, star rating, time and text.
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

public class EvaluateListAdapter extends BaseAdapter
{
	/**
	 * The caller's list object itself. It is null until setEvaluations runs, and appendEvaluations
	 * grows it in place.
	 */
	private ArrayList<EvaListResult.EvaListModel.EvaModel> evaluations;
	/**
	 * Installs the list without notifying, so the list view updates only when the caller notifies
	 * it or on the next append.
	 */
	public void setEvaluations(ArrayList<EvaListResult.EvaListModel.EvaModel> evaluations)
	{
		this.evaluations = evaluations;
	}
	/**
	 * Adds the models to the end of the current list, which also changes the caller's list, then
	 * notifies so the list view rebinds. Ten items shown plus ten appended gives a count of 20.
	 */
	public void appendEvaluations(ArrayList<EvaListResult.EvaListModel.EvaModel> models){
		evaluations.addAll(models);
		notifyDataSetChanged();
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
		// The position serves as the id, and appending keeps the ids of earlier items unchanged.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup)
	{
		ViewHolder holder;
		// Views are found once per new row and cached in the holder, so recycled rows only rebind.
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

			view.setTag(holder);
		} else
		{
			holder = (ViewHolder)view.getTag();
		}
		// The top divider is hidden on every bind, so a recycled row cannot bring it back.
		holder.topLine.setVisibility(View.GONE);
		holder.userId.setText(String.valueOf(evaluations.get(i).getUserName()));
		Log.i("evaadapter", "getView: " + i +evaluations.get(i).getServiceEvaluate());
		// Values 0 to 4 fill that many leading stars, so 2 fills star1 and star2 only. Anything
		// else, 5 or more or negative, fills all five. Each branch sets all five images so that no
		// old state survives recycling.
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
		// The add time is shown as DateUtils.formatYmdHm returns it.
		String time = DateUtils.formatYmdHm(evaluations.get(i).getAddtime());
		holder.time.setText(time);
		holder.content.setText(evaluations.get(i).getEvaluateInfo());
		return view;
	}
	/**
	 * Caches the child views of one inflated row; the row's tag keeps it for reuse.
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
