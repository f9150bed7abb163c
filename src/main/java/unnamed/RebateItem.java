/*
 * One rebate entry, with time and amounts as text.
 */
package unnamed;

/**
 * 一条返利：消费时间、消费金额、返利金额
 */
public class RebateItem
{
    public String time;
    public String cost;
    public String rebate;
}
