/*
 * Reply type of the rebates endpoint, holding one page of rebate items.
 */
package unnamed;

public class RebateAnybodyResult extends ApiResult<RebateDetailPage>
{
}
