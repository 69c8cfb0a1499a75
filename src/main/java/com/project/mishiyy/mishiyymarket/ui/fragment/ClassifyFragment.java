/*
 * Two-column category browser. The left list holds top categories from getMainMenu, and the right
 * list shows the sub categories of the selected left row from getSubMenu. When the network is
 * available, leftCallback fills the left list, marks row 0 selected and requests its sub
 * categories. Each left tap moves the selection, scrolls and requests that row's sub categories,
 * and rightCallback handles every sub-category response. Without a network only the empty layout
 * shows, and tapping it runs initData again.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseFragment;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.LeftClassResult;
import com.project.mishiyy.mishiyymarket.model.LeftClassResult.LeftClassModel;
import com.project.mishiyy.mishiyymarket.model.RightClassResult;
import com.project.mishiyy.mishiyymarket.model.RightClassResult.SecondClassModel;
import com.project.mishiyy.mishiyymarket.ui.adapter.LeftClassAdapter;
import com.project.mishiyy.mishiyymarket.ui.adapter.RightClassAdapter;
import com.project.mishiyy.mishiyymarket.ui.activity.MessageActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SearchActivity;
import com.project.mishiyy.mishiyymarket.ui.view.ExpandListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class ClassifyFragment extends BaseFragment {

	/**
	 * Static, so it is shared by all instances. Only a left tap writes it, so the default
	 * selection of row 0 on load leaves it unchanged.
	 */
	public static int selectedPosition = 0; // 左列表中选中的位置
	/**
	 * Recomputed on every left tap from the list's measured height.
	 */
	private static int scrollOffset = 0;
	@BindView(R.id.lv_first_classify)
	ListView lv_first_classify;
	@BindView(R.id.lv_classify_right)
	ExpandListView lv_classify_right;
	@BindView(R.id.ll_classify_null)
	LinearLayout ll_classify_null;
	@BindView(R.id.ll_classify)
	LinearLayout ll_classify;
	@BindView(R.id.ib_classify_message)
	ImageView ib_classify_message;
	@BindView(R.id.et_classify_search)
	EditText et_classify_search;

	/**
	 * Set in onAttach and used as the context for the main-menu request.
	 */
	private Context context;
	private View rootView;

	private LeftClassAdapter leftAdapter;
	private LeftClassModel[] leftClassRows;
	private List<LeftClassModel> leftClassList;
	private RightClassAdapter rightAdapter;
	private SecondClassModel[] rightClassRows;
	private DataCallback<LeftClassResult> leftCallback;
	private String logTag = "MyClassifyFragment";

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_classify, container, false);
		// setListeners runs after initView so the bound views exist.
		initView();
		setListeners();
		return rootView;
	}

	@Override
	public void initView() {
		ButterKnife.bind(this, rootView);
		initData();
	}

	@Override
	public void initData() {
		if (!checkNetwork()) {
			ll_classify.setVisibility(View.GONE);
			ll_classify_null.setVisibility(View.VISIBLE);
		} else {
			ll_classify_null.setVisibility(View.GONE);
			ll_classify.setVisibility(View.VISIBLE);

			// A new leftCallback is made on each initData call, including each retry from the
			// empty layout.
			leftCallback = new DataCallback<LeftClassResult>() {
				@Override
				public void onResult(LeftClassResult result) {
					leftClassRows = result.getData();
					leftClassList = new ArrayList<>();
					// An empty left result does nothing, so no sub-category request is made.
					if (leftClassRows.length > 0) {
						for (int i = 0; i < leftClassRows.length; i++) {
							leftClassList.add(leftClassRows[i]);
						}
						leftAdapter = new LeftClassAdapter(getActivity());
						leftAdapter.setClasses(leftClassList); // 装载左侧数据
						lv_first_classify.setAdapter(leftAdapter);

						// 初始化右侧列
						for (int i = 0; i < leftClassList.size(); i++) {
							leftClassList.get(i).setSelect(false);
						}
						HttpMethods.getInstance().getSubMenu(new ApiSubscriber<RightClassResult>(rightCallback, getActivity()), leftClassList.get(0).getId());
						leftClassList.get(0).setSelect(true);
						leftAdapter.notifyDataSetChanged();
					}
				}
			};

			HttpMethods.getInstance().getMainMenu(new ApiSubscriber<LeftClassResult>(leftCallback, context));
		}
		// The search box cannot take focus or typed input, so a tap only reaches the click handler
		// that opens the search screen.
		et_classify_search.setFocusable(false);
	}

	public void setListeners() {
		// 消息按钮
		ib_classify_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(App.instance, MessageActivity.class);
				startActivity(intent);
			}
		});

		// 左列表item点击事件
		lv_first_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedPosition = position;

				// Example: a measured height of 920 gives an offset of 800, so the tapped row
				// scrolls to 200 px from the top over 500 ms.
				scrollOffset = lv_first_classify.getMeasuredHeight() - 120;
				lv_first_classify.smoothScrollToPositionFromTop(selectedPosition, scrollOffset / 4, 500);

				// 选中状态
				for (int i = 0; i < leftClassList.size(); i++) {
					leftClassList.get(i).setSelect(false);
				}
				leftClassList.get(position).setSelect(true);
				leftAdapter.notifyDataSetChanged();

				HttpMethods.getInstance().getSubMenu(new ApiSubscriber<RightClassResult>(rightCallback, getActivity()), leftClassList.get(position).getId());
			}
		});

	}

	/**
	 * Shared by the load and by every left tap. Each response builds a new adapter, replacing the
	 * right column.
	 */
	private DataCallback<RightClassResult> rightCallback = new DataCallback<RightClassResult>() {
		@Override
		public void onResult(RightClassResult result) {
			rightClassRows = result.getData();
			// An empty result empties the right column too.
			if (rightClassRows.length > 0) {
				// Logs only the first sub category, as a check of the response.
				Log.i(logTag, rightClassRows[0].toString());
			}
			rightAdapter = new RightClassAdapter(getActivity(), rightClassRows);
			lv_classify_right.setAdapter(rightAdapter);
		}
	};

	/**
	 * 搜索
	 */
	@OnClick(R.id.et_classify_search)
	void et_classify_searchClick() {
		startActivity(new Intent(App.instance, SearchActivity.class));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 无网络状态
	 */
	@OnClick(R.id.ll_classify_null)
	void ll_classify_nullClick() {
		// Retries the whole load, so the network check decides again which layout shows.
		initData();
	}

}
