package cn.garlezo.activity;

/**
 * Bound to one AddDynamicActivity; reports arrive through a(request, current, total).
 */
class UploadProgressListener implements com.a.a.a.a.a.b_2<com.a.a.a.a.d.i> {
    final AddDynamicActivity activity;

    UploadProgressListener(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.a.a.d.i request, long current, long total) {

    }
}
