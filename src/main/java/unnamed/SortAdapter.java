/*
 * Lists the sort options by their display names. The base class inflates or recycles a one-line
 * row, and getView replaces the row's text with the item's name, because the base class would
 * otherwise show toString().
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 排序方式列表
 */
public class SortAdapter extends ArrayAdapter<SortItem>
{
    public SortAdapter(Context context, ArrayList<SortItem> items)
    {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).name);
        return row;
    }
}
