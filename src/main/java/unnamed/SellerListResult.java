/*
 * Reply type of the sellers endpoint, holding one page of sellers.
 */
package unnamed;

public class SellerListResult extends ApiResult<SellerListData>
{
}
