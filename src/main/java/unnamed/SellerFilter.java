/*
 * The category groups offered when filtering sellers.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 商家筛选的分类组
 */
public class SellerFilter
{
    public ArrayList<CategoryItem> categoryGroups = new ArrayList<CategoryItem>();
}
