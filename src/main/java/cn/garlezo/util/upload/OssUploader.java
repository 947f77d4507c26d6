/*
 * Uploads picture bytes to object storage and builds the address of what it stored. The
 * constructor derives the endpoint once from the API URL. Each upload picks a fresh random key,
 * and getUrl reads that key afterwards, so getUrl only means something after upload has been
 * called and always names the most recent one. With several uploads in flight, the key belongs to
 * whichever started last.
 */
package cn.garlezo.util.upload;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.UUID;

import cn.garlezo.net.ApiClient;

/**
 * Puts pictures into the shop's bucket. The storage lives on the API's host, so the endpoint
 * follows the API setting; objects are addressed path-style as endpoint/bucket/key.
 */
public class OssUploader {
    private static final String BUCKET = "garlezo-pic";

    private final OSSClient client;
    private final String endpoint;
    /**
     * Key of the most recent upload; it is null until upload runs, and each call overwrites it.
     */
    private String objectKey;

    public OssUploader(Context context) {
        Uri api = Uri.parse(ApiClient.getApiUrl());
        endpoint = api.getScheme() + "://" + api.getEncodedAuthority();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setPathStyleAccessEnable(true);
        // The SDK wants a credential provider; unsigned requests never ask it for a key.
        client = new OSSClient(context, endpoint, new OSSStsTokenCredentialProvider("", "", ""), conf);
    }

    /**
     * Uploads the bytes under a new object key; the callbacks run on the SDK's worker thread.
     */
    public void upload(byte[] data, OSSProgressCallback<PutObjectRequest> progress,
                       OSSCompletedCallback<PutObjectRequest, PutObjectResult> completed) {
        // A random UUID makes each picture a new object instead of overwriting an earlier one; the
        // .jpg suffix is fixed whatever the bytes are.
        objectKey = "pic/" + UUID.randomUUID() + ".jpg";
        PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, data);
        // The bucket takes anonymous writes, so the request goes unsigned.
        request.setIsAuthorizationRequired(false);
        request.setProgressCallback(progress);
        // Returns at once and the result arrives through completed, so calling getUrl before that
        // names an object that may not exist yet.
        client.asyncPutObject(request, completed);
    }

    /**
     * Where the last uploaded object is read back.
     */
    public String getUrl() {
        // Before any upload objectKey is null, and string concatenation then ends the address in
        // "/null".
        return endpoint + "/" + BUCKET + "/" + objectKey;
    }
}
