/*
 * Runnable that shows a long toast about a failed picture upload on the given activity.
 */
package cn.garlezo.activity;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user that a picture upload failed; posted to the UI thread by the upload listeners.
 */
class UploadFailureToast implements Runnable
{
    final Activity activity;

    UploadFailureToast(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // This has to run on the UI thread because a toast needs a looper, and the upload
        // callbacks arrive on a worker thread.
        Toast.makeText(this.activity, "图片上传失败，请重试", Toast.LENGTH_LONG).show();
    }
}
