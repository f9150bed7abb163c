/*
 * A group-buy deal; a buyLimit of 0 means no per-order limit.
 */
package unnamed;

import java.io.Serializable;

/**
 * 团购商品；buyLimit 为每单限购件数，0 为不限
 */
public class Deal implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String title;
    public double price;
    public int buyLimit;
}
