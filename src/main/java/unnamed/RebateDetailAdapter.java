/*
 * Adapts paged rebate records for a ListView, adding a loading footer row while more pages remain.
 * getCount caches the item count in count, and getItemAt and getItemViewType rely on that value to
 * place the footer at position count. getView inflates a row per view type, tags it with a holder,
 * then shows the time, cost and rebate, or starts the footer animation. setData swaps the page
 * without redrawing.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.www17huo.www.R;
import com.www17huo.www.common.views.PointsLoopView;

public class RebateDetailAdapter extends BaseAdapter {
    private final int itemType = 0;
    private final int footerType = 1;
    private final int viewTypeLimit = 2;
    /**
     * Cached by getCount and read by getItemAt and getItemViewType, so these follow the data as of
     * the last getCount call.
     */
    private int count = 0;
    private Context context;
    private RebateDetailPage data;

    public RebateDetailAdapter(Context context, RebateDetailPage page) {
        this.context = context;
        this.data = page;
    }

    public RebateItem getItemAt(int position) {
        // Returns null for the footer position.
        if (position < count) {
            return data.items.get(position);
        } else {
            return null;
        }
    }

    /**
     * The caller must call notifyDataSetChanged afterwards.
     */
    public void setData(RebateDetailPage page) {
        this.data = page;
    }

    @Override
    public int getCount() {
    	// For example, 15 items on page 2 of 2 gives 15 rows, while page 1 of 2 gives 16 rows.
    	// Null items gives 0 rows.
    	int returnCount = 0;
        if (data.items != null) {
        	count = data.items.size();
        	if (count <= 0) {
        		returnCount = 0;
			} else {
				// one extra row for the loading footer while more pages remain
				if (data.currentPage < data.pageCount) {
					returnCount = count + 1;
				} else {
					returnCount = count;
				}
			}
        }

        return returnCount;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // With a footer present, this index is the last row.
        if (position == count) {
            type = footerType;
        } else {
            type = itemType;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeLimit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Recycled views always come from the same type slot, so reading the tag below is
        // consistent.
        if (convertView == null) {
            switch (type) {
                case itemType:
                    convertView = LayoutInflater.from(context).inflate(R.layout.rebate_detail_item, null);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(cn.sharesdk.framework.utils.R.getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT));
                    RebateItemHolder itemHolder = new RebateItemHolder(this);
                    itemHolder.timeText = (TextView) convertView.findViewById(R.id.cost_time);
                    itemHolder.costText = (TextView) convertView.findViewById(R.id.cost_money);
                    itemHolder.rebateText = (TextView) convertView.findViewById(R.id.rebate_money);
                    convertView.setTag(itemHolder);
                    break;

                case footerType:
                    convertView = LayoutInflater.from(context).inflate(R.layout.list_footer_more, null);
                    RebateFooterHolder footHolder = new RebateFooterHolder(this);
                    footHolder.loadingView = (PointsLoopView) convertView.findViewById(R.id.more);

                    convertView.setTag(footHolder);
                    break;
            }
        }

        switch (type) {
            case itemType:
                RebateItemHolder holder = (RebateItemHolder) convertView.getTag();
                holder.timeText.setText(getItemAt(position).time);
                // Cost and rebate get the same fixed currency suffix.
                holder.costText.setText(getItemAt(position).cost + "元");
                holder.rebateText.setText(getItemAt(position).rebate + "元");
                break;

            case footerType:
                RebateFooterHolder footHolder = (RebateFooterHolder) convertView.getTag();
                // Shows a fixed loading label and restarts the animation on every bind.
                footHolder.loadingView.setText("加载中");
                footHolder.loadingView.startLoading();
                break;
        }
        return convertView;
    }
}
