/*
 * Robolectric tests drive the app's browsing screens: the home tab, categories, search, search
 * results, goods details, the cart tab and the ad splash. Each test opens a screen through
 * ShopTestSupport, then clicks, types or pulls on it. It then checks adapter counts, started
 * intents, toasts, preferences, and what the server holds as read back through HttpMethods calls.
 * Every test begins from fresh(), and only tests that call signedIn() have a user. settle() sits
 * between an action that loads data and the asserts that read it. OrdersTest reuses the static
 * helpers text and pull.
 */
package com.project.mishiyy.mishiyymarket.ui;

import static com.project.mishiyy.mishiyymarket.ShopTestSupport.alert;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.call;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.click;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.clickItem;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.launch;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.nextStarted;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.nextStartedIntent;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.row;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.settle;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ShopTestSupport;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.CollectListResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.model.ShopcartListResult;
import com.project.mishiyy.mishiyymarket.ui.activity.AdDetailActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.AdvertisementActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.BusinessActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.EditOrderActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.GoodsDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.HomeActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.LoginActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.MessageActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.MomClassActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SearchActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SearchResultActivity;
import com.project.mishiyy.mishiyymarket.ui.adapter.ShopcartAdapter;
import com.project.mishiyy.mishiyymarket.ui.fragment.ClassifyFragment;
import com.project.mishiyy.mishiyymarket.ui.fragment.GoodsFragment;
import com.project.mishiyy.mishiyymarket.ui.fragment.HomeFragment;
import com.project.mishiyy.mishiyymarket.ui.fragment.ShopCartFragment;
import com.project.mishiyy.mishiyymarket.ui.view.FlowWordLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.Subscriber;

/** Home, categories, search, goods details and the cart, from the screens as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void loggedOut() {
        // Runs before every test, so a test is logged out unless it calls signedIn() itself; the
        // logged-out cart and add-to-cart tests rely on this.
        ShopTestSupport.fresh();
    }

    /**
     * Returns the first fragment in the support fragment manager that is an instance of the type.
     * When none is attached it fails with an AssertionError naming the class, instead of a
     * NullPointerException on a later getView().
     */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Pulls the layout; a pull-up starts with its list scrolled to the end, as a finger would. */
    static void pull(View layout, float fromY, float toY) {
        // The layout must be a ViewGroup whose first child is the content it scrolls; any other
        // layout throws ClassCastException.
        View content = ((android.view.ViewGroup) layout).getChildAt(0);
        // Only an upward drag over a list takes this branch: pull(..., 400, 10) does, a pull-down
        // such as 10 to 400 does not. The list is first selected at its last item and the main
        // looper idled so it lays out. It is then scrolled by its own height, at most 20 times,
        // until it cannot move further down, so the layout sees the list at its end.
        if (toY < fromY && content instanceof android.widget.AbsListView) {
            android.widget.AbsListView list = (android.widget.AbsListView) content;
            list.setSelection(list.getCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
                list.scrollListBy(list.getHeight());
            }
        }
        // The gesture is four events at x=50, 50 ms apart, sharing the same down time. For 400 to
        // 10 the first move lands at the midpoint 205, then at 10, where the finger lifts.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    static String text(View root, int id) {
        // If the id is absent, findViewById returns null and this throws NullPointerException; a
        // non-text view throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void search(EditText box, String word) {
        box.setText(word);
        // Firing the send action is how the keyboard starts a search, so the screens react as to a
        // real submit.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void homeTabLoadsPageRefreshesAndOpensLinks() {
        // The home WebView must have loaded wapUrl plus app/index.htm, and a pull-down from 10 to
        // 400 on prl_home must reload it exactly once.
        HomeActivity home = launch(HomeActivity.class);
        View page = fragment(home, HomeFragment.class).getView();
        WebView web = page.findViewById(R.id.wb_homefragment);
        String url = ShopTestSupport.server().wapUrl() + "app/index.htm";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        pull(page.findViewById(R.id.prl_home), 10, 400);
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // the links of the page the stand-in served, as the WebView would follow them
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]+)\"").matcher(ShopTestSupport.fetch(url));
        java.util.List<String> links = new java.util.ArrayList<>();
        while (link.find()) {
            links.add(java.net.URI.create(url).resolve(link.group(1)).toString());
        }
        // get() throws NoSuchElementException if the page has no goods_ link, failing the test
        // there.
        String goodsLink = links.stream().filter(l -> l.contains("goods_")).findFirst().get();
        // Links are fed straight to the WebViewClient, as a tap inside the page would be, and each
        // kind must start its own screen. The expected goods id is cut from the link with leading
        // zeros dropped: a link ending goods_007.htm gives 7.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, goodsLink);
        Intent goods = nextStartedIntent();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(Integer.parseInt(goodsLink.replaceAll(".*goods_0*(\\d+)\\.htm", "$1")), goods.getIntExtra("goodsid", 0));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.stream().filter(l -> l.contains("articlelist")).findFirst().get());
        assertEquals(MomClassActivity.class.getName(), nextStarted());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.stream().filter(l -> l.contains("activity_")).findFirst().get());
        assertEquals(BusinessActivity.class.getName(), nextStarted());
        // goodslist.htm contains the word goods but no goods_ id, so it must open a page screen,
        // not goods details.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ShopTestSupport.server().wapUrl() + "app/goodslist.htm");
        assertEquals("a goods page without an id is a page", BusinessActivity.class.getName(), nextStarted());
        click(page.findViewById(R.id.et_home_search));
        assertEquals(SearchActivity.class.getName(), nextStarted());
        click(page.findViewById(R.id.ib_home_message));
        assertEquals(MessageActivity.class.getName(), nextStarted());
    }

    @Test
    public void categoriesLoadBothLevelsAndOpenTheClassResults() {
        HomeActivity home = launch(HomeActivity.class);
        // The second radio button switches to the categories tab. The left column holds four
        // first-level classes, and the right column holds two entries for the class shown first.
        click(((RadioButton) home.findViewById(R.id.rb_home2)));
        settle();
        View page = fragment(home, ClassifyFragment.class).getView();
        ListView left = page.findViewById(R.id.lv_first_classify);
        assertEquals(4, left.getAdapter().getCount());
        ListView right = page.findViewById(R.id.lv_classify_right);
        assertEquals(2, right.getAdapter().getCount());

        // Choosing left row 1 reloads the right column. Each right row carries a title and a grid
        // of sub-classes. Tapping grid item 0 starts the results screen with that class in gcId,
        // here 201.
        clickItem(left, 1);
        settle();
        assertEquals("童装", text(row(right, 0), R.id.tv_parent));
        AdapterView<?> grid = row(right, 0).findViewById(R.id.gv_parent);
        clickItem(grid, 0);
        Intent results = nextStartedIntent();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(201, results.getIntExtra("gcId", 0));
        // Left row 3 has no sub-classes, so the right adapter must drop to zero rows rather than
        // keep the earlier ones.
        clickItem(left, 3);
        settle();
        assertEquals("a class with no sub-classes empties the column", 0, right.getAdapter().getCount());
    }

    @Test
    public void searchShowsHotAndRecentWordsAndSavesTheSearchedWord() {
        // The recent words are seeded in preferences before launch, so the recent flow starts with
        // that one word.
        App.instance.prefsEditor.putString("recentwords", "积木").commit();
        SearchActivity activity = launch(SearchActivity.class);
        FlowWordLayout hot = activity.findViewById(R.id.flowlayout_hotwords);
        assertEquals(5, hot.getChildCount());
        FlowWordLayout recent = activity.findViewById(R.id.flowlayout_recentwords);
        assertEquals("积木", ((TextView) recent.getChildAt(0)).getText().toString());

        // Tapping hot word index 1 and typing a word both start the results screen with a
        // searchword extra. Each searched word is appended to the comma-joined preference in
        // search order: seeded word, hot word, typed word.
        click(hot.getChildAt(1));
        Intent byHot = nextStartedIntent();
        assertEquals("纸尿裤", byHot.getStringExtra("searchword"));
        search((EditText) activity.findViewById(R.id.et_search), "奶粉");
        assertEquals("奶粉", nextStartedIntent().getStringExtra("searchword"));
        assertEquals("积木,纸尿裤,奶粉", App.instance.prefs.getString("recentwords", ""));

        SearchActivity again = launch(SearchActivity.class);
        // Clearing is confirmed with the dialog's negative button. It must empty both the
        // preference and the recent flow. A search after that must store only the new word, with
        // no leading comma from the cleared list.
        click(again.findViewById(R.id.rl_search_clear));
        click(alert().getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        assertEquals("", App.instance.prefs.getString("recentwords", "x"));
        assertEquals(0, ((FlowWordLayout) again.findViewById(R.id.flowlayout_recentwords)).getChildCount());
        search((EditText) again.findViewById(R.id.et_search), "积木");
        assertEquals("the cleared words stay gone", "积木", App.instance.prefs.getString("recentwords", ""));
    }

    @Test
    public void searchResultsShowTheFirstPageSortAndLoadMore() {
        // gcId 0 with an empty word asks for every goods.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        intent.putExtra("gcId", 0);
        intent.putExtra("searchword", "");
        SearchResultActivity activity = launch(SearchResultActivity.class, intent);
        AdapterView<?> grid = activity.findViewById(R.id.gv_searchresult);
        assertEquals("first page shows", 10, grid.getAdapter().getCount());
        // A pull-up loads the next page and appends it, so the first page of 10 grows to 12.
        pull(activity.findViewById(R.id.ptrl_searchresult), 400, 10);
        settle();
        assertEquals(12, grid.getAdapter().getCount());
        // most sold first
        assertEquals("超薄纸尿裤 L码 54片", text(row(grid, 0), R.id.tv_goodsname_searchresultitem));

        // The sort control reorders the loaded rows, which changes the first row.
        click(activity.findViewById(R.id.rl_searchresult_sort));
        settle();
        assertEquals("婴儿手口湿巾 80抽 5包", text(row(grid, 0), R.id.tv_goodsname_searchresultitem));

        // A new word replaces the rows with its matches, two here. Sorting afterward must keep
        // that word and not fall back to all goods.
        search((EditText) activity.findViewById(R.id.et_search_result), "婴儿");
        settle();
        assertEquals(2, grid.getAdapter().getCount());
        click(activity.findViewById(R.id.rl_searchresult_sort));
        settle();
        assertEquals("the sort goes on with the new word", 2, grid.getAdapter().getCount());
        clickItem(grid, 0);
        assertEquals(GoodsDetailsActivity.class.getName(), nextStarted());

        // A word with no match shows the empty-result layout.
        search((EditText) activity.findViewById(R.id.et_search_result), "没有的东西");
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_searchresult_null).getVisibility());
    }

    private static GoodsDetailsActivity goods(int id) {
        // Opens goods details for the given id through the same extra the home page link sets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("goodsid", id);
        return launch(GoodsDetailsActivity.class, intent);
    }

    @Test
    public void goodsDetailsShowTheGoodsAndSwitchPages() {
        GoodsDetailsActivity activity = goods(1);
        View page = fragment(activity, GoodsFragment.class).getView();
        // Goods 1 fills the goods page from one load: title, a price containing 198.0, two
        // evaluation previews and the first picture.
        assertEquals("婴儿配方奶粉 1段 800克", text(page, R.id.tv_goodsdetails_title));
        assertTrue(text(page, R.id.tv_goodsdetails_nowprice).contains("198.0"));
        ListView preview = page.findViewById(R.id.lv_goodsdetails_goods_eva);
        assertEquals(2, preview.getAdapter().getCount());
        ViewPager pictures = page.findViewById(R.id.vp_goodsdetails);
        ShopTestSupport.pictureArrives(pictures.getChildAt(0).findViewById(R.id.iv_viewpager), R.mipmap.icon_placeholder_rec);
        // The details fragment loads a page named after the goods id, and that page holds the same
        // title.
        WebView details = fragment(activity, com.project.mishiyy.mishiyymarket.ui.fragment.DetailsFragment.class).getView().findViewById(R.id.wb_goodsdetails);
        assertEquals(ShopTestSupport.server().wapUrl() + "app/goods_detail_1.htm", shadowOf(details).getLastLoadedUrl());
        assertTrue(ShopTestSupport.fetch(shadowOf(details).getLastLoadedUrl()).contains("婴儿配方奶粉 1段 800克"));
        ViewPager pages = activity.findViewById(R.id.vp_goodsdetails_content);
        // The evaluate header moves the content pager to page 2, which after settle lists three
        // evaluations. Page 1 is set back by hand before the property row opens its popup.
        click(activity.findViewById(R.id.rl_goodsdetails_evaluate));
        assertEquals(2, pages.getCurrentItem());
        settle();
        ListView evaluations = fragment(activity, com.project.mishiyy.mishiyymarket.ui.fragment.EvaluateFragment.class).getView().findViewById(R.id.lv_goodsdetails_eva);
        assertEquals(3, evaluations.getAdapter().getCount());
        pages.setCurrentItem(1);
        assertEquals(1, pages.getCurrentItem());
        click(page.findViewById(R.id.rl_goodsdetails_property));
        assertTrue(latestPopup().isShowing());
    }

    @Test
    public void evaluationsLoadMoreAndReloadFromTheFirstPageOnReturn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("goodsid", 12);
        // The screen is built through a controller so the test can later walk it through its
        // lifecycle.
        org.robolectric.android.controller.ActivityController<GoodsDetailsActivity> screen =
                org.robolectric.Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup();
        settle();
        click(screen.get().findViewById(R.id.rl_goodsdetails_evaluate));
        settle();
        View page = fragment(screen.get(), com.project.mishiyy.mishiyymarket.ui.fragment.EvaluateFragment.class).getView();
        ListView evaluations = page.findViewById(R.id.lv_goodsdetails_eva);
        // Goods 12 has more evaluations than one page: 20 load first and a pull-up adds the last
        // 2.
        assertEquals(20, evaluations.getAdapter().getCount());
        pull(page.findViewById(R.id.ptrl_evaluate), 400, 10);
        settle();
        assertEquals(22, evaluations.getAdapter().getCount());
        // Leaving and returning restarts the list. The count must be back to the first page of 20,
        // not 22, and not 42 from the new page appended.
        screen.pause().stop().restart().start().resume();
        settle();
        assertEquals("reloaded from the first page", 20, evaluations.getAdapter().getCount());
    }

    private static PopupWindow latestPopup() {
        // Robolectric's application shadow returns the most recently shown popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the spec popup from the goods screen, with its specs loaded. */
    private static View specPopup(GoodsDetailsActivity activity) {
        // The popup needs settle() so its spec groups are loaded before the caller reads them.
        click(activity.findViewById(R.id.rl_goodsdetails_addshopcart));
        settle();
        return latestPopup().getContentView();
    }

    @Test
    public void specChoiceIsCheckedAndAddToCartReachesTheServer() {
        long user = signedIn();
        GoodsDetailsActivity activity = goods(5);
        View pop = specPopup(activity);
        FlowWordLayout colours = pop.findViewById(R.id.fwl_selecttype1);
        FlowWordLayout sizes = pop.findViewById(R.id.fwl_selecttype2);
        // With only a size chosen, adding to the cart is refused with a toast asking for every
        // spec.
        click(sizes.getChildAt(0));
        click(pop.findViewById(R.id.rl_selecttype_addcart));
        assertEquals("请选择全部规格", ShadowToast.getTextOfLatestToast());
        // Index 1 is chosen in both groups. One press of add must show a count of 2, and the cart
        // line on the server must carry that count with both spec labels.
        click(sizes.getChildAt(1));
        click(colours.getChildAt(1));
        click(pop.findViewById(R.id.rl_selecttype_add));
        assertEquals("2", text(pop, R.id.tv_selecttype_count));
        click(pop.findViewById(R.id.rl_selecttype_addcart));
        settle();
        ShopcartListResult.ShopcartModel[] cart = call((HttpMethods h, Subscriber<ShopcartListResult> s) -> h.getShopcart(s, user)).getData();
        assertEquals(1, cart.length);
        assertEquals(2, cart[0].getCount());
        assertTrue(cart[0].getSpecInfo().contains("颜色:蓝色") && cart[0].getSpecInfo().contains("尺码:66"));
    }

    @Test
    public void loggedOutAddToCartAsksForLogin() {
        GoodsDetailsActivity activity = goods(3);
        // Without a user, add-to-cart only shows a login toast, while the cart shortcut starts the
        // login screen.
        click(specPopup(activity).findViewById(R.id.rl_selecttype_addcart));
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.rl_goodsdetails_shopcart));
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void buyNowOpensTheOrderToEdit() {
        signedIn();
        GoodsDetailsActivity activity = goods(8);
        // Buy-now sends the built order as the serializable orderInfo extra. For goods 8 taken
        // once the total is 79.0, the same as that goods' single cart line below.
        click(specPopup(activity).findViewById(R.id.rl_selecttype_buy));
        settle();
        Intent edit = nextStartedIntent();
        assertEquals(EditOrderActivity.class.getName(), edit.getComponent().getClassName());
        com.project.mishiyy.mishiyymarket.model.OrderListResult.OrderModel order =
                (com.project.mishiyy.mishiyymarket.model.OrderListResult.OrderModel) edit.getSerializableExtra("orderInfo");
        assertEquals(79.0, order.getTotalprice(), 0.001);
        assertEquals(8, order.getGCartList().get(0).getGoodsId());
    }

    @Test
    public void favouriteAndUnfavourite() {
        long user = signedIn();
        GoodsDetailsActivity activity = goods(4);
        // The first tap saves a favourite on the server and switches the icon to the chosen
        // mipmap.
        click(activity.findViewById(R.id.ll_goodsdetails_collect));
        settle();
        CollectListResult.CollectGoodsResult.CollectModel[] rows = call((HttpMethods h, Subscriber<CollectListResult> s) -> h.getCollectList(s, user, 0, 1, 10)).getData().getRows();
        assertEquals(1, rows.length);
        assertEquals(R.mipmap.collect_yes, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.iv_goodsdetails_collect)).getDrawable()).getCreatedFromResId());

        // A fresh screen for the same goods knows it is a favourite, so the tap removes it and
        // checkCollect answers false.
        GoodsDetailsActivity reopened = goods(4);
        click(reopened.findViewById(R.id.ll_goodsdetails_collect));
        settle();
        assertEquals("false", call((HttpMethods h, Subscriber<RequestBodyResult> s) -> h.checkCollect(s, 4, user)).getData());
    }

    @Test
    public void shareOpensTheShareSheet() {
        GoodsDetailsActivity activity = goods(2);
        click(activity.findViewById(R.id.iv_goodsdetails_share));
        // Share starts a chooser intent, not a direct share target.
        Intent chooser = nextStartedIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    private static ShopCartFragment cartTab(long user) {
        // Two lines are put on the server before the tab loads them. The arguments are spec, goods
        // id and count, giving goods 3 twice and goods 8 once.
        call((HttpMethods h, Subscriber<RequestBodyResult> s) -> h.addToCart(s, user, "尺码:L", 3, 2));
        call((HttpMethods h, Subscriber<RequestBodyResult> s) -> h.addToCart(s, user, "", 8, 1));
        HomeActivity home = launch(HomeActivity.class);
        click(((RadioButton) home.findViewById(R.id.rb_home3)));
        settle();
        return fragment(home, ShopCartFragment.class);
    }

    @Test
    public void cartShowsLinesTotalSelectionAndCounts() {
        long user = signedIn();
        View page = cartTab(user).getView();
        ListView lines = page.findViewById(R.id.lv_shopcart);
        // Row 0 is goods 3 times 2, which is 178, and row 1 is goods 8 at 79, so the total with
        // all selected is 257.
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("¥257.0", text(page, R.id.tv_shopcart_totalprice));

        View first = row(lines, 0);
        // Deselecting row 0 leaves only 79. Two presses of select-all end with every line selected
        // again, back to 257.
        click(first.findViewById(R.id.ib_shopcart_select));
        assertEquals("¥79.0", text(page, R.id.tv_shopcart_totalprice));
        click(page.findViewById(R.id.iv_shopcart_selectall));
        click(page.findViewById(R.id.iv_shopcart_selectall));
        assertEquals("¥257.0", text(page, R.id.tv_shopcart_totalprice));

        // Adding one to row 0 raises it to 3 times 89 plus 79, which is 346, and the server count
        // becomes 3.
        click(row(lines, 0).findViewById(R.id.rl_shopcart_add));
        settle();
        assertEquals("¥346.0", text(page, R.id.tv_shopcart_totalprice));
        ShopcartListResult.ShopcartModel[] cart = call((HttpMethods h, Subscriber<ShopcartListResult> s) -> h.getShopcart(s, user)).getData();
        assertEquals(2, cart.length);
        assertEquals(3, cart[0].getCount());
        // Minus on a line of 3 still leaves both lines on the server.
        click(row(lines, 0).findViewById(R.id.rl_shopcart_minus));
        settle();
        cart = call((HttpMethods h, Subscriber<ShopcartListResult> s) -> h.getShopcart(s, user)).getData();
        assertEquals(2, cart.length);
    }

    @Test
    public void cartLineTotalKeepsWholeCents() {
        ShopcartAdapter adapter = new ShopcartAdapter(RuntimeEnvironment.getApplication());
        java.util.ArrayList<ShopcartListResult.ShopcartModel> lines = new java.util.ArrayList<>();
        // A single line of count 1 at 1.1 must render as exactly 1.1, with no extra decimal
        // digits. The row uses the full-width yen sign, unlike the totals.
        lines.add(new com.google.gson.Gson().fromJson("{\"count\":1,\"goods\":{\"storePrice\":1.1}}", ShopcartListResult.ShopcartModel.class));
        adapter.setGoodsList(lines);
        View row = adapter.getView(0, null, new android.widget.FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("￥1.1", text(row, R.id.tv_shopcart_price));
    }

    @Test
    public void cartDeletesPaysAndGoesShopping() {
        long user = signedIn();
        View page = cartTab(user).getView();
        ListView lines = page.findViewById(R.id.lv_shopcart);
        // A long press on position 1, goods 8, followed by the positive button removes that line
        // both in the list and on the server.
        lines.getOnItemLongClickListener().onItemLongClick(lines, null, 1, 1);
        click(alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals(1, lines.getAdapter().getCount());
        assertEquals(1, call((HttpMethods h, Subscriber<ShopcartListResult> s) -> h.getShopcart(s, user)).getData().length);

        // Only goods 3 is left, so tapping it opens goods details for id 3, and pay builds an
        // order to edit.
        clickItem(lines, 0);
        assertEquals(3, nextStartedIntent().getIntExtra("goodsid", 0));
        click(page.findViewById(R.id.rl_shopcart_pay));
        settle();
        Intent edit = nextStartedIntent();
        assertEquals(EditOrderActivity.class.getName(), edit.getComponent().getClassName());

        // In edit mode, collect marks the remaining goods as a favourite and delete, once
        // confirmed, empties the server cart.
        click(page.findViewById(R.id.shopcart_edit));
        click(page.findViewById(R.id.rl_shopcart_collect));
        settle();
        assertEquals("true", call((HttpMethods h, Subscriber<RequestBodyResult> s) -> h.checkCollect(s, 3, user)).getData());
        click(page.findViewById(R.id.rl_shopcart_delete));
        click(alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals(0, call((HttpMethods h, Subscriber<ShopcartListResult> s) -> h.getShopcart(s, user)).getData().length);

        // A fresh home screen has an empty cart, and its go-shopping button must bring the
        // categories tab into view.
        HomeActivity again = launch(HomeActivity.class);
        click(again.findViewById(R.id.rb_home3));
        settle();
        click(fragment(again, ShopCartFragment.class).getView().findViewById(R.id.rl_shopcart_goshop));
        settle();
        assertTrue(fragment(again, ClassifyFragment.class).isVisible());
    }

    @Test
    public void loggedOutCartTabAsksForLogin() {
        HomeActivity home = launch(HomeActivity.class);
        // Without a user, selecting the cart tab starts the login screen.
        click(((RadioButton) home.findViewById(R.id.rb_home3)));
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void adSplashCountsDownSkipsAndOpensTheAd() {
        org.robolectric.android.controller.ActivityController<AdvertisementActivity> screen =
                org.robolectric.Robolectric.buildActivity(AdvertisementActivity.class).setup();
        AdvertisementActivity ad = screen.get();
        // Tapping the ad opens its detail. While paused, six idle seconds must start nothing on
        // top of the open ad.
        click(ad.findViewById(R.id.fl_advertise));
        assertEquals(AdDetailActivity.class.getName(), nextStarted());
        screen.pause();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("the open ad is not covered", null, nextStarted());
        screen.resume();
        // Skipping opens home and finishes the splash. Another six seconds must start nothing
        // more, so the countdown does not fire after the screen has ended.
        click(ad.findViewById(R.id.tv_passadver));
        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertTrue(ad.isFinishing());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("the ended countdown opens nothing", null, nextStarted());
    }
}
