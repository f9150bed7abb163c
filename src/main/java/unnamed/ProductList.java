/*
 * The list of recommended products.
 */
package unnamed;

import java.util.ArrayList;

public class ProductList
{
    public ArrayList<Product> items = new ArrayList<Product>();
}
