/*
 * One page of sellers with its paging counters.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 一页商家
 */
public class SellerListData
{
    public ArrayList<Seller> sellers = new ArrayList<Seller>();
    public int currentPage;
    public int pageCount;
    public int pageSize;
}
