/*
 * Stand-in for the JacksonMapper helper library, which no registry serves: only the member that
 * the app calls, handing on to Jackson.
 */
package desire;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;

public final class JacksonMapper
{
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private JacksonMapper()
    {
    }

    /** The JSON object as a map; null when the text is not a JSON object. */
    public static HashMap<String, Object> json2HashMap(String json)
    {
        try
        {
            return MAPPER.readValue(json, new TypeReference<HashMap<String, Object>>()
            {
            });
        }
        catch (IOException e)
        {
            return null;
        }
    }
}
