// Stand-in for the Inceptium HTTP utilities: the parameters of a "name?a=1&b=2" request line.
package com.inceptium.core.httpparameter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class INHttpRequestParams {
    private final Map<String, String> params = new HashMap<>();

    public INHttpRequestParams(String request) {
        int q = request == null ? -1 : request.indexOf('?');
        if (q < 0) {
            return;
        }
        for (String coppia : request.substring(q + 1).split("&")) {
            int u = coppia.indexOf('=');
            if (!coppia.isEmpty()) {
                params.putIfAbsent(u < 0 ? coppia : coppia.substring(0, u), u < 0 ? "" : coppia.substring(u + 1));
            }
        }
    }

    /** Il valore decodificato (UTF-8) del parametro, "" se manca. */
    public String getNoNullParamValue(String name) throws UnsupportedEncodingException {
        String v = params.get(name);
        return v == null ? "" : URLDecoder.decode(v, "UTF-8");
    }
}
