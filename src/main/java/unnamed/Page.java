package unnamed;

import java.util.ArrayList;

/**
 * 分页数据：第 currentPage 页，共 pageCount 页，每页 pageSize 条
 */
public class Page<T>
{
    public ArrayList<T> items = new ArrayList<T>();
    public int currentPage;
    public int pageCount;
    public int pageSize;
}
