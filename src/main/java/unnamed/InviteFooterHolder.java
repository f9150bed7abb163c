/*
 * Holds the loading-animation view of the invite list's footer row, kept as that view's tag.
 */
package unnamed;

import com.www17huo.www.common.views.PointsLoopView;

public class InviteFooterHolder {
    PointsLoopView loadingView;
    final InviteFriendAdapter owner;

    public InviteFooterHolder(InviteFriendAdapter owner) {
        this.owner = owner;
    }
}
