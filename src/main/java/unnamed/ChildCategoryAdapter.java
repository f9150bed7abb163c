/*
 * Highlights the child category whose cid matches a stored id, in place of the parent adapter's
 * index-based selection.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * 子分类列表，高亮 cid 为选中编号的一项
 */
public class ChildCategoryAdapter extends CategoryAdapter
{
    private String selectedId;

    public ChildCategoryAdapter(Context context, ArrayList<CategoryItem> children, String selectedId, int mode)
    {
        // Passing -1 leaves the inherited index selection unused.
        super(context, children, -1, mode);
        this.selectedId = selectedId;
    }

    /**
     * Replaces the shared list reference. The caller must refresh the view afterwards.
     */
    public void setData(ArrayList<CategoryItem> children)
    {
        items = children;
    }

    public void setSelectedId(String id)
    {
        selectedId = id;
    }

    @Override
    protected boolean isSelected(int position)
    {
        // A null selectedId highlights no row.
        return items.get(position).cid.equals(selectedId);
    }
}
