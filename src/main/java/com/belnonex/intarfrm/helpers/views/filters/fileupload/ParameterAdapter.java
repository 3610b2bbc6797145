package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * インタラフレーム用にHttpServletRequest#getParameterをオーバーライドするためのインタフェース
 */
public interface ParameterAdapter {
    /**
     * 該当するパラメータ値を返す。
     * @param name
     * @return
     */
    String get(String name);

    /**
     * 該当する複数パラメータ値を返す。
     * @param name
     * @return
     */
    String[] getValues(String name);

    /**
     * パラメータの名の反復子
     * @return
     */
    Iterator<String> getNameIterator();

    /**
     * HttpServletRequestを取得する。
     * @return
     */
    HttpServletRequest getHttpServletRequest();

    /**
     * pramterMapを返す。
     * @return
     */
    Map<String, String[]> getMap();
}
