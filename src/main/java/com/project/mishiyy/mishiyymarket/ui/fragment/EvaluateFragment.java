/*
 * Lists a goods item's evaluations page by page in a pull-to-refresh list, and shows an
 * empty-state text when the first page has no rows. onCreateView inflates the layout and calls
 * initView. initView binds the views, installs the pull listener and calls initData, which creates
 * the adapter and loads the first page; onResume loads page 1 again. Every request goes through
 * loadEvaluates, which stores the answered page in answeredPage before passing the result to
 * evaluateCallback. The callback rebuilds the list for page 1 and appends the rows of any later
 * page, so pageNum, answeredPage and the evaluates list are state shared across requests.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseFragment;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.EvaListResult;
import com.project.mishiyy.mishiyymarket.ui.adapter.EvaluateAdapter;

import java.util.ArrayList;

public class EvaluateFragment extends BaseFragment {

    private int goodsId;

    private View rootView;

    private EvaluateAdapter adapter;

    private EvaListResult.EvaListModel evaListModel;
    private EvaListResult.EvaListModel.EvaModel[] evaRows;

    private ArrayList<EvaListResult.EvaListModel.EvaModel> evaluates;
    private ArrayList<EvaListResult.EvaListModel.EvaModel> newEvaluates;

    @BindView(R.id.ptrl_evaluate)
    PullToRefreshLayout ptrl_evaluate;

    @BindView(R.id.lv_goodsdetails_eva)
    ListView lv_goodsdetails_eva;
    @BindView(R.id.tv_evaluate_null)
    TextView tv_evaluate_null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_evaluate,container,false);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment resumes, on top of the load from
        // initData.
        pageNum = 1;
        loadEvaluates(pageNum,pageSize);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,rootView);

        ptrl_evaluate.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Both pull callbacks move on to the next page. The Handler, made on the thread
                // running this callback, closes the refresh indicator 2000 ms later, whether or
                // not the request has answered.
                pageNum++;
                loadEvaluates(pageNum,pageSize);
                Handler handler = new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                };
                handler.sendEmptyMessageDelayed(0,2000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                pageNum++;
                loadEvaluates(pageNum,pageSize);
                Handler handler = new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                };
                // Load-more closes its indicator sooner, after 1000 ms, and also does not wait for
                // the request.
                handler.sendEmptyMessageDelayed(0,1000);
            }
        });
        ptrl_evaluate.setPullDownEnable(false);
        initData();
    }

    @Override
    public void initData() {
        // Bundle.getInt returns 0 when the arguments hold no "id" key.
        goodsId = getArguments().getInt("id");
        adapter = new EvaluateAdapter();
        loadEvaluates(pageNum,pageSize);
    }

    /**
     * Field initializers run before any lifecycle method, so initData already sees page 1 and size
     * 20 even though these fields are declared below it.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    // The page of the answer being shown, which a later pull may already have moved pageNum past.
    private int answeredPage;

    /**
     * The parameter shadows the field. The callback branches on the page requested here, not on
     * the field pageNum.
     */
    public void loadEvaluates(final int pageNum,int pageSize){
        HttpMethods.getInstance().getEvaluations(new ApiSubscriber(new DataCallback<EvaListResult>() {
            @Override
            public void onResult(EvaListResult result) {
                // For example, two quick pulls leave the field pageNum at 3, but the answer for
                // page 2 still sets answeredPage to 2 and is appended rather than treated as a
                // first page.
                answeredPage = pageNum;
                evaluateCallback.onResult(result);
            }
        },getActivity()),goodsId,pageNum,pageSize);
    }

    private DataCallback evaluateCallback = new DataCallback<EvaListResult>() {
        @Override
        public void onResult(EvaListResult result) {
            evaListModel = result.getData();
            evaRows = evaListModel.getRows();
            if (evaRows.length > 0) {
                if (answeredPage == 1) {
                    // A fresh list replaces any earlier rows, so the page-1 reload in onResume
                    // does not duplicate the rows that initData loaded.
                    evaluates = new ArrayList<>();
                    for (EvaListResult.EvaListModel.EvaModel eva : evaRows) {
                        evaluates.add(eva);
                        Log.i("evastar","onNext: "+eva.getServiceEvaluate());
                    }
                    adapter.setEvaluations(evaluates);
                    lv_goodsdetails_eva.setAdapter(adapter);
                } else {
                    newEvaluates = new ArrayList<>();
                    for (EvaListResult.EvaListModel.EvaModel eva : evaRows) {
                        newEvaluates.add(eva);
                    }
                    // Appending needs evaluates to exist, and only a page-1 answer with rows
                    // creates it.
                    evaluates.addAll(newEvaluates);
                    adapter.notifyDataSetChanged();
                }
                tv_evaluate_null.setVisibility(View.GONE);
                ptrl_evaluate.setVisibility(View.VISIBLE);
            }else{
                // An empty later page changes nothing on screen; only an empty first page swaps
                // the list for the empty-state text.
                if(answeredPage == 1){
                    tv_evaluate_null.setVisibility(View.VISIBLE);
                    ptrl_evaluate.setVisibility(View.GONE);
                }
            }
        }
    };
}
