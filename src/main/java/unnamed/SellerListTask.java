/*
 * Loads a page of sellers in the background and merges it into the seller list activity.
 * onPreExecute hides the empty view, and doInBackground calls the API with the first parameter
 * list, storing the response in the public result field. onPostExecute replaces the data on a
 * refresh or when none is held, and otherwise appends the new page. It then updates the adapter,
 * or shows the empty view or an error toast. Every outcome clears the refresh flag, marks loading
 * complete and stops both loading indicators.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.www17huo.www.R;
import com.www17huo.www.function.seller.SellerListActivity;

import java.util.List;

import org.apache.http.NameValuePair;

public class SellerListTask extends AsyncTask<List<NameValuePair>, Integer, String> {

    public SellerListResult result;
    final SellerListActivity activity;
    private Context context;

    public SellerListTask(SellerListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    protected String request(List<NameValuePair>... data) {
        // No arguments means null parameters are sent.
        List<NameValuePair> params = null;
        if (data.length > 0) {
            params = data[0];
        }
        ApiService client = ApiService.getInstance(context);
        result = client.getSellers(params);
        return result.status;
    }

    protected void handleResult(String resultKey) {
        // Status "ok" is merged first; a second chain below then decides what to show, using the
        // possibly rewritten status.
        if (resultKey.equals("ok")) {
            // a refresh replaces the list, otherwise the new page is appended
            if (SellerListActivity.getSellerData(this.activity) == null || SellerListActivity.getSellerData(this.activity).sellers.size() < 1 || SellerListActivity.isRefresh(this.activity)) {
                SellerListActivity.setSellerData(this.activity, result.data);
            } else {
                // The earlier sellers go in front of the new page, and the new page object becomes
                // the held data.
                result.data.sellers.addAll(0, SellerListActivity.getSellerData(this.activity).sellers);
                SellerListActivity.setSellerData(this.activity, result.data);
            }
            // An empty list after merging turns "ok" into "server.nodata", so the second chain
            // shows the empty view instead of binding rows.
            if (SellerListActivity.getSellerData(this.activity).sellers.size() < 1) {
                resultKey = "server.nodata";
            }
        }

        if (resultKey.equals("ok")) {
            activity.sellerAdapter.setData(SellerListActivity.getSellerData(this.activity));
            activity.sellerAdapter.notifyDataSetChanged();
        } else if (resultKey.equals("server.nodata")) {
            // On a refresh the held data is dropped; otherwise earlier sellers are kept while the
            // empty view is shown.
            if (SellerListActivity.isRefresh(this.activity)) {
                SellerListActivity.setSellerData(this.activity, null);
            }
            SellerListActivity.getEmptyView(this.activity).setVisibility(View.VISIBLE);
        } else if (resultKey.equals("server.netover")) {
            if (SellerListActivity.isRefresh(this.activity)) {
                SellerListActivity.setSellerData(this.activity, null);
            }
            AppHelper.showToastRes(context, R.string.error_netover, Toast.LENGTH_SHORT);
        } else {
            ErrorMessageResolver resolver = new ErrorMessageResolver();
            AppHelper.showToast(context, resolver.getMessage(result.errorCode), Toast.LENGTH_SHORT);
        }
        // Reset after every outcome, so the next load is treated as a normal page load unless
        // refresh is set again.
        SellerListActivity.setRefresh(activity, false);
        SellerListActivity.setLoadComplete(activity, true);

        //dissmiss pop up load view
        activity.loadingView.setVisibility(View.GONE);
        SellerListActivity.getRefreshLayout(activity).setRefreshing(false);
    }

    /**
     * Runs on the main thread before each request, so the empty view only shows if this load ends
     * with "server.nodata".
     */
    protected void onPreExecute() {
        SellerListActivity.getEmptyView(activity).setVisibility(View.GONE);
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
