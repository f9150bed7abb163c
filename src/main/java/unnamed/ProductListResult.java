/*
 * Reply type of the recommend endpoint, holding the product list.
 */
package unnamed;

public class ProductListResult extends ApiResult<ProductList>
{
}
