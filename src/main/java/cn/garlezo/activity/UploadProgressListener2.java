package cn.garlezo.activity;

import com.a.a.a.a.a.b_2;
import com.a.a.a.a.d.i;

/**
 * Receives currentSize and totalSize for request i and does nothing with them.
 */
class UploadProgressListener2 implements b_2<i>
{
    final AddProductActivity activity;

    UploadProgressListener2(AddProductActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(i request, long currentSize, long totalSize)
    {
    }
}
