/*
 * Lets the user view account details and replace the head image. initListeners runs again on every
 * onResume: it shows the phone number and the head image saved on the device, then asks the server
 * for the user info that fills in the name, address count and remote image. A tap on the head row
 * opens PhotoPickerPopup. The camera or gallery result goes through onActivityResult to cropImage,
 * and the crop result goes to saveCroppedImage. That method writes Market/icon_head.jpg on
 * external storage and calls uploadHeadImage, which sends that same file.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.BitmapUtils;
import com.project.mishiyy.mishiyymarket.goodsspec.PhotoPickerPopup;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.model.UserInfoResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountManagerActivity extends BaseActivity{

    /**
     * The camera writes its full-size photo to this file at the root of external storage, and the
     * crop step reads it back from there.
     */
    private static final String TEMP_IMAGE_NAME = "temp_head_image.png";
    private static final int REQUEST_PICK = 0;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CROP = 2;
    private static int IMAGE_WIDTH = 600;
    private static int IMAGE_HEIGHT = 600;
    /**
     * A new popup is built on each head-row tap, and popupClickListener reads this field to
     * dismiss the current one.
     */
    private PhotoPickerPopup photoPopup;

    @BindView(R.id.rl_back_accountmanager) RelativeLayout rl_back_accountmanager;
    @BindView(R.id.rl_account_head) RelativeLayout rl_account_head;
    @BindView(R.id.rl_account_name) RelativeLayout rl_account_name;
    @BindView(R.id.rl_account_password) RelativeLayout rl_account_password;
    @BindView(R.id.rl_account_address) RelativeLayout rl_account_address;
    @BindView(R.id.iv_account_head) ImageView iv_account_head;
    @BindView(R.id.tv_accountmanager_name) TextView tv_accountmanager_name;
    @BindView(R.id.tv_account_phone) TextView tv_account_phone;
    @BindView(R.id.tv_account_addresscount) TextView tv_account_addresscount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this,"SettingAccount");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountmanager;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        tv_account_phone.setText(App.customerPhone);
        // saveCroppedImage writes and uploadHeadImage reads this same path. A saved crop therefore
        // shows on the next pass here, even before the server replies.
        File file = new File(Environment.getExternalStorageDirectory()+"/Market","icon_head.jpg");
        if(file.exists()) {
            try {
                BitmapDrawable drawable = BitmapUtils.loadBitmapDrawable(file);
                iv_account_head.setImageDrawable(drawable);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            iv_account_head.setImageResource(R.mipmap.headphoto_default_small);
        }

        // Because onResume calls this method, each return to this screen issues a new user info
        // request, answered in userInfoCallback.
        HttpMethods.getInstance().getUserInfo(new ApiSubscriber(userInfoCallback,this),App.customerId);

    }

    /**
     * Only the first element of the data array is read, so the reply must hold at least one user
     * record.
     */
    private DataCallback userInfoCallback = new DataCallback<UserInfoResult>() {
        @Override
        public void onResult(UserInfoResult result) {
            UserInfoResult.UserInfoModel[] userInfoModel = result.getData();
            // A null username shows a prompt to set a nickname instead of a blank name.
            if(userInfoModel[0].getUsername() == null){
                tv_accountmanager_name.setText("请设置昵称");
            }else {
                tv_accountmanager_name.setText(userInfoModel[0].getUsername());
            }
            int addressCount = userInfoModel[0].getAddNum();
            // An address count of 3, for example, shows as "3个地址".
            tv_account_addresscount.setText(addressCount+"个地址");
            try{
                // load the remote head image, bypassing the disk cache
                Glide.with(AccountManagerActivity.this)
                        .load(ApiUrls.IMAGE_URL + userInfoModel[0].getImg())
                        .placeholder(R.mipmap.headphoto_default_big)
                        .dontAnimate()
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv_account_head);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    @OnClick(R.id.rl_back_accountmanager)
    void iv_back_accountmanagerClick() {
        onBackPressed();
        rl_back_accountmanager.setAlpha(0.5f);
        // Back navigation runs first. The row then stays at half alpha until the handler restores
        // it 1000 ms later.
        handler.sendEmptyMessageDelayed(0,1000);
    }

    @OnClick(R.id.rl_account_head)
    void rl_account_headClick() {
        // The popup appears at the bottom centre of the ll_accountmanager layout, and its buttons
        // report to popupClickListener.
        photoPopup = new PhotoPickerPopup(this, popupClickListener);
        photoPopup.showAtLocation((View) findViewById(R.id.ll_accountmanager),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.rl_account_name)
    void rl_account_nameClick() {
        startActivity(new Intent(App.instance,SettingNameActivity.class));
    }

    @OnClick(R.id.rl_account_password)
    void rl_account_passwordClick() {
        startActivity(new Intent(App.instance,ChangePasswordActivity.class));
    }

    @OnClick(R.id.rl_account_address)
    void rl_account_addressClick() {
        startActivity(new Intent(App.instance,SelectAddressActivity.class));
    }

    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The popup closes before any action. A click on any view other than the two photo
            // buttons does nothing more.
            photoPopup.dismiss();
            switch (view.getId()) {
                case R.id.takePhotoBtn:
                    takePhoto();
                    break;

                case R.id.pickPhotoBtn:
                    pickPhoto();
                    break;

                default:
                    break;
            }
        }
    };

    private void pickPhoto() {
        // ACTION_GET_CONTENT with the openable category returns an image URI in the result Intent,
        // which the REQUEST_PICK branch reads with getData.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    private void takePhoto() {
        // The camera writes into a file on external storage. Without mounted storage, only a toast
        // is shown and no camera starts.
        if(isSdCardMounted()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera stores the photo at this URI. onActivityResult
            // therefore rebuilds the same URI with getTempImageUri instead of reading the result
            // Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempImageUri());
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,0);
            startActivityForResult(intent, REQUEST_CAMERA);
        }else {
            Toast.makeText(App.instance,"请插入sd卡",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerunning initListeners refreshes the name, address count and head image after a return
        // from SettingNameActivity, SelectAddressActivity or the crop flow.
        initListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, camera or crop shows a toast. Result codes other than cancelled and
        // OK are ignored.
        if(resultCode == RESULT_CANCELED){
            Toast.makeText(getApplication(),"取消",Toast.LENGTH_LONG).show();
        }
        else if(resultCode == RESULT_OK) {

            Uri uri = null;

            // Pick and camera results both feed cropImage, and only the crop result leads to
            // saving and upload.
            switch (requestCode) {

                case REQUEST_PICK :
                    uri = data.getData();
                    cropImage(uri);
                    break;

                case REQUEST_CAMERA :
                    if(isSdCardMounted()) {
                        uri = getTempImageUri();
                        cropImage(uri);
                    }else {
                        Toast.makeText(App.instance, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                    }
                    break;

                case REQUEST_CROP :
                    // A null result Intent from the crop skips saving and upload entirely.
                    if(data != null)
                        saveCroppedImage(data);
                    break;

                default :
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    public static boolean isSdCardMounted()
    {
        // This is true only for the MEDIA_MOUNTED state, so read-only storage counts as not
        // mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    public void cropImage(Uri data){
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // With "return-data" true, the cropped bitmap comes back in the result extras under
        // "data", which is where saveCroppedImage reads it.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Shows the cropped bitmap, writes it to Market/icon_head.jpg, then uploads that file. With no
     * extras nothing is written, and the upload still sends whatever file is already at that path.
     */
    private void saveCroppedImage(Intent data) {
        Bundle extras = data.getExtras();
        Bitmap photo;
        if (extras != null) {
            photo = extras.getParcelable("data");
            BitmapDrawable drawable = new BitmapDrawable(photo);
            iv_account_head.setImageDrawable(drawable);
            // FileOutputStream fails with FileNotFoundException when the Market directory is
            // absent, so the directory is created first. mkdir creates only this one level.
            new File(Environment.getExternalStorageDirectory()+"/Market").mkdir();
            File file = new File(Environment.getExternalStorageDirectory()+"/Market","icon_head.jpg");
            FileOutputStream outStream;
            try {
                outStream = new FileOutputStream(file);
                // The bytes are PNG despite the .jpg name. PNG is lossless, so the quality value
                // 90 has no effect.
                photo.compress(Bitmap.CompressFormat.PNG, 90, outStream);
                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        uploadHeadImage();
    }

    private Uri getTempImageUri() {
        // Builds a file URI for TEMP_IMAGE_NAME at the root of external storage. takePhoto and the
        // REQUEST_CAMERA branch both get the same URI from here.
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), TEMP_IMAGE_NAME));
    }

    public void uploadHeadImage(){
        File file = new File(Environment.getExternalStorageDirectory()+"/Market","icon_head.jpg");
        // The file goes up as a multipart part named "file", with the name icon_head.jpg and the
        // type image/png, which matches the PNG bytes written by saveCroppedImage.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // uploadCallback tells the user once the server has accepted the picture.
        HttpMethods.getInstance().uploadImage(new ApiSubscriber(uploadCallback,this),String.valueOf(App.customerId),part);
    }

    /**
     * Every message restores the back row to full opacity after the dimming in
     * iv_back_accountmanagerClick.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            rl_back_accountmanager.setAlpha(1.0f);
        }
    };

    private DataCallback uploadCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            // Only state 1 brings the success toast, and any other state passes silently.
            if(result.getState() == 1){
                Toast.makeText(App.instance,"头像上传成功",Toast.LENGTH_SHORT).show();
            }
        }
    };
}
