/*
 * Wraps a request so that parameter lookups see both the container's own parameters and those of
 * the ParameterAdapter the factory keeps for this request. A single lookup prefers the container
 * value, names are merged without duplicates with the container's first, value arrays are joined
 * container-first, and the map is rebuilt from the merged names and values on every call.
 */
package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * インタラフレーム用にHttpServletRequest#getParameterをオーバーライド
 */
class MultipartServletRequest extends HttpServletRequestWrapper {

    private ParameterAdapter paramAdapter;

    /**
     * コンストラクタ
     * @param req
     */
    public MultipartServletRequest(final HttpServletRequest req) {
        super(req);
        // The factory caches the adapter as a request attribute, so every wrapper around the same
        // request shares one adapter.
        paramAdapter = ParameterAdapterFactory.getFactory().createParameterAdapter(req);
    }

    /**
     * @see javax.servlet.http.HttpServletRequest#getParameter(java.lang.String)
     */
    @Override
    public String getParameter(final String name) {
        // The adapter is asked only when the wrapped request has no value for the name.
        String value = super.getRequest().getParameter(name);
        if (value == null) {
            value = paramAdapter.get(name);
        }
        return value;
    }

    /**
     * @see javax.servlet.http.HttpServletRequest#getParameterMap()
     */
    @Override
    public Map<String, String[]> getParameterMap() {
        // A new HashMap is built on each call, so changes made to it do not reach the request.
        final Map<String, String[]> paramMap = new HashMap<>();
        final Enumeration<?> names = this.getParameterNames();
        while (names.hasMoreElements()) {
            final String name = (String)names.nextElement();
            final String[] values = this.getParameterValues(name);
            paramMap.put(name, values);
        }
        return paramMap;
    }

    /**
     * @see javax.servlet.http.HttpServletRequest#getParameterNames()
     */
    @Override
    public Enumeration<String> getParameterNames() {
        // Container names come first in their own order, followed by adapter names not already
        // listed.
        final Enumeration inNames = super.getRequest().getParameterNames();
        final Iterator outNames = paramAdapter.getNameIterator();
        final Vector<String> resultList = new Vector<>();
        while (inNames.hasMoreElements()) {
            resultList.add(inNames.nextElement().toString());
        }
        while (outNames.hasNext()) {
            final String name = (String)outNames.next();
            if (!resultList.contains(name)) { // resultListにないときだけ追加
                resultList.add(name);
            }
        }
        return resultList.elements();
    }

    /**
     * @see javax.servlet.http.HttpServletRequest#getParameterValues(java.lang.String)
     */
    @Override
    public String[] getParameterValues(final String name) {
        String[] inValues = super.getRequest().getParameterValues(name);
        if (inValues == null) {
            inValues = new String[0];
        }
        String[] outValues = paramAdapter.getValues(name);
        if (outValues == null) {
            outValues = new String[0];
        }
        // Container values {"a"} and adapter values {"b","c"} give {"a","b","c"}; when both sides
        // are null or empty the result is null, as for an absent parameter.
        final String[] resultValues = new String[inValues.length + outValues.length];
        if (resultValues.length == 0) {
            return null;
        }
        for (int i = 0; i < inValues.length; i++) {
            resultValues[i] = inValues[i];
        }
        for (int i = 0; i < outValues.length; i++) {
            resultValues[i + inValues.length] = outValues[i];
        }
        return resultValues;
    }

}
