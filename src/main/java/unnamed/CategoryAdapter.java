/*
 * Feeds a list view with category names and highlights one row by its index. getView asks
 * isSelected for each row, so subclasses can change how the highlighted row is chosen without
 * touching the row-building code. Items are shared by reference with the caller, and changing the
 * selection does not refresh the view by itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 分类列表，高亮选中的一项
 */
public class CategoryAdapter extends BaseAdapter
{
    /**
     * An opaque light orange in ARGB form, which is package-visible.
     */
    static final int SELECTED_COLOR = 0xFFFFE0B2;
    protected Context context;
    protected ArrayList<CategoryItem> items;
    private int selection;

    /**
     * @param mode
     *            the list's style; the popups' style 1 is the only one
     */
    public CategoryAdapter(Context context, ArrayList<CategoryItem> items, int selection, int mode)
    {
        this.context = context;
        this.items = items;
        // The mode argument is ignored. An index such as -1, which matches no row, highlights
        // nothing.
        this.selection = selection;
    }

    public void setSelection(int position)
    {
        // Callers must call notifyDataSetChanged afterwards for the highlight to move.
        selection = position;
    }

    protected boolean isSelected(int position)
    {
        return position == selection;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(items.get(position).name);
        // The background is set on every bind, because a recycled row may still carry the
        // highlight from another position. A value of 0 is transparent.
        convertView.setBackgroundColor(isSelected(position) ? SELECTED_COLOR : 0);
        return convertView;
    }
}
