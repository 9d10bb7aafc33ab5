/*
 * Turns server response bodies into results. Both parse methods first pass the body through
 * checkErrorResponse, which throws the server's own error code and message when the body carries a
 * top-level "error" object; parseBooleanResponse returns false for null before that. parseResponse
 * copies the top-level keys of a JSON object into a PayResultMap, keeping org.json value types.
 * Parse failures surface as BlueException with Codes.ERROR and the stack trace as text.
 */
package com.lanrevan.cardpay.ui;

import com.lanrevan.data.Codes;
import com.lanrevan.sdk.exception.BlueException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PayResponseParser
{

    public PayResponseParser()
    {
    }

    public static boolean parseBooleanResponse(String body)
        throws BlueException
    {
        // A non-null body is true only when, trimmed, it equals "true" ignoring case, so " TRUE "
        // gives true and "1" gives false.
        if(body == null)
            return false;
        checkErrorResponse(body);
        if("true".equalsIgnoreCase(body.trim()))
            return true;
        
        return false;
    }

    public static PayResultMap parseResponse(String body)
        throws BlueException
    {
        Map map = new HashMap();
        checkErrorResponse(body);
        try
        {
            JSONTokener jsontokener = new JSONTokener(body);
            // The body must be a JSON object; an array or a bare value fails the cast and is
            // rethrown as BlueException with Codes.ERROR.
            JSONObject jsonobject = (JSONObject)jsontokener.nextValue();
            for(Iterator<String> iterator = jsonobject.keys(); iterator.hasNext();)
            {
            	String key = iterator.next();
                // Values keep their org.json types: {"status":200,"orderId":"A1"} stores an
                // Integer 200 and the String "A1", while nested objects stay JSONObject.
                map.put(key, jsonobject.get(key));
            }

        }
        catch(JSONException jsonexception)
        {
            // The exception's message is dropped; only its stack trace, one frame per line,
            // becomes the BlueException text.
            StackTraceElement[] elements = jsonexception.getStackTrace();
            StringBuilder stringbuilder = new StringBuilder();
            int count = elements.length;
            for(int index = 0; index < count; index++)
            {
            	StackTraceElement stacktraceelement = elements[index];
                stringbuilder.append(stacktraceelement.toString()).append("\n");
            }

            throw new BlueException(Codes.ERROR, stringbuilder.toString());
        }
        catch(Exception exception)
        {
            StackTraceElement[] elements = exception.getStackTrace();
            StringBuilder stringbuilder1 = new StringBuilder();
            int count = elements.length;
            for(int index = 0; index < count; index++)
            {
            	StackTraceElement stacktraceelement1 = elements[index];
                stringbuilder1.append(stacktraceelement1.toString()).append("\n");
            }

            throw new BlueException(Codes.ERROR, stringbuilder1.toString());
        }
        return new PayResultMap(map);
    }

    private static void checkErrorResponse(String body)
        throws BlueException
    {
        // All three words must appear somewhere in the body before it is parsed here; otherwise
        // the body passes unchecked. A body that has them but no "error" key also passes.
        if(body == null || !body.contains("error") || !body.contains("code") || !body.contains("message"))
            return;
        try
        {
            JSONTokener jsontokener = new JSONTokener(body);
            JSONObject json = (JSONObject)jsontokener.nextValue();
            if(json.has("error"))
            {
                // "error" must be an object holding an int "code" and a string "message"; anything
                // else becomes the ERROR with the " e: " prefix below.
                json = json.getJSONObject("error");
                if(json != null)
                {
                    int code = json.getInt("code");
                    String message = json.getString("message");
                    throw new BlueException(code, message);
                }
            }
        }
        catch(JSONException jsonexception)
        {
            StackTraceElement[] elements = jsonexception.getStackTrace();
            StringBuilder stringbuilder = new StringBuilder();
            int count = elements.length;
            int index = 0;
            do
            {
                if(index >= count)
                    break;
                StackTraceElement stacktraceelement = elements[index];
                stringbuilder.append(stacktraceelement.toString()).append("\n");
                index++;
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
            int count = elements.length;
            for(int index = 0; index < count; index++)
            {
            	StackTraceElement stacktraceelement1 = elements[index];
                stringbuilder1.append(stacktraceelement1.toString()).append("\n");
            }

            throw new BlueException(Codes.ERROR, stringbuilder1.toString());
        }
    }
}
