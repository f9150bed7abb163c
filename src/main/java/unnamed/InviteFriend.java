/*
 * An invited friend as the server sends it; every field, including money, is text.
 */
package unnamed;

import java.io.Serializable;

/**
 * 被邀请的好友
 */
public class InviteFriend implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String uid;
    public String phone;
    public String role;
    public String time;
    public String money;
}
