/*
 * Test stub that makes ActionResult instantiable, with an executeResult that does nothing.
 */
package com.belnonex.intarfrm.helpers.commons.framework;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * アクションの実行結果だけ使用する場合のスタブ
 * 
 */
public class ActionResultTestClass extends ActionResult {

	@Override
	protected void executeResult(FormActionContextBase ctx) throws IOException, ServletException {
	}

}
