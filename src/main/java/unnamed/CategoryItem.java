/*
 * A category node, which the JSON mapper fills through the empty constructor.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 分类节点，children 为子分类；以 cid 判断相等
 */
public class CategoryItem
{
    public String cid;
    public String name;
    public ArrayList<CategoryItem> children;

    public CategoryItem()
    {
    }

    public CategoryItem(String cid, String name, ArrayList<CategoryItem> children)
    {
        this.cid = cid;
        this.name = name;
        this.children = children;
    }

    @Override
    public boolean equals(Object o)
    {
        // Equality uses cid alone. An item with a null cid equals nothing, not even itself.
        return o instanceof CategoryItem && cid != null && cid.equals(((CategoryItem) o).cid);
    }

    @Override
    public int hashCode()
    {
        // A null cid hashes to 0, which stays consistent with equals.
        return cid == null ? 0 : cid.hashCode();
    }
}
