package com.lanrevan.cardpay.ui;

import com.lanrevan.data.Codes;
import com.lanrevan.sdk.exception.BlueException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Turns server bodies into PayResultMap, and embedded error objects into BlueException.
 */
public class PayResponseParser
{

    public PayResponseParser()
    {
    }

    /**
     * null gives false and only "true" (any case, trimmed) gives true. An error body throws before
     * the check.
     */
    public static boolean parseBooleanResponse(String s)
        throws BlueException
    {
        if(s == null)
            return false;
        checkErrorResponse(s);
        if("true".equalsIgnoreCase(s.trim()))
            return true;
        
        return false;
    }

    /**
     * The top level must be a JSON object. Values stay as org.json types; for example, nested
     * arrays remain JSONArray.
     */
    public static PayResultMap parseResponse(String s)
        throws BlueException
    {
        Map map = new HashMap();
        checkErrorResponse(s);
        try
        {
            JSONTokener jsontokener = new JSONTokener(s);
            JSONObject jsonobject = (JSONObject)jsontokener.nextValue();
            for(Iterator<String> iterator = jsonobject.keys(); iterator.hasNext();)
            {
            	String s1 = iterator.next();
                map.put(s1, jsonobject.get(s1));
            }

        }
        catch(JSONException jsonexception)
        {
            StackTraceElement[] elements = jsonexception.getStackTrace();
            StringBuilder stringbuilder = new StringBuilder();
            int i1 = elements.length;
            for(int j1 = 0; j1 < i1; j1++)
            {
            	StackTraceElement stacktraceelement = elements[j1];
                stringbuilder.append(stacktraceelement.toString()).append("\n");
            }

            throw new BlueException(Codes.ERROR, stringbuilder.toString());
        }
        catch(Exception exception)
        {
            StackTraceElement[] elements = exception.getStackTrace();
            StringBuilder stringbuilder1 = new StringBuilder();
            int k1 = elements.length;
            for(int l1 = 0; l1 < k1; l1++)
            {
            	StackTraceElement stacktraceelement1 = elements[l1];
                stringbuilder1.append(stacktraceelement1.toString()).append("\n");
            }

            throw new BlueException(Codes.ERROR, stringbuilder1.toString());
        }
        return new PayResultMap(map);
    }

    /**
     * A cheap substring test comes first: only bodies containing "error", "code" and "message" are
     * parsed. A body without an "error" key returns normally.
     */
    private static void checkErrorResponse(String s)
        throws BlueException
    {
        if(s == null || !s.contains("error") || !s.contains("code") || !s.contains("message"))
            return;
        try
        {
            JSONTokener jsontokener = new JSONTokener(s);
            JSONObject obj = (JSONObject)jsontokener.nextValue();
            if(obj.has("error"))
            {
                obj = obj.getJSONObject("error");
                // getJSONObject throws instead of returning null, so a non-object "error" ends in
                // the JSONException branch.
                if(obj != null)
                {
                    int i = obj.getInt("code");
                    String s1 = obj.getString("message");
                    throw new BlueException(i, s1);
                }
            }
        }
        catch(JSONException jsonexception)
        {
            StackTraceElement[] elements = jsonexception.getStackTrace();
            StringBuilder stringbuilder = new StringBuilder();
            int j = elements.length;
            int i1 = 0;
            do
            {
                if(i1 >= j)
                    break;
                StackTraceElement stacktraceelement = elements[i1];
                stringbuilder.append(stacktraceelement.toString()).append("\n");
                i1++;
            } while(true);
            throw new BlueException(Codes.ERROR, (new StringBuilder(" e: ")).append(stringbuilder.toString()).toString());
        }
        catch(BlueException blueexception)
        {
            // The server's own error, with its code and message.
            throw blueexception;
        }
        catch(Exception exception)
        {
            StackTraceElement[] elements = exception.getStackTrace();
            StringBuilder stringbuilder1 = new StringBuilder();
            int l1 = elements.length;
            for(int k2 = 0; k2 < l1; k2++)
            {
            	StackTraceElement stacktraceelement1 = elements[k2];
                stringbuilder1.append(stacktraceelement1.toString()).append("\n");
            }

            throw new BlueException(Codes.ERROR, stringbuilder1.toString());
        }
    }
}
