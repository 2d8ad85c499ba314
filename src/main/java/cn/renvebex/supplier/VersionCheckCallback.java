/*
 * Parses the version-check response as JSON into UpDate and prompts for an update when the
 * server's version differs from the installed one.
 */
package cn.renvebex.supplier;

import cn.renvebex.supplier.net.HttpCallback;
import cn.renvebex.supplier.bean.update.UpDate;

import com.google.gson.Gson;

class VersionCheckCallback extends HttpCallback<String> {
    private final MainActivity activity;

    VersionCheckCallback(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        super.onSuccess(result);
        if(result != null){

            Gson gson = new Gson();
            UpDate upDate = gson.fromJson(result, UpDate.class);
            if(upDate == null || upDate.datas == null){
                return;
            }
            String version = upDate.datas.version;
            String description = upDate.datas.description;
            // Any difference prompts, not only a newer server version: installed 1.2 against
            // server 1.1 still shows the dialog.
            if(!activity.versionName.equals(version)){
                activity.showUpdateDialog(description,version);
            }
        }
    }

}
