/*
 * Normalises string request parameters and validates them against the item's parse settings,
 * producing a RequestParserResult. When the item enables trimming, both methods trim according to
 * the global trim mode; they then apply the item's alphabet conversion unless it is NONE.
 * singleParse validates through the item's data info, while multipleParse uses a formatter for
 * each element. Outside PARSE mode, both methods log PARSE_CANCELED and return the untouched
 * parameter as a success.
 */
package com.belnonex.intarfrm.helpers.commons.beans.parsers.dataparsers;

import com.belnonex.intarfrm.helpers.commons.attributes.AlphabetConversionType;
import com.belnonex.intarfrm.helpers.commons.attributes.AttributeUtil;
import com.belnonex.intarfrm.helpers.commons.beans.parsers.RequestParameterDataParser;
import com.belnonex.intarfrm.helpers.commons.formats.IIfmFormatter;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatterFactory;
import com.belnonex.intarfrm.helpers.commons.formats.IfmParseResult;
import com.belnonex.intarfrm.helpers.commons.formats.IfmParseResultBase;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.ParseModeType;
import com.belnonex.intarfrm.helpers.commons.logging.RequestParsingLogData;
import com.belnonex.intarfrm.helpers.commons.logging.RequestParsingLogHelper;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

/**
 * String型のリクエストパラメータをパースするためのユーティリティクラスです。
 *
 */
public class StringRequestParameterParser extends RequestParameterParserBase {

    /**
     * String型のリクエストパラメータのパースを行う。
     *
     * @param item パース対象のFormItemInfo
     * @param param リクエスト値
     * @return パース結果
     */
    @SuppressWarnings("unchecked")
    @Override
    public RequestParserResult singleParse(FormItemInfo item, String param) {
        // result is the working copy, while param keeps the raw text that the non-parse branch
        // returns.
        String result = param;

        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(param, "param");

        // The trim flag comes from the global trim mode. multipleParse uses the same mode.
        if (item.getDataInfo().getTrimMode()) {
            // trimする
            result = StringHelper.trimWhiteSpace(result, convertTrimMode(RequestParameterDataParser.getTrimMode()));
        }

        // Alphabet conversion is applied to text that has already been trimmed.
        if (item.getAttribute().getAlphabetType() != AlphabetConversionType.NONE) {
            // 英文字の変換処理
            result = AttributeUtil.alphabetConvert(result, item.getAttribute().getAlphabetType());
        }

        // パース処理
        if (item.getDataInfo().getParseInfo().getParseMode() == ParseModeType.PARSE) {
            // Single values are checked through the item's data info rather than through a
            // formatter, and a successful value is cast to String.
            IfmParseResultBase parseResult = item.getDataInfo().parseValue(result);

            // A failed check yields false with a null value.
            return new RequestParserResult((parseResult.isSuccess()).booleanValue(), (parseResult.isSuccess())
                    ? (String) parseResult.getResultValue() : null);
        }

        // The raw param is returned, so trimming and alphabet conversion are not applied in this
        // mode.
        RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_CANCELED, item);

        // パースしないモードの場合はパース成功とする
        return new RequestParserResult(true, param);
    }

    /**
     * String型のリクエストパラメータのパースを行う。
     *
     * @param item パース対象のFormItemInfo
     * @param param リクエスト値
     * @return パース結果
     */
    @SuppressWarnings("unchecked")
    @Override
    public RequestParserResult multipleParse(FormItemInfo item, String[] param) {

        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(param, "param");

        // パース結果
        String[] result = new String[param.length];

        boolean flag = true;
        if (item.getDataInfo().getParseInfo().getParseMode() == ParseModeType.PARSE) {
            for (int i = 0; i < param.length; i++) {
                String tempStr = param[i];

                if (item.getDataInfo().getTrimMode()) {
                    // trimする
                    tempStr = StringHelper.trimWhiteSpace(tempStr, convertTrimMode(RequestParameterDataParser.getTrimMode()));
                }

                if (item.getAttribute().getAlphabetType() != AlphabetConversionType.NONE) {
                    // 英文字の変換処理
                    tempStr = AttributeUtil.alphabetConvert(tempStr, item.getAttribute().getAlphabetType());
                }

                // A new formatter is created for each element, from the item and the language of
                // its owning form.
                IIfmFormatter<?> formatter =
                    IfmFormatterFactory.create(item, item.getOwnerForm().getLanguage().getLanguage());

                IfmParseResult<String> parseResult = (IfmParseResult<String>) formatter.parse(tempStr);
                // Successful elements take the formatter's result value, and failed elements take
                // the formatter's parse value.
                result[i] = (parseResult.isSuccess()) ? parseResult.getResultValue() : parseResult.getParseValue();

                flag = flag && parseResult.isSuccess();
            }

            // The array is returned only when all elements pass. One failure gives false with an
            // empty String array, which drops the values stored for the other elements.
            return new RequestParserResult(flag, (flag) ? result : new String[] {});
        }
        RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_CANCELED, item);

        // パースしないモードの場合はパース成功とする
        return new RequestParserResult(true, param);
    }

}
