/*
 * Loads recommended products off the UI thread and fills a RecommendView with them. doInBackground
 * calls the API service with the first parameter list, keeps the whole response in a field and
 * returns only its status. onPostExecute branches on that status and reads the stored response. On
 * "ok" the first two items go into the first row and the rest into the second; any other status
 * shows a toast.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.www17huo.www.R;
import com.www17huo.www.common.views.RecommendView;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 加载推荐任务
 */
public class RecommendLoadTask extends AsyncTask<List<NameValuePair>, Void, String>
{
    /**
     * 加载推荐任务
     * 
     * @param owner
     * @param ctx
     */
    public RecommendLoadTask(RecommendView owner, Context ctx)
    {
        this.view = owner;
        this.context = ctx;
    }

    final RecommendView view;
    private Context context;
    private ProductListResult response;

    @Override
    protected String doInBackground(List<NameValuePair>... params)
    {
        // With no parameters, fetchRecommend is called with a null list.
        List<NameValuePair> loParams = null;
        if (params.length > 0)
        {
            loParams = params[0];
        }
        response = ApiService.getInstance(context).fetchRecommend(loParams);
        return response.status;
    }

    @Override
    protected void onPostExecute(String status)
    {
        if (status.equals("ok"))
        {
            RecommendAdapter adapter = new RecommendAdapter(
                    context, response.data.items);
            // The no-picture setting comes from the default shared preferences and defaults to
            // false.
            boolean no3gpic = PreferenceManager.getDefaultSharedPreferences(
                    context).getBoolean("com.www17huo.www.intent.setting.SETTING_3G_NO_PIC", false);
            adapter.setNoPicture(no3gpic);
            for (int i = 0; i < adapter.getCount(); i++)
            {
                if (i == 0)
                {
                    // The container is made visible only when at least one item exists.
                    RecommendView.getContainer(view).setVisibility(View.VISIBLE);
                }
                if (i < 2)
                {
                    RecommendView.getFirstRow(view).addView(adapter.getView(i, null, null));
                }
                else
                {
                    RecommendView.getSecondRow(view).addView(adapter.getView(i, null, null));
                }
            }
        }
        else if (status.equals("server.netover"))
        {
            AppHelper.showToastRes(context, R.string.error_netover, Toast.LENGTH_SHORT);
        }
        else
        {
            ErrorMessageResolver resolver = new ErrorMessageResolver();
            String msg = resolver.getMessage(response.errorCode);
            AppHelper.showToast(context, msg, Toast.LENGTH_SHORT);
        }
    }

}
