/*
 * A share target, fixed at construction, made of a name and an icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * 分享目标：名称和图标
 */
public class ShareItem
{
    private final String name;
    private final Drawable icon;

    public ShareItem(String name, Drawable icon)
    {
        this.name = name;
        this.icon = icon;
    }

    public String getName()
    {
        return name;
    }

    public Drawable getIcon()
    {
        return icon;
    }
}
