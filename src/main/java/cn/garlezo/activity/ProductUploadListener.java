/*
 * Runs after the product picture's OSS put completes. Success hands the uploader's URL to
 * publishProduct, so the product is published only once its image is stored; failure shows
 * UploadFailureToast on the UI thread.
 */
package cn.garlezo.activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import cn.garlezo.util.upload.OssUploader;

class ProductUploadListener implements OSSCompletedCallback<PutObjectRequest, PutObjectResult>
{
    final AddProductActivity activity;
    final OssUploader uploader;

    ProductUploadListener(AddProductActivity activity, OssUploader uploader)
    {
        this.activity = activity;
        this.uploader = uploader;
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException)
    {
        // Runs on the SDK's worker thread; the form stays open for another try.
        this.activity.runOnUiThread(new UploadFailureToast(this.activity));
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result)
    {
        // Runs on the SDK's callback thread rather than being posted like onFailure; the URL comes
        // from the same uploader that did the put.
        this.activity.publishProduct(this.uploader.getUrl());
    }
}
