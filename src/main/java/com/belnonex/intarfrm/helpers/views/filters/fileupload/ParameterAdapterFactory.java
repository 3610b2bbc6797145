/*
 * Keeps one shared factory, built on first use with the parameter conversion charsets from
 * FrameworkConfig, and creates at most one ParameterAdapter per request. The adapter kind depends
 * on whether the request already carries a FileUploadContext attribute. It is wrapped in a
 * ConvertParameterAdapter when both charsets are configured, and stored as a request attribute so
 * later calls for that request return it unchanged.
 */
package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import com.belnonex.intarfrm.helpers.commons.configurations.FrameworkConfig;

import javax.servlet.http.HttpServletRequest;

/**
 * ParameterAdapterインスタンスを生成するFactoryクラス。
 * 生成したインスタンスはリクエスト属性にキャッシュされる。
 */
class ParameterAdapterFactory {
    public static final String PARAMETER_ADAPTER = "com.belnonex.intarfrm.helpers.views.filters.parameter.PARAMETER_ADAPTER";
    
    /**
     * staticなFactoryインスタンス。
     */
    private static ParameterAdapterFactory factory = null;
    
    /**
     * staticなFactoryインスタンスを返す。
     * @return staticなFactoryインスタンス。
     */
    static synchronized ParameterAdapterFactory getFactory() {
        // synchronized keeps concurrent first calls from building two factories; the configuration
        // is read only on that first call, so later changes to it are not picked up.
        if (factory == null) {
            ParameterAdapterFactory newFactory = new ParameterAdapterFactory();
            String from = FrameworkConfig.getParamConvertFrom();
            String to = FrameworkConfig.getParamConvertTo();
            // Conversion is switched on only when both charsets are set; one alone leaves it off.
            if (from != null && to != null) {
                newFactory.setConvert(from, to);
            }
            factory = newFactory;
        }
        return factory;
    }
    
    /*
     * 文字コード変換設定項目
     */
    private String from;
    private String to;
    /*
     * 文字コード変換が設定されているフラグ
     */
    private boolean isConvert = false;
    
    /**
     * ParameterAdapterを生成する際にキャラクタ変換をするように設定する。
     * 
     * @param from 変換元のキャラクタセット。
     * @param to 変換先のキャラクタセット。
     * @throws IllegalArgumentException 引数に null が渡されたときに発生。
     */
    private void setConvert(String from, String to) {
        if (from == null || to == null) {
            throw new IllegalArgumentException("Please specify a character conversion code: "
                        + from + "->" + to);
        }
        this.from = from;
        this.to = to;
        this.isConvert = true;
    }
    
    /**
     * ParameterAdapterを生成する。
     * 同じリクエストに対しては必ず同じParameterAdapterを返す。
     * 
     * @param req ParameterAdapterを生成する元となるリクエスト。
     * @return ParameterAdapter そのリクエストに対する ParameterAdapter を返す。
     */
    public ParameterAdapter createParameterAdapter(HttpServletRequest req) {
        // A cached adapter is returned even if a FileUploadContext was added after it was made, so
        // the upload context must be set before the first call for a request.
        ParameterAdapter pa = (ParameterAdapter)req.getAttribute(PARAMETER_ADAPTER);
        if (pa == null) {
            FileUploadContext fileContext = (FileUploadContext)req.getAttribute(FileUploadContext.CONTEXT);
            if (fileContext == null) {
                pa = new SimpleParameterAdapter(req);
            } else {
                pa = new MultiPartParameterAdapter(req);
            }
            if (this.isConvert) {
                pa = new ConvertParameterAdapter(pa, this.from, this.to);
            }
            req.setAttribute(PARAMETER_ADAPTER, pa);
        }
        return pa;
    }
}
