/*
 * Message texts and format patterns for language errors and debug logs; LMB0002 to LMB0005 take
 * positional arguments (%1$s, %2$s) filled by String.format or StringHelper.formatString.
 */
package com.belnonex.intarfrm.helpers.commons.langs;

/**
 * LanguageMessages.
 */
class LanguageMessages {
/**
 * Log Message.
 */


static final String LM0001 ="localString must be [2 digits (ISO 639 language code) -  2 digits (ISO 3166 country code)].";
/**
 * Default language is not defined. ログ.
 */
static final String LMB0001 = "Default language is not defined.";

static final String LMB0002 = "LANG:[%1$s][%2$s]";

static final String LMB0003 = "DEFAULT LANG:[%1$s][%2$s]";

static final String LMB0004 = "LanguageInfo is not defined. localeString=[%1$s]";

static final String LMB0005 = "LanguageInfo already exist. localeString=[%1$s]";
}
