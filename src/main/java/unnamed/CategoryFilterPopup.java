/*
 * Shows a two-level category picker as a drop-down popup over the seller list screen. The left
 * list holds a copy of the application's category groups with a "countdown" entry removed. Tapping
 * a group fills the right list with that group's children through loadChildren, which also records
 * the group in selectedGroup. Tapping a child builds an Intent and passes it straight to the host
 * activity's onActivityResult, then dismisses the popup. toggle resets the lists, opens the popup
 * and shows the host's mask view, and the dismiss listener hides that mask and the loading view
 * again.
 */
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

public class CategoryFilterPopup extends PopupWindow {
    /**
     * Index in groups of the group whose children the right list shows. loadChildren sets it to -1
     * when that group has no children, and the child click handler reads it to name the chosen
     * group.
     */
    int selectedGroup = 0;
    /**
     * Group that toggle restores on every opening. Nothing shown here changes it from 0, so each
     * opening starts on the first group.
     */
    int selectedGroupIndex = 0;
    /**
     * Id handed to the child adapter as its highlighted entry. It stays "0" in the shown code.
     */
    String selectedChildId = "0";
    SellerListActivity sellerActivity;
    private ListView groupList;
    ArrayList<CategoryItem> groups;
    CategoryAdapter groupAdapter;
    private ListView childList;
    ArrayList<CategoryItem> children;
    ChildCategoryAdapter childAdapter;

    public CategoryFilterPopup(final Activity activity) {
        // The cast throws ClassCastException for any other activity type. The handlers below need
        // its maskView, loadingView and onActivityResult.
        sellerActivity = (SellerListActivity) activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.category_filter_layout, null);

        groupList = (ListView) layout.findViewById(R.id.group_list);
        groupList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The children load first, so selectedGroup is already updated when the group
                // highlight redraws.
                loadChildren(position);
                groupAdapter.setSelection(position);
                groupAdapter.notifyDataSetChanged();
            }
        });
        // The shared list is cloned so that removing an entry below leaves the application's own
        // list intact. ArrayList.clone is shallow, so the CategoryItem objects and their children
        // lists stay shared.
        groups = (ArrayList<CategoryItem>) ((TTtuangouApplication) (activity
                .getApplication())).getCategoryList().clone();
        // remove drops the first element that CategoryItem.equals reports equal to this probe
        // item. If nothing matches, the list stays unchanged.
        CategoryItem countdownItem = new CategoryItem("countdown", null, null);
        groups.remove(countdownItem);
        groupAdapter = new CategoryAdapter(activity, groups,
                selectedGroupIndex, 1);
        groupList.setAdapter(groupAdapter);

        childList = (ListView) layout.findViewById(R.id.child_list);
        childList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The result carries four extras: the group cid as a string, a display name joined
                // as "group-child" (groups "Food" and "Hotpot" give "Food-Hotpot"), the fixed type
                // "category" and the child cid.
                Intent result = new Intent();
                result.putExtra("groupCid", groups.get(selectedGroup).cid + "");
                result.putExtra(
                        "categoryName",
                        groups.get(selectedGroup).name
                                + "-"
                                + children.get(position).name);
                result.putExtra("categoryType", "category");
                result.putExtra("categoryCid",
                        children.get(position).cid);
                // The host's result handler is called directly with ACTIVITY_FILTER and RESULT_OK,
                // so the pick goes through the same branch as a filter activity's result.
                sellerActivity.onActivityResult(
                        SellerListActivity.ACTIVITY_FILTER, Activity.RESULT_OK,
                        result);
                dismiss();
            }
        });
        // Starts empty, so the right list has no rows until loadChildren runs from toggle or from
        // a group click.
        children = new ArrayList<CategoryItem>();
        childAdapter = new ChildCategoryAdapter(activity, children,
                selectedChildId, 1);
        childList.setAdapter(childAdapter);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from a child pick, from toggle or from an
                // outside touch. It hides the mask that toggle shows.
                sellerActivity.maskView.setVisibility(View.GONE);
                sellerActivity.loadingView.setVisibility(View.GONE);
            }
        });

        WindowManager wm = activity.getWindowManager();

        int h = wm.getDefaultDisplay().getHeight();
        setContentView(layout);
        setWidth(LayoutParams.MATCH_PARENT);
        // Height is fixed at 60% of the display height, truncated to int. For example, 1920 px
        // gives 1152 px.
        setHeight((int) (h * 0.6));
        // Focusable and outside-touchable with a background drawable set let an outside tap or the
        // back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        setAnimationStyle(R.style.push_top);
        update();
    }

    /**
     * Shows a group's children in the right list. A group whose children list is null or empty
     * clears the right list and sets selectedGroup to -1. In that case the children field keeps
     * its previous list, but with no rows shown no child click can read it.
     */
    private void loadChildren(int position) {
        if (groups.get(position).children != null
                && groups.get(position).children.size() > 0) {
            selectedGroup = position;
            // Uses the group's own list rather than a copy, so the adapter shows the shared data.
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

    public void toggle(View v) {
        // Before showing, the group highlight and child list are reset to selectedGroupIndex, so
        // the popup always opens in the same state.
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
