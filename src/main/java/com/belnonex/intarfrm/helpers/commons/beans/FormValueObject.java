/*
 * Holds the values of one form as a map from upper-cased item id to a holder with a current and an
 * original value, plus per-item error values and check errors, and tracks a data state. Values
 * enter through the put overloads, which check or convert them to the item's data type and all end
 * in put(String, Object). That method stores the current value, drops any error for the key and
 * can move an UNCHANGED object to MODIFIED. commit copies current values into originals and
 * rollback copies them back, both clearing errors. The format methods turn stored values into
 * display strings through the item's formatter.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeDataType;
import com.belnonex.intarfrm.helpers.commons.configurations.FrameworkConfig;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.formats.IIfmFormatter;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatContext;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatException;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatterFactory;
import com.belnonex.intarfrm.helpers.commons.formats.IfmParseResultBase;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemDataInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemParameterMode;
import com.belnonex.intarfrm.helpers.commons.items.RoundingType;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.ObjectSerializer;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.commons.validating.ValidationError;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * フォームマッピングのためのクラス.<br>
 * ユーザーが定義するビジネスクラスはこのクラスから派生すること.
 */
public abstract class FormValueObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Precision 0 means unlimited precision, so the constructor's divideToIntegralValue yields the
     * whole integer part of the quotient.
     */
    private static final MathContext MATH_CONTEXT = new MathContext(0, RoundingMode.UP);
    /**
     * Load factor used to size valueMap so that about ten plus the item count entries fit.
     */
    private static final BigDecimal DEFAULT_LOADFACTOR = BigDecimal.valueOf(0.75);

    /**
     * Starts as DETACHED; within this class only the constructor, put, adjustDataState,
     * updateDataState, commit and rollback change it.
     */
    private DataStateType dataState;
    /**
     * Keyed by upper-cased item id; a missing key reads as null in get and counts as unchanged in
     * isSameAsOriginal.
     */
    private HashMap<String, ValueHolder> valueMap;
    /**
     * Keyed by upper-cased item id; an entry marks the item as having invalid input, and
     * putErrorValue sets that item's current value to null while the entry stands.
     */
    private HashMap<String, ErrorValue> errorValues;
    /**
     * Check errors per upper-cased item id; unlike error values they leave the current value in
     * place.
     */
    private HashMap<String, ValidationError> checkErrors;
    /**
     * Form definition whose items supply the defaults, the type conversion in put(String, Object)
     * and the formatting.
     */
    private FormBorderInfo owner;

    /**
     * Constructor
     */
    protected FormValueObject(final FormBorderInfo owner) {
        // A null owner is rejected before any state is set, since its item list sizes the map and
        // supplies the defaults.
        ArgumentValidator.checkNull(owner, "owner");

        this.owner = owner;
        this.dataState = DataStateType.DETACHED;
        // Capacity is the integer part of (10 + item count) / 0.75, e.g. 5 items give 15 / 0.75 =
        // 20.
        BigDecimal sizeEstimate = BigDecimal.valueOf(10 + owner.getItems().size());
        sizeEstimate = sizeEstimate.divideToIntegralValue(DEFAULT_LOADFACTOR, MATH_CONTEXT);
        int initialCapacity = sizeEstimate.intValue();
        this.valueMap = new HashMap<>(initialCapacity);
        this.errorValues = new HashMap<>();
        this.checkErrors = new HashMap<>();

        // スキーマに存在するアイテムのデータをHashMapに登録する
        final String dateTimeFullFormat = "yyyyMMddHHmmss";
        // Defaults are stored as current values only and the state is DETACHED, so put marks
        // nothing MODIFIED, and originals stay null until a commit made in ADDED or MODIFIED
        // state.
        for (FormItemInfo item : owner.getItems()) {
            // Items that are not data items get no entry at all.
            if (item.isDataItem()) {
                // A static label is used only when this default is null or empty.
                final String defVal = item.getDataInfo().getDefaultValue();
                if (!StringHelper.isNullOrEmpty(defVal)) {
                    switch (item.getAttribute().getDataType()) {
                        case STRING:
                            // A String argument resolves to put(FormItemInfo, String), which for
                            // STRING items stores the text unchanged.
                            this.put(item, defVal);
                            break;

                        case NUMBER:
                            // The default must be text BigDecimal can read, e.g. "12.50", or
                            // NumberFormatException is thrown; the value then goes through
                            // put(FormItemInfo, BigDecimal).
                            this.put(item, new BigDecimal(defVal));
                            break;

                        case DATETIME:
                            Timestamp timestamp;
                            try {
                                // This parses with the compact full date-time format, not
                                // the item formatter. A parse failure is rethrown as
                                // IfmFormatException.
                                timestamp = new Timestamp(new SimpleDateFormat(dateTimeFullFormat).parse(defVal).getTime());
                            } catch (ParseException e) {
                                throw new IfmFormatException(e);
                            }
                            this.put(item, timestamp);
                            break;
                        // Other data types leave the item without a default entry.
                        default:
                    }
                } else if (item.isStaticLabel()) {
                    // Reached only for data items whose default is null or empty.
                    this.put(item, item.getStaticLabel());
                }
            }

        }

    }

    /**
     * 該当するアイテムに対応するオブジェクトを取得する.
     *
     * @param item 取得するアイテム.
     * @return 該当するアイテムの値を保持するオブジェクト.
     */
    public Object get(final FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");
        // Reads the current value; get(String, DataVersionType) upper-cases the key again before
        // the lookup.
        return this.get(item.getUpperCaseId(), DataVersionType.CURRENT);
    }

    /**
     * 該当するアイテムに対応するオブジェクトを取得する.
     *
     * @param item 取得するアイテム.
     * @param version ロードするデータのバージョン.
     * @return 該当するアイテムの値を保持するオブジェクト.
     */
    public Object get(final FormItemInfo item, final DataVersionType version) {
        ArgumentValidator.checkNull(item, "item");
        return this.get(item.getUpperCaseId(), version);
    }

    /**
     * 該当するアイテムに対応するオブジェクトを取得する.
     *
     * @param key 取得するアイテムのキー.
     * @return 該当するアイテムの値を保持するオブジェクト.
     */
    public Object get(final String key) {
        return this.get(key, DataVersionType.CURRENT);
    }

    /**
     * 該当するアイテムに対応するオブジェクトを取得する.
     *
     * @param key 取得するアイテムのキー.
     * @param version ロードするデータのバージョン.
     * @return 該当するアイテムの値を保持するオブジェクト.
     */
    public Object get(final String key, final DataVersionType version) {
        // Null or empty keys are rejected; lookups ignore case because the key is upper-cased,
        // e.g. "amount" and "AMOUNT" read the same entry.
        ArgumentValidator.checkStringNullOrEmpty(key, "key");
        String keyUp = key.toUpperCase();
        if (this.valueMap.containsKey(keyUp)) {
            // CURRENT reads the current value; any other version reads the original, which is null
            // until a commit copies the current value into it.
            return this.valueMap.get(keyUp).get(version);
        }
        return null;
    }

    /**
     * 該当するアイテムに対応するオブジェクトを取得する(キャスト有り).
     *
     * @param item 取得するアイテム.
     * @return 該当するアイテムの値を保持するオブジェクト.
     */
    @SuppressWarnings("unchecked")
    protected <TVal> TVal castValue(FormItemInfo item) {
        return this.castValue(item, DataVersionType.CURRENT);
    }

    /**
     * 該当するアイテムに対応するオブジェクトを取得する(キャスト有り).
     *
     * @param item 取得するアイテム.
     * @param version ロードするデータのバージョン.
     * @return 該当するアイテムの値を保持するオブジェクト.
     */
    @SuppressWarnings("unchecked")
    protected <TVal> TVal castValue(FormItemInfo item, DataVersionType version) {
        ArgumentValidator.checkNull(item, "item");
        Object obj = this.get(item, version);
        // The cast is unchecked because of erasure, so a wrong TVal fails with ClassCastException
        // at the caller's assignment, not here.
        return obj == null ? null : (TVal) obj;
    }

    /**
     * 該当するアイテムに対応するオブジェクトを取得する(キャスト有り).
     *
     * @param key 取得するアイテムのキー.
     * @return 該当するアイテムの値を保持するオブジェクト.
     */
    @SuppressWarnings("unchecked")
    protected <TVal> TVal castValue(String key) {
        ArgumentValidator.checkStringNullOrEmpty(key, "key");
        return this.castValue(key, DataVersionType.CURRENT);
    }

    /**
     * 該当するアイテムに対応するオブジェクトを取得する(キャスト有り).
     *
     * @param key 取得するアイテムのキー.
     * @param version ロードするデータのバージョン.
     * @return 該当するアイテムの値を保持するオブジェクト.
     */
    @SuppressWarnings("unchecked")
    protected <TVal> TVal castValue(String key, DataVersionType version) {
        ArgumentValidator.checkStringNullOrEmpty(key, "key");
        Object obj = this.get(key, version);
        return obj == null ? null : (TVal) obj;
    }

    /**
     * 該当するアイテムの値が空もしくは未設定かを判定する.<br>
     * NUMBER、DATETIME型に対しては値がnullでなければ値が存在するものとみなされる.
     *
     * @param item 判定するアイテム.
     * @return true:アイテムの値が空もしくは未設定.
     */
    public final boolean isNullOrEmpty(final FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");

        // エラー発生中のアイテムは必ず値が「入力」されている
        if (this.hasErrorValue(item)) {
            return false;
        }

        // Reads the current value, which putErrorValue sets to null; that is why the error check
        // comes first.
        Object obj = this.get(item);
        if (obj == null) {
            return true;
        }

        // Multiple-value items hold lists; only an empty list counts as empty, even if its
        // elements are null or empty strings.
        if (obj instanceof ArrayList) {
            return ((ArrayList<?>) obj).size() == 0;
        }

        switch (item.getAttribute().getDataType()) {
            case STRING:
                // For STRING the value's text is tested, so an empty string counts as empty.
                return StringHelper.isNullOrEmpty(obj.toString());
            case NUMBER:
            case DATETIME:
                // Any non-null number or date is a value, including zero.
                return false;
            default:
                // Items of other data types still count as empty even with a non-null value.
                return true;
        }
    }

    /**
     * 該当するアイテムに値を登録する.
     *
     * @param item 対象のアイテム.
     * @param value 登録する値.
     */
    public void put(final FormItemInfo item, final Object value) {
        ArgumentValidator.checkNull(item, "item");

        // Object values go through put(String, Object), which converts them to the item's data
        // type.
        this.put(item.getUpperCaseId(), value);
    }

    /**
     * 該当するアイテムにnullを設定する.
     *
     * @param item 対象のアイテム.
     */
    public void putNull(final FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");

        // Null reaches put(String, Object) directly; it skips conversion but still clears the
        // item's errors and can mark the object MODIFIED.
        this.put(item.getUpperCaseId(), null);
    }

    /**
     * 該当するアイテムに値を登録する.
     *
     * @param key 対象のアイテムのキー.
     * @param value 登録する値.
     */
    public void put(final String key, final Object value) {
        // Every typed put overload delegates here; the value is converted, stored under the
        // upper-cased key, and the errors and data state are updated.
        ArgumentValidator.checkStringNullOrEmpty(key, "key");

        Object finalValue;

        // 値の型をアイテムの属性に変換
        if (value != null) {
            // The item is looked up with the key as given; if the owner returns no item, or the
            // item has no data info, the value is stored as is.
            FormItemInfo item = this.owner.getItem(key);
            if (item != null && item.getDataInfo() != null) {

                // MULTIPLE items always receive a typed ArrayList, even when a single value is
                // passed.
                if (item.getDataInfo().getParameterMode() == ItemParameterMode.MULTIPLE) {
                    finalValue = this.convertCollection(item, value);
                } else {
                    finalValue = convertValue(item, value);
                }
            } else {
                finalValue = value;
            }
        } else {
            finalValue = null;
        }

        String keyUp = key.toUpperCase();
        this.putCurrentValue(keyUp, finalValue);
        // A new value replaces any pending error value and check error for the item.
        this.clearError(keyUp);

        // Only UNCHANGED moves to MODIFIED here; ADDED, DETACHED and other states are kept. A put
        // never moves MODIFIED back, which adjustDataState does.
        if (this.dataState == DataStateType.UNCHANGED) {
            // The comparison is strict, so setting "" where the original is null counts as a
            // change.
            if (!this.isSameAsOriginal(keyUp)) {
                this.dataState = DataStateType.MODIFIED;
            }
        }
    }

    /**
     * 値を変換する.
     *
     * @param item アイテム.
     * @param value 変換対象値
     * @return 変換された値.
     */
    @SuppressWarnings({"serial", "unchecked"})
    private Iterable convertCollection(FormItemInfo item, Object value) {
        // Accepts an Iterable, an Object[] or a single value, converts each element with
        // convertValue and copies them into a list typed by the item's data type. For example, new
        // Integer[]{1, 2} on a NUMBER item becomes an ArrayList<BigDecimal> holding 1 and 2.
        ArrayList<Object> values = null;

        Iterable valueEnum = null;
        if (value instanceof Iterable) {
            valueEnum = (Iterable) value;
        } else if (value instanceof Object[]) {
            // Primitive arrays such as int[] are not Object[] and fall to the single-value branch.
            valueEnum = Arrays.asList((Object[]) value);
        }

        if (valueEnum != null) {
            values = new ArrayList<>();
            for (Object obj : valueEnum) {
                values.add(convertValue(item, obj));
            }
        } else {
            // A value that is not a collection becomes a one-element list.
            values = new ArrayList<>();
            values.add(convertValue(item, value));
        }

        switch (item.getAttribute().getDataType()) {
            case STRING:
                ArrayList<String> strVal = new ArrayList<String>();
                for (Object obj : values) {
                    strVal.add((String) obj);
                }
                return strVal;
            case NUMBER:
                ArrayList<BigDecimal> bdVal = new ArrayList<BigDecimal>();
                for (Object obj : values) {
                    bdVal.add((BigDecimal) obj);
                }
                return bdVal;
            case DATETIME:
                ArrayList<Timestamp> dateVal = new ArrayList<Timestamp>();
                for (Object obj : values) {
                    // Elements are already Timestamps after convertValue, and each is copied
                    // again. A null element stays null.
                    dateVal.add(obj == null ? null : new Timestamp(((Date) obj).getTime()));
                }
                return dateVal;
            default:
                // Other data types keep the converted elements as they are.
                return values;
        }

    }

    /**
     * 値を変換する.
     *
     * @param item アイテム.
     * @param value 変換対象値
     * @return 変換された値.
     */
    private static Object convertValue(FormItemInfo item, Object value) {
        // Null passes through for every data type.
        if (value == null) {
            return value;
        }

        Object ret = value;

        // Checks or converts one value to the item's data type, throwing IllegalArgumentException
        // on a mismatch.
        switch (item.getAttribute().getDataType()) {
            case STRING:
                if ((value instanceof String) == false) {
                    throw new IllegalArgumentException("value is not a string. " + value);
                }
                break;

            case NUMBER:
                // Strings are refused even when numeric; text input goes through put(FormItemInfo,
                // String), which parses it with the item formatter.
                if (value instanceof String) {
                    throw new IllegalArgumentException("value is not a number. " + value);
                } else if ((value instanceof BigDecimal) == false) {
                    // Other values go through their text, e.g. Integer 42 becomes 42 and Double
                    // 0.1 becomes 0.1, not the binary expansion that new BigDecimal(double) would
                    // give.
                    ret = new BigDecimal(String.valueOf(value));
                }
                break;

            case DATETIME:
                if ((value instanceof Date) == false) {
                    throw new IllegalArgumentException("value is not a DateTime." + value);
                }
                // Any Date, including java.sql.Date, is copied into a new Timestamp from its
                // millisecond time, so the stored object is never the caller's instance;
                // nanoseconds below a millisecond are lost.
                ret = new Timestamp(((Date) value).getTime());
                break;
            default:
                // Other data types pass the value through unchecked.
                break;
        }

        return ret;
    }

    /**
     * 該当するアイテムに値を登録する.
     *
     * @param item 対象のアイテム.
     * @param value 登録する値.
     */
    public void put(final FormItemInfo item, final String value) {
        ArgumentValidator.checkNull(item, "item");

        // The formatter is built for the form's language before the type switch, even for STRING
        // items, which do not use it.
        IIfmFormatter<?> fmt = IfmFormatterFactory.create(item,
                item.getOwnerForm().getLanguage().getLanguage());
        IfmParseResultBase ret;
        switch (item.getAttribute().getDataType()) {
            case STRING:
                // STRING text is stored as given, with no parsing.
                this.put(item.getUpperCaseId(), value);
                break;
            case NUMBER:
                // Null or empty text clears a NUMBER item instead of parsing it.
                if (StringHelper.isNullOrEmpty(value)) {
                    this.putNull(item);
                } else {
                    // The parsed result goes back through the put overload chosen for
                    // getResultValue's declared type, which ends in put(String, Object).
                    ret = fmt.parse(value);
                    if (ret.isSuccess()) {
                        this.put(item, ret.getResultValue());
                    } else {
                        // A parse failure throws and leaves the stored value and the errors
                        // untouched.
                        throw new IllegalArgumentException(StringHelper.formatString(
                                "Value can not convert.  Item=[%1$s] value=[%2$s] convertTo=[%3$s]",
                                item.getUpperCaseId(), value, BigDecimal.class));
                    }
                }
                break;
            case DATETIME:
                if (StringHelper.isNullOrEmpty(value)) {
                    this.putNull(item);
                } else {
                    ret = fmt.parse(value);
                    if (ret.isSuccess()) {
                        this.put(item, ret.getResultValue());
                    } else {
                        throw new IllegalArgumentException(StringHelper.formatString(
                                "Value can not convert.  Item=[%1$s] value=[%2$s] convertTo=[%3$s]",
                                item.getUpperCaseId(), value, Date.class));
                    }
                }
                break;
            default:
                // Items of other data types cannot be set from text.
                throw new InvalidOperationException(String.format(
                        "Unknown data type is found. DataType=[%1$s]", item.getAttribute().getDataType()));
        }
    }

    /**
     * 該当するアイテムに値を登録する.
     *
     * @param item 対象のアイテム.
     * @param value 登録する値.
     */
    public void put(final FormItemInfo item, final Number value) {
        ArgumentValidator.checkNull(item, "item");
        if (value == null) {
            this.putNull(item);
        } else {
            // Goes through the number's text, e.g. Long 7 becomes 7 and Float 1.5f becomes 1.5;
            // the BigDecimal overload then rejects items that are not NUMBER.
            BigDecimal bd = new BigDecimal(value.toString());
            this.put(item, bd);
        }
    }

    /**
     * 該当するアイテムに値を登録する.
     *
     * @param item 対象のアイテム.
     * @param value 登録する値.
     */
    public void put(final FormItemInfo item, final BigDecimal value) {
        ArgumentValidator.checkNull(item, "item");

        final AttributeDataType dt = item.getAttribute().getDataType();
        // Items that are not NUMBER are rejected even for a null value, because this check comes
        // first.
        if (dt != AttributeDataType.NUMBER) {
            throw new InvalidOperationException(String.format(
                    "Can not set [%1$s] value.  Item=[%2$s]", value, item.getId()));
        }

        // A null BigDecimal clears the item, as putNull does.
        this.put(item.getUpperCaseId(), value);
    }

    /**
     * 該当するアイテムに値を登録する.
     *
     * @param item 対象のアイテム.
     * @param value 登録する値.
     */
    public void put(final FormItemInfo item, final Timestamp value) {
        ArgumentValidator.checkNull(item, "item");
        final AttributeDataType dt = item.getAttribute().getDataType();
        // Only DATETIME items accept a Timestamp; put(String, Object) then copies it into a new
        // Timestamp.
        if (dt != AttributeDataType.DATETIME) {
            throw new InvalidOperationException(StringHelper.formatString(
                    "Can not set [%1$s] value.  Item=[%2$s]", value, item.getId()));
        }

        this.put(item.getUpperCaseId(), value);
    }

    /**
     * カレント値を登録する.
     *
     * @param key キー.
     * @param value 値.
     */
    private void putCurrentValue(final String key, final Object value) {
        // Creates the holder lazily; a new holder's original is null, so a key first set after a
        // commit reads as changed until the next commit.
        ValueHolder holder = this.valueMap.get(key);
        if (holder == null) {
            holder = new ValueHolder();
            this.valueMap.put(key, holder);
        }

        // Only the current value changes; the original is set only by commit.
        holder.current = value;
    }

    /**
     * 指定したアイテムを破棄します.<br>
     * エラー値、元のデータに関連する情報も削除されます.
     *
     * @param key 対象のアイテムのキー.
     */
    public void remove(final String key) {
        ArgumentValidator.checkStringNullOrEmpty(key, "key");

        // The key is upper-cased, as put stores entries. The original value is dropped too, and
        // the data state is not changed.
        String keyUp = key.toUpperCase();
        this.valueMap.remove(keyUp);
        this.clearError(keyUp);
    }

    /**
     * 未処理のエラー値が存在するかを判定する.<br>
     * エラー値、チェックエラーが存在する場合にエラーが存在する.
     *
     * @return true: エラー値が存在する.
     */
    public boolean hasErrors() {
        // True while any item has an error value or a check error; commit and rollback empty both
        // maps.
        return this.hasErrorValues() || this.hasCheckErrors();
    }

    /**
     * 該当するアイテムのエラー値が存在するかを判定する.<br>
     * エラー値、チェックエラーが存在する場合にエラーが存在する.
     *
     * @param item 対象のアイテム.
     * @return true: エラー値が存在する.
     */
    public boolean hasError(final FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");
        return this.hasErrorValue(item) || this.hasCheckError(item);
    }

    /**
     * すべてのエラー値をクリアする.
     */
    public void clearErrors() {
        this.clearErrorValues();
        this.clearCheckErrors();
    }

    /**
     * 該当するアイテムの未処理のエラーを削除する.
     *
     * @param item 対象のアイテム.
     */
    public void clearError(final FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");
        // Clears both kinds of error but leaves the current value, which putErrorValue may have
        // set to null.
        this.clearErrorValue(item);
        this.clearCheckError(item);
    }

    /**
     * 該当するアイテムのエラー値、チェックエラーを削除する.
     *
     * @param key キー文字列.
     */
    private void clearError(final String key) {
        // Used by put and remove, where the key is already upper-cased.
        this.errorValues.remove(key);
        this.checkErrors.remove(key);
    }

    /**
     * 該当するアイテムに対するエラー値を設定する.
     *
     * @param item 対象のアイテム.
     * @param error エラー値.
     */
    public void putErrorValue(final FormItemInfo item, final ErrorValue error) {
        ArgumentValidator.checkNull(item, "item");

        // A null error clears only the error value; any check error for the item stays.
        if (error == null) {
            this.clearErrorValue(item);
        } else {
            String key = item.getUpperCaseId();
            // The raw input lives only in the ErrorValue, and the current value becomes null. get
            // then returns null and toString shows the error's text until the error is cleared or
            // a new value is put. The data state does not change.
            this.errorValues.put(key, error);
            this.putCurrentValue(key, null);
        }
    }

    /**
     * 該当するアイテムに対するエラー値を取得する.
     *
     * @param item 対象のアイテム.
     * @return エラー値.
     */
    public ErrorValue errorValue(final FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");

        if (this.hasErrorValue(item)) {
            return this.errorValues.get(item.getUpperCaseId());
        } else {
            return null;
        }
    }

    /**
     * エラー値が存在するかを判定する.
     *
     * @return true: エラー値が存在する.
     */
    public boolean hasErrorValues() {
        return this.errorValues.size() > 0;
    }

    /**
     * 該当するアイテムに対する未処理のエラー値が存在するかを判定する.
     *
     * @param item 対象のアイテム.
     * @return true: エラー値が存在する.
     */
    public boolean hasErrorValue(final FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");

        return this.errorValues.containsKey(item.getUpperCaseId());
    }

    /**
     * 該当するアイテムに対するエラー値を削除する.
     *
     * @param item 対象のアイテム.
     */
    public void clearErrorValue(final FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");
        // Removing the error does not restore the value that putErrorValue set to null.
        this.errorValues.remove(item.getUpperCaseId());
    }

    /**
     * すべてのエラー値を削除する.
     */
    public void clearErrorValues() {
        this.errorValues.clear();
    }

    /**
     * 該当するアイテムに対するチェックエラーを登録する.
     *
     * @param item 対象のアイテム.
     * @param error チェックエラー.
     */
    public void putCheckError(final FormItemInfo item, final ValidationError error) {
        ArgumentValidator.checkNull(item, "item");

        if (error == null) {
            // A null error removes any existing check error for the item.
            this.checkErrors.remove(item.getUpperCaseId());
        } else {
            // Stored without touching the value or the data state; a later put for the item
            // removes it.
            this.checkErrors.put(item.getUpperCaseId(), error);
        }
    }

    /**
     * 該当するアイテムに対するチェックエラーを取得する.<br>
     * チェックエラーが無い場合はnullを返す.
     *
     * @param item 対象のアイテム.
     * @return チェックエラー.
     */
    public ValidationError checkError(final FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");

        if (this.hasCheckError(item)) {
            return this.checkErrors.get(item.getUpperCaseId());
        } else {
            return null;
        }
    }

    /**
     * チェックエラーが存在するかを判定する.
     *
     * @return true: エラー値が存在する.
     */
    public boolean hasCheckErrors() {
        return this.checkErrors.size() > 0;
    }

    /**
     * 該当するアイテムに対するチェックエラーが存在するかを判定する.
     *
     * @param item 対象のアイテム.
     * @return true: エラー値が存在する.
     */
    public boolean hasCheckError(final FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");

        return this.checkErrors.containsKey(item.getUpperCaseId());
    }

    /**
     * すべてのチェックエラーをクリアする.
     */
    public void clearCheckErrors() {
        this.checkErrors.clear();
    }

    /**
     * 該当するアイテムに対する未処理のチェックエラーを削除する.
     *
     * @param item 対象のアイテム.
     */
    public void clearCheckError(final FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");
        this.checkErrors.remove(item.getUpperCaseId());
    }

    /**
     * 該当するアイテムのデータ状態をチェックする.
     *
     * @param item 対象のアイテム.
     * @return true: データが未変更.
     */
    public boolean isSameAsOriginal(final FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");

        // Compares without treating empty values as null, so "" against a null original counts as
        // a difference.
        return this.isSameAsOriginal(item.getUpperCaseId());
    }

    /**
     * 該当するアイテムのデータ状態をチェックする.
     *
     * @param key 対象のアイテムのキー.
     * @return true: データが未変更.
     */
    private boolean isSameAsOriginal(final String key) {
        // エラー発生中のアイテムは値が「入力」されているものとする
        if (this.errorValues.containsKey(key)) {
            return false;
        }

        // Keys never stored count as unchanged.
        ValueHolder holder = this.valueMap.get(key);
        return holder == null ? true : holder.isSameAsOriginal(false);
    }

    /**
     * オブジェクトの状態を取得する.
     *
     * @return データのステート
     */
    public DataStateType dataState() {
        return this.dataState;
    }

    /**
     * データの状態を更新する.<br>
     * 本メソッドの呼び出しにおける妥当性チェックは行われない.
     *
     * @param state データの状態
     */
    public void updateDataState(final DataStateType state) {
        // Sets any state directly, e.g. ADDED for a new record, bypassing the transitions that put
        // and commit make.
        this.dataState = state;
    }

    /**
     * データの状態を調整する.<br>
     *
     * @param emptyAsNull 空値をNULL値として扱う
     */
    public void adjustDataState(boolean emptyAsNull) {
        // Moves MODIFIED back to UNCHANGED when the edits were undone, e.g. a value changed and
        // then set back; any other state is left alone.
        if (this.dataState == DataStateType.MODIFIED) {
            // Pending errors keep the object MODIFIED, since error values blank the current value.
            if (this.hasErrorValues() || this.hasCheckErrors()) {
                return;
            }

            // 一つでも異なれば終了
            for (ValueHolder holder : this.valueMap.values()) {
                // Null holders are skipped; putCurrentValue is the only place that adds holders
                // and never adds null.
                if (holder == null) {
                    continue;
                }

                // With emptyAsNull true, "" and null compare equal, and an empty list equals null
                // when FrameworkConfig.getEmptyListAsNull() is on.
                if (holder.isSameAsOriginal(emptyAsNull) == false) {
                    return;
                }
            }
            this.dataState = DataStateType.UNCHANGED;
        }
    }

    /**
     * データの状態を調整する.<br>
     */
    public void adjustDataState() {
        // Same as adjustDataState(boolean) but with strict comparison, so "" against null keeps
        // the object MODIFIED.
        if (this.dataState == DataStateType.MODIFIED) {
            if (this.hasErrorValues() || this.hasCheckErrors()) {
                return;
            }

            // 一つでも異なれば終了
            for (ValueHolder holder : this.valueMap.values()) {
                if (holder == null) {
                    continue;
                }

                if (holder.isSameAsOriginal() == false) {
                    return;
                }
            }
            this.dataState = DataStateType.UNCHANGED;
        }
    }

    /**
     * データの変更をコミットする.
     */
    public void commit() {
        // Only ADDED and MODIFIED copy current values into originals; UNCHANGED and any other
        // state in the default branch keep their state. Errors are cleared in every case.
        switch (this.dataState) {
            case ADDED:
            case MODIFIED:
                for (ValueHolder holder : this.valueMap.values()) {
                    if (holder != null) {
                        holder.commit();
                    }
                }
                this.dataState = DataStateType.UNCHANGED;
                break;

            case DELETED:
            case DETACHED:
                // Deleted or detached objects end DETACHED without updating originals, so their
                // current values do not become the new baseline.
                this.dataState = DataStateType.DETACHED;
                break;
            default:
        }

        this.clearErrors();
    }

    /**
     * データの変更をロールバックする.
     */
    public void rollback() {
        // Restores every current value from its original, so keys first set since the last commit,
        // constructor defaults included, become null.
        for (ValueHolder holder : this.valueMap.values()) {
            if (holder != null) {
                holder.rollback();
            }
        }

        this.clearErrors();
        // Ends UNCHANGED whatever the prior state, including DETACHED or DELETED.
        this.dataState = DataStateType.UNCHANGED;
    }

    /**
     * 該当するアイテムの値を文字列に変換して取得する.<br>
     * チェックエラーが発生している数値アイテムで丸め設定がある場合は、丸めなしでフォーマットした値を返す.
     *
     * @param item 該当するアイテム
     * @return 文字列に変換された値.
     */
    public String toFormatString(final FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");

        // Items with an error value yield null; toString shows the error's own text instead.
        if (this.hasErrorValue(item)) {
            return null;
        }

        // 値を取得する
        List<Object> values = new ArrayList<Object>();
        // SINGLE items format their one value, null included; other parameter modes and items
        // without data info expect the stored value to be a list.
        if (item.getDataInfo() != null && item.getDataInfo().getParameterMode() == ItemParameterMode.SINGLE) {
            values.add(this.get(item));
        } else {
            switch (item.getAttribute().getDataType()) {
                case STRING:
                    values.addAll((List<String>) this.get(item));
                    break;
                case NUMBER:
                    values.addAll((List<BigDecimal>) this.get(item));
                    break;
                case DATETIME:
                    values.addAll((List<Timestamp>) this.get(item));
                    break;
                default:
                    return null;
            }
        }

        List<String> resultValueList = new ArrayList<String>();
        // NUMBER items with a check error and a rounding setting are formatted unrounded, so the
        // value that failed the check is shown in full rather than in rounded form.
        if (this.hasCheckError(item) && item.getAttribute().getDataType() == AttributeDataType.NUMBER
                && item.getDataInfo().getRoundingMode() != RoundingType.NONE) {

            ItemDataInfo dataInfo = item.getDataInfo();
            // Same format id, total digits, fraction digits and language as the item, with
            // rounding set to NONE.
            IfmFormatContext context = new IfmFormatContext(dataInfo.getFormat().getFormatId(), dataInfo.getTotalDigits(),
                    dataInfo.getFractionDigits(), RoundingType.NONE, item.getOwnerForm().getLanguage().getLanguage());

            IIfmFormatter formatter = IfmFormatterFactory.create(context);

            for (Object object : values) {
                resultValueList.add(formatter.format(object).getResultValue());
            }

            // Values are joined with commas, e.g. formatted "1" and "2" give "1,2"; a single value
            // gives just its own text.
            return StringHelper.join(",", resultValueList);
        }

        for (Object object : values) {
            // Each value, null included, is formatted by the item's data info with its normal
            // rounding.
            resultValueList.add(item.getDataInfo().formatValue(object).getResultValue());
        }

        return StringHelper.join(",", resultValueList);

    }

    /**
     * 該当するアイテムの値をフォーマットしたリストを取得する.<br>
     *
     * @param item 該当するアイテム
     * @return フォーマットされた値のリスト.
     */
    public ArrayList<Object> getFormattedValues(final FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");

        // Returns null for items with an error value or with no value; otherwise it returns each
        // value's formatted result, not joined.
        if (this.hasErrorValue(item)) {
            return null;
        }

        // Unlike toFormatString, a check error does not switch off rounding here.
        Object obj = this.get(item);
        if (obj != null) {
            if (obj instanceof ArrayList) {
                ArrayList<Object> ret = new ArrayList<Object>();
                // Lists are formatted element by element, and a single value becomes a one-element
                // list.
                for (Object current : (ArrayList<?>) obj) {
                    ret.add(item.getDataInfo().formatValue(current).getResultValue());
                }
                return ret;
            } else {
                ArrayList<Object> ret = new ArrayList<Object>();
                ret.add(item.getDataInfo().formatValue(obj).getResultValue());
                return ret;
            }
        }

        return null;
    }

    /**
     * アイテムの値を文字列に変換して取得する.<br>
     * エラー値が存在する場合はエラー値を返す.
     *
     * @param item 該当するアイテム
     * @return 文字列に変換された値.
     */
    /* package */String toString(final FormItemInfo item) {
        // エラー値を表示する
        if (this.hasErrorValue(item)) {
            // The text stored in the ErrorValue is returned instead of a formatted value.
            ErrorValue error = this.errorValue(item);
            return error.getValue();
        }

        // 値を取得する
        Object obj = this.get(item);
        // A null value returns null before any formatting.
        if (obj == null) {
            return null;
        }
        return this.toFormatString(item);
    }

    /**
     * 値ホルダ.<br>
     * カレント値、元の値の実体を保持する.
     */
    private class ValueHolder implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Returned by get for CURRENT; set by put, putErrorValue and rollback.
         */
        private Object current;
        /**
         * Baseline for change detection; it stays null until commit copies the current value into
         * it.
         */
        private Object original;

        /**
         * アイテムの値を取得する.
         *
         * @param version ロードするデータのバージョン.
         * @return 値を保持するオブジェクト.
         */

        private Object get(final DataVersionType version) {
            return (version == DataVersionType.CURRENT) ? this.current : this.original;
        }

        /**
         * データが未変更かを判定する.
         *
         * @param emptyAsNull 空値をNULL値として扱う
         * @return true: データが未変更.
         */
        private boolean isSameAsOriginal(final boolean emptyAsNull) {
            Object curr;
            Object orig;
            // With emptyAsNull, both sides pass through emptyToNull, so "" and null compare equal.
            if (emptyAsNull) {
                curr = emptyToNull(this.current);
                orig = emptyToNull(this.original);
            } else {
                curr = this.current;
                orig = this.original;
            }
            return this.areEqual(orig, curr);
        }

        /**
         * データが未変更かを判定する.
         *
         * @return true: データが未変更.
         */
        private boolean isSameAsOriginal() {
            Object curr = this.current;
            Object orig = this.original;
            return this.areEqual(orig, curr);
        }

        /**
         * 空値をnull値に変換する.
         *
         * @param value チェック対象の値
         * @return 空値の際はnull、それ以外は元の値
         */
        private Object emptyToNull(Object value) {
            // Only String and AbstractList values are folded; ArrayList is an AbstractList, while
            // other list types and other values are returned unchanged.
            String valueStr = (value instanceof String) ? (String) value : null;
            AbstractList<?> valueList = (value instanceof AbstractList<?>) ? (AbstractList<?>) value : null;
            if (valueStr != null && valueStr.length() == 0) {
                return null;
            }
            // Empty lists count as null only when the framework setting is on; otherwise []
            // against a null original is a change.
            if (FrameworkConfig.getEmptyListAsNull() && valueList != null && valueList.size() == 0) {
                return null;
            }
            return value;
        }

        /**
         * データをコミットする.
         */
        private void commit() {
            // Makes the current value the new baseline.
            this.original = this.copy(this.current);
        }

        /**
         * データをロールバックする.
         */
        private void rollback() {
            this.current = this.copy(this.original);
        }

        /**
         * データが同一かを判定する.
         *
         * @param original 元の値.
         * @param current カレントの値
         * @return true:同一
         */
        private boolean areEqual(final Object original, final Object current) {
            if (current == null) {
                // A null current value equals only a null original.
                return original == null;
            } else {
                // Uses the current value's equals, so BigDecimal 1.0 and 1.00 differ by scale and
                // lists compare element by element.
                if (current.equals(original)) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        /**
         * 対象をコピーする.
         *
         * @param value コピー対象
         * @return コピーした値
         */
        private Object copy(final Object value) {
            // Iterable values go through ObjectSerializer.deepCopy, and any failure is rethrown as
            // IllegalArgumentException; other values, such as String, BigDecimal and Timestamp,
            // are shared by reference between current and original.
            if (value instanceof Iterable<?>) {
                try {
                    return ObjectSerializer.deepCopy(value);
                } catch (Exception e) {
                    throw new IllegalArgumentException(e);
                }
            } else {
                return value;
            }
        }
    }
}
