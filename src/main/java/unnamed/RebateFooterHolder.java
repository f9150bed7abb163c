/*
 * Holds the loading-animation view of the rebate list's footer row, kept as that view's tag.
 */
package unnamed;

import com.www17huo.www.common.views.PointsLoopView;

public class RebateFooterHolder {
    PointsLoopView loadingView;
    final RebateDetailAdapter owner;

    public RebateFooterHolder(RebateDetailAdapter owner) {
        this.owner = owner;
    }
}
