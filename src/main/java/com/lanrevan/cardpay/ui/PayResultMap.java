package com.lanrevan.cardpay.ui;

import com.lanrevan.data.Codes;
import com.lanrevan.sdk.exception.BlueException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Typed read access to a parsed response. It wraps the given map as is, without copying.
 */
public class PayResultMap
{

    private final Map data;

    PayResultMap(Map map)
    {
    	data = map;
    }

    /**
     * Turns the JSON array under s into element[s1] -> element[s2], seeded with "0" -> "0". A
     * missing key gives an empty map without the seed. A bad element keeps the entries read so
     * far.
     */
    public HashMap toKeyValueMap(String s, String s1, String s2)
    {
        Object obj = data.get(s);
        if(obj == null)
        	return new HashMap();
        HashMap hashmap = new HashMap();
        hashmap.put("0", "0");
        try
        {
            JSONArray jsonarray = (JSONArray)obj;
            for(int i = 0; i < jsonarray.length(); i++)
            {
                String s3 = jsonarray.get(i).toString();
                JSONTokener jsontokener = new JSONTokener(s3);
                JSONObject jsonobject = (JSONObject)jsontokener.nextValue();
                hashmap.put(jsonobject.getString(s1), jsonobject.getString(s2));
            }
        }
        catch (Exception e) 
        {
            System.out.println((new StringBuilder("key: ")).append(s).append(" keyStr:").append(s1).append(" valueStr:").append(s2).toString());
        }
        return hashmap;
    }

    /**
     * The get* methods throw BlueException on a missing key; a value of another type throws
     * ClassCastException.
     */
    public String getString(String s)
        throws BlueException
    {
        Object obj = data.get(s);
        if(obj == null)
            throw new BlueException(Codes.ERROR, (new StringBuilder("key: ")).append(s).append(" not exsits").toString());
        else
            return (String)obj;
    }

    /**
     * Returns null only for a missing key; a non-string value still throws ClassCastException.
     */
    public String optString(String s)
    {
        Object obj = data.get(s);
        if(obj == null)
            return null;
        else
            return (String)obj;
    }

    /**
     * The value must be stored as Integer, so a JSON long or double fails the cast.
     */
    public int getInt(String s)
        throws BlueException
    {
        Object obj = data.get(s);
        if(obj == null)
            throw new BlueException(Codes.ERROR, (new StringBuilder("key: ")).append(s).append(" not exsits").toString());
        else
            return ((Integer)obj).intValue();
    }

    public boolean getBoolean(String s)
        throws BlueException
    {
        Object obj = data.get(s);
        if(obj == null)
            throw new BlueException(Codes.ERROR, (new StringBuilder("key: ")).append(s).append(" not exsits").toString());
        else
            return ((Boolean)obj).booleanValue();
    }

    public Object getObject(String s)
        throws BlueException
    {
        Object obj = data.get(s);
        if(obj == null)
            throw new BlueException(Codes.ERROR, (new StringBuilder("key: ")).append(s).append(" not exsits").toString());
        else
            return obj;
    }

    @Override
    public String toString()
    {
        return (new StringBuilder("MapResult [map=")).append(data).append("]").toString();
    }
}
