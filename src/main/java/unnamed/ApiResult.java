package unnamed;

/**
 * An API answer: status is "ok", "server.nodata", "server.netover" or an error, whose code is
 * in errorCode.
 */
public class ApiResult<T>
{
    public String status;
    public String errorCode;
    public T data;
}
