/*
 * Fetches one page of rebate details on a background thread and merges it into the activity's
 * page. onPreExecute clears the activity's canLoad flag, and doInBackground calls the API with the
 * first parameter list, storing the response in result. onPostExecute then appends the new items
 * after the held ones and refreshes the adapter, or shows an error toast. It sets canLoad back to
 * true in every case.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.www17huo.www.R;
import com.www17huo.www.function.share.RebateDetailActivity;

import java.util.List;

import org.apache.http.NameValuePair;

public class RebateDetailTask extends AsyncTask<List<NameValuePair>, Integer, String> {

    private RebateAnybodyResult result;
    final RebateDetailActivity activity;
    private Context context;

    public RebateDetailTask(RebateDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Only the first parameter list is used. Calling with no arguments sends null parameters.
     */
    protected String request(List<NameValuePair>... data) {
        List<NameValuePair> params = null;
        if (data.length > 0) {
            params = data[0];
        }
        ApiService client = ApiService.getInstance(context);
        result = client.getRebateDetail(params);
        return result.status;
    }

    protected void handleResult(String resultKey) {
        // "ok" merges the data and "server.netover" shows a network toast. Any other status shows
        // a message resolved from the response's error code.
        if (resultKey.equals("ok")) {
            if (RebateDetailActivity.getRebatePage(this.activity) == null || RebateDetailActivity.getRebatePage(this.activity).items.size() < 1) {
                RebateDetailActivity.setRebatePage(this.activity, result.data);
            } else {
                // Held items are inserted in front of the new ones, and the new page object, with
                // its paging fields, replaces the old one. For example, 10 held plus 10 received
                // gives 20 items in order.
                result.data.items.addAll(0, RebateDetailActivity.getRebatePage(this.activity).items);
                RebateDetailActivity.setRebatePage(this.activity, result.data);
            }

            RebateDetailActivity.getRebateAdapter(activity).setData(RebateDetailActivity.getRebatePage(this.activity));
            RebateDetailActivity.getRebateAdapter(activity).notifyDataSetChanged();
        } else if (resultKey.equals("server.netover")) {
            AppHelper.showToastRes(context, R.string.error_netover, Toast.LENGTH_SHORT);
        } else {
            ErrorMessageResolver resolver = new ErrorMessageResolver();
            AppHelper.showToast(context, resolver.getMessage(result.errorCode), Toast.LENGTH_SHORT);
        }
        // canLoad is re-enabled after success and after errors alike, so a later scroll can retry.
        RebateDetailActivity.setCanLoad(activity, true);
    }

    protected void onPreExecute() {
        // Runs on the main thread before the request starts, so repeated scrolls can check canLoad
        // while this load is in flight.
        RebateDetailActivity.setCanLoad(activity, false);
    }

    @Override
    protected String doInBackground(List<NameValuePair>... data) {
        return request(data);
    }

    @Override
    protected void onPostExecute(String resultKey) {
        handleResult(resultKey);
    }
}
