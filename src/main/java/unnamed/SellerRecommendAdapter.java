/*
 * Adapts a page of sellers to a list view, adding a loading footer row while more pages remain.
 * The footer is a second view type, so the list recycles seller rows and footer rows separately.
 * The data object is replaced whole through setData, and the caller must refresh the list
 * afterwards.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.www17huo.www.R;
import com.www17huo.www.common.views.PointsLoopView;

/**
 * 商家列表；还有下一页时最后一行是加载中
 */
public class SellerRecommendAdapter extends BaseAdapter
{
    private final int itemType = 0;
    private final int footerType = 1;
    /** 按距离排序时显示距离 */
    public boolean showDistance;
    private Context context;
    private SellerListData data;

    public SellerRecommendAdapter(Context context, SellerListData data)
    {
        this.context = context;
        this.data = data;
    }

    public void setData(SellerListData data)
    {
        this.data = data;
    }

    @Override
    public int getCount()
    {
        int count = data.sellers.size();
        // One extra row is added only when the list is non-empty and the current page is before
        // the last. For example, 20 sellers on page 1 of 3 give 21 rows, with the footer at
        // position 20. An empty list never shows the footer.
        return count > 0 && data.currentPage < data.pageCount ? count + 1 : count;
    }

    @Override
    public Object getItem(int position)
    {
        // The footer has no item.
        return position < data.sellers.size() ? data.sellers.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Positions beyond the last seller are the footer.
        return position < data.sellers.size() ? itemType : footerType;
    }

    @Override
    public int getViewTypeCount()
    {
        // This must count both types, or a footer view could be recycled into a seller row.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (getItemViewType(position) == footerType)
        {
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_footer_more, parent, false);
                // The holder is built only when the footer is inflated and kept in the view's tag;
                // later binds reuse it.
                PointsLoopHolder holder = new PointsLoopHolder(this);
                holder.loopView = (PointsLoopView) convertView.findViewById(R.id.more);
                convertView.setTag(holder);
            }
            PointsLoopHolder holder = (PointsLoopHolder) convertView.getTag();
            holder.loopView.setText("加载中");
            // The loading text and animation are restarted on every bind, including binds of
            // recycled footers.
            holder.loopView.startLoading();
            return convertView;
        }
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.seller_item, parent, false);
        }
        Seller seller = data.sellers.get(position);
        ((TextView) convertView.findViewById(R.id.seller_name)).setText(seller.name);
        ((TextView) convertView.findViewById(R.id.seller_address)).setText(seller.address);
        TextView distance = (TextView) convertView.findViewById(R.id.seller_distance);
        // The distance text is set even when hidden. AppHelper.formatDistance turns, for example,
        // "499" into "<0.5km".
        distance.setVisibility(showDistance ? View.VISIBLE : View.GONE);
        distance.setText(AppHelper.formatDistance(seller.distance));
        return convertView;
    }
}
