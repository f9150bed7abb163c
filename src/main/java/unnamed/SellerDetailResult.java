/*
 * Reply type of the seller endpoint, holding one seller.
 */
package unnamed;

public class SellerDetailResult extends ApiResult<Seller>
{
}
