/*
 * Reloads the seller that the detail activity currently holds, then refreshes its screen. The
 * background step reads that seller's id and requests its info, storing the response in result. On
 * the main thread, status "ok" replaces the activity's seller and runs the two update methods; any
 * other status shows a toast instead.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.www17huo.www.R;
import com.www17huo.www.function.seller.SellerDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SellerDetailTask extends AsyncTask<List<NameValuePair>, Integer, String> {

    private SellerDetailResult result;
    final SellerDetailActivity activity;
    private Context context;

    public SellerDetailTask(SellerDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    protected String request(List<NameValuePair>... data) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Arguments passed to execute are ignored. The activity must already hold a seller,
        // because its id is read here on the background thread.
        params.add(new BasicNameValuePair("id", SellerDetailActivity.getSeller(this.activity).id));
        
        ApiService client = ApiService.getInstance(context);
        result = client.getSellerInfo(params);

        return result.status;
    }

    protected void handleResult(String resultKey) {
        if (resultKey.equals("ok")) {
        	// The seller is replaced first, because both update methods run after it.
        	SellerDetailActivity.setSeller(this.activity,result.data);
            SellerDetailActivity.updateSellerInfo(activity);
            SellerDetailActivity.updateSellerViews(activity);
        } else if (resultKey.equals("server.netover")) {
            AppHelper.showToastRes(context, R.string.error_netover, Toast.LENGTH_SHORT);
        } else {
            ErrorMessageResolver resolver = new ErrorMessageResolver();
            AppHelper.showToast(context, resolver.getMessage(result.errorCode), Toast.LENGTH_SHORT);
        }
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
