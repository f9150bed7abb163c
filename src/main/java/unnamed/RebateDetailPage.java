/*
 * One page of rebate items.
 */
package unnamed;

public class RebateDetailPage extends Page<RebateItem>
{
}
