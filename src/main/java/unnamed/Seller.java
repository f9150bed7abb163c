/*
 * A seller; distance is in metres, as text, and is sent only when sorting by distance.
 */
package unnamed;

import java.io.Serializable;

/**
 * 商家；distance（米）只在按距离排序时由服务器给出
 */
public class Seller implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String id;
    public String name;
    public String address;
    public String phone;
    public String distance;
}
