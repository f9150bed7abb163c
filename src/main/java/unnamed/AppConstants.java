/*
 * Holds the app constants that the service stores in the application.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 应用常量：分类、排序方式和商家筛选
 */
public class AppConstants
{
    public ArrayList<CategoryItem> categories;
    public ArrayList<SortItem> sorts;
    public SellerFilter sellerFilter;
}
