/*
 * Screen for listing a product with one picture, a name, a price, a stock count and a description.
 * Tapping the picture opens PhotoPicker's dialog, and the chosen image is read from picBitmap,
 * which is package-private so the picker callbacks can set it. Publishing uploads first and
 * submits second. uploadPic validates and sends the bitmap bytes to object storage.
 * publishProduct, also package-private, validates again and posts ADD_PRODUCT with the picture
 * reference it receives.
 */
package cn.garlezo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.garlezo.R;
import cn.garlezo.YiMiApplication;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.entity.WebService;
import cn.garlezo.entity.reqbody.AddProductReqBody;
import cn.garlezo.net.RequestBuilder;
import cn.garlezo.util.BitmapUtils;
import cn.garlezo.util.PhotoPicker;
import cn.garlezo.util.upload.OssUploader;

public class AddProductActivity extends BaseActivity implements View.OnClickListener {
    ImageView picView = null;
    private EditText nameInput = null;
    private EditText priceInput = null;
    private EditText stockInput = null;
    private EditText descInput = null;

    PhotoPicker picPicker = null;
    Bitmap picBitmap = null;

    private void initViews() {
        Toolbar titlebar = (Toolbar) findViewById(R.id.tb_add_product);
        titlebar.setTitle(getString(R.string.add_product_title));
        setSupportActionBar(titlebar);

        picView = (ImageView) findViewById(R.id.iv_store_detail_pic);
        picView.setOnClickListener(this);
        nameInput = (EditText) findViewById(R.id.tv_product_name);
        priceInput = (EditText) findViewById(R.id.tv_product_price);
        stockInput = (EditText) findViewById(R.id.tv_product_stock);
        descInput = (EditText) findViewById(R.id.tv_product_desc);
        Button publishView = (Button) findViewById(R.id.btn_product_publish);
        publishView.setOnClickListener(this);
    }

    /**
     * Validation runs before encoding, so a null bitmap never reaches BitmapUtils.toByteArray.
     */
    private void uploadPic(Bitmap bitmap) {
        if (validateInput()) {
            OssUploader ossUploader = new OssUploader(mActivity);
            byte[] data = BitmapUtils.toByteArray(bitmap);
            ossUploader.upload(data, new ProductUploadProgressListener(this), new ProductUploadListener(this, ossUploader));
        }
    }

    /**
     * Price and stock are sent as the raw typed text. Nothing here parses them or checks their
     * range; only validateInput's emptiness test applies.
     */
    void publishProduct(String pic) {
        if (validateInput()) {
            AddProductReqBody reqBody = new AddProductReqBody();
            reqBody.userId = YiMiApplication.currentUser.id;
            reqBody.pic = pic;
            reqBody.name = nameInput.getText().toString();
            reqBody.price = priceInput.getText().toString();
            reqBody.num = stockInput.getText().toString();
            reqBody.content = descInput.getText().toString();
            sendRequest(new RequestBuilder().setService(WebService.ADD_PRODUCT)
                    .addFields(reqBody).getParams().build(), new ProductResultListener(this));
        }
    }

    /**
     * Checks picture, name, price, stock and description in that order and stops at the first
     * empty one. For example, with a picture and a name but a blank price, only the price toast
     * appears and false is returned.
     */
    private boolean validateInput() {
        boolean ret = false;
        if (picBitmap == null) {
            Toast.makeText(mActivity, getString(R.string.add_product_empty_pic), Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(nameInput.getText())) {
            Toast.makeText(mActivity, getString(R.string.add_product_empty_name), Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(priceInput.getText())) {
            Toast.makeText(mActivity, getString(R.string.add_product_empty_price), Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(stockInput.getText())) {
            Toast.makeText(mActivity, getString(R.string.add_product_empty_stock), Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(descInput.getText())) {
            Toast.makeText(mActivity, getString(R.string.add_product_empty_desc), Toast.LENGTH_LONG).show();
        } else {
            ret = true;
        }

        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed on to picPicker after the super call.
        picPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_store_detail_pic:
                // onClick and onActivityResult both use picPicker, so it must be created in
                // onCreate before any tap can reach this.
                picPicker.showPickerDialog(getString(R.string.select_pic_title));
                break;
            case R.id.btn_product_publish:
                // picBitmap can still be null here. In that case uploadPic's validation shows the
                // empty-picture toast and nothing is uploaded.
                uploadPic(picBitmap);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_product_activity);
        initViews();
        picPicker = new PhotoPicker(mActivity);
        picPicker.setBitmapCallback(new ProductImageCallback(this));
        picPicker.setUriCallback(new ProductUriCallback(this));
    }
}
