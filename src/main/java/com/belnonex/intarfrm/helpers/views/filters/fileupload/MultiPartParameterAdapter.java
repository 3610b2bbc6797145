package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is as an adapter of ParameterAdapter interface.
 */
class MultiPartParameterAdapter implements ParameterAdapter {

    private HttpServletRequest req;
    /**
     * Null until first access; then it is filled once and reused.
     */
    private Map<String, String[]> params;

    /**
     * Constructor
     * 
     * @param req request holding the upload context
     */
    public MultiPartParameterAdapter(final HttpServletRequest req) {
        this.req = req;
    }

    /** Loads the parameters from the upload context on first use */
    private void checkParams() {
        // The parameters are read once. Parts added to the context later are not seen.
        if (this.params == null) {
            FileUploadContext fileContext = (FileUploadContext) this.req
                    .getAttribute(FileUploadContext.CONTEXT);

            // A request without an upload context gets an empty map, never null.
            if (fileContext != null) {
                this.params = fileContext.getParameterMap();
            } else {
                this.params = new HashMap<String, String[]>();
            }
        }
    }

    /**
     * Get parameter settings by param
     * 
     * @return param
     */
    @Override
    public String get(final String name) {
        this.checkParams();
        String[] param = this.params.get(name);
        // Returns the first value, or null when the name is missing or has no values.
        if (param != null && param.length > 0) {
            return param[0];
        } else {
            return null;
        }
    }

    /**
     * Get parameter setting from values
     * 
     * @return params[]
     */
    @Override
    public String[] getValues(final String name) {
        this.checkParams();
        // Returns null for an unknown name.
        return this.params.get(name);
    }

    /**
     * Get iterator parameter name of request
     * 
     * @return params
     */
    @Override
    public Iterator<String> getNameIterator() {
        this.checkParams();
        return this.params.keySet().iterator();
    }

    /**
     * Get Http servlet request
     * 
     * @return req
     */
    @Override
    public HttpServletRequest getHttpServletRequest() {
        return this.req;
    }

    /**
     * Get parameter of map
     * 
     * @return params
     */
    @Override
    public Map<String, String[]> getMap() {
        this.checkParams();
        // The cached map itself is returned, so changes made by a caller show in later calls.
        return this.params;
    }
}
