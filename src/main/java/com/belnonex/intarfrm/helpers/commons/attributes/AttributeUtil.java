/*
 * Stateless helpers that apply attribute rules to strings and types. They convert case, count
 * length in characters or in bytes of the configured encoding, and map the first letter of an id
 * to a data type. They also map a character check type to a client mode number and test whether a
 * data type matches a format type. AttributeInfo's constructor calls getAttributeDataType, so that
 * method's exception decides which ids can produce an attribute.
 */
package com.belnonex.intarfrm.helpers.commons.attributes;

import com.belnonex.intarfrm.helpers.commons.configurations.FrameworkConfig;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatType;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

/**
 * 属性のユーティリティークラスです。<br/>
 * 属性の文字列変換やチェックに関するルールやユーティリティーを定義します。<br/>
 * 
 */
public abstract class AttributeUtil {

    /**
     * 属性の変換タイプに基づき、指定の文字列を変換します。
     *
     * @param str 変換対象文字列
     * @param convertType 変換タイプを指定
     * @return 変換後の文字列
     */
    public static String alphabetConvert(String str, AlphabetConversionType convertType) {

        // Null or empty text is returned unchanged before convertType is checked, so a null
        // convertType fails only for non-empty text.
        if (StringHelper.isNullOrEmpty(str)) {
            return str;
        }

        ArgumentValidator.checkNull(convertType, "convertType");

        String strConverted = str;

        // 変換タイプ
        switch (convertType) {
        case NONE:
            break;
        case UPPER:
            // toUpperCase and toLowerCase use the default locale, so for example "abc" becomes
            // "ABC", but results for some letters can depend on the platform locale.
            strConverted = strConverted.toUpperCase();
            break;
        case LOWER:
            strConverted = strConverted.toLowerCase();
            break;
        default:
        	break;
        }

        return strConverted;
    }

    /**
     * 属性のチェックタイプに基づき、指定の文字列の長さを求めます。
     *
     * @param str チェック対象文字列
     * @param countType チェックタイプを指定
     * @return 文字列の長さ
     */
    public static int computeLength(String str, LengthCheckType countType) {

        int iComputeLength = 0;

        ArgumentValidator.checkNull(countType, "countType");
        // Here str is checked for null or empty, whereas alphabetConvert returns early for the
        // same input.
        ArgumentValidator.checkStringNullOrEmpty(str, "str");

        // 長さのチェックタイプ
        switch (countType) {
        case NONE:
            // NONE still measures the string, giving the same character count as LENGTH.
            iComputeLength = str.length();
            break;
        case LENGTH:
            iComputeLength = str.length();
            break;
        case BYTE:
            // Counts encoded bytes in the encoding taken from FrameworkConfig, so a multibyte
            // character counts more than once. In UTF-8, "aé" gives 3 here but 2 under LENGTH.
            iComputeLength = str.getBytes(FrameworkConfig.getCheckByteEncode()).length;
            break;
        default:
            iComputeLength = str.length();
            break;
        }

        return iComputeLength;
    }

    /**
     * 属性IDに基づき、属性のデータタイプを取得します。
     *
     * @param attributeId 属性ID
     * @return アトリビュートの種類
     */
    public static AttributeDataType getAttributeDataType(String attributeId) {

        ArgumentValidator.checkStringNullOrEmpty(attributeId, "attributeId");

        AttributeDataType at;

        // Only the first character decides the type, and the match is case-sensitive, so "S01" is
        // STRING while "s01" throws ATT0002.
        switch (attributeId.substring(0, 1)) {
        case "S":
            at = AttributeDataType.STRING;
            break;
        case "N":
            at = AttributeDataType.NUMBER;
            break;
        case "D":
            at = AttributeDataType.DATETIME;
            break;
        case "B":
            at = AttributeDataType.BUTTON;
            break;
        default:
            throw new AttributeException(StringHelper.formatString(
            		AttributeMessages.ATT0002, attributeId));
        }

        return at;
    }

    /**
     * 属性のCharCheckTypeに基づき、クライアント側の文字チェックに使用する文字指定タイプを求めます
     *
     * @param charType 文字チェックタイプ
     * @return クライアント側の文字指定タイプ
     * 0:文字チェック無し
     * 1:許可文字のみ使用可
     * 2:除外文字以外使用可
     */
    public static int getClientCharCheckMode(CharCheckTypes charType) {
    	int iValue = 0;
        // The types fold into three modes: those involving valid characters give 1, those
        // involving invalid characters give 2, and REGEX alone gives 0 like NONE, so the client
        // mode carries no regex part. A null charType throws NullPointerException from the switch.
        switch (charType) {
        case NONE:
        	iValue = 0;
            break;
        case REGEX:
        	iValue = 0;
            break;
        case VALID_CHAR:
        	iValue = 1;
            break;
        case REGEX_AND_VALID_CHAR:
        	iValue = 1;
            break;
        case INVALID_CHAR:
        	iValue = 2;
            break;
        case REGEX_AND_INVALID_CHAR:
        	iValue = 2;
            break;
        default:
        	iValue = 0;
            break;
        }

        return iValue;
    }

    /**
     * 指定された項目の属性タイプとフォーマットタイプが一致しているかをチェックします。
     *
     * @param attributeType 属性タイプ
     * @param formatTypes フォーマットタイプ
     * @return 属性タイプとフォーマットタイプが一致しない場合はtrue、それ以外はfalse
     */
    public static boolean isInvalidTypes(AttributeDataType attributeType, IfmFormatType formatTypes) {

        boolean isInvalid = false;

        // BUTTON, and any type not listed, always counts as invalid, because only STRING, NUMBER
        // and DATETIME have a matching format type. A null attributeType throws
        // NullPointerException from the switch.
        switch (attributeType) {
        case STRING:
        	isInvalid = (formatTypes != IfmFormatType.STRING);
            break;
        case NUMBER:
        	isInvalid = (formatTypes != IfmFormatType.NUMBER);
            break;
        case DATETIME:
        	isInvalid = (formatTypes != IfmFormatType.DATETIME);
            break;
        default:
        	isInvalid = true;
            break;
        }

        return isInvalid;
    }
}
