/*
 * Click handler that closes the NoticeWebActivity it was built with.
 */
package cn.garlezo;

import android.view.View;

class NoticeCloseListener implements View.OnClickListener {
      final NoticeWebActivity activity;

      NoticeCloseListener(NoticeWebActivity noticeWebActivity) {
            this.activity = noticeWebActivity;
      }

      @Override
      public void onClick(View v) {
            activity.finish();
      }
}
