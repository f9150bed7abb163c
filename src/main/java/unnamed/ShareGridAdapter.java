/*
 * Feeds a grid of share targets from the share invitation activity. Each call reads getShareItems
 * afresh, so the count and rows follow that list without a setData step. Each cell shows the
 * item's name and icon.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.www17huo.www.R;
import com.www17huo.www.function.share.ShareInvitationActivity;

public class ShareGridAdapter extends BaseAdapter{

    private ShareInvitationActivity activity;
    
    public ShareGridAdapter(ShareInvitationActivity activity) {
        this.activity = activity;
    }
    
    public ShareItem getItemAt(int position){
        return activity.getShareItems().get(position);
    }
    
    @Override
    public int getCount() {
        return activity.getShareItems().size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // Recycled cells skip inflation, but the child views are looked up again on every bind
            // because no holder is kept.
            convertView = activity.getLayoutInflater().inflate(R.layout.griditem_share_invita, null);
        }
        TextView shareName = (TextView) convertView.findViewById(R.id.share_name);
        shareName.setText(getItemAt(position).getName());
        ImageView shareIcon = (ImageView) convertView.findViewById(R.id.share_image);
        // The icon is set from the item's drawable each time, replacing whatever the recycled cell
        // showed.
        shareIcon.setImageDrawable(getItemAt(position).getIcon());
        return convertView;
    }

}
