/*
 * Wraps another ParameterAdapter and re-decodes parameter values. Each string is turned back into
 * bytes with the from charset and rebuilt with the to charset. get, getValues and getMap convert
 * on every call and cache nothing, while getNameIterator and getHttpServletRequest pass through
 * unchanged.
 */
package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidConfigurationException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

class ConvertParameterAdapter
  implements ParameterAdapter {
  private ParameterAdapter realAdapter;

  private String from;

  private String to;

  public ConvertParameterAdapter(ParameterAdapter realAdapter, String from, String to) {
    this.realAdapter = realAdapter;
    this.from = from;
    this.to = to;
  }

  public String get(String name) {
    String param = this.realAdapter.get(name);
    if (param != null) {
      try {
        // Example with from=ISO-8859-1 and to=UTF-8: the UTF-8 bytes of é, read as ISO-8859-1,
        // arrive as "Ã©"; getBytes gives 0xC3 0xA9, and decoding them as UTF-8 yields "é".
        param = new String(param.getBytes(this.from), this.to);
      } catch (Exception e) {
        // An unknown charset name first shows up here, on the first value converted, as an
        // InvalidConfigurationException.
        throw new InvalidConfigurationException("Parameter [" + param + "] cannot be converted from " + this.from + " to " + this.to + ". Exception: " + e.toString(), e);
      }
    }

    return param;
  }

  public String[] getValues(String name) {
    String[] params = this.realAdapter.getValues(name);
    if (params != null) {
      // Results go into a new array, so the wrapped adapter's array is left unchanged; a null
      // array is returned as null.
      String[] paramsCopy = new String[params.length];

      for (int i = 0; i < params.length; i++) {
        try {
          paramsCopy[i] = new String(params[i].getBytes(this.from), this.to);
        } catch (Exception e) {
          throw new InvalidConfigurationException("Parameter [" + params[i] + "] cannot be converted from " + this.from + " to " + this.to + ". Exception: " + e.toString(), e);
        }

      }

      params = paramsCopy;
    }

    return params;
  }

  public Iterator<String> getNameIterator() {
    return this.realAdapter.getNameIterator();
  }

  public HttpServletRequest getHttpServletRequest() {
    return this.realAdapter.getHttpServletRequest();
  }

  @Override
  public Map<String, String[]> getMap() {
    Map<String, String[]> oldMap = this.realAdapter.getMap();
    Map<String, String[]> newMap = new HashMap<String, String[]>();
    // A null map from the wrapped adapter yields an empty map, so getMap never returns null.
    if (oldMap != null) {
      Iterator<String> it = oldMap.keySet().iterator();
      while (it.hasNext()) {
        String name = it.next();
        String[] values = oldMap.get(name);
        String[] copy = new String[values.length];
        for (int i = 0; i < values.length; i++) {
          try {
            copy[i] = new String(values[i].getBytes(this.from), this.to);
          } catch (UnsupportedEncodingException e) {
            throw new InvalidConfigurationException("Parameter [" + values[i] + "] cannot be converted from " + this.from + " to " + this.to + ". Exception: " + e.toString(), e);
          }

        }
        newMap.put(name, copy);
      }
    }
    return newMap;
  }
}
