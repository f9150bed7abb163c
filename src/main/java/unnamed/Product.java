/*
 * A recommended product; price and image URL arrive as text.
 */
package unnamed;

/**
 * 推荐商品；image 是图片地址
 */
public class Product
{
    public String id;
    public String title;
    public String price;
    public String image;
}
