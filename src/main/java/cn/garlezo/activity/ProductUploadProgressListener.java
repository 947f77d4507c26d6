/*
 * Progress callback for a storage SDK object upload. Each report is dropped, so the add-product
 * screen shows no progress, and the kept activity is never used.
 */
package cn.garlezo.activity;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * Receives currentSize and totalSize for the request and does nothing with them.
 */
class ProductUploadProgressListener implements OSSProgressCallback<PutObjectRequest>
{
    final AddProductActivity activity;

    ProductUploadProgressListener(AddProductActivity activity)
    {
        this.activity = activity;
    }

    /**
     * As OssUploader notes, the SDK calls this on its worker thread, so any view update added here
     * would have to be posted to the UI thread.
     */
    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize)
    {
    }
}
