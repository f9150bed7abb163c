/*
 * Step-based shipping fee: firstFee covers firstNum items, and each further stepNum items add
 * stepFee.
 */
package unnamed;

import java.io.Serializable;

/**
 * 阶梯运费：首件数内收首费，之后每 stepNum 件加收 stepFee
 */
public class ExpressFee implements Serializable
{
    private static final long serialVersionUID = 1L;
    public int firstNum;
    public double firstFee;
    public int stepNum;
    public double stepFee;
}
