/*
 * Lets a merchant edit the store's settings and save them to the server. It fills the form from
 * the store info cached by SpManager, then lets the user pick a logo, an address and delivery
 * hours. The logo goes through a chain of activity results: the image selector, then the system
 * crop writing into imageFilePath, then decode, save to DCIM/photoes and upload, and the URL the
 * server returns becomes the logo. Location permission is asked for at start, and when granted the
 * save copies the located coordinates into the bean. A successful save caches the bean again,
 * returns RESULT_OK and closes the screen.
 */
package com.calrelin.merchants.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.StoreBean;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.GlideRequestOptions;
import com.calrelin.merchants.util.GlideUtils;
import com.calrelin.merchants.util.LocationBaiduUtils;
import com.calrelin.merchants.util.SizeUtils;
import com.calrelin.merchants.util.SpManager;
import com.calrelin.merchants.widget.TextAndTextViewLeft;
import com.calrelin.merchants.widget.pickerview.builder.OptionsPickerBuilder;
import com.calrelin.merchants.widget.pickerview.listener.CustomListener;
import com.calrelin.merchants.widget.pickerview.listener.OnOptionsSelectListener;
import com.calrelin.merchants.widget.pickerview.view.OptionsPickerView;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelector;

public class StoreSetActivity extends BaseActivity {
    /**
     * Request codes for onActivityResult; the crop step uses the literal 3, so a new code must
     * avoid 3 as well as 100 and 101.
     */
    private static final int ADDRESS_CHOOSE = 100;
    private static final int REQUEST_IMAGE = 101;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.te_store_name)
    TextAndTextViewLeft teStoreName;
    @BindView(R.id.te_store_phone)
    TextAndTextViewLeft teStorePhone;
    @BindView(R.id.tt_store_address)
    TextAndTextViewLeft ttStoreAddress;
    @BindView(R.id.tt_shipping_service)
    TextAndTextViewLeft ttShippingService;
    @BindView(R.id.tt_shipping_time)
    TextAndTextViewLeft ttShippingTime;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.btn_save)
    TextView btnSave;

    /**
     * Built anew on each showDeliveryTime call; the select callback and the custom buttons reach
     * the picker through this field to commit or dismiss it.
     */
    private OptionsPickerView pvDeliveryOptions; // 配送时间
    private RecyclerView timeRecyclerView;
    /**
     * Working copy loaded from SpManager in initUI; the delivery picker, the logo upload and
     * storeEdit all write into it before it is sent and cached again.
     */
    private StoreBean mStoreBean; // 商家信息
    /**
     * Set by the permission result in getLocation and false until the user answers; storeEdit
     * copies coordinates only when it is true.
     */
    private boolean isLocation = false; // 定位是否有权限

    /**
     * Picker columns filled by setDeliveryTime with hours "0".."23" and minutes "0".."59"; since
     * each entry equals its index, the indexes the picker reports are the hour and minute values
     * themselves.
     */
    private ArrayList<String> startHours = new ArrayList<>();
    private ArrayList<String> startMinutes = new ArrayList<>();
    private ArrayList<String> endHours = new ArrayList<>();
    private ArrayList<String> endMinutes = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_store_set;
    }

    @Override
    protected void initView() {
        setTitle("店铺设置");

        initUI();
        // Asks for location permission straight away so a position can be ready by the time the
        // user saves.
        getLocation();
    }

    @Override
    protected void initDatas() {
        llAvatar.setOnClickListener(new View.OnClickListener() { // 选择图片
            @Override
            public void onClick(View v) {
                // Single-pick selector with camera; its result arrives under REQUEST_IMAGE and
                // starts the crop chain.
                MultiImageSelector.create()
                        .showCamera(true)
                        .single()
                        .start(mActivity, REQUEST_IMAGE);
            }
        });

        ttStoreAddress.setOnClickListener(view -> { // 店铺位置
            Intent addressIntent = new Intent(mActivity, AddressActivity.class);
            startActivityForResult(addressIntent, ADDRESS_CHOOSE);
        });

        // Appends the column values; it runs once here because every call adds another full set to
        // the lists.
        setDeliveryTime();

        ttShippingTime.setOnClickListener(v -> { // 配送时间
            showDeliveryTime();
        });

        btnSave.setOnClickListener(view -> { // 保存
            storeEdit();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results that carry an intent are handled, so a cancelled pick, address choice or
        // crop leaves the form as it was.
        if (resultCode == RESULT_OK) {
            if (null == data) {
                return;
            }
            switch (requestCode) {
                case REQUEST_IMAGE: // 接收选择图片
                    // In single mode one path comes back; the first entry is wrapped as a file URI
                    // and handed to the crop activity.
                    List<String> selectList = data.getStringArrayListExtra("select_result");

                    Uri uri_img = Uri.fromFile(new File(selectList.get(0)));

                    photoClip(mActivity, uri_img); // 调用剪切方法

                    break;

                case ADDRESS_CHOOSE: // 接收选择地图地址
                    // Only the displayed address changes here; the bean takes it when storeEdit
                    // reads the field back.
                    String address = data.getStringExtra("address");
                    ttStoreAddress.setTextRight(address);
                    break;

                // Crop result: the image is read from imageFilePath, set in photoClip, because the
                // crop was asked not to return its data in the intent.
                case 3: // 裁剪
                    Bitmap bitmap = null;

                    // try-with-resources closes the stream; a failed open or decode leaves bitmap
                    // null, and then nothing is saved.
                    try (InputStream in = getContentResolver().openInputStream(imageFilePath)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        // The decoded bitmap is re-saved under a millisecond timestamp name. If
                        // saveMyBitmap returns null, nothing is uploaded.
                        String saved = saveMyBitmap(System.currentTimeMillis() + "", bitmap);
                        if (saved != null) postImage(new File(saved));
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initUI() {
        // Every field is read straight from the cached bean; the two delivery times are shown
        // joined by a dash.
        mStoreBean = SpManager.getStoreInfo();

        GlideUtils.showCircleImage(mActivity, ivStore, mStoreBean.getStore_logo()); // logo

        teStoreName.setTextRight(mStoreBean.getStore_name()); // 店铺名称

        teStorePhone.setTextRight(mStoreBean.getStore_mobile()); // 店铺电话

        ttStoreAddress.setTextRight(mStoreBean.getStore_address()); // 店铺地址

        ttShippingService.setTextRight(mStoreBean.getDelivery_way());

        ttShippingTime.setTextRight(mStoreBean.getStart_delivery_time() + "-" + mStoreBean.getEnd_delivery_time()); // 配送时间

        // A store still waiting to go online, value "0", gets the pending label whatever its
        // status; otherwise status "0", "1" and "2" choose the open, paused and resting labels,
        // and any other value leaves the right title untouched.
        if (mStoreBean.getStore_waiting_online().equals("0")) {
            setTitleRight("待上线");
        } else {
            switch (mStoreBean.getStore_status()) {
                case "0":
                    setTitleRight("营业中");
                    break;

                case "1":
                    setTitleRight("暂停营业");
                    break;

                case "2":
                    setTitleRight("休息中");
                    break;
            }
        }
    }

    /**
     * Bottom-anchored, full-width dialog for the delivery service; the tick shown first depends on
     * whether the current delivery way contains the high-quality label, the row clicks move the
     * tick and write the bean's delivery way into the field, and both buttons only dismiss.
     */
    private void showShippingStore() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        // An empty ColorDrawable is transparent, so only the custom layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The content is replaced after show(), so the custom layout takes the place of the
        // content the AlertDialog sets up when it is shown.
        window.setContentView(R.layout.dialog_store_shipping);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        TextView btnCancel = window.findViewById(R.id.btn_cancel); // 取消
        TextView btnSure = window.findViewById(R.id.btn_sure); // 确认
        LinearLayout llShippingOne = window.findViewById(R.id.ll_shipping_one); // 配送服务
        LinearLayout llShippingTwo = window.findViewById(R.id.ll_shipping_two);
        TextView tickOne = window.findViewById(R.id.tick_one);
        TextView tickTwo = window.findViewById(R.id.tick_two);

        if (!TextUtils.isEmpty(mStoreBean.getDelivery_way())) {
            if (mStoreBean.getDelivery_way().contains("高品质")) {
                tickOne.setVisibility(View.VISIBLE);
            } else {
                tickTwo.setVisibility(View.VISIBLE);
            }
        }

        llShippingOne.setOnClickListener(v -> { // 高品质配送
            tickOne.setVisibility(View.VISIBLE);
            tickTwo.setVisibility(View.GONE);
            ttShippingService.setTextRight(mStoreBean.getDelivery_way());
        });

        llShippingTwo.setOnClickListener(v -> {
            tickTwo.setVisibility(View.VISIBLE);
            tickOne.setVisibility(View.GONE);
            ttShippingService.setTextRight(mStoreBean.getDelivery_way());
        });

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        btnSure.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * 配送时间
     */
    private void showDeliveryTime() {
        //条件选择器初始化，自定义布局
        pvDeliveryOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Indexes equal values, so each time becomes hour*100+minute: 9:30 to 18:00 gives 930
            // < 1800 and is accepted, while a start equal to or after the end is refused with a
            // toast and the picker stays open.
            @Override
            public void onOptionsSelect(int sh, int sm, int eh, int em, View view) {

                // 开始时间需早于结束时间
                if (sh * 100 + sm < eh * 100 + em) {

                    // Minutes are padded to two digits and hours are not: hour 9 with minute 5
                    // becomes "9:05".
                    String startMinute = String.valueOf(sm);
                    String endMinute = String.valueOf(em);
                    if (startMinute.length() == 1) {
                        startMinute = "0" + startMinute;
                    }
                    if (endMinute.length() == 1) {
                        endMinute = "0" + endMinute;
                    }

                    ttShippingTime.setTextRight(sh + ":" + startMinute + "-" + eh + ":" + endMinute);

                    // The bean changes only on a valid range, so cancelling the picker keeps the
                    // earlier times.
                    mStoreBean.setStart_delivery_time(sh + ":" + startMinute); // 赋值store对象
                    mStoreBean.setEnd_delivery_time(eh + ":" + endMinute); // 赋值store对象

                    pvDeliveryOptions.dismiss();
                } else {
                    toast("开始时间需早于结束时间");
                }
            }
        })//默认选中 9:00-18:00
                .setSelectOptions(9, 0, 18, 0)
                //自定义布局
                .setLayoutRes(R.layout.pickerview_delivery_time_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        final TextView btnSure = v.findViewById(R.id.btn_sure);
                        TextView btnCancel = v.findViewById(R.id.btn_cancel);

                        timeRecyclerView = v.findViewById(R.id.time_recycler_view);

                        // returnData passes the current wheel positions to onOptionsSelect above,
                        // which decides whether to dismiss.
                        btnSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //点击确定按钮
                                pvDeliveryOptions.returnData();
                            }
                        });

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //点击取消按钮
                                pvDeliveryOptions.dismiss();
                            }
                        });

                    }
                })
                .setBgColor(R.color.pickerview_bg_topbar)
                .isDialog(true)
                .build();

        // The four lists map in order to start hour, start minute, end hour and end minute,
        // matching the callback's arguments.
        pvDeliveryOptions.setNPicker(startHours, startMinutes, endHours, endMinutes);
        Dialog mDialog = pvDeliveryOptions.getDialog();
        if (mDialog != null) {
            // The dialog container is stretched to the phone width with no side margins and pinned
            // to the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.width = SizeUtils.getPhoneWidth(mActivity);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvDeliveryOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_scale_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvDeliveryOptions.show();
    }

    /**
     * Each call appends, so it must run once per screen; a second run would duplicate every entry
     * and indexes past 23 or 59 would no longer equal the values they show.
     */
    private void setDeliveryTime() {

        for (int i = 0; i < 24; i++) { // 小时
            startHours.add(String.valueOf(i));
            endHours.add(String.valueOf(i));
        }

        for (int i = 0; i < 60; i++) { // 分钟
            startMinutes.add(String.valueOf(i));
            endMinutes.add(String.valueOf(i));
        }
    }

    /**
     * 上传店铺头像图片
     *
     * @param file
     */
    private void postImage(File file) {

        dialogShow();

        // RxLife ties the request to the activity and delivers on the main thread; the reply
        // string is taken as the logo URL, stored in the bean to be sent on save, and shown as a
        // circle in ivStore.
        HttpService.postImageUrl(file)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<String>(mActivity) {

                    @Override
                    public void onNext(String response) {
                        super.onNext(response);

                        mStoreBean.setStore_logo(response);

                        Glide.with(mActivity).load(response).apply(GlideRequestOptions.getRequestCircleOptions()).into(ivStore);
                    }
                });
    }

    /**
     * 修改店铺信息
     */
    private void storeEdit() {
        // Coordinates come from the last location SpManager holds; without permission the bean
        // keeps the values it already had.
        if (isLocation) {
            mStoreBean.setStore_lat(String.valueOf(SpManager.getInstance().getLocationEvent().lat));
            mStoreBean.setStore_lng(String.valueOf(SpManager.getInstance().getLocationEvent().lng));
        }

        // Checks run in order name, phone, address, then phone length, and the first failure shows
        // a toast and stops the save; each passing value is written into the bean as it is
        // checked, so earlier edits stay in mStoreBean even when a later check fails.
        if (!TextUtils.isEmpty(teStoreName.getTextRight())) {
            mStoreBean.setStore_name(teStoreName.getTextRight());
        } else {
            toast("请输入店铺名称");
            return;
        }

        if (!TextUtils.isEmpty(teStorePhone.getTextRight())) {
            mStoreBean.setStore_mobile(teStorePhone.getTextRight());
        } else {
            toast("请输入联系电话");
            return;
        }

        if (!TextUtils.isEmpty(ttStoreAddress.getTextRight())) {
            mStoreBean.setStore_address(ttStoreAddress.getTextRight());
        } else {
            toast("请选择店铺地址");
            return;
        }

        // A length under 8 fails: "1234567" is refused and "12345678" passes.
        if (teStorePhone.getTextRight().length() < 8) {
            toast("电话号码大于8位");
            return;
        }

        dialogShow();

        HttpService.storeEdit(mStoreBean)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {

                    @Override
                    public void onNext(BaseBean response) {
                        super.onNext(response);

                        // The cache is updated only after the server accepts, and RESULT_OK
                        // reports the save to the caller before the screen closes.
                        SpManager.setStoreInfo(mStoreBean);

                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 获取当前所在的位置信息
     */
    @SuppressLint("CheckResult")
    public void getLocation() {
        RxPermissions rxPermissions = new RxPermissions(mActivity);

        // The answer arrives asynchronously; the location helper is created and started only when
        // permission is granted.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            isLocation = granted;

            if (granted) {
                LocationBaiduUtils.getInstance().onCreate();
                LocationBaiduUtils.getInstance().onStart();
            } else {
                toast("请打开定位权限");
            }
        });
    }

    /**
     * Static so the crop output URI set in photoClip can still be read when the crop result
     * reaches onActivityResult.
     */
    public static Uri imageFilePath; //裁剪图片保存路径

    //选择图片裁剪，方法
    public void photoClip(Activity mActivity, Uri mUri) {
        // Each crop gets a new MediaStore entry, and the crop activity writes into it through the
        // output extra.
        imageFilePath = createImagePathUri(mActivity);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("output", imageFilePath);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The crop is square at 1:1 and scaled to 1080 by 1080 JPEG; return-data false keeps the
        // bitmap out of the result intent, which is why case 3 reads the URI.
        intent.putExtra("outputX", 1080);
        intent.putExtra("outputY", 1080);
        intent.putExtra("return-data", false);
        // Started with code 3, which onActivityResult treats as the crop result.
        mActivity.startActivityForResult(intent, 3);
    }


    //生成裁剪图片的路径
    private Uri createImagePathUri(Activity mActivity) {
        Uri imageFilePath = null;
        String status = Environment.getExternalStorageState();
        // The display name is the current time formatted as yyyyMMdd_HHmmss, and DATE_TAKEN holds
        // the same instant in milliseconds.
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        // ContentValues是我们希望这条记录被创建时包含的数据信息
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The entry goes to external image storage when it is mounted, otherwise to internal
        // storage.
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            imageFilePath = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);// 获取外部SD卡存储图片路径
        } else {
            imageFilePath = mActivity.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);// 获取内部存储图片路径
        }
        Log.i("", "生成的照片输出路径：" + imageFilePath.toString());
        return imageFilePath;
    }


    /**
     * 保存Bitmap到DCIM/photoes
     *
     * @param picName
     * @param bm
     * @return
     */
    public String saveMyBitmap(String picName, Bitmap bm) {
        // The folder is photoes under the public DCIM directory; mkdir creates only that last
        // level, and if that fails null is returned and nothing is uploaded.
        File mFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photoes");
        if (!mFolder.exists()) {
            if (!mFolder.mkdir()) {
                Log.d("linc", "fail to create directory");
                return null;
            }
        }
        // The file name is picName plus .jpg, and the crop path passes a millisecond timestamp as
        // picName.
        File f = new File(mFolder.getPath() + File.separator + picName + ".jpg");

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A file that cannot be opened or a null bitmap also gives null.
        if (fOut == null || bm == null) {
            return null;
        }

        // JPEG at quality 100; flush and close errors are only printed, so the result depends on
        // whether the file exists afterwards.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (f.exists()) {
            return mFolder.getPath() + File.separator + picName + ".jpg";
        }
        return null;
    }
}
