/*
 * OSS upload progress callback for the dynamic-post screen. onProgress gets the request with the
 * amount sent so far and the total, but ignores every report, so nothing on screen follows upload
 * progress.
 */
package cn.garlezo.activity;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * Bound to one AddDynamicActivity; reports arrive through onProgress(request, current, total).
 */
class UploadProgressListener implements OSSProgressCallback<PutObjectRequest> {
    final AddDynamicActivity activity;

    UploadProgressListener(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(PutObjectRequest request, long current, long total) {

    }
}
