/*
 * Turns a server error code into a message for the user. A null code gives the "no data" text, and
 * any code it does not know gives a generic "try again later" text.
 */
package unnamed;

/**
 * 将服务器的错误码转换成提示文字
 */
public class ErrorMessageResolver
{
    public String getMessage(String errorCode)
    {
        if (errorCode == null)
        {
            return "暂无数据";
        }
        else if ("seller.notfound".equals(errorCode))
        {
            return "商家不存在";
        }
        else if ("rebate.nouid".equals(errorCode))
        {
            return "缺少好友编号";
        }
        return "服务器错误，请稍后重试";
    }
}
