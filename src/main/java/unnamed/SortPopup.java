/*
 * Shows the application's sort options as a drop-down over the seller list. Picking an option sets
 * the activity's sortType and its adapter's distance flag, updates the sort label, empties the
 * list and starts a fresh load through loadSellers. The "location" option also needs both
 * coordinates to be known; otherwise it shows a toast and closes without changing anything. toggle
 * opens the popup with the host's mask visible, or closes it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.www17huo.www.R;
import com.www17huo.www.TTtuangouApplication;
import com.www17huo.www.function.seller.SellerListActivity;

import java.util.ArrayList;

public class SortPopup extends PopupWindow {
    SellerListActivity sellerActivity;
    ArrayList<SortItem> items;
    private SortAdapter sortAdapter;
    private ListView sortList;

    public SortPopup(final Activity activity) {
        sellerActivity = (SellerListActivity) activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_sort, null);
        sortList = (ListView) layout.findViewById(R.id.sortlist);
        sortList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // sorting by distance needs a known position
                if(items.get(position).key.equals("location")){
                    // If either coordinate is still null, the popup closes and the current sort,
                    // label and data stay as they were.
                    if(((TTtuangouApplication)activity.getApplication()).getLatitude()==null || ((TTtuangouApplication)activity.getApplication()).getLongitude()==null ){
                        AppHelper.showToast(activity, "正在获取位置信息，请稍后重试", Toast.LENGTH_SHORT);
                        dismiss();
                        return;
                    }
                    sellerActivity.sortType = items.get(position).key;
                    // Distance is shown only for the location sort and hidden for every other key.
                    sellerActivity.sellerAdapter.showDistance = true;
                }else{
                    sellerActivity.sortType = items.get(position).key;
                    sellerActivity.sellerAdapter.showDistance = false;
                }
                sellerActivity.sortText.setText(items.get(position).name);
                // Dismissing before the reload runs the dismiss listener, which hides the mask.
                dismiss();
                // Empty data clears the rows immediately, while the loading view covers the wait
                // for new results.
                sellerActivity.sellerAdapter.setData(new SellerListData());
                sellerActivity.sellerAdapter.notifyDataSetChanged();
                sellerActivity.loadingView.setVisibility(View.VISIBLE);
                sellerActivity.loadSellers(true, null);
                

            }
        });
        
        setOnDismissListener(new OnDismissListener() {        
            @Override
            public void onDismiss() {
                // Only the mask is hidden here; the loading view shown after a pick is left
                // visible.
                sellerActivity.maskView.setVisibility(View.GONE);
            }
        });
        


        items = ((TTtuangouApplication) (activity.getApplication()))
                .getSortList();
        sortAdapter=new SortAdapter(activity, items);
        sortList.setAdapter(sortAdapter);

        WindowManager wm = activity.getWindowManager();

        int h = wm.getDefaultDisplay().getHeight();
        setContentView(layout);
        setWidth(LayoutParams.MATCH_PARENT);
        // More than 8 options caps the height at half the display, e.g. 960 px on a 1920 px
        // display. Otherwise the popup wraps its content.
        if(items.size()>8){
            setHeight((int) (h * 0.5));
        }else{
            setHeight(LayoutParams.WRAP_CONTENT); 
        }
        
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        setAnimationStyle(R.style.push_top);
        update();
    }

    public void toggle(View v) {
        if (!isShowing()) {
            // Anchored below the given view.
            showAsDropDown(v);
            sellerActivity.maskView.setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }

    }
}
