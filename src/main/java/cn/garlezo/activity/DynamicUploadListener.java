package cn.garlezo.activity;

import com.a.a.a.a.a.a_2;
import com.a.a.a.a.b_2;
import com.a.a.a.a.d.i;
import com.a.a.a.a.d.j;
import com.a.a.a.a.e_2;

import cn.garlezo.util.upload.OssUploader;

/**
 * Ties an OssUploader to publishing: the two-argument callback passes that uploader's URL to
 * publishDynamic.
 */
class DynamicUploadListener implements a_2<i, j>
{
    final AddDynamicActivity activity;
    final OssUploader callback;

    DynamicUploadListener(AddDynamicActivity activity, OssUploader callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void a(i request, b_2 clientException, e_2 serviceException)
    {
    }

    @Override
    public void a(i request, j result)
    {
        // The URL is read from the uploader when this callback runs, not when the listener is
        // built.
        this.activity.publishDynamic(callback.getUrl());
    }
}
