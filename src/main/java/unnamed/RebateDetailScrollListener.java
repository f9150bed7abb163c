/*
 * Asks the rebate detail activity to load its next page once a ListView scroll brings the list's
 * last row into view.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.www17huo.www.function.share.RebateDetailActivity;

public class RebateDetailScrollListener implements OnScrollListener {
    final RebateDetailActivity activity;

    public RebateDetailScrollListener(RebateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // load the next page once the end of the list is visible
        if (RebateDetailActivity.getRebatePage(activity) != null && RebateDetailActivity.getRebatePage(activity).pageSize != 0) {
            if (totalItemCount > RebateDetailActivity.getRebatePage(activity).pageSize) {
                if (totalItemCount - (firstVisibleItem + visibleItemCount) == 0) {
                    activity.loadMore();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
