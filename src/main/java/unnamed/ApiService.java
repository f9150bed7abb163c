/*
 * Posts URL-encoded form parameters to one endpoint per method and reads the JSON reply into the
 * matching ApiResult subclass. Each public method only chooses a path and a result class, and all
 * of them go through post. A single shared instance carries the base URL and one Jackson mapper.
 * Failures surface as a result object, not as exceptions, so callers always check status.
 */
package unnamed;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.www17huo.www.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * API 客户端：以表单提交参数到服务器，把返回的 JSON 读成结果类
 */
public class ApiService
{
    private static ApiService instance;
    private final String baseUrl;
    /**
     * Unknown JSON properties are skipped, so extra server fields do not make parsing fail.
     */
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private ApiService(String baseUrl)
    {
        this.baseUrl = baseUrl;
    }

    /**
     * The base URL comes from whichever context first calls this, and later calls reuse it.
     * Synchronizing stops two threads that call it first at the same moment from building two
     * instances.
     */
    public static synchronized ApiService getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new ApiService(context.getString(R.string.api_base_url));
        }
        return instance;
    }

    public AppConstantsResult getAppConstants(List<NameValuePair> params)
    {
        return post("constants", params, AppConstantsResult.class);
    }

    public SellerListResult getSellers(List<NameValuePair> params)
    {
        return post("sellers", params, SellerListResult.class);
    }

    public SellerDetailResult getSellerInfo(List<NameValuePair> params)
    {
        return post("seller", params, SellerDetailResult.class);
    }

    public ProductListResult fetchRecommend(List<NameValuePair> params)
    {
        return post("recommend", params, ProductListResult.class);
    }

    public RebateAnybodyResult getRebateDetail(List<NameValuePair> params)
    {
        return post("rebates", params, RebateAnybodyResult.class);
    }

    public InviteFriendResult getInviteFriends(List<NameValuePair> params)
    {
        return post("friends", params, InviteFriendResult.class);
    }

    /**
     * Posts params as a form to the base URL plus path; a failed connection gives status
     * "server.netover".
     */
    private <T extends ApiResult<?>> T post(String path, List<NameValuePair> params, Class<T> type)
    {
        // Builds name=value pairs joined by "&", each side UTF-8 URL-encoded. For example, pairs
        // (page, 2) and (q, "a b") give "page=2&q=a+b". String.valueOf turns a null value into the
        // text "null".
        StringBuilder form = new StringBuilder();
        try
        {
            if (params != null)
            {
                for (NameValuePair pair : params)
                {
                    form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(pair.getName(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8"));
                }
            }
            // The path is appended directly, so the base URL must end with the separator the
            // server expects.
            HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Enabling output makes HttpURLConnection send a POST.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream())
            {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // An HTTP error status makes getInputStream throw IOException, so it also ends up as
            // "server.netover".
            try (InputStream in = conn.getInputStream())
            {
                // Jackson's parse errors extend IOException, so a malformed reply is reported as
                // "server.netover" as well.
                return mapper.readValue(in, type);
            }
        }
        catch (IOException e)
        {
            try
            {
                // The result class needs an accessible no-argument constructor. Every result
                // subclass here has an implicit one.
                T failed = type.getDeclaredConstructor().newInstance();
                failed.status = "server.netover";
                return failed;
            }
            catch (ReflectiveOperationException never)
            {
                throw new IllegalStateException(never);
            }
        }
    }
}
