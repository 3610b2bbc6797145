/*
 * Converts numeric request parameter text into BigDecimal values and reports the outcome as a
 * RequestParserResult. singleParse trims according to the global trim mode and applies the item's
 * alphabet conversion before handing the text to the item's formatter. multipleParse trims each
 * element with the flag fixed to true and applies no alphabet conversion. Parsing happens only in
 * PARSE mode; otherwise PARSE_CANCELED is logged and the raw text is returned as a successful
 * result.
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

import java.math.BigDecimal;

/**
 * Number型のリクエストパラメータをパースするためのユーティリティクラスです。
 *
 */
public class NumberRequestParameterParser extends RequestParameterParserBase {

    /**
     * Number型のリクエストパラメータのパースを行う。
     *
     * @param item パース対象のFormItemInfo
     * @param param リクエスト値
     * @return パース結果
     */
    @SuppressWarnings("unchecked")
    @Override
    public RequestParserResult singleParse(FormItemInfo item, String param) {
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(param, "param");

        // This is the working copy that trimming and conversion replace step by step, while param
        // keeps the original text for the non-parse return.
        String result = param;

        if (item.getDataInfo().getTrimMode()) {
            // trimする
            result = StringHelper.trimWhiteSpace(result, convertTrimMode(RequestParameterDataParser.getTrimMode()));
        }

        // Alphabet conversion runs after trimming, so the formatter sees the trimmed, converted
        // text.
        if (item.getAttribute().getAlphabetType() != AlphabetConversionType.NONE) {
            // 英文字の変換処理
            result = AttributeUtil.alphabetConvert(result, item.getAttribute().getAlphabetType());
        }

        // パース処理
        if (item.getDataInfo().getParseInfo().getParseMode() == ParseModeType.PARSE) {
            IIfmFormatter<?> formatter =
                IfmFormatterFactory.create(item, item.getOwnerForm().getLanguage().getLanguage());
            IfmParseResultBase parseResult = formatter.parse(result);
            // A failed parse yields false with a null value, and a success carries whatever value
            // the formatter produced.
            return new RequestParserResult((parseResult.isSuccess()).booleanValue(), (parseResult.isSuccess())
                    ? parseResult.getResultValue() : null);
        }

        // The raw param is returned, so the trimming and alphabet conversion done above do not
        // reach the caller in this mode.
        RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_CANCELED, item);

        // パースしないモードの場合はパース成功とする
        return new RequestParserResult(true, param);
    }

    /**
     * Number型のリクエストパラメータのパースを行う。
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
        BigDecimal[] result = new BigDecimal[param.length];

        boolean flag = true;
        if (item.getDataInfo().getParseInfo().getParseMode() == ParseModeType.PARSE) {
            // The formatter is created only inside the PARSE branch, and the loop below uses it
            // for every element.
            IIfmFormatter<BigDecimal> formatter =
                IfmFormatterFactory.create(item, item.getOwnerForm().getLanguage().getLanguage());


            for (int i = 0; i < param.length; i++) {
                String tempStr = param[i];

                if (item.getDataInfo().getTrimMode()) {
                    // trimする
                    tempStr = StringHelper.trimWhiteSpace(tempStr, true);
                }

                IfmParseResult<BigDecimal> parseResult = (IfmParseResult<BigDecimal>) formatter.parse(tempStr);
                if (parseResult.isSuccess()) {
                    // Whatever object the formatter returns, its String.valueOf text is turned
                    // into a new BigDecimal. For example, a value that prints as 12.50 becomes new
                    // BigDecimal("12.50") with scale 2.
                    result[i] = new BigDecimal(String.valueOf(parseResult.getResultValue()));
                }

                flag = flag && parseResult.isSuccess();
            }
            // If any element fails, the whole result is false with an empty BigDecimal array.
            return new RequestParserResult(flag, (flag) ? result : new BigDecimal[] {});
        }

        RequestParsingLogHelper.writeLog(RequestParsingLogData.ParsingLogType.PARSE_CANCELED, item);

        // パースしないモードの場合はパース成功とする
        return new RequestParserResult(true, param);
    }
}
