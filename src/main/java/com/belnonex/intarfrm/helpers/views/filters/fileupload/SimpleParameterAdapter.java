/*
 * Passes every parameter query straight to the wrapped request with no charset conversion or
 * multipart handling; ParameterAdapterFactory uses it when the request has no FileUploadContext
 * attribute.
 */
package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * インタラフレーム用にHttpServletRequest#getParameterをオーバーライドするためのクラス。<br>
 * リクエストの通常のパラメータ情報をそのまま返す。<br>
 */
class SimpleParameterAdapter implements ParameterAdapter {
    
    private HttpServletRequest req;
    
    /**
     * Each query reads the request live, so no parameter values are held in this adapter.
     */
    public SimpleParameterAdapter(HttpServletRequest req) {
        this.req = req;
    }

    /**
     * @see com.belnonex.intarfrm.helpers.views.filters.fileupload.ParameterAdapter#get(java.lang.String)
     */
    public String get(String name) {
        return this.req.getParameter(name);
    }

    /**
     * @see com.belnonex.intarfrm.helpers.views.filters.fileupload.ParameterAdapter#getValues(java.lang.String)
     */
    public String[] getValues(String name) {
        // Gives null when the request has no such parameter, which MultipartServletRequest treats
        // as an empty array.
        return this.req.getParameterValues(name);
    }

    /**
     * @see com.belnonex.intarfrm.helpers.views.filters.fileupload.ParameterAdapter#getNameIterator()
     */
    public Iterator<String> getNameIterator() {
        // HttpServRequest interface uses Enumeration
        return new EnumIterator<String>(this.req.getParameterNames());
    }

    /**
     * @see com.belnonex.intarfrm.helpers.views.filters.fileupload.ParameterAdapter#getHttpServletRequest()
     */
    public HttpServletRequest getHttpServletRequest() {
        return this.req;
    }

    /**
     * @see com.belnonex.intarfrm.helpers.views.filters.fileupload.ParameterAdapter#getMap()
     */
    public Map<String, String[]> getMap() {
        // Returns the container's own map, not a copy made here.
        return this.req.getParameterMap();
    }
}
