/*
 * Reply type of the friends endpoint, holding one page of friends.
 */
package unnamed;

public class InviteFriendResult extends ApiResult<InviteFriendPage>
{
}
