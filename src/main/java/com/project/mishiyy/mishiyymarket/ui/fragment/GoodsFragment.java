/*
 * Builds the main tab of a goods detail screen. It fetches the goods record for the "id" argument
 * and fills in the title, prices and sales count. It then builds a swipeable image pager with one
 * indicator dot per image and requests the first two evaluations as a preview. The host must be a
 * GoodsDetailsActivity: onAttach casts to it and registers selectTypeHandler. The spec popup is
 * handed that same handler, so a choice made there comes back as a message that updates the
 * selected-type label. Other taps open a property popup that dims the window, or ask the activity
 * to switch its pager to the evaluations page.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseFragment;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.CommonUtil;
import com.project.mishiyy.mishiyymarket.goodsspec.PropertyPopupWindow;
import com.project.mishiyy.mishiyymarket.goodsspec.SpecSelectPopup;
import com.project.mishiyy.mishiyymarket.goodsspec.ZoomPageTransformer;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.EvaListResult;
import com.project.mishiyy.mishiyymarket.model.GoodsDetailsResult;
import com.project.mishiyy.mishiyymarket.ui.activity.GoodsDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.adapter.EvaluateListAdapter;
import com.project.mishiyy.mishiyymarket.ui.view.ExpandListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseFragment implements ViewPager.OnPageChangeListener{

    private GoodsDetailsResult.GoodsModel goods;

    private List<String> imageUrls;
    private int goodsId;

    private View rootView;
    private EvaluateListAdapter adapter;

    private EvaListResult.EvaListModel.EvaModel[] evaRows;
    private ArrayList<EvaListResult.EvaListModel.EvaModel> evaluates;
    private EvaListResult.EvaListModel evaListModel;

    private SpecSelectPopup typePopup;
    private GoodsDetailsActivity activity;
    private List<String> selectedTypes;
    private PropertyPopupWindow propertyPopup;

    @BindView(R.id.sv_goods)
    ScrollView sv_goods;
    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;
    @BindView(R.id.vp_goodsdetails)
    ViewPager vp_goodsdetails;
    @BindView(R.id.tv_goodsdetails_selecttype)
    TextView tv_goodsdetails_selecttype;
    @BindView(R.id.rl_goodsdetails_scanalleva)
    RelativeLayout rl_goodsdetails_scanalleva;
    @BindView(R.id.tv_goodsdetails_evanum)
    TextView tv_goodsdetails_evanum;
    @BindView(R.id.lv_goodsdetails_goods_eva)
    ExpandListView lv_goodsdetails_goods_eva;
    @BindView(R.id.tv_goodsdetails_num)
    TextView tv_goodsdetails_num;
    @BindView(R.id.tv_goodsdetails_title)
    TextView tv_goodsdetails_title;
    @BindView(R.id.tv_goodsdetails_nowprice)
    TextView tv_goodsdetails_nowprice;
    @BindView(R.id.tv_goodsdetails_agoprice)
    TextView tv_goodsdetails_agoprice;
    @BindView(R.id.ll_goods_mainpic)
    LinearLayout ll_goods_mainpic;

    /**
     * Only messages with what == 1 are handled, and their obj must be a List<String> of chosen
     * types. Each type gets a trailing space, so ["Red", "L"] becomes "Red L " after the label
     * text.
     */
    private Handler selectTypeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                selectedTypes = (List<String>) msg.obj;
                String selected = "";
                for (String type : selectedTypes) {
                    selected+=type+" ";
                }
                tv_goodsdetails_selecttype.setText("已选择   "+selected);
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException for any other host activity, so this fragment only
        // works inside GoodsDetailsActivity.
        this.activity = (GoodsDetailsActivity) activity;
        this.activity.setHandler(selectTypeHandler);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods,container,false);
        // Views are bound before initView, because initData scrolls sv_goods right away.
        ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        initData();
    }

    @Override
    public void initData() {
        goodsId = getArguments().getInt("id");
        // The request is asynchronous; the view fills in later, in goodsCallback.
        HttpMethods.getInstance().getGoodsDetail(new ApiSubscriber(goodsCallback,getActivity()),goodsId);
        // Scrolls 20 px down at once, before the goods data has arrived.
        sv_goods.scrollTo(0,20);
    }

    @OnClick(R.id.rl_goodsdetails_scanalleva)
    void rl_goodsdetails_scanallevaClick(){
        GoodsDetailsActivity activity = (GoodsDetailsActivity) getActivity();
        activity.setPageListener(new GoodsDetailsActivity.PageListener() {
            @Override
            public void onPagerReady(ViewPager viewpager) {
                // Item 2 is the third page of the pager the activity passes to this listener.
                viewpager.setCurrentItem(2);
            }
        });
        activity.notifyPageReady();
    }

    /**
     * Required by OnPageChangeListener; only page selection drives the indicator dots.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets every dot to normal and focuses the one for the selected page; this needs at
        // least imageUrls.size() children in ll_goods_mainpic, which goodsCallback adds one per
        // image.
        for (int i = 0; i < imageUrls.size(); i++) {
            // The adapter's count equals imageUrls.size(), so the modulo leaves a valid position
            // unchanged: with 3 images, position 2 stays 2.
            position = position%imageUrls.size();
            View v = ll_goods_mainpic.getChildAt(i);
            v.setBackgroundResource(R.drawable.point_normal);
            if(i == position){
                v.setBackgroundResource(R.drawable.point_focus);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * One page per image URL; each page's root view also serves as its key, which is why
     * isViewFromObject compares identities.
     */
    class GoodsImageAdapter extends PagerAdapter{
        private List<String> imageUrls;

        public GoodsImageAdapter(List<String> imageUrls){
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(getActivity(), R.layout.item_viewpager,null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_viewpager);
            String imageUrl = imageUrls.get(position);
            // Image paths are relative and are prefixed with WAP_BASE_URL. Glide decodes each one
            // as a bitmap scaled to 720 x 720 and shows the placeholder while it loads.
            Glide.with(getActivity()).load(ApiUrls.WAP_BASE_URL+imageUrl).asBitmap().override(720,720).placeholder(R.mipmap.icon_placeholder_rec).into(iv);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.rl_goodsdetails_type)
    void rl_goodsdetails_typeClick(){
        // The popup gets the goods loaded by goodsCallback and the shared handler, through which
        // it reports the chosen types.
        typePopup = new SpecSelectPopup(getActivity(),goodsId,goods,selectTypeHandler);
        typePopup.initView();
        typePopup.showAtLocation((View) getActivity().findViewById(R.id.ll_goodsdetails), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.rl_goodsdetails_property)
    void rl_goodsdetails_propertyClick(){
        propertyPopup = new PropertyPopupWindow(getActivity());
        propertyPopup.initView();
        propertyPopup.showAtLocation((View) getActivity().findViewById(R.id.ll_goodsdetails), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the window to half opacity while the popup shows; the dismiss listener below
        // restores full opacity.
        setWindowAlpha(0.5f);
        propertyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     *
     * @param alpha 0透明 --1 不透明
     */
    public void setWindowAlpha(float alpha){
        WindowManager.LayoutParams layoutParams= getActivity().getWindow().getAttributes();
        layoutParams.alpha=alpha;
        // The attributes are written back with setAttributes, since changing the fetched copy
        // alone does not update the window.
        getActivity().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Taking focusability away from the nested list and pager and giving focus to the
        // ScrollView keeps a focused child from setting the scroll position when the fragment
        // resumes.
        lv_goodsdetails_goods_eva.setFocusable(false);
        vp_goodsdetails.setFocusable(false);
        sv_goods.setFocusable(true);
        sv_goods.setFocusableInTouchMode(true);
        sv_goods.requestFocus();
    }

    private DataCallback evaluateCallback = new DataCallback<EvaListResult>() {
        @Override
        public void onResult(EvaListResult result) {
            // Handles the two-row preview request made in goodsCallback; an answer with no rows
            // leaves both the list and the header untouched.
            evaListModel = result.getData();
            evaRows = evaListModel.getRows();
            if(evaRows.length > 0) {
                evaluates = new ArrayList<>();
                for (EvaListResult.EvaListModel.EvaModel eva : evaRows) {
                    evaluates.add(eva);
                }
                adapter = new EvaluateListAdapter();
                adapter.setEvaluations(evaluates);
                lv_goodsdetails_goods_eva.setAdapter(adapter);
                // The header shows the full total from the response, not the preview count: a
                // total of 37 reads "商品评价 (37)".
                tv_goodsdetails_evanum.setText("商品评价 ("+result.getData().getTotal()+")");
            }
        }
    };

    private DataCallback goodsCallback = new DataCallback<GoodsDetailsResult>() {
        @Override
        public void onResult(GoodsDetailsResult result) {
            goods = result.getData();
            // A null goods record leaves every view unfilled and makes no evaluation request.
            if(goods != null){
                tv_goodsdetails_title.setText(goods.getGoodsName());
                tv_goodsdetails_nowprice.setText("¥"+goods.getStorePrice());
                tv_goodsdetails_agoprice.setText("¥"+goods.getGoodsPrice());
                tv_goodsdetails_num.setText(goods.getGoodsSalenum()+"人已购买");
                imageUrls = goods.getGoodsImgList();
                // One dot per image, each 5 dp square with 5 dp left and bottom margins; the first
                // dot starts focused to match item 0.
                for (int i = 0; i < imageUrls.size(); i++) {
                    //添加底部小点
                    View point = new View(getActivity());
                    point.setBackgroundResource(R.drawable.point_normal);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dp2px(getActivity(), 5.0f), CommonUtil.dp2px(getActivity(), 5.0f));
                    params.leftMargin = CommonUtil.dp2px(getActivity(), 5.0f);
                    params.bottomMargin = CommonUtil.dp2px(getActivity(), 5.0f);
                    point.setLayoutParams(params);
                    if (i == 0) {
                        point.setBackgroundResource(R.drawable.point_focus);
                    }
                    ll_goods_mainpic.addView(point);
                }
                // Asks for page 1 with page size 2, using the id from the goods record rather than
                // the argument id.
                HttpMethods.getInstance().getEvaluations(new ApiSubscriber(evaluateCallback, getActivity()), goods.getId(), 1, 2);

                GoodsImageAdapter adapter = new GoodsImageAdapter(imageUrls);
                Log.i("imagepath",imageUrls.toString());
                // Keeps up to 5 pages on each side of the current one alive, so nearby images are
                // not reloaded on every swipe.
                vp_goodsdetails.setOffscreenPageLimit(5);
                vp_goodsdetails.setPageTransformer(true, new ZoomPageTransformer());
                vp_goodsdetails.setAdapter(adapter);
                // Registers this fragment so that onPageSelected moves the focused dot as the user
                // swipes.
                vp_goodsdetails.setOnPageChangeListener(GoodsFragment.this);
                vp_goodsdetails.setCurrentItem(0);

            }
        }
    };
}
