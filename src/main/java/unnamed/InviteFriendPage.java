/*
 * One page of invited friends.
 */
package unnamed;

public class InviteFriendPage extends Page<InviteFriend>
{
}
