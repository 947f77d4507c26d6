/*
 * Screen for publishing a post with pictures, a title and content. Pictures chosen through
 * PhotoPicker appear in a four-column grid whose first cell is an add-picture image. Publishing
 * takes two steps. submitDynamic validates the input and uploads the first bitmap to object
 * storage. publishDynamic is package-private so the upload listener can call it with the picture
 * reference; it validates again and sends the ADD_TREND request. onActivityResult passes every
 * result to picPicker, which onCreate creates after the views.
 */
package cn.garlezo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.garlezo.R;
import cn.garlezo.YiMiApplication;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.base.HeaderFooterAdapter;
import cn.garlezo.entity.WebService;
import cn.garlezo.entity.reqbody.AddDynamicReqBody;
import cn.garlezo.net.RequestBuilder;
import cn.garlezo.util.BitmapUtils;
import cn.garlezo.util.ListUtils;
import cn.garlezo.util.PhotoPicker;
import cn.garlezo.util.upload.OssUploader;

import java.util.ArrayList;

public class AddDynamicActivity extends BaseActivity implements View.OnClickListener {
    private EditText titleInput = null;
    private EditText contentInput = null;
    private TextView locationView = null;
    DynamicImageAdapter picAdapter = null;
    PhotoPicker picPicker = null;

    /**
     * Holds the picked bitmaps in order. validateInput refuses to publish while this list is
     * empty, and only index 0 is ever uploaded.
     */
    ArrayList<Bitmap> picList = new ArrayList<>();

    private void initViews() {
        Toolbar titlebar = (Toolbar) findViewById(R.id.tb_add_dynamic);
        titlebar.setTitle(getString(R.string.add_dynamic_title));
        setSupportActionBar(titlebar);

        titleInput = (EditText) findViewById(R.id.et_dynamic_title);
        contentInput = (EditText) findViewById(R.id.et_dynamic_content);

        final RecyclerView picView = (RecyclerView) findViewById(R.id.rv_dynamic_pic);
        picView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        picAdapter = new DynamicImageAdapter(this, mActivity);
        // The picture adapter is wrapped so that a plain ImageView can sit before the pictures and
        // act as the add button.
        HeaderFooterAdapter wrapperAdapter = new HeaderFooterAdapter(picAdapter);
        ImageView headerView = new ImageView(mActivity);
        headerView.setImageResource(R.mipmap.bg_picture_add);
        headerView.setOnClickListener(new PickPictureClickListener(this));
        wrapperAdapter.addHeader(headerView);
        picView.setAdapter(wrapperAdapter);

        locationView = (TextView) findViewById(R.id.tv_location);

        Button publishView = (Button) findViewById(R.id.btn_dynamic_publish);
        publishView.setOnClickListener(this);
    }

    /**
     * validateInput runs again here, after the asynchronous upload, so a field cleared while the
     * upload ran stops the request. Longitude, latitude and goodsId are literal strings; the text
     * in locationView is not read.
     */
    final void publishDynamic(String pic) {
        if (validateInput()) {
            AddDynamicReqBody reqBody = new AddDynamicReqBody();
            reqBody.userId = YiMiApplication.currentUser.id;
            reqBody.pic = pic;
            reqBody.name = titleInput.getText().toString();
            reqBody.content = contentInput.getText().toString();
            reqBody.lon = "120.3947";
            reqBody.lat = "31.177";
            reqBody.goodsId = "21";

            sendRequest(new RequestBuilder().setService(WebService.ADD_TREND)
                    .addFields(reqBody).getParams().build(), new DynamicResultListener(this));
        }
    }

    private void submitDynamic() {
        if (validateInput()) {
            OssUploader ossUploader = new OssUploader(mActivity);
            // Only the first picture is encoded and sent. The same OssUploader instance is also
            // handed to DynamicUploadListener.
            ossUploader.upload(BitmapUtils.toByteArray(picList.get(0)), new UploadProgressListener(this), new DynamicUploadListener
                            (this, ossUploader));
        }
    }

    /**
     * Runs the checks in a fixed order (pictures, then title, then content) and shows a long toast
     * only for the first one that fails. Returns true only when all three pass. The picture
     * message reuses the product screen's string.
     */
    private boolean validateInput() {
        boolean ret = false;
        if (ListUtils.isEmpty(picList)) {
            Toast.makeText(mActivity, getString(R.string.add_product_empty_pic), Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(titleInput.getText())) {
            Toast.makeText(mActivity, getString(R.string.add_dynamic_empty_title), Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(contentInput.getText())) {
            Toast.makeText(mActivity, getString(R.string.add_dynamic_empty_desc), Toast.LENGTH_LONG).show();
        } else {
            ret = true;
        }

        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        picPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dynamic_publish:
                submitDynamic();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_dynamic_activity);
        initViews();
        // picPicker is built after initViews, and onActivityResult dereferences it. Both picker
        // callbacks are given this activity.
        picPicker = new PhotoPicker(mActivity);
        picPicker.setBitmapCallback(new AddDynamicBitmapCallback(this));
        picPicker.setUriCallback(new AddDynamicUriCallback(this));
    }
}
