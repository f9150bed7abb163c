package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.www17huo.www.R;
import com.www17huo.www.TTtuangouApplication;
import com.www17huo.www.function.seller.SellerListActivity;

import java.util.ArrayList;

/**
 * Two-column picker over the seller filter's category groups. Tapping a group lists its children.
 * Tapping a child reports the choice to SellerListActivity as a filter result and closes the
 * popup.
 */
public class SellerFilterPopup extends PopupWindow {
    int selectedGroup = 0;
    int selectedGroupIndex = 0;
    String selectedChildId = "0";
    SellerListActivity sellerActivity;
    private ListView groupList;
    ArrayList<CategoryItem> groups;
    CategoryAdapter groupAdapter;
    private ListView childList;
    ArrayList<CategoryItem> children;
    ChildCategoryAdapter childAdapter;

    public SellerFilterPopup(final Activity activity) {
        // Only a SellerListActivity can host this popup. Any other Activity fails this cast.
        sellerActivity = (SellerListActivity) activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.category_filter_layout, null);

        groupList = (ListView) layout.findViewById(R.id.group_list);
        groupList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                loadChildren(position);
                groupAdapter.setSelection(position);
                groupAdapter.notifyDataSetChanged();
            }
        });
        // The application's list is used as is, not copied, so changes made to it elsewhere appear
        // here on the next notifyDataSetChanged.
        groups = ((TTtuangouApplication) (sellerActivity.getApplication()))
                .getSellerFilter().categoryGroups;
        groupAdapter = new CategoryAdapter(activity, groups,
                selectedGroupIndex, 1);
        groupList.setAdapter(groupAdapter);

        childList = (ListView) layout.findViewById(R.id.child_list);
        childList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Intent result = new Intent();
                // selectedGroup is -1 only when the chosen group has no children. The child list
                // is then empty, so this handler cannot run with -1.
                result.putExtra("groupCid", groups.get(selectedGroup).cid + "");
                result.putExtra(
                        "categoryName",
                        groups.get(selectedGroup).name
                                + "-"
                                + children.get(position).name);
                result.putExtra("categoryType", "category");
                result.putExtra("categoryCid",
                        children.get(position).cid);
                // The choice is handed over by calling onActivityResult directly with
                // ACTIVITY_FILTER and RESULT_OK.
                sellerActivity.onActivityResult(
                        SellerListActivity.ACTIVITY_FILTER, Activity.RESULT_OK,
                        result);
                // Dismissing runs the listener below, which hides the mask and the loading view.
                dismiss();
            }
        });
        children = new ArrayList<CategoryItem>();
        childAdapter = new ChildCategoryAdapter(activity, children,
                selectedChildId, 1);
        childList.setAdapter(childAdapter);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                sellerActivity.maskView.setVisibility(View.GONE);
                sellerActivity.loadingView.setVisibility(View.GONE);
            }
        });

        WindowManager wm = activity.getWindowManager();

        int h = wm.getDefaultDisplay().getHeight();
        setContentView(layout);
        setWidth(LayoutParams.MATCH_PARENT);
        // 60% of the display height, e.g. 1920 px gives 1152 px.
        setHeight((int) (h * 0.6));
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is needed for outside taps and the back key to close the popup on
        // older Android versions.
        setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        setAnimationStyle(R.style.push_top);
        update();
    }

    /**
     * position must index into groups. A group with null or empty children gets an empty child
     * column and selectedGroup -1.
     */
    private void loadChildren(int position) {
        if (groups.get(position).children != null
                && groups.get(position).children.size() > 0) {
            selectedGroup = position;
            children = groups.get(position).children;
            childAdapter.setData(children);
            childAdapter.setSelectedId(selectedChildId);
            childAdapter.notifyDataSetChanged();
        } else {
            selectedGroup = -1;
            childAdapter.setData(new ArrayList<CategoryItem>());
            childAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens below v or closes if showing. Every opening restores selectedGroupIndex rather than
     * the last tapped group. An empty groups list throws in loadChildren.
     */
    public void toggle(View v) {
        if (!isShowing()) {
            groupAdapter.setSelection(selectedGroupIndex);
            groupAdapter.notifyDataSetChanged();
            loadChildren(selectedGroupIndex);
            showAsDropDown(v);
            sellerActivity.maskView.setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }

    }
}
