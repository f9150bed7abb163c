/*
 * Adapts a paged list of invited friends for a ListView, adding a loading footer row while more
 * pages remain. getCount caches the item count in count, and getItemAt and getItemViewType use it
 * to tell real rows from the footer at position count. getView inflates a row per view type, tags
 * it with a holder, then fills item rows with masked phone, time, role and amount, or starts the
 * footer's loading animation. setData only swaps the page; the caller must call
 * notifyDataSetChanged.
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

public class InviteFriendAdapter extends BaseAdapter {
    /**
     * View type ids must lie in 0..viewTypeLimit-1, because ListView uses them to index its
     * recycled views.
     */
    private final int itemType = 0;
    private final int footerType = 1;
    private final int viewTypeLimit = 2;
    /**
     * Item count cached by getCount. getItemAt and getItemViewType read it, so they reflect the
     * data as of the last getCount call, which ListView makes before laying out rows.
     */
    private int count = 0;
    private Context context;
    private InviteFriendPage data;

    public InviteFriendAdapter(Context context, InviteFriendPage page) {
        this.context = context;
        this.data = page;
    }

    public InviteFriend getItemAt(int position) {
        // The footer position and anything beyond it return null.
        if (position < count) {
            return data.items.get(position);
        } else {
            return null;
        }
    }

    /**
     * The list does not redraw until notifyDataSetChanged is called.
     */
    public void setData(InviteFriendPage page) {
        this.data = page;
    }

    @Override
    public int getCount() {
        // Null items gives 0 rows and leaves count as it was. With 20 items, currentPage 1 and
        // pageCount 3, the method returns 21 (20 rows plus the footer); on the last page it
        // returns 20.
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
        // The footer sits at index count, e.g. at 20 with 20 items. Without a footer, no visible
        // position reaches count.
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
        // ListView only hands back recycled views of the same type, since getViewTypeCount reports
        // two types, so the tag casts below match.
        if (convertView == null) {
            switch (type) {
                case itemType:
                    convertView = LayoutInflater.from(context).inflate(R.layout.invite_friend_item, null);
                    // Rows are sized to the full screen width through a screen-width helper.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(cn.sharesdk.framework.utils.R.getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT));
                    InviteFriendHolder itemHolder = new InviteFriendHolder(this);
                    itemHolder.phoneText = (TextView) convertView.findViewById(R.id.invite_friend_phone);
                    itemHolder.timeText = (TextView) convertView.findViewById(R.id.invite_friend_time);
                    itemHolder.roleText = (TextView) convertView.findViewById(R.id.invite_friend_role);
                    itemHolder.moneyText = (TextView) convertView.findViewById(R.id.invite_friend_money);
                    convertView.setTag(itemHolder);
                    break;

                case footerType:
                    convertView = LayoutInflater.from(context).inflate(R.layout.list_footer_more, null);
                    InviteFooterHolder footHolder = new InviteFooterHolder(this);
                    footHolder.loadingView = (PointsLoopView) convertView.findViewById(R.id.more);

                    convertView.setTag(footHolder);
                    break;
            }
        }

        switch (type) {
            case itemType:
                InviteFriendHolder holder = (InviteFriendHolder) convertView.getTag();
                // show only the first seven digits of the phone number
                if(getItemAt(position).phone.length() > 10){
                    // The first seven characters are kept and four asterisks added, so
                    // "13812345678" becomes "1381234****". Numbers of 10 characters or fewer show
                    // a fixed error text instead.
                    holder.phoneText.setText(getItemAt(position).phone.substring(0, 7) + "****");
                }else{
                    holder.phoneText.setText("号码有误");
                }
                
                holder.timeText.setText(getItemAt(position).time);
                holder.roleText.setText(getItemAt(position).role);
                // The amount is shown with a fixed currency suffix.
                holder.moneyText.setText(getItemAt(position).money + "元");
                break;

            case footerType:
                InviteFooterHolder footHolder = (InviteFooterHolder) convertView.getTag();
                // The footer gets a fixed loading label and restarts its animation every time it
                // is bound.
                footHolder.loadingView.setText("加载中");
                footHolder.loadingView.startLoading();
                break;
        }
        return convertView;
    }
}
