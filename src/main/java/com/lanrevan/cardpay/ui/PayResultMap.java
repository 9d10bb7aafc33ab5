/*
 * Read-only wrapper over the map built by PayResponseParser.parseResponse. The get methods throw
 * BlueException with Codes.ERROR when the key is absent and otherwise cast the stored org.json
 * value straight to the wanted type. optString returns null instead of throwing.
 */
package com.lanrevan.cardpay.ui;

import com.lanrevan.data.Codes;
import com.lanrevan.sdk.exception.BlueException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PayResultMap
{

    private final Map data;

    /**
     * Keeps the given map itself, not a copy; only classes in this package can create one.
     */
    PayResultMap(Map map)
    {
    	data = map;
    }

    /**
     * Turns the JSON array under key into element[keyName] -> element[valueName], seeded with
     * "0" -> "0". A missing key gives an empty map without the seed. A bad element keeps the
     * entries read so far.
     */
    public HashMap toKeyValueMap(String key, String keyName, String valueName)
    {
        Object value = data.get(key);
        if(value == null)
        	return new HashMap();
        HashMap hashmap = new HashMap();
        hashmap.put("0", "0");
        try
        {
            JSONArray jsonarray = (JSONArray)value;
            for(int i = 0; i < jsonarray.length(); i++)
            {
                // Each element is rendered to text and reparsed, so it must be a JSON object
                // holding both names. With [{"code":"B1","name":"Bank"}], keyName "code" and
                // valueName "name", the result is {"0":"0","B1":"Bank"}. A later duplicate key, or
                // one equal to "0", replaces the earlier value.
                String element = jsonarray.get(i).toString();
                JSONTokener jsontokener = new JSONTokener(element);
                JSONObject jsonobject = (JSONObject)jsontokener.nextValue();
                hashmap.put(jsonobject.getString(keyName), jsonobject.getString(valueName));
            }
        }
        catch (Exception e) 
        {
            System.out.println((new StringBuilder("key: ")).append(key).append(" keyStr:").append(keyName).append(" valueStr:").append(valueName).toString());
        }
        return hashmap;
    }

    public String getString(String key)
        throws BlueException
    {
        // A JSON null is stored as a non-null marker object, so it does not count as absent in any
        // of these getters.
        Object value = data.get(key);
        if(value == null)
            throw new BlueException(Codes.ERROR, (new StringBuilder("key: ")).append(key).append(" not exsits").toString());
        else
            return (String)value;
    }

    public String optString(String key)
    {
        Object value = data.get(key);
        if(value == null)
            return null;
        else
            return (String)value;
    }

    /**
     * No conversion is done: the value must already be an Integer, so a JSON string such as "200"
     * fails the cast.
     */
    public int getInt(String key)
        throws BlueException
    {
        Object value = data.get(key);
        if(value == null)
            throw new BlueException(Codes.ERROR, (new StringBuilder("key: ")).append(key).append(" not exsits").toString());
        else
            return ((Integer)value).intValue();
    }

    public boolean getBoolean(String key)
        throws BlueException
    {
        Object value = data.get(key);
        if(value == null)
            throw new BlueException(Codes.ERROR, (new StringBuilder("key: ")).append(key).append(" not exsits").toString());
        else
            return ((Boolean)value).booleanValue();
    }

    public Object getObject(String key)
        throws BlueException
    {
        Object value = data.get(key);
        if(value == null)
            throw new BlueException(Codes.ERROR, (new StringBuilder("key: ")).append(key).append(" not exsits").toString());
        else
            return value;
    }

    @Override
    public String toString()
    {
        return (new StringBuilder("MapResult [map=")).append(data).append("]").toString();
    }
}
