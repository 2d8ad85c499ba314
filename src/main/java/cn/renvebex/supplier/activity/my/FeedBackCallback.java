/*
 * Parses the feedback reply JSON into Feed and shows the server's message. Only an accepted result
 * also finishes FeedBackActivity, so after a rejected submit the typed text stays in place for
 * another try. A null response is ignored.
 */
package cn.renvebex.supplier.activity.my;

import cn.renvebex.supplier.bean.feedback.Feed;
import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.utils.ToastUtils;

import com.google.gson.Gson;

class FeedBackCallback extends HttpCallback<String> {
    final FeedBackActivity activity;

    FeedBackCallback(final FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // Errors get only the base class handling; no toast is shown here.
        super.onError(throwable, isOnCallback);
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        if (response != null) {
            Gson gson = new Gson();
            Feed feed = gson.fromJson(response,
                    Feed.class);
            boolean result = feed.datas.result;
            if(result){
                ToastUtils.show(activity, feed.datas.msg);
                activity.finish();
            }else{
                ToastUtils.show(activity, feed.datas.msg);
            }
        }
    }
}
