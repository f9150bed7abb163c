/*
 * Holds a loop-animation view for a SellerRecommendAdapter row, together with its owning adapter.
 */
package unnamed;

import com.www17huo.www.common.views.PointsLoopView;

public class PointsLoopHolder {
    PointsLoopView loopView;
    final SellerRecommendAdapter owner;

    public PointsLoopHolder(SellerRecommendAdapter owner) {
        this.owner =owner;
    }
}
