package unnamed;

/**
 * 排序方式：key 是发给服务器的排序键，name 是显示的名称
 */
public class SortItem
{
    public String key;
    public String name;
}
