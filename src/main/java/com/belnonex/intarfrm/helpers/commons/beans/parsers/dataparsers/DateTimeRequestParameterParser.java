/*
 * Turns date-time request parameter text into Date values through the item's formatter and wraps
 * the outcome in a RequestParserResult. singleParse trims according to the global trim mode, while
 * multipleParse trims each element with the flag set to true. Both methods parse only when the
 * item's parse mode is PARSE. In any other mode they log PARSE_CANCELED and return the raw
 * parameter as a success.
 */
package com.belnonex.intarfrm.helpers.commons.beans.parsers.dataparsers;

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

import java.util.Date;

/**
 * DateTime型のリクエストパラメータをパースするためのユーティリティクラスです。
 *
 */
public class DateTimeRequestParameterParser extends RequestParameterParserBase {

    /**
     * DateTime型のリクエストパラメータのパースを行う。
     *
     * @param item パース対象のFormItemInfo
     * @param param リクエスト値
     * @return パース結果
     */
    @Override
    public RequestParserResult singleParse(FormItemInfo item, String param) {
        // result starts as the raw text, so when trimming is off the formatter sees param
        // unchanged.
        String result = param;

        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(param, "param");

        if (item.getDataInfo().getTrimMode()) {
            // trimする
            result = StringHelper.trimWhiteSpace(result, convertTrimMode(RequestParameterDataParser.getTrimMode()));
        }

        // パース処理
        if (item.getDataInfo().getParseInfo().getParseMode() == ParseModeType.PARSE) {
            // The formatter is built from the item and the language of its owning form.
            IIfmFormatter<?> formatter =
                IfmFormatterFactory.create(item, item.getOwnerForm().getLanguage().getLanguage());
            IfmParseResultBase parseResult = formatter.parse(result);

            // On failure the stored value is null, so callers must check isSuccess before they use
            // getSingleParseResult.
            return new RequestParserResult((parseResult.isSuccess()).booleanValue(), (parseResult.isSuccess())
                    ? parseResult.getResultValue() : null);
        }

        RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_CANCELED, item);

        // パースしないモードの場合はパース成功とする
        return new RequestParserResult(true, param);
    }

    /**
     * DateTime型のリクエストパラメータのパースを行う。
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
        Date[] result = new Date[param.length];

        // パース処理
        boolean flag = true;
        // The formatter is created before the parse-mode check, so it is built even when parsing
        // is skipped.
        IIfmFormatter<Date> formatter = IfmFormatterFactory.create(item, item.getOwnerForm().getLanguage().getLanguage());
        if (item.getDataInfo().getParseInfo().getParseMode() == ParseModeType.PARSE) {
            for (int i = 0; i < param.length; i++) {
                String tempStr = param[i];

                // Here the trim flag is the literal true, not the global trim mode that
                // singleParse consults.
                if (item.getDataInfo().getTrimMode()) {
                    // trimする
                    tempStr = StringHelper.trimWhiteSpace(tempStr, true);
                }

                // パース処理
                IfmParseResult<Date> parseResult = (IfmParseResult<Date>) formatter.parse(tempStr);
                if (parseResult.isSuccess()) {
                    result[i] = parseResult.getResultValue();
                }

                // flag stays true only if every element parsed, and the loop still visits the
                // remaining elements after a failure.
                flag = flag && parseResult.isSuccess();
            }

            // The result is all or nothing. For two dates where the second fails, the result is
            // false with an empty Date array, and the first date, although it parsed, is not
            // returned.
            return new RequestParserResult(flag, (flag) ? result : new Date[] {});
        }
        RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_CANCELED, item);

        // パースしないモードの場合はパース成功とする
        return new RequestParserResult(true, param);
    }
}
