/*
 * Robolectric UI tests for the account screens, run against the same server that the HTTP tests
 * use. Each one opens a screen the way the app does, types into fields, clicks, and then checks
 * the toasts shown, the next activity started, the values saved in App's preferences and static
 * fields, and the data saved on the server. Before each test, fresh() puts the app back to having
 * no signed-in user, and signedIn() supplies one when a test needs it. settle() runs before each
 * check so that pending responses and UI updates have finished. The server is read directly
 * through call and info, not through the UI, so each check covers what was really stored.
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
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.server;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.settle;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.signedIn;
import static com.project.mishiyy.mishiyymarket.ui.BrowseTest.fragment;
import static com.project.mishiyy.mishiyymarket.ui.BrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ShopTestSupport;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.AddressListResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.model.UserInfoResult;
import com.project.mishiyy.mishiyymarket.ui.activity.AccountManagerActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.ChangePasswordActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.CollectActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.CreateAddressActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.EditAddressActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.FindPasswordActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.HomeActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.LoginActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.MessageActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.RegisterActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SelectAddressActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SettingNameActivity;
import com.project.mishiyy.mishiyymarket.ui.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/** The account screens, from where the app opens them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void loggedOut() {
        ShopTestSupport.fresh();
    }

    /**
     * setText notifies any TextWatcher just as typing would, without needing key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the user from the server directly, so checks do not rely on what the screen displays.
     */
    private static UserInfoResult.UserInfoModel info(long user) {
        return call((HttpMethods h, Subscriber<UserInfoResult> s) -> h.getUserInfo(s, user)).getData()[0];
    }

    /**
     * Each call starts a new HomeActivity, switches to the fourth tab and settles so the fragment
     * has loaded its data before it is looked up.
     */
    private static MineFragment mineTab() {
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.rb_home4));
        settle();
        return fragment(home, MineFragment.class);
    }

    @Test
    public void mineTabOffersLoginWhenLoggedOut() {
        View page = mineTab().getView();
        // When logged out, the login block is visible and the logged-in block is gone; clicking
        // the login row opens LoginActivity.
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_mine_login).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_mine_logined).getVisibility());
        click(page.findViewById(R.id.rl_mine_login));
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsEntries() {
        long user = signedIn();
        // The name is changed on the server before the tab opens, so the tab must fetch it instead
        // of showing a cached value.
        call((HttpMethods h, Subscriber<RequestBodyResult> s) -> h.editUserName(s, user, "豆豆"));
        View page = mineTab().getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_mine_logined).getVisibility());
        assertEquals("豆豆", text(page, R.id.tv_mine_username));
        click(page.findViewById(R.id.ll_mine_collect));
        assertEquals(CollectActivity.class.getName(), nextStarted());
        click(page.findViewById(R.id.iv_mine_message));
        assertEquals(MessageActivity.class.getName(), nextStarted());
        click(page.findViewById(R.id.rl_mine_logined));
        assertEquals(AccountManagerActivity.class.getName(), nextStarted());
    }

    @Test
    public void loginStoresTheUserAndAWrongPasswordShowsTheMessage() throws Exception {
        String phone = ShopTestSupport.register("secret1");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_login_username, phone);
        type(login, R.id.et_login_password, "wrong11");
        click(login.findViewById(R.id.rl_login));
        settle();
        // The toast shows the server's error text unchanged, the same text HttpMethodsTest expects
        // from login.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_password, "secret1");
        click(login.findViewById(R.id.rl_login));
        settle();
        assertEquals(HomeActivity.class.getName(), nextStarted());
        // A successful login saves the phone and user id in preferences. Launching Home again must
        // copy those values into App.customerId and App.customerPhone.
        assertEquals(phone, App.instance.prefs.getString("CUSTOMERPHONE", ""));
        assertTrue(App.instance.prefs.getLong("CUSTOMERID", 0) > 0);

        launch(HomeActivity.class);
        assertEquals(App.instance.prefs.getLong("CUSTOMERID", 0), App.customerId);
        assertEquals(phone, App.customerPhone);
    }

    @Test
    public void aRefusedTokenLeavesTheUserLoggedOut() {
        // commit() writes the values at once, so the launch below reads them. The server refuses
        // the "expired" token, so the saved id 42 must not become the current user.
        App.instance.prefsEditor.putString("token", "expired").putLong("CUSTOMERID", 42).putString("CUSTOMERPHONE", "13900000042").commit();
        launch(HomeActivity.class);
        assertEquals(0, App.customerId);
    }

    @Test
    public void signUpWithTheSmsCode() {
        RegisterActivity register = launch(RegisterActivity.class);
        // The password field must mask its text.
        assertTrue(((EditText) register.findViewById(R.id.et_register_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        String phone = ShopTestSupport.newPhone();
        type(register, R.id.et_register_username, phone);
        click(register.findViewById(R.id.rl_register_getcode));
        settle();
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_password, "secret1");
        // Replacing the first character of the real code gives a wrong code of the same length.
        // Registration must then show its failure toast, and a later retry with the real code
        // succeeds.
        type(register, R.id.et_register_code, "x" + server().lastCode(phone).substring(1));
        click(register.findViewById(R.id.rl_register_next));
        settle();
        assertEquals("注册失败", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_code, server().lastCode(phone));
        click(register.findViewById(R.id.rl_register_next));
        settle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // Logging in through the helper proves the account exists with the typed password.
        assertTrue(ShopTestSupport.login(phone, "secret1") > 0);
    }

    @Test
    public void forgottenPasswordIsResetWithACode() throws Exception {
        String phone = ShopTestSupport.register("secret1");
        FindPasswordActivity find = launch(FindPasswordActivity.class);
        type(find, R.id.et_findpassword_username, phone);
        click(find.findViewById(R.id.rl_findpassword_getcode));
        settle();
        type(find, R.id.et_findpassword_password, "newpass1");
        type(find, R.id.et_findpassword_code, server().lastCode(phone));
        click(find.findViewById(R.id.rl_findpassword_next));
        settle();
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ShopTestSupport.login(phone, "newpass1") > 0);
    }

    @Test
    public void changePasswordWithACodeAndAWrongCodeKeepsTheScreen() {
        signedIn();
        ChangePasswordActivity change = launch(ChangePasswordActivity.class);
        click(change.findViewById(R.id.rl_changepassword_getcode));
        settle();
        type(change, R.id.et_changepassword_password, "other22");
        // The wrong code keeps the screen open; only the real code both shows the success toast
        // and finishes the activity.
        type(change, R.id.et_changepassword_code, "x" + server().lastCode(App.customerPhone).substring(1));
        click(change.findViewById(R.id.rl_changepassword_next));
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_changepassword_code, server().lastCode(App.customerPhone));
        click(change.findViewById(R.id.rl_changepassword_next));
        settle();
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertTrue(ShopTestSupport.login(App.customerPhone, "other22") > 0);
    }

    @Test
    public void accountScreenShowsTheUserAndSetsNicknameAndAvatar() {
        long user = signedIn();
        // The screen is built through a controller, not launch, so the test can pause and resume
        // this same instance later.
        org.robolectric.android.controller.ActivityController<AccountManagerActivity> screen =
                org.robolectric.Robolectric.buildActivity(AccountManagerActivity.class).setup();
        settle();
        AccountManagerActivity account = screen.get();
        assertEquals(App.customerPhone, text(account.getWindow().getDecorView(), R.id.tv_account_phone));
        // A fresh user has no addresses, so the count label reads "0个地址".
        assertEquals("0个地址", text(account.getWindow().getDecorView(), R.id.tv_account_addresscount));

        SettingNameActivity name = launch(SettingNameActivity.class);
        type(name, R.id.et_settingname_username, "小米粒");
        // The nickname screen saves for the signed-in user, and the check reads the name back from
        // the server.
        click(name.findViewById(R.id.tv_setname_success));
        settle();
        assertEquals("小米粒", info(user).getUsername());

        pickAndCropAHead(account);
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(info(user).getImg());
        // the new avatar shows on the account screen and on the Mine tab, also after a resume
        screen.pause().resume();
        settle();
        ShopTestSupport.pictureArrives(account.findViewById(R.id.iv_account_head), R.mipmap.headphoto_default_big);
        ShopTestSupport.pictureArrives(mineTab().getView().findViewById(R.id.iv_mine_head), R.mipmap.headphoto_default_big);
    }

    /**
     * Tapping the head row opens a popup, and its pick-photo button starts a GET_CONTENT intent.
     * The test answers with a content URI, which makes the screen start a crop intent. The crop is
     * answered with a 10x10 bitmap in the "data" extra, and settle lets the upload that follows
     * finish.
     */
    private static void pickAndCropAHead(AccountManagerActivity account) {
        click(account.findViewById(R.id.rl_account_head));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pickPhotoBtn));
        Intent pick = nextStartedIntent();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/1")));
        Intent crop = nextStartedIntent();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Intent cropped = new Intent();
        cropped.putExtra("data", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, cropped);
        settle();
    }

    @Test
    public void aRefusedHeadIsNotReportedUploaded() {
        // No user is signed in here, so the upload must not produce the success toast.
        pickAndCropAHead(launch(AccountManagerActivity.class));
        assertFalse(ShadowToast.showedToast("头像上传成功"));
    }

    private static RequestBody json(Object o) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(o));
    }

    @Test
    public void addressesListPickDefaultEditDeleteAndCreate() {
        long user = signedIn();
        // Both addresses are saved with an empty id and no default flag, so neither starts as the
        // default.
        for (String name : new String[]{"张三", "李四"}) {
            AddressListResult.AddressModel a = new AddressListResult.AddressModel();
            a.setId("");
            a.setUserId(user);
            a.setTruename(name);
            a.setTelephone("13900000000");
            a.setAreaTitle("上海徐汇区");
            a.setAreaInfo("漕溪北路1号");
            call((HttpMethods h, Subscriber<RequestBodyResult> s) -> h.saveAddress(s, json(a)));
        }
        SelectAddressActivity select = launch(SelectAddressActivity.class);
        ListView list = select.findViewById(R.id.lv_selectaddress);
        // Footer views are subtracted so only address rows are counted.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());

        View second = row(list, 1);
        // Tapping the default icon on row 1 must make the second address the default and clear the
        // flag on the first.
        click(second.findViewById(R.id.iv_addressitem_default));
        settle();
        AddressListResult.AddressModel[] saved = call((HttpMethods h, Subscriber<AddressListResult> s) -> h.getAddressList(s, user)).getData();
        assertTrue(saved[1].isEnabled() && !saved[0].isEnabled());

        click(row(list, 0).findViewById(R.id.tv_addressitem_edit));
        Intent editIntent = nextStartedIntent();
        assertEquals(EditAddressActivity.class.getName(), editIntent.getComponent().getClassName());
        // The edit screen is launched with the captured intent, so it receives the address that
        // row 0 put into it.
        EditAddressActivity edit = launch(EditAddressActivity.class, editIntent);
        type(edit, R.id.et_createaddress_name, "张三丰");
        click(edit.findViewById(R.id.rl_createaddress_success));
        settle();
        saved = call((HttpMethods h, Subscriber<AddressListResult> s) -> h.getAddressList(s, user)).getData();
        // Editing keeps two addresses and renames the first, so the save updated the row instead
        // of adding one.
        assertEquals(2, saved.length);
        assertEquals("张三丰", saved[0].getTruename());

        click(row(list, 0).findViewById(R.id.tv_addressitem_delete));
        // Deleting asks for confirmation first; only the positive button removes the address.
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals(1, call((HttpMethods h, Subscriber<AddressListResult> s) -> h.getAddressList(s, user)).getData().length);

        // After the delete the list must have reloaded: row 0 is now the remaining address.
        // Choosing it returns result code 1 with that address as the "address" extra.
        clickItem(list, 0);
        assertEquals(1, shadowOf(select).getResultCode());
        assertEquals("the row shown, not the deleted one", saved[1].getId(), ((AddressListResult.AddressModel) shadowOf(select).getResultIntent().getSerializableExtra("address")).getId());
    }

    @Test
    public void createAnAddressWithTheAreaPicker() {
        long user = signedIn();
        CreateAddressActivity create = launch(CreateAddressActivity.class);
        // Submit is not clickable until the fields are filled in.
        assertFalse("submit waits for the fields", create.findViewById(R.id.rl_createaddress_success).isClickable());
        type(create, R.id.et_createaddress_name, "王五");
        type(create, R.id.et_createaddress_phone, "13900000005");
        type(create, R.id.et_createaddress_detail, "南京东路200号");
        click(create.findViewById(R.id.ll_createaddress_area));
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // bt_citys in the area popup accepts the area the picker currently shows, which the create
        // screen needs before it can submit.
        click(picker.findViewById(R.id.bt_citys));
        settle();
        // Tapping the default icon before submitting must save the new address as the default.
        click(create.findViewById(R.id.iv_createaddress_default));
        click(create.findViewById(R.id.rl_createaddress_success));
        settle();
        AddressListResult.AddressModel[] saved = call((HttpMethods h, Subscriber<AddressListResult> s) -> h.getAddressList(s, user)).getData();
        assertEquals(1, saved.length);
        assertEquals("王五", saved[0].getTruename());
        assertTrue(saved[0].isEnabled());
    }

    @Test
    public void favouritesListOpenAndRemove() {
        long user = signedIn();
        call((HttpMethods h, Subscriber<RequestBodyResult> s) -> h.addFavorite(s, "1,2,3,4,5,6,7,8,9,10,11,12", user, 0L));
        CollectActivity collect = launch(CollectActivity.class);
        ListView list = collect.findViewById(R.id.lv_collect);
        // Twelve favourites load ten rows on the first page; the pull gesture loads the remaining
        // two.
        assertEquals(10, list.getAdapter().getCount());
        BrowseTest.pull(collect.findViewById(R.id.ptrl_collect), 400, 10);
        settle();
        assertEquals(12, list.getAdapter().getCount());
        clickItem(list, 1);
        // The goods id comes from the intent the row click starts, so the removal check uses the
        // id of the row that was really shown.
        int second = nextStartedIntent().getIntExtra("goodsid", 0);
        // The long-press listener is called directly, which opens the confirmation dialog for row
        // 1.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 1, 1);
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals("false", call((HttpMethods h, Subscriber<RequestBodyResult> s) -> h.checkCollect(s, second, user)).getData());
        // Eleven favourites remain, but the list reloads from page 1, so it shows ten rows.
        assertEquals("reloaded from page 1", 10, list.getAdapter().getCount());
    }

    @Test
    public void messagesListAndOpenByKind() {
        signedIn();
        MessageActivity messages = launch(MessageActivity.class);
        ListView list = messages.findViewById(R.id.lv_message);
        // A new account has one message, and opening it starts BenefitActivity, the screen for its
        // kind.
        assertEquals(1, list.getAdapter().getCount());
        clickItem(list, 0);
        assertEquals(com.project.mishiyy.mishiyymarket.ui.activity.BenefitActivity.class.getName(), nextStarted());
    }
}
